/*
 * Holds a public, reassignable storage path that getPath returns as is.
 */
package util2;

public class SdcardPath {

    public static String path = "sdcard/";

    public static String getPath() {
        return path;
    }
}
