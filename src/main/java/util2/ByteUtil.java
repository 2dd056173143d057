/*
 * Writes byte arrays as hex text, and splits a long into a fixed number of bytes in either byte
 * order.
 */
package util2;

public class ByteUtil {
    public static String toHexString(byte[] bytes, String prefix, String separator) {
        StringBuilder builder = new StringBuilder();
        if (bytes != null && bytes.length > 0) {
            for(int index = 0; index < bytes.length; ++index) {
                // Masking with 255 stops sign extension, so (byte)0xFF gives "ff" and not
                // "ffffffff". The prefix goes before every byte and the separator only between
                // bytes, so {0x0A, 0xFF} with "0x" and " " gives "0x0a 0xff".
                String hex = Integer.toHexString(bytes[index] & 255);
                if (prefix != null && prefix.length() > 0) {
                    builder.append(prefix);
                }

                if (hex.length() < 2) {
                    builder.append("0");
                }

                builder.append(hex);
                if (separator != null && separator.length() > 0 && index < bytes.length - 1) {
                    builder.append(separator);
                }
            }

            return builder.toString();
        } else {
            return null;
        }
    }

    public static byte[] toBytes(long value, int width, boolean bigEndian) {
        // Width 0 gives an empty array, and bytes above the width are dropped. For example, 0x1234
        // at width 2 gives {0x12, 0x34} big-endian and {0x34, 0x12} little-endian.
        if (width < 0 || width > 8) {
            throw new IllegalArgumentException("width 应该在 0-8 之间");
        }
        byte[] bytes = new byte[width];
        if (bigEndian) {
            for (int i = 0; i < width; i++) {
                bytes[i] = (byte) ((value >> 8 * (width - i - 1)) & 0xFF);
            }
        } else {
            for (int i = 0; i < width; i++) {
                bytes[i] = (byte) ((value >> 8 * i) & 0xFF);
            }
        }
        return bytes;
    }
}
