// Stand-in for the scooter's mirroring display, a device that can't be had: a UDP peer on this machine
// (127.0.0.1 only). It announces its address on the app's port 6000 as the display does, takes the app's
// frames (12-byte header AA BB CC, type, payload length at bytes 8-11) and answers a MIRROR_START with the
// "OK" configuration reply (portrait and landscape sizes, frame rate, bit rate) sized from the requested
// sides. The setting "ecooter.mirror_peer_port" points the app at port().
package peers;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DisplayStandIn {
    public static final int VIDEO = 0, MIRROR_START = 4, MIRROR_STOP = 5, WIDTH_HEIGHT = 6;
    /** Longest side the display's decoder takes. */
    public static final int MAX_SIDE = 1920;
    public static final int FRAME_RATE = 30, BIT_RATE = 4000;

    /** A frame the app sent: its type and payload. */
    public static class Frame {
        public final int type;
        public final byte[] payload;

        Frame(int type, byte[] payload) {
            this.type = type;
            this.payload = payload;
        }

        /** The payload's two-byte big-endian value at offset. */
        public int u16(int offset) {
            return (payload[offset] & 0xFF) << 8 | (payload[offset + 1] & 0xFF);
        }
    }

    private final DatagramSocket socket;
    private final Queue<Frame> frames = new ConcurrentLinkedQueue<>();
    private volatile SocketAddress app;

    public DisplayStandIn() throws IOException {
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::receive, "DisplayStandIn");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Sends the display's announcement ("its address" or "stopMirror") to the app's port 6000. */
    public void announce(String message) throws IOException {
        byte[] b = message.getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            s.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), 6000));
        }
    }

    /** The last frame of this type the app sent, or null. */
    public Frame last(int type) {
        Frame last = null;
        for (Frame f : frames) if (f.type == type) last = f;
        return last;
    }

    public void close() {
        socket.close();
    }

    private void receive() {
        byte[] buf = new byte[65536];
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
            } catch (IOException e) {
                return;
            }
            byte[] d = Arrays.copyOf(p.getData(), p.getLength());
            if (d.length < 12 || (d[0] & 0xFF) != 0xAA || (d[1] & 0xFF) != 0xBB || (d[2] & 0xFF) != 0xCC) continue;
            int length = (d[8] & 0xFF) << 24 | (d[9] & 0xFF) << 16 | (d[10] & 0xFF) << 8 | (d[11] & 0xFF);
            Frame f = new Frame(d[3], Arrays.copyOfRange(d, 12, 12 + Math.min(length, d.length - 12)));
            app = p.getSocketAddress();
            if (f.type == MIRROR_START && f.payload.length == 4) answerStart(f.u16(0), f.u16(2));
            frames.add(f);
        }
    }

    /** The configuration reply: the requested sides scaled to MAX_SIDE, portrait then landscape. */
    private void answerStart(int shortSide, int longSide) {
        if (shortSide <= 0 || longSide <= 0) return;
        double scale = Math.min(1.0, MAX_SIDE / (double) longSide);
        int w = (int) (shortSide * scale), h = (int) (longSide * scale);
        byte[] r = {'O', 'K', (byte) (w >> 8), (byte) w, (byte) (h >> 8), (byte) h, (byte) (h >> 8), (byte) h,
                (byte) (w >> 8), (byte) w, (byte) FRAME_RATE, (byte) (BIT_RATE >> 8), (byte) BIT_RATE};
        try {
            socket.send(new DatagramPacket(r, r.length, app));
        } catch (IOException ignored) {
        }
    }
}
