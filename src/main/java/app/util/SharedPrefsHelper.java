/*
 * Opens the named SharedPreferences file in private mode on every call and picks the typed setter
 * from the value's runtime type on write. Each short getter passes its fixed default to the
 * matching WithDefault form. putObject and getObject go through put and the string getter, so a
 * stored object is only ever a string entry.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brimetor.ecooter.util.PrefsUtil;
import com.google.gson.Gson;

/**
 * Reads and writes one SharedPreferences file. Missing values read as false, -1, 0L and "".
 * Objects are kept as Gson JSON in PrefsUtil's file.
 */
public class SharedPrefsHelper {

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * Boolean, Integer, Long and Float keep their type; null removes the key; anything else, a
     * Double or String included, is stored as its toString text and reads back only through the
     * string getters.
     */
    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, file).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void remove(Context context, String file, String key) {
        prefs(context, file).edit().remove(key).apply();
    }

    public static boolean getBoolean(Context context, String file, String key) {
        return getBooleanWithDefault(context, file, key, false);
    }

    public static boolean getBooleanWithDefault(Context context, String file, String key, boolean def) {
        return prefs(context, file).getBoolean(key, def);
    }

    public static int getInt(Context context, String file, String key) {
        return getIntWithDefault(context, file, key, -1);
    }

    public static int getIntWithDefault(Context context, String file, String key, int def) {
        return prefs(context, file).getInt(key, def);
    }

    public static long getLong(Context context, String file, String key) {
        return prefs(context, file).getLong(key, 0L);
    }

    public static String getString(Context context, String file, String key) {
        return getStringWithDefault(context, file, key, "");
    }

    public static String getStringWithDefault(Context context, String file, String key, String def) {
        return prefs(context, file).getString(key, def);
    }

    public static void putObject(Context context, String key, Object value) {
        // A null object becomes a null value, which put turns into removing the key.
        put(context, PrefsUtil.CONFIG_FILE_NAME, key, value == null ? null : new Gson().toJson(value));
    }

    public static Object getObject(Context context, String key, Class<?> type) {
        // A null default tells a missing key apart from a stored value, so an absent object
        // returns null without any parsing.
        String json = getStringWithDefault(context, PrefsUtil.CONFIG_FILE_NAME, key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
