/*
 * Treats both null and a zero-length string as empty; whitespace counts as content.
 */
package util2;

public class StringUtil {
    public static boolean isEmpty(String content) {
        if ((content == null) || (content.length() == 0))
            return true;
        return false;
    }
}
