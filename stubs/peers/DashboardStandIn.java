// Stand-in for the scooter's Wi-Fi dashboard, a device that can't be had: a TCP server on this machine
// (127.0.0.1 only) speaking the firmware-update protocol the app sends. A packet is AA F1, type, command,
// checksum (sum of the data bytes), data length (2 bytes big-endian) and the data; each reply is
// 55 F1, type, result (0 = done) padded to 8 bytes. File info (type 02, the length as 8 hex characters)
// starts an image, file content (03) appends a chunk after checking its sum, LCD type (17) is taken, and a
// module update (04 dashboard, 05 controller, 06 M251) applies a complete image: the controller and M251
// answer with an update result (10); the dashboard updates itself and sends no answer. A test's own
// dashboard code "ssid&password&127.0.0.1&port()" points the app at it.
package peers;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DashboardStandIn {
    private final ServerSocket server;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private int expected = -1;
    /** Applied images by module command (4 dashboard, 5 controller, 6 M251). */
    public final Map<Integer, byte[]> applied = new LinkedHashMap<>();
    /** Packets the protocol does not allow, described. */
    public final List<String> errors = new ArrayList<>();

    public DashboardStandIn() throws IOException {
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::serve, "DashboardStandIn");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public synchronized byte[] applied(int module) {
        return applied.get(module);
    }

    public synchronized List<String> errors() {
        return new ArrayList<>(errors);
    }

    public void close() throws IOException {
        server.close();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                OutputStream out = s.getOutputStream();
                while (true) {
                    byte[] head = new byte[7];
                    in.readFully(head);
                    if ((head[0] & 0xFF) != 0xAA || (head[1] & 0xFF) != 0xF1) {
                        synchronized (this) {
                            errors.add(String.format("bad frame head %02x %02x", head[0], head[1]));
                        }
                        break;
                    }
                    byte[] data = new byte[(head[5] & 0xFF) << 8 | (head[6] & 0xFF)];
                    in.readFully(data);
                    int result = handle(head[2], head[4], data);
                    if (head[2] >= 0x04 && head[2] <= 0x06 && in.available() > 0) {
                        // The module restarts to apply the image: nothing may follow the request.
                        synchronized (this) {
                            errors.add(in.available() + " bytes after the update request");
                        }
                    }
                    if (result >= 0) out.write(new byte[] {0x55, (byte) 0xF1, result >= 0x100 ? 0x10 : head[2], (byte) (result & 0xFF), 0, 0, 0, 0});
                }
            } catch (IOException e) {
                // connection ended
            }
        }
    }

    /** The reply's result for one packet; 0x100 + r for an update result r; -1 for no reply. */
    private synchronized int handle(byte type, byte sum, byte[] data) {
        switch (type) {
            case 0x02:
                image.reset();
                expected = Integer.parseInt(new String(data, java.nio.charset.StandardCharsets.US_ASCII), 16);
                return 0;
            case 0x03:
                byte s = 0;
                for (byte b : data) s += b;
                if (s != sum || expected < 0) return 1;
                image.write(data, 0, data.length);
                return 0;
            case 0x17:
                return 0;
            case 0x04:
            case 0x05:
            case 0x06:
                boolean complete = image.size() == expected;
                if (complete) applied.put((int) type, image.toByteArray());
                if (type == 0x04) return -1;
                return 0x100 + (complete ? 0 : 1);
            default:
                errors.add("unknown type " + type);
                return 1;
        }
    }
}
