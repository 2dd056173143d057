/*
 * Converts between a 48-bit number and colon-separated MAC text, using ByteUtil for the
 * formatting.
 */
package util2;

public class MacAddressUtil {
    public static String toMacString(long macValue) {
        // Values outside 0 to 2^48−1 give null; 0x0A0B0C0D0E0F becomes "0a:0b:0c:0d:0e:0f", always
        // in lowercase.
        if (macValue >= 0 && macValue <= 0xFFFFFFFFFFFFL) {
            byte[] bytes = ByteUtil.toBytes(macValue, 6, true);
            return ByteUtil.toHexString(bytes, null, ":");
        }
        return null;
    }

    public static long parseMac(String mac) {
        if (mac == null || mac.length() == 0) {
            return 0L;
        }
        int len = mac.length();

        int n = 0;
        long macValue = 0;
        // Digits are read right to left, each shifted 4 bits higher than the one before. ':' and
        // '|' are skipped, any other character returns 0, and exactly 12 hex digits are required.
        for (int i = len - 1; i >= 0; i--) {
            char c = mac.charAt(i);
            int v = 0;
            if (c >= '0' && c <= '9') {
                v = c - '0';
            } else if (c >= 'a' && c <= 'f') {
                v = c - 'a' + 10;
            } else if (c >= 'A' && c <= 'F') {
                v = c - 'A' + 10;
            } else if (c == ':' || c == '|') {
                continue;
            } else {
                return 0;
            }
            macValue += (long) v << n;
            n += 4;
        }
        if (n != 48) {
            return 0;
        }
        return macValue;
    }
}
