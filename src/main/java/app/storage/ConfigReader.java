/*
 * Reads a configuration value by key from SystemSettings. It falls back to the file
 * ".SystemConfig/<key>" when that lookup throws or returns empty.
 */
package app.storage;

import java.io.File;

import app.util.StringUtils;

public final class ConfigReader {

    
    public static String readConfig (String key) {
        String result = "" ;
        try {
            result = SystemSettings.get(key);
        } catch (Throwable e) { }
        if (StringUtils.isEmpty(result)) {
            result = ConfigFile.read(".SystemConfig" + File.separator + key);
        }
        return result;
    }
}
