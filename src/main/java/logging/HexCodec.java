/*
 * Converts between byte arrays and hexadecimal text, and appends a one-byte additive checksum to
 * hex strings. Encoding goes through encodeChars, which toHex, toLowerHex and encodeString wrap
 * with a chosen digit table. Decoding goes through hexToBytes and hexCharToByte.
 */
package logging;

public class HexCodec {
    public static final char[] LOWER_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final char[] UPPER_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public HexCodec() {
    }

    public static char[] encodeChars(byte[] data, char[] toDigits) {
        if (data == null) {
            return null;
        } else {
            int l = data.length;
            // Each input byte becomes two output characters, high nibble first. Masking with 240
            // before the unsigned shift keeps the index in 0–15 even for negative bytes, so 0xA5
            // with LOWER_DIGITS gives "a5".
            char[] out = new char[l << 1];
            int i = 0;


            for (int j = 0; i < l; ++i) {
                out[j++] = toDigits[(240 & data[i]) >>> 4];
                out[j++] = toDigits[data[i] & 15];
            }



            return out;
        }
    }
    /**
     * hex字符串 加字符检验
     */
    public static String appendChecksum(String hex) {
        String temp = "";
        try {
            // For strings of 14 or more characters the first seven byte pairs are summed; for 12
            // or 13 characters, the first six. For example, "01020304050607" sums to 28, hex "1c",
            // and the result is "010203040506071C".
            if (hex.length() > 13) {
                long sum = Long.parseLong(hex.substring(0, 2), 16)
                        + Long.parseLong(hex.substring(2, 4), 16)
                        + Long.parseLong(hex.substring(4, 6), 16)
                        + Long.parseLong(hex.substring(6, 8), 16)
                        + Long.parseLong(hex.substring(8, 10), 16)
                        + Long.parseLong(hex.substring(10, 12), 16)
                        + Long.parseLong(hex.substring(12, 14), 16);
                temp = Long.toHexString(sum);
            } else if (hex.length() > 11) {
                long sum = Long.parseLong(hex.substring(0, 2), 16)
                        + Long.parseLong(hex.substring(2, 4), 16)
                        + Long.parseLong(hex.substring(4, 6), 16)
                        + Long.parseLong(hex.substring(6, 8), 16)
                        + Long.parseLong(hex.substring(8, 10), 16)
                        + Long.parseLong(hex.substring(10, 12), 16);
                temp = Long.toHexString(sum);
            }
            // Only the last two hex digits of the sum are kept, so a sum of 0x1FE gives "FE", and
            // a one-digit sum such as 5 is padded to "05".
            if (temp.length() > 2) {
                temp = temp.substring(temp.length() - 2, temp.length()).toUpperCase();
            } else if (temp.length() > 1) {
                temp = temp.substring(0, temp.length()).toUpperCase();
            } else {
                temp = "0" + temp.substring(0, temp.length()).toUpperCase();
            }
            return hex + temp;
        } catch (Exception e) {
        }
        // A null input or a non-hex pair throws inside the try block, and the method then returns
        // an empty string rather than the input.
        return "";

    }
    public static byte[] hexToBytes(String s) {
        if (s == null || s.equals("")) {
            return null;
        }
        // Uppercasing lets lowercase digits match the table in hexCharToByte. Integer division
        // drops an odd trailing character, so "0a1B" gives {0x0A, 0x1B}.
        s = s.toUpperCase();
        int length = s.length() / 2;
        char[] chars = s.toCharArray();
        byte[] bytes = new byte[length];

        for (int i = 0; i < length; ++i) {
            int pos = 2 * i;
            bytes[i] = (byte) (hexCharToByte(chars[pos]) << 4 | hexCharToByte(chars[pos + 1]));

        }

        return bytes;
    }

    public static String toHexByte(int aByte) {
        String tagHi = Integer.toHexString(aByte);
        // Values 0–15 produce a single digit and get a leading zero, so 10 becomes "0a".
        if (tagHi == null || tagHi.length() <= 1) {
            tagHi = "0" + tagHi;
        }
        return tagHi;
    }

    public static byte hexCharToByte(char ch) {
        return (byte) "0123456789ABCDEF".indexOf(ch);
    }

    public static String toLowerHex(byte[] data) {
        return toHex(data, true);
    }

    public static String toHex(byte[] data, boolean toLowerCase) {
        return encodeString(data, toLowerCase ? LOWER_DIGITS : UPPER_DIGITS);
    }

    public static String encodeString(byte[] data, char[] toDigits) {
        return new String(encodeChars(data, toDigits));
    }
}
