package tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** File digests and removal. */
public class FileTools {

    /** Lower-case hex MD5 of the file's bytes; null when it cannot be read. */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                md5.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Deletes a file, or a folder with (recursive) or without its content. */
    public static boolean deleteFile(String path, boolean recursive) {
        return path != null && delete(new File(path), recursive);
    }

    private static boolean delete(File file, boolean recursive) {
        File[] children = file.listFiles();
        if (recursive && children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        return file.delete();
    }
}
