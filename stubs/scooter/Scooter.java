// Stand-in for the scooter and its tyre sensor, which can't be had here: a simulated device that answers the
// text commands the app sends (over SPP streams or GATT writes, whichever the caller joins it to), or for the YKRL
// model its byte frames, from its own state, so what the app reads back follows what it sent. It knows nothing of Android: a run or a test joins
// serve() to a socket's streams, or feeds GATT writes to receive() and passes the replies on as notifications.
package scooter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class Scooter {
    /** Advertised name, serial number (its first two letters are the model) and command password. */
    public final String name, sn, password;
    public volatile boolean on, locked = true, authorised, fortify, pke, simOn = true, remotePaired;
    public volatile int volume = 3, distanceLevel = 2, alarm = 2, nearMode = 1, nearLevel = 2, units, soc = 76, mileage = 1520;
    public volatile String apn = "internet", time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    public volatile String carVersion = "1.0.3", armVersion = "2.3.1", mcuVersion = "3.1.0";
    public volatile double latitude = 22.5431, longitude = 114.0579;
    /** Light settings by the key the app sends (LeftColour, RightColour, Brightnessvalue, LedRatevalue, AutoLed). */
    public final Map<String, String> lights = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Tyre sensor: pressure (bar) and temperature (degrees) of front and rear, alarm limits, paired sensors. */
    public volatile double frontPress = 2.4, rearPress = 1.7, frontTemp = 28.5, rearTemp = 29.0;
    public volatile String tyreLimits = "1.8,3.2,70,1";
    public volatile boolean frontSensor = true, rearSensor = true;
    /** Files received (name to MD5 of the bytes that arrived) and every command in the order it came. */
    public final Map<String, String> files = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<String> commands = Collections.synchronizedList(new ArrayList<>());

    private final StringBuilder pending = new StringBuilder();
    private ByteArrayOutputStream file;
    private String fileName, fileMd5;
    private long fileLength;
    private volatile boolean closed;

    public Scooter(String name, String sn, String password) {
        this.name = name;
        this.sn = sn;
        this.password = password;
    }

    /**
     * Serves one SPP link on a thread of its own: reads the app's commands from in, writes the replies to out,
     * and a KeepLive every keepAliveMillis while the scooter is on and the password was accepted. close() ends
     * the link by closing out, as a scooter switched off would.
     */
    public Thread serve(InputStream in, OutputStream out, long keepAliveMillis) {
        closed = false;
        Thread t = new Thread(() -> {
            byte[] buffer = new byte[1024];
            long lastKeepAlive = System.nanoTime();
            try {
                while (!closed) {
                    int n = in.available();
                    if (n > 0) {
                        n = in.read(buffer, 0, Math.min(n, buffer.length));
                        receive(buffer, n, reply -> write(out, reply));
                    } else if (on && authorised && (System.nanoTime() - lastKeepAlive) / 1000000 >= keepAliveMillis) {
                        lastKeepAlive = System.nanoTime();
                        write(out, "KeepLive\r");
                    } else {
                        Thread.sleep(5);
                    }
                }
            } catch (IOException | InterruptedException e) {
                // the link is gone
            } finally {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }, "scooter-" + name);
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** For a GATT link: a KeepLive every keepAliveMillis while the scooter is on and the password was accepted, until close(). */
    public Thread beat(Consumer<String> out, long keepAliveMillis) {
        closed = false;
        Thread t = new Thread(() -> {
            try {
                while (!closed) {
                    Thread.sleep(keepAliveMillis);
                    if (on && authorised && !closed) out.accept("KeepLive\r");
                }
            } catch (InterruptedException e) {
                // the link is gone
            }
        }, "scooter-beat-" + name);
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** Ends the link that serve() or beat() runs, and switches the scooter off. */
    public void close() {
        closed = true;
        on = false;
        authorised = false;
    }

    private static void write(OutputStream out, String reply) {
        try {
            out.write(reply.getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes n bytes as they arrived (a whole command, part of one, several, or file content) and answers each whole command. */
    public synchronized void receive(byte[] data, int n, Consumer<String> replies) {
        for (int i = 0; i < n; i++) {
            if (file != null) {
                file.write(data[i]);
                if (file.size() == fileLength) {
                    String md5 = md5(file.toByteArray());
                    file = null;
                    files.put(fileName, md5);
                    replies.accept(md5.equalsIgnoreCase(fileMd5) ? "FileTransmission=Ok$" : "FileTransmission=Fail$");
                }
                continue;
            }
            char c = (char) (data[i] & 0xff);
            if (c == '$' || c == '\r') {
                String command = pending.toString().trim();
                pending.setLength(0);
                if (!command.isEmpty()) {
                    commands.add(command);
                    String reply = answer(command, c);
                    if (reply != null) replies.accept(reply);
                }
            } else {
                pending.append(c);
            }
        }
    }

    /** The reply to one command (without its end mark), after the state has changed as the command asks; null for none. */
    String answer(String command, char end) {
        if (end == '\r') {
            if (command.equals("AT+CAR?")) return on ? "CAR:1\r" : "CAR:0\r";
            if (command.startsWith("AT+CARPASSWD=")) {
                authorised = command.substring(13).equals(password);
                return authorised ? "OK\r" : "FAILED\r";
            }
            if (command.equals("AT+OPEN_CAR") && authorised) {
                on = true;
                locked = false;
                return "OPEN:OK\rKeepLive\r";
            }
            return "Invalid CMD\r";
        }
        if (command.startsWith("car_sn=")) {
            Map<String, String> q = query(command);
            if (!sn.equals(q.get("car_sn").trim()) && !q.containsKey("filename")) return "result=Faile$";
            if (q.containsKey("filename")) {
                fileName = q.get("filename");
                fileLength = Long.parseLong(q.get("filelen"));
                fileMd5 = q.get("md5_code");
                file = new ByteArrayOutputStream();
                return null;
            }
            if (q.containsKey("LockCar")) {
                on = false;
                locked = true;
                return "LockCar=Ok$";
            }
            if (q.containsKey("Fortify")) {
                fortify = "1".equals(q.get("Fortify"));
                return "Fortify=Ok$";
            }
            if (q.containsKey("GetFortify")) return "GetFortify=" + (fortify ? 1 : 0) + "$";
            if (q.containsKey("Smart")) return "Smart=Ok$";
            if (q.containsKey("AudioModle")) return "AudioModle=Ok$";
            if (q.containsKey("GetConfig")) return "car_sn=" + sn + "&Brightnessvalue=" + lights.getOrDefault("Brightnessvalue", "8") + "&LedRatevalue="
                    + lights.getOrDefault("LedRatevalue", "1") + "&AutoLed=" + lights.getOrDefault("AutoLed", "0") + "&GetFortify=" + (fortify ? 1 : 0) + "$";
            q.remove("car_sn");
            lights.putAll(q);
            return q.containsKey("RightColour") ? "RightColour=Ok$" : "result=Ok$";
        }
        String key = command.contains("=") ? command.substring(0, command.indexOf('=')) : command;
        String value = command.contains("=") ? command.substring(command.indexOf('=') + 1) : "";
        switch (key) {
            case "Lrgb": lights.put("LeftColour", value); return "result=Ok$";
            case "Rrgb": lights.put("RightColour", value); return "RightColour=Ok$";
            case "GetVolume": return "GetVolume=" + volume + "$";
            case "SetVolume": volume = Integer.parseInt(value); return "SetVolume=Ok$";
            case "FindCar": case "ResetMcu": case "reset start": case "get selftest": case "ap": return "result=Ok$";
            case "get c": return "C=" + mileage + "," + soc + "," + Math.round(soc * 0.35) + ",0,0,0,0,0,0,0$";
            case "GetTime": return "GetTime=" + time + "$";
            case "sync time": time = value; return "result=Ok$";
            case "get g": return "G=" + longitude + "," + latitude + ",12$";
            case "get n": return "N=23," + (simOn ? 1 : 0) + "$";
            case "get_comm": return "comm=" + mileage + ";" + soc + ";0;0;0;0;0;0;0;0;" + (simOn ? 1 : 0) + ";23;" + (simOn ? 1 : 0)
                    + ";89860000000000000001;460000000000001;" + apn + ";" + longitude + ";" + latitude + ";12;1.2$";
            case "GetVer": return "GetVer=" + carVersion + "," + armVersion + "," + mcuVersion + "$";
            case "GetMcuVer": return "GetMcuVer=" + mcuVersion + "$";
            case "GAPN": return "APN=" + apn + "&u=NULL&p=NULL$";
            case "SAPN": apn = value.split("&")[0]; return "ap=Ok$";
            case "GetNet": return "GetNet=" + (simOn ? 1 : 4) + "$";
            case "SetNet": simOn = "1".equals(value); return "SetNet=OK$";
            case "SetPKE": pke = "1".equals(value); return pke ? "PKEState=0$" : "PKEState=2$"; // 0: waiting for the key, 2: pairing over
            case "distanceLevel": distanceLevel = Integer.parseInt(value); return "distanceLevel=OK$";
            case "nearUnlock": nearMode = Integer.parseInt(value.split(",")[0]); return "nearUnlock=OK$";
            case "getNear": return "getNear=" + nearMode + "," + nearLevel + ",0$";
            case "SetAlarm": alarm = Integer.parseInt(value); return "SetAlarm=Ok$";
            case "GetOtherSet": return "OtherSet=" + alarm + ";" + units + "$";
            case "GetState": return "UnitsState=" + units + "$";
            case "SetUnits": units = Integer.parseInt(value); return "SetUnits=0$";
            case "PairRemoter": remotePaired = !"0".equals(value); return "PairRemoterState=" + value + "$";
            case "GetTireData": return "TireDataState=" + tyres() + "," + time + "$";
            case "GetTireSet": return "TireSetState=" + tyreLimits + "$";
            case "SetTire": tyreLimits = value; return "SetTireState=0$";
            case "PairTire": {
                boolean front = value.endsWith("1"), paired = front ? frontSensor : rearSensor;
                return "PairState=" + (front ? (paired ? 1 : 3) : (paired ? 2 : 4)) + "$";
            }
            default: return "Invalid CMD\r";
        }
    }

    /**
     * The YKRL model (0f) speaks bytes over BLE instead: it advertises its name and, in its manufacturer data, a
     * pairing flag (0x55 while pairing) and, only while pairing, eight key bytes (the last eight characters of its SN) that every
     * 15-byte frame must echo, each masked by the frame's sign. Its state: power (on), anti-theft (fortify),
     * silent anti-theft, alarm level 1..4 (alarm), near unlock (nearMode 0/1), distance level 1..7, battery type
     * 0..7 and the seat lock (seatOpened).
     */
    public volatile boolean pairing = true, silent, seatOpened;
    public volatile int batteryType;

    /** The 31 bytes the YKRL model advertises: flags, complete local name, manufacturer data. */
    public byte[] advertising() {
        byte[] adv = new byte[31], n = name.getBytes(StandardCharsets.US_ASCII), keys = keys();
        int i = 0;
        adv[i++] = 2; adv[i++] = 1; adv[i++] = 6;
        adv[i++] = (byte) (n.length + 1); adv[i++] = 9;
        System.arraycopy(n, 0, adv, i, n.length);
        i += n.length;
        adv[i++] = 10; adv[i++] = (byte) 0xFF; adv[i++] = (byte) (pairing ? 0x55 : 0);
        if (pairing) System.arraycopy(keys, 0, adv, i, 8);
        return adv;
    }

    private byte[] keys() {
        return sn.substring(sn.length() - 8).getBytes(StandardCharsets.US_ASCII);
    }

    /** Takes one 15-byte frame of the YKRL model, acts on its command and answers the 27-byte status; null (no answer) for a frame it rejects. */
    public synchronized byte[] frame(byte[] f) {
        byte sum = 0;
        for (int i = 0; i < 14 && f.length == 15; i++) sum += f[i];
        if (f.length != 15 || f[0] != (byte) 0x88 || f[14] != sum) return null;
        byte sign = sign(f[2], f[1]);
        byte[] keys = keys();
        for (int i = 0; i < 8; i++) if ((byte) (f[3 + i] - sign) != keys[i]) return null;
        int cmd = (f[11] - sign) & 0xff;
        commands.add(String.format("%02x", cmd));
        if (cmd == 0x01 || cmd == 0x06) { on = false; locked = true; fortify = true; silent = cmd == 0x06; }
        else if (cmd == 0x02) { fortify = false; silent = false; }
        else if (cmd == 0x03) { on = true; locked = false; fortify = false; silent = false; }
        else if (cmd == 0x04) { on = false; locked = true; }
        else if (cmd == 0x07) seatOpened = true;
        else if (cmd >= 0x11 && cmd <= 0x14) alarm = cmd - 0x10;
        else if (cmd == 0x20 || cmd == 0x21) nearMode = cmd == 0x20 ? 1 : 0;
        else if (cmd >= 0x30 && cmd <= 0x37) batteryType = cmd - 0x30;
        else if (cmd >= 0x41 && cmd <= 0x47) distanceLevel = cmd - 0x40;
        byte[] s = new byte[27];
        s[0] = 0x66;
        s[9] = (byte) (on ? 3 : fortify ? (silent ? 5 : 1) : 0);
        s[10] = (byte) nearMode;
        s[12] = (byte) (distanceLevel << 4);
        s[19] = (byte) alarm;
        s[22] = (byte) (1 << batteryType);
        return s;
    }

    /** The mask of a frame, from its sequence number's two bytes (high, low). */
    private static byte sign(byte high, byte low) {
        byte b = low;
        b += 16; b ^= 17; b += 25; b ^= 36; b += high; b ^= 107; b += 59; b ^= 58; b &= 127;
        return b;
    }

    /** What the tyre sensors report, per wheel: paired, pressure (bar), temperature, voltage, alarm (pressure under the low limit). */
    public String tyres() {
        double low = Double.parseDouble(tyreLimits.split(",")[0]);
        return wheel(frontSensor, frontPress, frontTemp, low) + "," + wheel(rearSensor, rearPress, rearTemp, low);
    }

    private static String wheel(boolean paired, double press, double temp, double low) {
        return paired ? "1," + press + "," + Math.round(temp) + ",3.0," + (press < low ? 1 : 0) : "0,0,0,0,0";
    }

    private static Map<String, String> query(String command) {
        Map<String, String> q = new LinkedHashMap<>();
        for (String pair : command.split("&")) {
            int eq = pair.indexOf('=');
            q.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        return q;
    }

    public static String md5(byte[] data) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) s.append(String.format("%02x", b));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
