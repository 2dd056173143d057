package app.crypto;

import android.util.Base64;

/** Base64 text (line breaks allowed) to bytes. */
final class Decoder {
    static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
