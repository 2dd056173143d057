/*
 * Static byte helpers: a 7-bit checksum over two bytes, a hex dump to the debug log, and a
 * big-endian split of an int's low 16 bits.
 */
package app.bluetooth3;

import android.util.Log;

public class ByteUtils {

    /**
     * Uses only data[1], then data[0], in wrapping byte steps, so it needs at least two bytes. The
     * final mask keeps the result in 0 to 127.
     */
    public static byte checksum(byte data[]) {
        byte b = data[1];
        b += 16;
        b ^= 17;
        b += 25;
        b ^= 36;
        b += data[0];
        b ^= 107;
        b += 59;
        b ^= 58;
        b &= 127;
        return b;
    }

    public static void logHex(String tag, byte[] data) {
        if (data == null) {
            Log.d("bt", "data is null");
            return;
        }
        String r = "";
        for (int i = 0; i < data.length; i++) {
            r = String.format("%s %02x", r, data[i]);
        }
        Log.d("bt", tag + ": " + r);
    }

    public static byte[] toBytes(int data) {
        byte result[] = new byte[2];
        result[0] = (byte) ((data >> 8) & 0xff);
        result[1] = (byte) (data & 0xff);
        return result;
    }
}
