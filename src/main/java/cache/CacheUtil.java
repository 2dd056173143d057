/*
 * Measures and empties the app's internal and external cache directories by walking their trees
 * recursively. The size is the sum of file lengths, formatted with binary units; clearing deletes
 * everything inside but keeps both roots.
 */
package cache;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/** Size and clearing of the app's cache folders (internal and external). */
public class CacheUtil {
    private static final CacheUtil INSTANCE = new CacheUtil();

    public static CacheUtil getInstance() {
        return INSTANCE;
    }

    /** e.g. "0.0B", "12.50KB", "3.07MB". */
    public String getTotalCacheSize(Context context) {
        return format(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null) return 0;
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so its own length is counted.
        if (children == null) return file.length();
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            clear(child);
            // The children are cleared first, so a directory is empty when it is deleted.
            child.delete();
        }
    }

    static String format(long bytes) {
        // Under 1024 bytes the value is printed as a double, e.g. 512 gives "512.0B".
        if (bytes < 1024) return (double) bytes + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        // Stops at TB. For example, 3219128 bytes is 3143.68 KB, which divides once more to 3.07,
        // giving "3.07MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
