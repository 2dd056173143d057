// Stand-in for the companion navigation app, another program that can't be had: a TCP client on this
// machine that connects to the mirroring SDK's local navi server (127.0.0.1, the port the SDK's
// "startNaviInfo" broadcast names), reads the SDK's messages ("EH" heartbeats and "EY" messages: two
// marker bytes, JSON length and binary length as 4-byte big-endian ints, the JSON, the binary part) and
// sends the app's commands as 12-byte headers (command in byte 0, body length at bytes 8-11) and bodies.
package peers;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NaviAppStandIn {
    public static final int START_NAVI = 0xAB, END_NAVI = 0xAC, ARRIVED = 0xAD, EXCEPTION_EXIT = 0xAE;

    /** A message from the SDK: its marker ('H' heartbeat, 'Y' message) and JSON text. */
    public static class Message {
        public final char kind;
        public final String json;

        Message(char kind, String json) {
            this.kind = kind;
            this.json = json;
        }
    }

    private final Socket socket;
    private final Queue<Message> messages = new ConcurrentLinkedQueue<>();

    public NaviAppStandIn(int port) throws IOException {
        socket = new Socket(InetAddress.getLoopbackAddress(), port);
        Thread t = new Thread(this::read, "NaviAppStandIn");
        t.setDaemon(true);
        t.start();
    }

    /** Sends a command with the given body. */
    public void send(int command, byte[] body) throws IOException {
        byte[] b = new byte[12 + body.length];
        b[0] = (byte) command;
        b[8] = (byte) (body.length >> 24);
        b[9] = (byte) (body.length >> 16);
        b[10] = (byte) (body.length >> 8);
        b[11] = (byte) body.length;
        System.arraycopy(body, 0, b, 12, body.length);
        OutputStream out = socket.getOutputStream();
        out.write(b);
        out.flush();
    }

    /** The last message of this kind the SDK sent, or null. */
    public Message last(char kind) {
        Message last = null;
        for (Message m : messages) if (m.kind == kind) last = m;
        return last;
    }

    /** Ends its stream (as a quitting app's socket does) and goes on reading. */
    public void endStream() throws IOException {
        socket.shutdownOutput();
    }

    private void read() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] head = new byte[10];
                in.readFully(head);
                if (head[0] != 'E') throw new IOException("bad marker");
                int jsonLength = (head[2] & 0xFF) << 24 | (head[3] & 0xFF) << 16 | (head[4] & 0xFF) << 8 | (head[5] & 0xFF);
                int binLength = (head[6] & 0xFF) << 24 | (head[7] & 0xFF) << 16 | (head[8] & 0xFF) << 8 | (head[9] & 0xFF);
                byte[] json = new byte[jsonLength];
                in.readFully(json);
                in.readFully(new byte[binLength]);
                messages.add(new Message((char) head[1], new String(json, StandardCharsets.UTF_8)));
            }
        } catch (IOException e) {
            // connection ended
        }
    }
}
