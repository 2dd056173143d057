/*
 * Byte helpers: a lazily created shared SecureRandom, concatenation of byte arrays, unpadded
 * Base64 without line wraps, and little-endian byte encodings of primitives.
 */
package util;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Arrays;

public class RandomUtil {
    public static volatile SecureRandom secureRandom;
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock, and the second
     * null check inside the lock ensures only one instance is created.
     */
    public static SecureRandom getSecureRandom() {
        if (secureRandom != null) {
            return secureRandom;
        }
        synchronized (RandomUtil.class) {
            if (secureRandom == null) {
                secureRandom = new SecureRandom();
            }
        }
        return secureRandom;
    }

    /**
     * The first array is copied and padded to the total length with Arrays.copyOf, and the rest
     * are appended, so {1,2} and {3} give {1,2,3}. With no arguments the result is null, and a
     * null element throws.
     */
    public static byte[] concat(byte[] ...arrs) {
        int totalLength = 0;
        for (byte[] arr : arrs) {
            totalLength += arr.length;
        }
        byte[] result = null;
        int pos = 0;
        for (byte[] arr : arrs) {
            if (result == null) {
                result = Arrays.copyOf(arr, totalLength);
                pos = arr.length;
            } else {
                System.arraycopy(arr, 0, result, pos, arr.length);
                pos += arr.length;
            }
        }
        return result;
    }

    public static String toBase64(byte[] arr) {
        return Base64.encodeToString(arr, Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static byte[] ofByte(byte b) {
        return new byte[] {b};
    }

    /**
     * Little-endian, with the low byte first, so 0x0102 becomes {2, 1, 0, 0, 0, 0, 0, 0}.
     */
    public static byte[] ofLong(long l) {
        return new byte[] {
        (byte) l, (byte) (l >> 8), (byte) (l >> 16), (byte) (l >> 24),
        (byte) (l >> 32), (byte) (l >> 40), (byte) (l >> 48), (byte) (l >> 56)};
    }

    public static byte[] ofShort(short s) {
        return new byte[] {(byte) s, (byte) (s >> 8)};
    }

    public static byte[] ofChars(char src, char dst) {
        return new byte[]{(byte) (src & 0xFF), (byte) (dst & 0xFF)};
    }

    public static byte[] randomIntBytes() {
        byte[] arr = new byte[4];
        getSecureRandom().nextBytes(arr);
        return arr;
    }

    public static byte[] randomShortBytes() {
        byte[] arr = new byte[2];
        getSecureRandom().nextBytes(arr);
        return arr;
    }
}
