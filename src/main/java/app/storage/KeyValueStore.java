/*
 * Reads one string, or writes a batch of strings in one edit, in a SharedPreferences file named by
 * the caller and opened in private mode on each call.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** String values in a private SharedPreferences file. */
final class KeyValueStore {

    static String get(Context context, String fileName, String key, String def) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, def);
    }

    static void putAll(Context context, String fileName, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> e : values.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        // apply commits the whole batch together and writes it to disk in the background.
        editor.apply();
    }
}
