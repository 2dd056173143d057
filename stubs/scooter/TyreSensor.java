// Stand-in for the separate tyre-pressure sensor unit, which can't be had here: a Bluetooth LE device of its own (for
// scooters with no tyre sensor of their own) that answers the hex frames the app writes - tyre data, pair a wheel,
// end pairing - from its own state, as the hex text of its answer frame. It knows nothing of Android: a test feeds
// it the bytes the app wrote and passes its answers on as notifications.
package scooter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TyreSensor {
    /** Advertised name. */
    public final String name;
    /** Per wheel (front, rear): pressure in bar, temperature in degrees, whether its valve sensor is paired. */
    public volatile double frontPress = 2.5, rearPress = 2.1;
    public volatile int frontTemp = 27, rearTemp = 30;
    public volatile boolean frontPaired = true, rearPaired;
    /** Pressure under which a wheel reports its low-pressure state (1). */
    public volatile double lowLimit = 1.8;
    /** Every frame received, as hex. */
    public final List<String> commands = Collections.synchronizedList(new ArrayList<>());

    public TyreSensor(String name) {
        this.name = name;
    }

    /**
     * Takes one frame the app wrote (AA, to 41, from A1, its length in bytes, command, data..., sum) and answers
     * with the hex text of the reply frame (AA, to A1, from 41, length, command, data..., sum); null for a frame
     * it does not take.
     */
    public synchronized byte[] frame(byte[] f) {
        if (f.length < 6 || (f[0] & 0xff) != 0xAA || (f[1] & 0xff) != 0x41 || (f[3] & 0xff) != f.length) return null;
        commands.add(hex(f, f.length));
        int cmd = f[4] & 0xff;
        if (cmd == 0x61) { // tyre data: a spare byte, then one 8-byte block per wheel position (front, rear, two unused)
            byte[] data = new byte[33];
            block(data, 1, 1, frontPaired, frontPress, frontTemp);
            block(data, 9, 2, rearPaired, rearPress, rearTemp);
            return answer(cmd, data);
        }
        if (cmd == 0x6B && f.length == 8) { // pair the wheel named (0 front, 1 rear)
            if (f[6] == 0) frontPaired = true; else rearPaired = true;
            return answer(cmd, new byte[]{f[5], f[6]});
        }
        if (cmd == 0x6E) return answer(cmd, new byte[]{0}); // pairing over
        return null;
    }

    /** A wheel's block: sensor id (3 bytes), pressure (tenths of bar), temperature, spare, state, spare; all 0 when unpaired. */
    private void block(byte[] data, int at, int id, boolean paired, double press, int temp) {
        if (!paired) return;
        data[at] = 0x5E;
        data[at + 2] = (byte) id;
        data[at + 3] = (byte) Math.round(press * 10);
        data[at + 4] = (byte) temp;
        data[at + 6] = (byte) (press < lowLimit ? 1 : 0);
    }

    private static byte[] answer(int cmd, byte[] data) {
        byte[] r = new byte[data.length + 6];
        r[0] = (byte) 0xAA;
        r[1] = (byte) 0xA1;
        r[2] = 0x41;
        r[3] = (byte) r.length;
        r[4] = (byte) cmd;
        System.arraycopy(data, 0, r, 5, data.length);
        int sum = 0;
        for (int i = 0; i < r.length - 1; i++) sum += r[i] & 0xff;
        r[r.length - 1] = (byte) sum;
        return hex(r, r.length).getBytes(StandardCharsets.US_ASCII);
    }

    private static String hex(byte[] b, int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(String.format("%02X", b[i]));
        return s.toString();
    }
}
