// Stand-in for HERE SDK com.here.sdk.core.Metadata (not served by Maven Central): typed values kept by key.
package com.here.sdk.core;

import java.util.HashMap;

public final class Metadata {
    private final HashMap<String, Object> values = new HashMap<>();

    public void setString(String key, String value) {
        values.put(key, value);
    }

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }

    public Integer getInteger(String key) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : null;
    }
}
