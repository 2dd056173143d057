/*
 * Encrypts a value with the CryptoUtils key and stores it under a key in a KeyValueStore file. The
 * steps match ConfigStore.writeEncrypted, but the lock is ConfigWriter.class, so the two writers
 * do not block each other.
 */
package app.storage;

import android.content.Context;

import crypto.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import app.util.StringUtils;

public final class ConfigWriter {

    public static synchronized void writeConfig(Context context, String fileName, String key, String value) {
        // An empty file name or key, or a null context, returns without writing. Exceptions are
        // discarded.
        if (!StringUtils.isEmpty(fileName) && !StringUtils.isEmpty(key)) {
            if (context != null) {
                try {
                    String str = CryptoUtils.getKey();
                    String str2 = CryptoUtils.encrypt(str, value);
                    Map<String, String> map = new HashMap();
                    map.put(key, str2);
                    KeyValueStore.putAll(context, fileName, map);
                } catch (Throwable e) {
                }

            }
        }
    }

}
