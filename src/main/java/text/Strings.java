package text;

/**
 * Stands for the obfuscated string table: callers get an opaque name per index, never the
 * original text.
 */
public class Strings {
    public static String get(int index) {
        return "strings." + index;
    }
}
