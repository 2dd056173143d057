package util;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/** Location options as bytes for a Bundle: their JSON in UTF-8. */
public class OptionCodec {
    public static byte[] encode(Object options) {
        return new Gson().toJson(options).getBytes(StandardCharsets.UTF_8);
    }
}
