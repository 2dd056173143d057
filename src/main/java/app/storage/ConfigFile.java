package app.storage;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A text file on the shared storage, by path below its root; "" when it cannot be read. */
final class ConfigFile {
    static String read(String path) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), path);
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return "";
        }
    }
}
