/*
 * Reads and writes single string values in a KeyValueStore file, encrypted with the key from
 * CryptoUtils.getKey. Both methods lock on ConfigStore.class, so reads and writes through this
 * class never overlap.
 */
package app.storage;

import android.content.Context;

import crypto.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import app.util.StringUtils;

public class ConfigStore {

    public static String readEncrypted (Context context, String fileName, String key) {
        synchronized (ConfigStore.class) {
            // Returns null in several cases: a null context, an empty file name or key, a missing
            // or empty stored value, or any exception while reading or decrypting. Callers cannot
            // tell these cases apart.
            if (context == null || StringUtils.isEmpty(fileName) || StringUtils.isEmpty(key)) {
                return null;
            }
            String result = null;
            try {
                String str = KeyValueStore.get(context, fileName, key, "") ;
                if (!StringUtils.isEmpty(str)) {
                    String str2 = CryptoUtils.getKey();
                    return CryptoUtils.decrypt(str2, str);
                }
            } catch (Throwable e) {
            }

            return result;
        }
    }

    public static void writeEncrypted (Context context, String fileName, String key, String value) {
        synchronized (ConfigStore.class) {
            // Invalid arguments or an exception during encryption or storage leave the file
            // unchanged and give the caller no signal. Each call writes a single key through
            // putAll.
            if (!StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(key)) {
                if (context != null) {
                    try {
                        String str = CryptoUtils.getKey();
                        value = CryptoUtils.encrypt(str, value);
                        Map<String, String> map = new HashMap();
                        map.put(key, value);
                        KeyValueStore.putAll(context, fileName, map);
                    } catch (Throwable e) {
                    }
                }
            }
        }
    }
}
