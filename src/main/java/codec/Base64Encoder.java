package codec;

import java.io.IOException;
import java.io.OutputStream;

/** Base64 (RFC 2045 alphabet) in lines of 76 characters: 57 input bytes per line. */
public class Base64Encoder extends BaseEncoder {
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    @Override
    public int bytesPerAtom() {
        return 3;
    }

    @Override
    public int bytesPerLine() {
        return 57;
    }

    /** Three bytes become four characters; a short last atom is padded with '='. */
    @Override
    public void encodeAtom(OutputStream out, byte[] buffer, int offset, int length) throws IOException {
        int bits = (buffer[offset] & 0xFF) << 16;
        if (length > 1) bits |= (buffer[offset + 1] & 0xFF) << 8;
        if (length > 2) bits |= buffer[offset + 2] & 0xFF;
        out.write(ALPHABET[bits >> 18 & 63]);
        out.write(ALPHABET[bits >> 12 & 63]);
        out.write(length > 1 ? ALPHABET[bits >> 6 & 63] : '=');
        out.write(length > 2 ? ALPHABET[bits & 63] : '=');
    }
}
