/*
 * Thin wrappers over Gson; each call builds a fresh default Gson with no custom adapters.
 */
package com.brimetor.ecooter.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {

    public static Gson newGson() {
        return new Gson();
    }

    public static <T> T fromJson(String json, Type typeOfT) throws Exception {
        return newGson().fromJson(json, typeOfT);
    }

}
