// Stand-in for the app's backend HTTP server, which can't be had: a small working server on this machine
// (127.0.0.1 only), written from the paths, parameters and JSON shapes the app's presenters use. The state
// lives in BackendApi; this class carries HTTP, parameters, the JSON envelope and the generated files.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {
    public static final String DEFAULT_SEED = "stubs/backend/seed.json";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final BackendApi api;
    private HttpServer http;
    private ExecutorService pool;

    public BackendServer() throws IOException {
        this(DEFAULT_SEED);
    }

    public BackendServer(String seedPath) throws IOException {
        api = new BackendApi(seedPath);
    }

    public BackendApi api() {
        return api;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and returns this. */
    public synchronized BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** java backend.BackendServer [port (default 18080)] [seed path] */
    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 1 ? args[1] : DEFAULT_SEED);
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("[backend] listening on " + s.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req(path, "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/", readParams(ex));
            if (path.startsWith("files/")) {
                byte[] body = api.file(path.substring(6));
                send(ex, body == null ? 404 : 200, contentType(path), body == null ? new byte[0] : body);
            } else if (path.equals("maps/api/geocode/json")) {
                send(ex, 200, "application/json; charset=utf-8", api.geocode(r).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("mobile/")) {
                String html = api.page(path.substring(7), r);
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", api.call(r).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".wav")) return "audio/wav";
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** Query string plus a url-encoded or multipart form body. */
    static Map<String, String> readParams(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int cut = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (cut < 0 || !m.find()) continue;
                String value = part.substring(cut + 4).replaceFirst("\r\n$", "");
                p.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            decodeForm(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decodeForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    // ---- requests, answers ----

    /** One request: its path, the base URL it came in on and its parameters. */
    public static final class Req {
        final String path, base;
        final Map<String, String> params;
        int userId;

        Req(String path, String base, Map<String, String> params) {
            this.path = path;
            this.base = base;
            this.params = params;
        }

        String s(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k, double def) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String url(String rel) {
            return base + rel;
        }
    }

    /** A refused request: the code and message go back in the envelope. */
    public static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The envelope response.ResponseModel reads: {code, msg, data}; code "0" is success, "99" a bad token. */
    static String envelope(String code, String message, Object payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", message);
        if (payload != null) o.add("data", payload instanceof JsonElement ? (JsonElement) payload : GSON.toJsonTree(payload));
        return GSON.toJson(o);
    }

    // ---- generated files ----

    /** A square PNG of one colour. */
    static byte[] png(int size, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 255);
                raw.write(rgb >> 8 & 255);
                raw.write(rgb & 255);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[raw.size() + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int32(out, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(t);
        out.writeBytes(data);
        int32(out, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 255);
        out.write(v >>> 8 & 255);
        out.write(v & 255);
    }

    /** A mono 8 kHz 8-bit WAV: a tone of hz for ms milliseconds, fading out. */
    static byte[] wav(int hz, int ms) {
        int n = 8000 * ms / 1000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(out, 36 + n, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, 8000, 4);
        le(out, 8000, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(out, n, 4);
        for (int i = 0; i < n; i++) {
            out.write(128 + (int) (100.0 * (n - i) / n * Math.sin(2 * Math.PI * hz * i / 8000.0)));
        }
        return out.toByteArray();
    }

    /**
     * A packed sound as AppFileUtil.extractSoundFiles reads it: an 88-byte header (36 flag bytes, MP3 offset and
     * length, the PCM part's MD5 in 36 bytes, PCM offset and length; ints little-endian), then the MP3 part
     * (silent MPEG-1 layer III frames, 32 kbit/s, 32 kHz, mono, for ms) and the PCM part (the tone, 8 kHz 16-bit).
     */
    static byte[] packedSound(int hz, int ms) {
        byte[] mp3 = new byte[144 * ((ms + 35) / 36)];
        for (int i = 0; i < mp3.length; i += 144) {
            mp3[i] = (byte) 0xff;
            mp3[i + 1] = (byte) 0xfb;
            mp3[i + 2] = 0x18;
            mp3[i + 3] = (byte) 0xc0;
        }
        int n = 8000 * ms / 1000;
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int i = 0; i < n; i++) le(pcm, (int) (20000.0 * (n - i) / n * Math.sin(2 * Math.PI * hz * i / 8000.0)), 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(java.util.Arrays.copyOf("SOUNDPACK".getBytes(StandardCharsets.US_ASCII), 36));
        le(out, 88, 4);
        le(out, mp3.length, 4);
        out.writeBytes(java.util.Arrays.copyOf(md5(pcm.toByteArray()).getBytes(StandardCharsets.US_ASCII), 36));
        le(out, 88 + mp3.length, 4);
        le(out, pcm.size(), 4);
        out.writeBytes(mp3);
        out.writeBytes(pcm.toByteArray());
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(v >>> (8 * i) & 255);
    }

    /** A firmware image: a text header naming part and version, then seeded pseudo-random bytes. */
    static byte[] firmware(String part, String version, int size) {
        byte[] b = new byte[size];
        new java.util.Random((part + version).hashCode()).nextBytes(b);
        byte[] head = ("FW1 " + part + " " + version + "\n").getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(head, 0, b, 0, Math.min(head.length, size));
        return b;
    }

    /** An application package: a zip holding a manifest line naming the version. */
    static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            ZipEntry e = new ZipEntry("version.txt");
            e.setTime(0);
            z.putNextEntry(e);
            z.write(("versionName=" + version + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** A video container holding only its file-type box (the player is a stand-in too). */
    static byte[] mp4() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int32(out, 24);
        out.writeBytes("ftypisom".getBytes(StandardCharsets.US_ASCII));
        int32(out, 512);
        out.writeBytes("isommp41".getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
