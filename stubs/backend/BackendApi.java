// Stand-in for the app's backend logic (see BackendServer): accounts, SMS codes (printed, not sent), tokens,
// cars and their owners/shares, trips, messages, settings and the other lists the app pages through. State is
// kept in memory, seeded from stubs/backend/seed.json with what only a scooter or an operator would create.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendApi {
    interface Handler {
        Object run(Req r) throws Exception;
    }

    /** A finished body that bypasses the envelope (one endpoint answers in its own shape). */
    static final class Raw {
        final String json;

        Raw(String json) {
            this.json = json;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final JsonObject seed;
    private final Random random = new Random();
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> cars = new ArrayList<>(), trips = new ArrayList<>(), shares = new ArrayList<>(),
            messages = new ArrayList<>(), likes = new ArrayList<>(), orders = new ArrayList<>(), transfers = new ArrayList<>(),
            losses = new ArrayList<>(), feedback = new ArrayList<>(), repairs = new ArrayList<>(), stations = new ArrayList<>(),
            articles = new ArrayList<>();
    private int nextId = 2000;

    public BackendApi(String seedPath) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("cars")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("owner", 0);
            c.addProperty("locked", 2);
            if (!c.has("maitenance")) c.addProperty("maitenance", 0); // due for maintenance only where the seed says so
            cars.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("stations")) stations.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("articles")) articles.add(e.getAsJsonObject().deepCopy());
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        for (JsonElement e : seed.getAsJsonArray("trips")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            String[] hm = t.get("start").getAsString().split(":");
            t.addProperty("id", String.valueOf(nextId++));
            t.addProperty("t0", today - 86400L * t.get("daysAgo").getAsInt() + Integer.parseInt(hm[0]) * 3600L + Integer.parseInt(hm[1]) * 60L);
            t.addProperty("hidden", false);
            trips.add(t);
        }
        for (JsonElement e : seed.getAsJsonArray("riders")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject u = newUser(s.get("username").getAsString(), s.get("password").getAsString(), s.get("userId").getAsInt());
            u.addProperty("nickname", s.get("nickname").getAsString());
            car(s.get("car_id").getAsString()).addProperty("owner", u.get("userId").getAsInt());
            if (s.has("cars")) for (JsonElement c : s.getAsJsonArray("cars")) car(c.getAsString()).addProperty("owner", u.get("userId").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            message(n(m, "userId"), s(m, "type"), s(m, "typeName"), s(m, "msgTitle"), s(m, "msgAbstract"), "");
        }
        routes();
    }

    /** A copy of the car with this SN as the backend holds it now (versions, lock, owner...), or null. */
    public synchronized JsonObject carBySnCopy(String sn) {
        JsonObject c = carBySn(sn);
        return c == null ? null : c.deepCopy();
    }

    /** The code last issued for this phone and purpose (what the SMS would have carried), or null. */
    public synchronized String smsCode(String phone, int msgType) {
        return codes.get(phone + "#" + msgType);
    }

    synchronized String call(Req r) {
        Handler h = routes.get(r.path);
        if (h == null) return BackendServer.envelope("404", "Unknown path " + r.path, null);
        try {
            Object payload = h.run(r);
            return payload instanceof Raw ? ((Raw) payload).json : BackendServer.envelope("0", "success", payload);
        } catch (Fail f) {
            return BackendServer.envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return BackendServer.envelope("1", "Server error", null);
        }
    }

    // ---- helpers ----

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : BackendServer.GSON.toJsonTree(v));
        }
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int n(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double dbl(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static Fail fail(String message) {
        return new Fail("1", message);
    }

    static void need(boolean ok, String message) {
        if (!ok) throw fail(message);
    }

    /**
     * Whether a request that has no password carries the app's signature: lower-case hex of
     * HMAC-SHA256, keyed with the access token, over its car_id, access_token and time.
     */
    static boolean signed(Req r) {
        String text = "car_id=" + r.s("car_id") + "&access_token=" + r.s("access_token") + "&time=" + r.s("time");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(r.s("access_token").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return !r.s("time").isEmpty() && hex.toString().equals(r.s("signature"));
        } catch (Exception e) {
            return false;
        }
    }

    static String time(long epochSec, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(epochSec * 1000));
    }

    static long now() {
        return java.time.Instant.now().getEpochSecond();
    }

    static String stamp() {
        return time(now(), "yyyy-MM-dd HH:mm:ss");
    }

    static String f(double v, int decimals) {
        return String.format(java.util.Locale.ROOT, "%." + decimals + "f", v);
    }

    /** Metres between two positions. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180, a = Math.sin((lat2 - lat1) * p / 2), b = Math.sin((lng2 - lng1) * p / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * p) * Math.cos(lat2 * p) * b * b));
    }

    /** One page of items under key, by the request's currentPage / pageSize (1-based). */
    static JsonObject page(String key, List<JsonObject> items, Req r) {
        return o(key, slice(items, r), "currentPage", r.i("currentPage", 1), "pageSize", r.i("pageSize", 15), "totalCount", items.size());
    }

    static JsonArray slice(List<JsonObject> items, Req r) {
        int size = Math.max(1, r.i("pageSize", 15)), from = (Math.max(1, r.i("currentPage", 1)) - 1) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) a.add(items.get(i));
        return a;
    }

    static <T> List<T> where(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (p.test(t)) out.add(t);
        return out;
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private void open(String path, Handler h) {
        routes.put(path, h);
    }

    /** A route that needs a valid access_token; a missing or stale one answers "99". */
    private void auth(String path, Handler h) {
        routes.put(path, r -> {
            user(r);
            return h.run(r);
        });
    }

    private JsonObject user(Req r) {
        Integer id = tokens.get(r.s("access_token"));
        if (id == null || !users.containsKey(id)) throw new Fail("99", "Please log in again");
        r.userId = id;
        return users.get(id);
    }

    private JsonObject findUser(String account) {
        for (JsonObject u : users.values()) {
            if (!account.isEmpty() && (account.equalsIgnoreCase(s(u, "username")) || account.equals(s(u, "userPhone")))) return u;
        }
        return null;
    }

    private JsonObject newUser(String account, String password, int id) {
        JsonObject u = o("userId", id, "username", account, "password", password,
                "nickname", "Rider " + (account.contains("@") ? account.replaceAll("@.*", "") : account.substring(Math.max(0, account.length() - 4))),
                "userPhone", account.matches("\\d+") ? account : "", "sex", "", "birthday", "", "address", "", "height", "", "weight", "",
                "nickRealName", "", "headPic", "", "defaultCar", "", "nearStatus", 1, "iconId", "1", "push", new JsonObject(),
                "pushAlias", "u" + id, "created", stamp());
        users.put(id, u);
        return u;
    }

    private String token(JsonObject u) {
        tokens.values().removeIf(v -> v == n(u, "userId"));
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, n(u, "userId"));
        return t;
    }

    private void checkCode(String phone, String code, int... types) {
        for (int t : types) {
            if (!code.isEmpty() && code.equals(codes.get(phone + "#" + t))) {
                codes.remove(phone + "#" + t);
                return;
            }
        }
        throw fail("Wrong or expired verification code");
    }

    private void message(int userId, String type, String typeName, String title, String text, String carId) {
        messages.add(o("msgId", nextId++, "userId", userId, "type", type, "typeName", typeName, "msgTitle", title,
                "msgAbstract", text, "timeInfo", stamp(), "car_id", carId, "isReaded", 2));
    }

    private JsonObject car(String carId) {
        for (JsonObject c : cars) if (s(c, "car_id").equals(carId)) return c;
        return null;
    }

    private JsonObject carBySn(String sn) {
        for (JsonObject c : cars) if (s(c, "car_sn").equalsIgnoreCase(sn)) return c;
        return null;
    }

    private JsonObject owned(Req r, String carId) {
        JsonObject c = car(carId);
        need(c != null && n(c, "owner") == r.userId, "This car is not bound to your account");
        return c;
    }

    /** A car the user owns or has an accepted share of. */
    private JsonObject usable(Req r, String carId) {
        JsonObject c = car(carId);
        need(c != null && (n(c, "owner") == r.userId || share(carId, r.userId) != null), "No access to this car");
        return c;
    }

    private JsonObject share(String carId, int target) {
        for (JsonObject s : shares) {
            if (s(s, "car_id").equals(carId) && n(s, "target") == target && "1".equals(s(s, "is_accept"))) return s;
        }
        return null;
    }

    private void release(JsonObject c) {
        int owner = n(c, "owner");
        c.addProperty("owner", 0);
        c.addProperty("locked", 2);
        shares.removeIf(s -> s(s, "car_id").equals(s(c, "car_id")));
        for (JsonObject u : users.values()) if (s(u, "defaultCar").equals(s(c, "car_id"))) u.addProperty("defaultCar", "");
        if (users.containsKey(owner)) defaultCar(users.get(owner));
    }

    /** The user's cars: owned ones, then shares to them that they have not declined. */
    private List<JsonObject> myCars(JsonObject u, Req r) {
        int id = n(u, "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cars) if (n(c, "owner") == id) out.add(carModel(c, u, null, r));
        for (JsonObject s : shares) {
            if (n(s, "target") == id && !"2".equals(s(s, "is_accept"))) out.add(carModel(car(s(s, "car_id")), u, s, r));
        }
        return out;
    }

    private String defaultCar(JsonObject u) {
        String d = s(u, "defaultCar");
        int id = n(u, "userId");
        JsonObject c = car(d);
        if (c == null || (n(c, "owner") != id && share(d, id) == null)) {
            d = "";
            for (JsonObject x : cars) if (n(x, "owner") == id) { d = s(x, "car_id"); break; }
            u.addProperty("defaultCar", d);
        }
        return d;
    }

    private JsonObject carModel(JsonObject c, JsonObject u, JsonObject share, Req r) {
        String[] rights = share == null ? new String[]{"1", "1", "1"} : (s(share, "rights") + ",0,0,0").split(",");
        JsonObject m = o("car_id", s(c, "car_id"), "car_sn", s(c, "car_sn"), "carSimpleName", s(c, "carSimpleName"),
                "carName", s(c, "carName"), "carImgUrl", r.url("files/img/car-" + s(c, "carConfigCode") + s(c, "colorId") + ".png"),
                "smallImg", r.url("files/img/car-small-" + s(c, "carConfigCode") + ".png"), "bluetoochName", s(c, "bluetoochName"),
                "bluetoochMac", s(c, "bluetoochMac"), "bluetoochCommandPwd", "1".equals(rights[0]) ? s(c, "bluetoochCommandPwd") : "",
                "isDefault", s(c, "car_id").equals(defaultCar(u)) ? 1 : 2, "userId", n(u, "userId"), "carConfigCode", n(c, "carConfigCode"),
                "bluetooth", rights[0], "gps", rights[1], "historical_track", rights[2]);
        if (share == null) {
            m.addProperty("is_effective", "0");
            m.addProperty("is_accept", "1");
        } else {
            JsonObject owner = users.get(n(share, "owner"));
            for (Map.Entry<String, JsonElement> e : o("is_effective", "1", "is_accept", s(share, "is_accept"), "rights", s(share, "rights"),
                    "nick_name", s(owner, "nickname"), "user_name", s(owner, "username"), "passive_id", s(share, "id"),
                    "user_ids", s(share, "id"), "user_id", String.valueOf(n(owner, "userId")), "add_time", s(share, "add_time")).entrySet()) {
                m.add(e.getKey(), e.getValue());
            }
        }
        return m;
    }

    private JsonObject userModel(JsonObject u, String token, Req r) {
        return o("userId", n(u, "userId"), "username", s(u, "username"), "access_token", token, "nickName", s(u, "nickname"),
                "userPhone", s(u, "userPhone"), "userHeadImgUrl", head(u, r), "pushAlias", s(u, "pushAlias"), "cList", myCars(u, r));
    }

    private String head(JsonObject u, Req r) {
        return s(u, "headPic").isEmpty() ? r.url("files/img/head-" + n(u, "userId") + ".png") : r.url("files/" + s(u, "headPic"));
    }

    private int unread(int userId) {
        return where(messages, m -> n(m, "userId") == userId && n(m, "isReaded") != 1).size();
    }

    // ---- trips ----

    private List<JsonObject> tripsOf(String carId) {
        List<JsonObject> l = where(trips, t -> s(t, "car_id").equals(carId));
        l.sort(Comparator.comparingLong((JsonObject t) -> t.get("t0").getAsLong()).reversed());
        return l;
    }

    private static double tripKm(JsonObject t) {
        JsonArray p = t.getAsJsonArray("points");
        double m = 0;
        for (int i = 1; i < p.size(); i++) m += seg(p, i);
        return m / 1000;
    }

    private static double seg(JsonArray p, int i) {
        JsonArray a = p.get(i - 1).getAsJsonArray(), b = p.get(i).getAsJsonArray();
        return metres(a.get(0).getAsDouble(), a.get(1).getAsDouble(), b.get(0).getAsDouble(), b.get(1).getAsDouble());
    }

    private static JsonArray pt(JsonObject t, int i) {
        JsonArray p = t.getAsJsonArray("points");
        return p.get(i < 0 ? p.size() + i : i).getAsJsonArray();
    }

    private JsonObject tripModel(JsonObject t) {
        JsonArray p = t.getAsJsonArray("points"), a = pt(t, 0), b = pt(t, -1);
        long t0 = t.get("t0").getAsLong(), secs = b.get(2).getAsLong();
        double max = 0;
        for (int i = 1; i < p.size(); i++) {
            long dt = p.get(i).getAsJsonArray().get(2).getAsLong() - p.get(i - 1).getAsJsonArray().get(2).getAsLong();
            if (dt > 0) max = Math.max(max, seg(p, i) / dt * 3.6);
        }
        double km = tripKm(t);
        JsonObject c = car(s(t, "car_id"));
        return o("runHistroyId", s(t, "id"), "runimeInfo", time(t0, "MM-dd HH:mm") + " " + f(km, 2) + " km",
                "startTime", time(t0, "yyyy-MM-dd HH:mm:ss"), "endTime", time(t0 + secs, "yyyy-MM-dd HH:mm:ss"),
                "usedTime", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60), "distance", f(km, 2),
                "averageSpeed", f(secs > 0 ? km / secs * 3600 : 0, 1), "maxSpeed", f(max, 1), "powerConsumption", f(km * 0.012, 3),
                "startLatitude", a.get(0).getAsString(), "startLongitude", a.get(1).getAsString(), "startAddress", place(a).get("name"),
                "endLatitude", b.get(0).getAsString(), "endLongitude", b.get(1).getAsString(), "endAddress", place(b).get("name"),
                "carSn", s(c, "car_sn"));
    }

    /** The seeded place nearest to a [lat, lng] point. */
    private JsonObject place(JsonArray latLng) {
        return nearestPlace(latLng.get(0).getAsDouble(), latLng.get(1).getAsDouble());
    }

    /** Reverse geocoding in the geocoding service's shape: the seeded place nearest to "lat,lng". */
    synchronized String geocode(Req r) {
        String[] ll = r.s("latlng").split(",");
        // The geocoding service's own answer also carries a status field and, per result, fields
        // such as formatted_address and geometry; this builds a single result holding a single
        // address component whose long_name is the nearest seeded place's name.
        JsonObject component = new JsonObject(), result = new JsonObject(), all = new JsonObject();
        component.addProperty("long_name", s(nearestPlace(Double.parseDouble(ll[0]), Double.parseDouble(ll[1])), "name"));
        result.add("address_components", new JsonArray());
        result.getAsJsonArray("address_components").add(component);
        all.add("results", new JsonArray());
        all.getAsJsonArray("results").add(result);
        return all.toString();
    }

    private JsonObject nearestPlace(double lat, double lng) {
        JsonObject best = null;
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (best == null || metres(lat, lng, dbl(p, "latitude"), dbl(p, "longitude")) < metres(lat, lng, dbl(best, "latitude"), dbl(best, "longitude"))) best = p;
        }
        return best;
    }

    /** Where a car is: the end of its latest trip, else its seeded place. */
    private double[] position(JsonObject c) {
        List<JsonObject> t = tripsOf(s(c, "car_id"));
        if (t.isEmpty()) return new double[]{dbl(c, "latitude"), dbl(c, "longitude")};
        return new double[]{pt(t.get(0), -1).get(0).getAsDouble(), pt(t.get(0), -1).get(1).getAsDouble()};
    }

    /** Kilometres ridden on the cars a user owns. */
    private double mileage(int userId) {
        double km = 0;
        for (JsonObject t : trips) {
            JsonObject c = car(s(t, "car_id"));
            if (c != null && n(c, "owner") == userId) km += tripKm(t);
        }
        return km;
    }

    private int tripCount(int userId) {
        return where(trips, t -> n(car(s(t, "car_id")), "owner") == userId).size();
    }

    private List<JsonObject> ranking(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users.values()) {
            int id = n(u, "userId");
            boolean liked = !where(likes, l -> n(l, "from") == r.userId && n(l, "to") == id).isEmpty();
            out.add(o("uid", String.valueOf(id), "nickName", s(u, "nickname"), "headPic", head(u, r), "mileage", f(mileage(id), 2),
                    "likeCount", where(likes, l -> n(l, "to") == id).size(), "choose", liked ? 1 : 2, "type", "1"));
        }
        out.sort(Comparator.comparingDouble((JsonObject m) -> Double.parseDouble(s(m, "mileage"))).reversed());
        for (int i = 0; i < out.size(); i++) out.get(i).addProperty("ranking", i + 1);
        return out;
    }

    private int rank(Req r) {
        for (JsonObject m : ranking(r)) if (s(m, "uid").equals(String.valueOf(r.userId))) return n(m, "ranking");
        return 0;
    }

    // ---- files and pages ----

    synchronized byte[] file(String name) throws IOException {
        if (uploads.containsKey(name)) return uploads.get(name);
        String base = name.replaceFirst("\\.[a-z0-9]+$", "");
        if (name.startsWith("img/") && name.endsWith(".png")) return BackendServer.png(48, base.hashCode() & 0xffffff);
        if (name.startsWith("icon/")) {
            for (JsonElement e : seed.getAsJsonArray("icons")) {
                if (("icon/" + s(e.getAsJsonObject(), "iconId") + ".png").equals(name)) return BackendServer.png(48, n(e.getAsJsonObject(), "color"));
            }
        }
        if (name.startsWith("sound/")) {
            for (JsonElement e : seed.getAsJsonArray("sounds")) {
                JsonObject so = e.getAsJsonObject();
                if (soundFile(so).equals(name)) return n(so, "soundType") == 1 ? BackendServer.packedSound(n(so, "hz"), n(so, "ms")) : BackendServer.wav(n(so, "hz"), n(so, "ms"));
            }
        }
        if (name.startsWith("firmware/")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("firmware").entrySet()) {
                JsonObject fw = e.getValue().getAsJsonObject();
                if (("firmware/" + e.getKey() + "-" + s(fw, "version") + ".bin").equals(name)) return BackendServer.firmware(e.getKey(), s(fw, "version"), n(fw, "size"));
            }
        }
        JsonObject app = seed.getAsJsonObject("app");
        if (name.equals("app/app-" + s(app, "newVersionName") + ".apk")) return BackendServer.apk(s(app, "newVersionName"));
        if (name.startsWith("video/") && name.endsWith(".mp4")) return BackendServer.mp4();
        return null;
    }

    synchronized String page(String name, Req r) {
        String title, body;
        JsonObject p = seed.getAsJsonObject("pages").getAsJsonObject(name);
        if (p != null) {
            title = s(p, "title");
            body = s(p, "body");
        } else if (name.equals("message")) {
            List<JsonObject> m = where(messages, x -> s(x, "msgId").equals(r.s("id")));
            if (m.isEmpty()) return null;
            title = s(m.get(0), "msgTitle");
            body = s(m.get(0), "msgAbstract") + "<p>" + s(m.get(0), "timeInfo");
        } else if (name.equals("article")) {
            List<JsonObject> a = where(articles, x -> s(x, "articlesId").equals(r.s("id")));
            if (a.isEmpty()) return null;
            title = s(a.get(0), "title");
            body = s(a.get(0), "subtitle");
        } else {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p></body></html>";
    }

    private JsonObject firmwarePart(String part, JsonObject c, JsonObject detail, Req r) throws IOException {
        JsonObject fw = seed.getAsJsonObject("firmware").getAsJsonObject(part);
        String have = s(c, part + "Version"), next = s(fw, "version");
        detail.addProperty(part + "Version", have);
        if (next.compareTo(have) > 0) {
            byte[] bin = file("firmware/" + part + "-" + next + ".bin");
            detail.addProperty(part + "NewVersion", next);
            detail.addProperty(part + "NewVersionUrl", r.url("files/firmware/" + part + "-" + next + ".bin"));
            detail.addProperty(part + "NewFileLength", String.valueOf(bin.length));
            detail.addProperty(part + "NewfileMd5", BackendServer.md5(bin));
            detail.addProperty(part + "VersionContent", s(fw, "content"));
        }
        detail.addProperty(part + "VersionContentHis", "Version " + have);
        return detail;
    }

    private JsonObject carDetail(JsonObject c, Req r) throws IOException {
        JsonObject d = carModel(c, users.get(r.userId), share(s(c, "car_id"), r.userId), r);
        for (Map.Entry<String, JsonElement> e : o("frameNO", s(c, "frameNO"), "engineNO", s(c, "engineNO"), "bmsVersion", s(c, "bmsVersion"),
                "gpsRefreshTime", stamp(), "gsmRefreshTime", stamp(), "remoteLock", n(c, "locked"), "maitenance", n(c, "maitenance")).entrySet()) {
            d.add(e.getKey(), e.getValue());
        }
        for (String part : new String[]{"car", "arm", "mcu", "iteClock", "iteFloor", "iteController"}) firmwarePart(part, c, d, r);
        return d;
    }

    private JsonObject soundModel(JsonObject so, Req r) throws IOException {
        byte[] wav = file(soundFile(so));
        return o("fileId", n(so, "fileId"), "fileName", s(so, "fileName"), "type", n(so, "type"), "soundType", n(so, "soundType"),
                "isBuiltIn", n(so, "isBuiltIn"), "fileAppUrl", r.url("files/" + soundFile(so)),
                "fileAppLength", String.valueOf(wav.length), "fileMd5", BackendServer.md5(wav), "carSn", r.s("car_sn"));
    }

    /** Sound type 1 is served packed (MP3 and PCM parts), the others as plain WAV. */
    private String soundFile(JsonObject so) {
        return "sound/" + n(so, "fileId") + (n(so, "soundType") == 1 ? ".snd" : ".wav");
    }

    private List<JsonObject> sounds(Req r) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("sounds")) {
            if (r.s("type").isEmpty() || r.s("type").equals(s(e.getAsJsonObject(), "type"))) out.add(soundModel(e.getAsJsonObject(), r));
        }
        return out;
    }

    private List<JsonObject> storeList(Req r, String keyword) {
        double lat = r.d("latitude", Double.NaN), lng = r.d("longitude", Double.NaN);
        List<String> mine = collected(r.userId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : stations) {
            String k = keyword.toLowerCase();
            if (!k.isEmpty() && !(s(st, "storeName") + " " + s(st, "address")).toLowerCase().contains(k)) continue;
            JsonObject m = st.deepCopy();
            double d = Double.isNaN(lat) ? 0 : metres(lat, lng, dbl(st, "latitude"), dbl(st, "longitude"));
            m.addProperty("distance", f(d / 1000, 2));
            m.addProperty("isCollection", mine.contains(s(st, "storeId")) ? 1 : 2);
            out.add(m);
        }
        out.sort(Comparator.comparingDouble(m -> Double.parseDouble(s(m, "distance"))));
        return out;
    }

    private List<String> collected(int userId) {
        List<String> out = new ArrayList<>();
        JsonObject u = users.get(userId);
        if (u != null && u.has("stations")) for (JsonElement e : u.getAsJsonArray("stations")) out.add(e.getAsString());
        return out;
    }

    private static void toggle(JsonObject u, String key, String value, boolean on) {
        JsonArray a = u.has(key) ? u.getAsJsonArray(key) : new JsonArray();
        a.remove(new com.google.gson.JsonPrimitive(value));
        if (on) a.add(value);
        u.add(key, a);
    }

    private static boolean has(JsonObject u, String key, String value) {
        return u.has(key) && u.getAsJsonArray(key).contains(new com.google.gson.JsonPrimitive(value));
    }

    private JsonObject order(Req r, String orderId) {
        for (JsonObject x : orders) if (s(x, "orderId").equals(orderId) && n(x, "userId") == r.userId) return x;
        throw fail("No such order");
    }

    // ---- the routes ----

    private void routes() {
        // accounts
        open("user/getregsmscode", r -> {
            String phone = r.s("phone_number");
            int type = r.i("msg_type", 0);
            need(!phone.isEmpty(), "Enter a phone number or email");
            if (type == 0) need(findUser(phone) == null, "This account is already registered");
            if (type == 5 || type == 10) need(findUser(phone) != null, "No account with this name");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone + "#" + type, code);
            System.out.println("[backend] SMS code for " + phone + " (type " + type + "): " + code);
            return null;
        });
        open("user/register", r -> {
            String phone = r.s("phone_number"), sn = r.s("car_sn");
            need(!phone.isEmpty() && !r.s("password").isEmpty(), "Account and password are required");
            need(findUser(phone) == null, "This account is already registered");
            JsonObject c = sn.isEmpty() ? null : carBySn(sn);
            need(sn.isEmpty() || (c != null && n(c, "owner") == 0), "Unknown or already bound SN");
            checkCode(phone, r.s("checkcode"), 0);
            JsonObject u = newUser(phone, r.s("password"), nextId++);
            u.addProperty("areacode", r.s("areacode"));
            if (c != null) c.addProperty("owner", n(u, "userId"));
            message(n(u, "userId"), "1", "System", "Welcome", "Your account is ready. Bind your scooter to get started.", "");
            return userModel(u, token(u), r);
        });
        open("user/userLogin", r -> {
            JsonObject u = findUser(r.s("user_name"));
            need(u != null && s(u, "password").equals(r.params.get("password")), "Wrong account or password");
            return userModel(u, token(u), r);
        });
        auth("user/logout", r -> {
            tokens.remove(r.s("access_token"));
            return null;
        });
        open("user/unRegister", r -> {
            JsonObject u = findUser(r.s("user_name"));
            need(u != null && s(u, "password").equals(r.params.get("password")), "Wrong account or password");
            int id = n(u, "userId");
            for (JsonObject c : cars) if (n(c, "owner") == id) release(c);
            shares.removeIf(s -> n(s, "target") == id);
            messages.removeIf(m -> n(m, "userId") == id);
            likes.removeIf(l -> n(l, "from") == id || n(l, "to") == id);
            tokens.values().removeIf(v -> v == id);
            users.remove(id);
            return null;
        });
        open("user/SetNewPwdStep1", r -> {
            // checks the code without using it up: the next step sends it again
            String code = r.s("checkcode");
            need(!code.isEmpty() && code.equals(codes.get(r.s("phone_number") + "#" + r.i("msg_type", 5))), "Wrong or expired verification code");
            return null;
        });
        open("user/SetNewPwdStep2", r -> {
            JsonObject u = findUser(r.s("phone_number"));
            need(u != null, "No account with this name");
            need(!r.s("newpassword").isEmpty(), "Enter a new password");
            checkCode(r.s("phone_number"), r.s("checkcode"), 5, 10);
            u.addProperty("password", r.s("newpassword"));
            return userModel(u, token(u), r);
        });
        auth("user/bindPhone", r -> {
            JsonObject u = users.get(r.userId), other = findUser(r.s("userPhone"));
            need(s(u, "password").equals(r.params.get("passWord")), "Wrong password");
            need(other == null || other == u, "This phone number is used by another account");
            checkCode(r.s("userPhone"), r.s("checkCode"), 1);
            u.addProperty("userPhone", r.s("userPhone"));
            u.addProperty("username", r.s("userPhone"));
            return null;
        });
        auth("user/updateUserInfo", r -> {
            JsonObject u = users.get(r.userId);
            for (String k : new String[]{"nickname", "nickRealName", "birthday", "sex", "address", "height", "weight"}) {
                if (r.params.containsKey(k)) u.addProperty(k, r.s(k));
            }
            if (!r.s("headpicFile").isEmpty()) {
                String name = "head/" + r.userId + "-" + nextId++ + ".png";
                uploads.put(name, Base64.getMimeDecoder().decode(r.s("headpicFile")));
                u.addProperty("headPic", name);
            }
            return o("userHeadImgUrl", head(u, r));
        });
        auth("user/level", r -> {
            JsonObject u = users.get(r.i("user_id", r.userId));
            need(u != null, "No such user");
            int id = n(u, "userId");
            double km = mileage(id);
            int integral = (int) (km * 10) + where(likes, l -> n(l, "to") == id).size() * 5;
            String mileageMedal = "", tripMedal = "";
            for (JsonObject g : medalGroups(id)) {
                for (JsonElement e : g.getAsJsonArray("medal")) {
                    JsonObject m = e.getAsJsonObject();
                    if (n(m, "medalStatus") == 1 && s(g, "typeCode").equals("1")) mileageMedal = s(m, "medalCode");
                    if (n(m, "medalStatus") == 1 && s(g, "typeCode").equals("2")) tripMedal = s(m, "medalCode");
                }
            }
            return o("uid", String.valueOf(id), "userName", s(u, "username"), "nickname", s(u, "nickname"), "nickRealName", s(u, "nickRealName"),
                    "userHeadImgUrl", head(u, r), "mlieageTotal", f(km, 2), "sex", s(u, "sex"), "birthday", s(u, "birthday"),
                    "address", s(u, "address"), "height", s(u, "height"), "weight", s(u, "weight"), "batteryCount", String.valueOf(tripCount(id)),
                    "likeStauts", where(likes, l -> n(l, "to") == id && s(l, "from").equals(r.s("p_id"))).isEmpty() ? 2 : 1,
                    "likeCount", where(likes, l -> n(l, "to") == id).size(), "integral", integral, "allIntegral", integral,
                    "level", String.valueOf(1 + integral / 100), "grid", integral % 100, "userPhone", s(u, "userPhone"),
                    "mileageMedal", mileageMedal, "mileageMedalCode", mileageMedal, "batteryMedal", tripMedal, "batteryMedalCode", tripMedal,
                    "priv", "1", "msgNum", unread(id), "iconUpdate", 2, "featuresUpdate", 2, "yiDian", "0");
        });
        auth("user/medal", r -> o("list", medalGroups(r.i("user_id", r.userId))));
        auth("user/GetMsgList", r -> {
            List<JsonObject> l = where(messages, m -> n(m, "userId") == r.userId);
            l.sort(Comparator.comparingInt((JsonObject m) -> n(m, "msgId")).reversed());
            return page("msgList", l, r);
        });
        auth("user/GetUserMsgInfo", r -> {
            JsonObject m = msg(r, r.s("msgId"));
            m.addProperty("isReaded", 1);
            return o("msgInfoUrl", r.url("mobile/message?id=" + s(m, "msgId")));
        });
        auth("user/UpdateUserMsg", r -> {
            for (JsonObject m : msgs(r)) m.addProperty("isReaded", 1);
            return null;
        });
        auth("user/DeleteUserMsg", r -> {
            messages.removeAll(msgs(r));
            return null;
        });
        auth("user/GetMsgPushSettingList", r -> {
            JsonObject push = users.get(r.userId).getAsJsonObject("push");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("pushTypes")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("isReceive", push.has(s(t, "pushTypeId")) ? n(push, s(t, "pushTypeId")) : 1);
                l.add(t);
            }
            return o("msgPushSettingList", l);
        });
        auth("user/setMsgPushInfo", r -> {
            users.get(r.userId).getAsJsonObject("push").addProperty(r.s("pushTypeId"), r.i("isReceive", 1));
            return null;
        });
        auth("user/GetHolidayActivities", r -> {
            JsonObject h = seed.getAsJsonObject("holiday").deepCopy();
            h.addProperty("imgUrl", r.url("files/img/holiday-" + s(h, "activities_id") + ".png"));
            h.addProperty("date", r.s("date"));
            return h;
        });
        open("user/checkVersion", r -> {
            JsonObject a = seed.getAsJsonObject("app");
            boolean newer = r.s("version").isEmpty() || s(a, "newVersionName").compareTo(r.s("version")) > 0;
            byte[] apk = file("app/app-" + s(a, "newVersionName") + ".apk");
            return o("hasNewVerison", newer ? "1" : "2", "newVersionName", s(a, "newVersionName"), "isMustUpdate", s(a, "isMustUpdate"),
                    "newVersionUrl", r.url("files/app/app-" + s(a, "newVersionName") + ".apk"), "newVersionSize", String.valueOf(apk.length));
        });

        // cars
        auth("user/bindcar", r -> {
            JsonObject c = carBySn(r.s("car_sn"));
            need(c != null, "Unknown SN");
            need(n(c, "owner") != r.userId, "This car is already bound to your account");
            if (n(c, "owner") != 0) throw new Fail("2", "This car is bound to another account");
            c.addProperty("owner", r.userId);
            JsonObject u = users.get(r.userId);
            message(r.userId, "2", "Car", "Car bound", s(c, "carName") + " " + s(c, "car_sn") + " is now bound to your account.", s(c, "car_id"));
            defaultCar(u);
            return carModel(c, u, null, r);
        });
        auth("user/unbundlingcar", r -> {
            JsonObject c = owned(r, r.s("car_id"));
            if (r.s("pwd").isEmpty()) need(signed(r), "Enter your password");
            else need(r.s("pwd").equals(s(users.get(r.userId), "password")), "Wrong password");
            release(c);
            return null;
        });
        auth("car/GetMyCarList", r -> o("carList", myCars(users.get(r.userId), r)));
        auth("Car/ChoiceCar", r -> {
            usable(r, r.s("car_id"));
            users.get(r.userId).addProperty("defaultCar", r.s("car_id"));
            return null;
        });
        auth("car/getCarInformation", r -> carDetail(usable(r, r.s("car_id")), r));
        auth("car/setCarMaintenance", r -> {
            JsonObject c = owned(r, r.s("car_id"));
            c.addProperty("maitenance", r.i("state", 1));
            return carDetail(c, r);
        });
        auth("Car/SetCarSimpleName", r -> {
            need(!r.s("carSimpleName").isEmpty(), "Enter a name");
            owned(r, r.s("car_id")).addProperty("carSimpleName", r.s("carSimpleName"));
            return null;
        });
        auth("Car/Vehicles", r -> {
            JsonObject c = owned(r, r.s("car_id"));
            c.addProperty("frameNO", r.s("carFrameNo"));
            c.addProperty("engineNO", r.s("carEngineNo"));
            if (!r.s("id").isEmpty()) c.addProperty("colorId", r.s("id"));
            return null;
        });
        auth("Car/Color", r -> {
            JsonObject c = usable(r, r.s("car_id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("colors")) {
                JsonObject k = e.getAsJsonObject().deepCopy();
                k.addProperty("isDefault", s(k, "colorId").equals(s(c, "colorId")) ? 1 : 0);
                l.add(k);
            }
            return o("colorList", l);
        });
        auth("car/shareCar", r -> {
            JsonObject c = owned(r, r.s("car_id")), t = findUser(r.s("user_name"));
            need(t != null, "No account with this name");
            need(n(t, "userId") != r.userId, "You cannot share a car with yourself");
            need(where(shares, s -> s(s, "car_id").equals(s(c, "car_id")) && n(s, "target") == n(t, "userId")).isEmpty(), "Already shared with this account");
            shares.add(o("id", id(), "car_id", s(c, "car_id"), "owner", r.userId, "target", n(t, "userId"), "rights", r.s("jurisdiction"),
                    "is_accept", "0", "add_time", stamp()));
            message(n(t, "userId"), "3", "Share", "A car was shared with you",
                    s(users.get(r.userId), "nickname") + " shared " + s(c, "carName") + " with you.", s(c, "car_id"));
            return null;
        });
        auth("car/carShareList", r -> {
            JsonObject c = owned(r, r.s("car_id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject s : where(shares, x -> s(x, "car_id").equals(s(c, "car_id")))) {
                JsonObject t = users.get(n(s, "target"));
                String[] rights = (s(s, "rights") + ",0,0,0").split(",");
                l.add(o("passive_id", s(s, "id"), "user_ids", s(s, "id"), "user_id", String.valueOf(n(t, "userId")), "user_name", s(t, "username"),
                        "nick_name", s(t, "nickname"), "email", s(t, "username").contains("@") ? s(t, "username") : "", "rights", s(s, "rights"),
                        "is_accept", s(s, "is_accept"), "is_effective", "1", "add_time", s(s, "add_time"), "car_id", s(c, "car_id"),
                        "bluetooth", rights[0], "gps", rights[1], "historical_track", rights[2]));
            }
            return o("carList", l);
        });
        auth("car/acceptCar", r -> {
            List<JsonObject> l = where(shares, s -> s(s, "car_id").equals(r.s("car_id")) && n(s, "target") == r.userId);
            need(!l.isEmpty(), "No share of this car for you");
            boolean yes = "1".equals(r.s("is_accept"));
            l.get(0).addProperty("is_accept", yes ? "1" : "2");
            message(n(l.get(0), "owner"), "3", "Share", yes ? "Share accepted" : "Share declined",
                    s(users.get(r.userId), "nickname") + (yes ? " accepted" : " declined") + " your share.", r.s("car_id"));
            return null;
        });
        auth("car/deleteAuthorizationCar", r -> {
            List<JsonObject> l = where(shares, s -> s(s, "id").equals(r.s("passive_id")) && s(s, "car_id").equals(r.s("car_id")));
            need(!l.isEmpty(), "No such share");
            JsonObject s = l.get(0);
            need(n(s, "owner") == r.userId || n(s, "target") == r.userId, "No access to this share");
            if (r.i("type", 1) == 3) {
                need(n(s, "owner") == r.userId, "Only the owner can change rights");
                s.addProperty("rights", r.s("rights"));
            } else {
                shares.remove(s);
            }
            return null;
        });
        auth("car/CarTransferStep1", r -> {
            JsonObject c = owned(r, r.s("car_id"));
            checkCode(r.s("phone_number"), r.s("checkcode"), 6);
            String id = "T" + id();
            transfers.add(o("transferOrderId", id, "userId", r.userId, "car_id", s(c, "car_id"), "carSn", s(c, "car_sn"),
                    "carName", r.s("carName"), "customerName", r.s("customerName"), "customerAddress", r.s("customerAddress"),
                    "phoneNumbe", r.s("phone_number"), "receiveName", "", "receiveNumber", "", "receiveAddress", "", "transferTime", ""));
            return o("transferOrderId", id);
        });
        auth("car/CarTransferStep2", r -> {
            List<JsonObject> l = where(transfers, t -> s(t, "transferOrderId").equals(r.s("transferOrderId")) && n(t, "userId") == r.userId);
            need(!l.isEmpty() && s(l.get(0), "transferTime").isEmpty(), "No open transfer with this number");
            JsonObject t = l.get(0), c = owned(r, s(t, "car_id"));
            String phone = r.s("receivePhoneNumber");
            checkCode(phone, r.s("checkcode"), 7);
            t.addProperty("receiveName", r.s("receiveName"));
            t.addProperty("receiveNumber", phone);
            t.addProperty("receiveAddress", r.s("receiveAddress"));
            t.addProperty("transferTime", stamp());
            release(c);
            JsonObject to = findUser(phone);
            if (to != null) {
                c.addProperty("owner", n(to, "userId"));
                message(n(to, "userId"), "2", "Car", "Car transferred to you", s(c, "carName") + " " + s(c, "car_sn") + " is now yours.", s(c, "car_id"));
            }
            return null;
        });
        auth("car/GetCarTransfer", r -> page("transferList", where(transfers, t -> n(t, "userId") == r.userId), r));
        auth("car/CarLostStep1", r -> {
            checkCode(r.s("phone_number"), r.s("checkcode"), 8);
            // the app reads the answer's data as an object
            return new JsonObject();
        });
        auth("car/CarLostStep2", r -> {
            JsonObject c = owned(r, r.s("car_id"));
            c.addProperty("lost", 1);
            String order = "L" + id();
            losses.add(o("orderId", order, "userId", r.userId, "carName", r.s("carName"), "carSn", s(c, "car_sn"),
                    "customerName", r.s("customerName"), "lostAddress", r.s("lossAddress"), "lostDate", r.s("lossDate"),
                    "lostInfo", r.s("lossDesc"), "lostSubmitTime", stamp(), "phoneNumbe", r.s("phone_number")));
            message(r.userId, "2", "Car", "Loss reported", "Your report for " + s(c, "car_sn") + " was received.", s(c, "car_id"));
            return o("orderId", order);
        });
        auth("car/CarLostList", r -> page("carLostList", where(losses, l -> n(l, "userId") == r.userId), r));
        auth("Car/remoteLock", r -> {
            JsonObject c = usable(r, r.s("car_id"));
            if (r.s("pwd").isEmpty()) need(signed(r), "Enter your password");
            else need(r.s("pwd").equals(s(users.get(r.userId), "password")), "Wrong password");
            boolean lock = r.i("remoteLock", 2) == 1;
            c.addProperty("locked", lock ? 1 : 2);
            message(n(c, "owner"), "2", "Car", lock ? "Car locked" : "Car unlocked",
                    s(c, "car_sn") + (lock ? " was locked remotely." : " was unlocked remotely."), s(c, "car_id"));
            System.out.println("[backend] remote " + (lock ? "lock" : "unlock") + " of " + s(c, "car_sn"));
            return null;
        });
        auth("car/GetCarStatus", r -> {
            JsonObject c = usable(r, r.s("car_id")), u = users.get(r.userId);
            List<JsonObject> t = tripsOf(s(c, "car_id"));
            double[] at = position(c);
            double lat = at[0], lng = at[1], km = 0;
            for (JsonObject x : t) km += tripKm(x);
            JsonObject last = t.isEmpty() ? null : tripModel(t.get(0));
            int soc = n(c, "soc");
            return o("batteryStatus", soc < 20 ? "2" : "1", "gpsState", String.valueOf(Math.min(100, n(c, "satellites") * 100 / 24)), "gsmState", "1", "gpsRefreshTime", stamp(), "gsmRefreshTime", stamp(),
                    "remainderEnergy", String.valueOf(soc), "remainderRange", f(soc * 0.35, 1), "remainderEnergySec", String.valueOf(n(c, "socSec")),
                    "hasSecBattery", n(c, "socSec") > 0 ? 1 : 2, "batteryStatusSec", "1", "mileage", f(km, 2), "ranking", String.valueOf(rank(r)),
                    "historyTime", last == null ? "" : s(last, "usedTime"), "historyMileage", last == null ? "" : s(last, "distance"),
                    "day", String.valueOf(t.size()), "carImgUrl", r.url("files/img/car-" + s(c, "carConfigCode") + s(c, "colorId") + ".png"),
                    "isLocked", String.valueOf(n(c, "locked")), "icStatus", "1", "icPay", "2", "icRenewal", "2", "card_type", "1",
                    "longitude", lng, "latitude", lat, "longitudeGps", lng, "latitudeGps", lat, "adress", nearestPlace(lat, lng).get("name"),
                    "refreshTime", stamp(), "refreshTimeInfo", "just now", "medalUpdate", 2, "pdop", "1.2", "platform", "1",
                    "iconId", s(u, "iconId"), "iconUrl", r.url("files/icon/" + s(u, "iconId") + ".png"), "nearStatus", n(u, "nearStatus"),
                    "mark", String.valueOf(where(likes, l -> n(l, "to") == r.userId).size()),
                    "advertiseImgUrl", "", "advertiseHtmlUrl", "");
        });
        auth("car/nearCarLock", r -> {
            users.get(r.userId).addProperty("nearStatus", r.i("nearStatus", 1));
            return null;
        });
        auth("car/nearCar", r -> {
            double lat = r.d("latitude", 0), lng = r.d("longitude", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : cars) {
                JsonObject u = users.get(n(c, "owner"));
                if (u == null || n(u, "userId") == r.userId || n(u, "nearStatus") == 2) continue;
                double[] at = position(c);
                l.add(o("uid", String.valueOf(n(u, "userId")), "nickName", s(u, "nickname"), "headPic", head(u, r), "carType", s(c, "carName"),
                        "latitude", at[0], "longitude", at[1], "distance", Math.round(metres(lat, lng, at[0], at[1]))));
            }
            l.sort(Comparator.comparingDouble(m -> dbl(m, "distance")));
            return slice(l, r);
        });
        auth("car/GetCarHistoryGpsList", r -> {
            usable(r, r.s("car_id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : tripsOf(r.s("car_id"))) if (!t.get("hidden").getAsBoolean()) l.add(tripModel(t));
            return page("runHistroyList", l, r);
        });
        auth("car/GetCarHistoryGpsInfoList", r -> {
            List<JsonObject> l = where(trips, t -> s(t, "id").equals(r.s("runHistroyId")));
            need(!l.isEmpty(), "No such trip");
            JsonObject t = l.get(0), m = tripModel(t);
            usable(r, s(t, "car_id"));
            JsonArray run = new JsonArray(), p = t.getAsJsonArray("points"), far = pt(t, 0);
            for (JsonElement e : p) {
                JsonArray q = e.getAsJsonArray();
                run.add(o("latitude", q.get(0).getAsString(), "longitude", q.get(1).getAsString(), "time", time(t.get("t0").getAsLong() + q.get(2).getAsLong(), "yyyy-MM-dd HH:mm:ss")));
                if (metres(pt(t, 0).get(0).getAsDouble(), pt(t, 0).get(1).getAsDouble(), q.get(0).getAsDouble(), q.get(1).getAsDouble())
                        > metres(pt(t, 0).get(0).getAsDouble(), pt(t, 0).get(1).getAsDouble(), far.get(0).getAsDouble(), far.get(1).getAsDouble())) far = q;
            }
            m.add("runList", run);
            m.addProperty("maxLatitude", far.get(0).getAsString());
            m.addProperty("maxLongitude", far.get(1).getAsString());
            return m;
        });
        auth("car/hideCarHistoryGps", r -> {
            List<JsonObject> l = where(trips, t -> s(t, "id").equals(r.s("runHistroyId")));
            need(!l.isEmpty(), "No such trip");
            usable(r, s(l.get(0), "car_id"));
            l.get(0).addProperty("hidden", true);
            return null;
        });
        open("car/weather", r -> {
            JsonObject p = nearestPlace(r.d("latitude", 0), r.d("longitude", 0)), w = p.getAsJsonObject("weather").deepCopy();
            w.addProperty("city", s(p, "name"));
            w.addProperty("date", time(now(), "yyyy-MM-dd"));
            return w;
        });
        auth("car/GetCarTireInfo", r -> {
            JsonObject c = usable(r, r.s("car_id")), t = c.getAsJsonObject("tyre").deepCopy();
            t.addProperty("frontStatus", dbl(t, "frontPRESS") < 2.0 ? 2 : 1);
            t.addProperty("rearStatus", dbl(t, "rearPRESS") < 2.0 ? 2 : 1);
            t.addProperty("refreshTime", stamp());
            return t;
        });
        // the versions the scooter reported over Bluetooth: car, arm, mcu, ... in that order; one alone is the MCU's
        auth("car/uploadCarVersion", r -> {
            JsonObject c = carBySn(r.s("car_sn"));
            need(c != null, "Unknown car");
            usable(r, s(c, "car_id"));
            String[] v = r.s("versions").split(","), parts = v.length == 1 ? new String[]{"mcu"} : new String[]{"car", "arm", "mcu", "iteClock", "iteFloor", "iteController"};
            for (int i = 0; i < v.length && i < parts.length; i++) c.addProperty(parts[i] + "Version", v[i].trim());
            return null;
        });
        // answered in its own shape: {code, msg, result, data}
        open("car/batteryConsumptionRecord", r -> {
            try {
                user(r);
                JsonObject c = carBySn(r.s("car_sn"));
                need(c != null, "Unknown car");
                usable(r, s(c, "car_id"));
                JsonObject b = c.getAsJsonObject("battery").deepCopy();
                JsonArray slots = new JsonArray();
                int soc = n(c, "soc");
                for (JsonObject t : tripsOf(s(c, "car_id"))) {
                    slots.add(o("input_time", time(t.get("t0").getAsLong(), "yyyy-MM-dd HH:mm"), "soc_rt", String.valueOf(soc),
                            "times", String.valueOf(pt(t, -1).get(2).getAsLong() / 60), "state", "2"));
                    soc = Math.min(100, soc + (int) Math.ceil(tripKm(t) * 2));
                }
                b.addProperty("last_charge", time(now() - 86400, "yyyy-MM-dd HH:mm"));
                b.add("time_slot", slots);
                JsonArray data = new JsonArray();
                data.add(b);
                return new Raw(BackendServer.GSON.toJson(o("code", 0, "msg", "success", "result", true, "data", data, "type", r.s("type"))));
            } catch (Fail f) {
                return new Raw(BackendServer.GSON.toJson(o("code", Integer.parseInt(f.code), "msg", f.getMessage(), "result", false)));
            }
        });

        // riders: likes, ranking, totals
        auth("Car/like", r -> {
            int to = r.i("p_id", 0);
            need(users.containsKey(to) && to != r.userId, "No such rider");
            likes.removeIf(l -> n(l, "from") == r.userId && n(l, "to") == to && s(l, "type").equals(r.s("type")));
            if (r.i("choose", 1) == 1) {
                likes.add(o("from", r.userId, "to", to, "type", r.s("type"), "time", now()));
                message(to, "4", "Like", "New like", s(users.get(r.userId), "nickname") + " liked your ride.", "");
            }
            return null;
        });
        auth("Car/likeList", r -> {
            int me = r.i("user_id", r.userId);
            boolean mine = r.i("type", 1) == 1;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject k : likes) {
                if (n(k, mine ? "from" : "to") != me) continue;
                JsonObject other = users.get(n(k, mine ? "to" : "from"));
                l.add(o("userId", String.valueOf(n(other, "userId")), "nickName", s(other, "nickname"), "headPic", head(other, r),
                        "type", s(k, "type"), "time", time(k.get("time").getAsLong(), "yyyy/MM/dd HH:mm:ss")));
            }
            java.util.Collections.reverse(l);
            return o("praiseMe", String.valueOf(where(likes, k -> n(k, "to") == me).size()),
                    "praiseOthers", String.valueOf(where(likes, k -> n(k, "from") == me).size()), "rankingList", slice(l, r));
        });
        auth("Car/Ranking", r -> {
            List<JsonObject> l = ranking(r), me = where(l, m -> s(m, "uid").equals(String.valueOf(r.userId)));
            if (r.i("type", 2) == 1) l = me;
            // The caller's own entry at the top level (the list header), with the page of the list.
            JsonObject out = me.isEmpty() ? new JsonObject() : me.get(0).deepCopy();
            out.add("rankingList", slice(l, r));
            return out;
        });
        auth("Car/total", r -> {
            int type = r.i("type", 1);
            String carId = r.s("car_id");
            if (!carId.isEmpty()) usable(r, carId);
            java.time.LocalDate today = java.time.LocalDate.now();
            int slots = type == 3 ? 6 : 7;
            double[] km = new double[slots];
            double total = 0;
            for (JsonObject t : carId.isEmpty() ? new ArrayList<JsonObject>() : tripsOf(carId)) {
                java.time.LocalDate d = java.time.Instant.ofEpochSecond(t.get("t0").getAsLong()).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
                long back = type == 1 ? java.time.temporal.ChronoUnit.DAYS.between(d, today)
                        : type == 2 ? java.time.temporal.ChronoUnit.WEEKS.between(d.with(java.time.DayOfWeek.MONDAY), today.with(java.time.DayOfWeek.MONDAY))
                        : java.time.temporal.ChronoUnit.MONTHS.between(d.withDayOfMonth(1), today.withDayOfMonth(1));
                if (back >= 0 && back < slots) km[(int) (slots - 1 - back)] += tripKm(t);
                total += tripKm(t);
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < slots; i++) {
                int back = slots - 1 - i;
                java.time.LocalDate d = type == 1 ? today.minusDays(back) : type == 2 ? today.minusWeeks(back).with(java.time.DayOfWeek.MONDAY) : today.minusMonths(back).withDayOfMonth(1);
                list.add(o("time", type == 3 ? d.toString().substring(5, 7) : d.toString().substring(5), "mileage", Math.round(km[i] * 100) / 100f,
                        "titleTime", type == 3 ? d.toString().substring(0, 7) : d.toString()));
            }
            return o("totalKm", f(total, 2), "likeNum", String.valueOf(where(likes, l -> n(l, "to") == r.userId).size()), "list", list);
        });

        // sounds, feedback, discover, icons
        open("Car/GetFileList", r -> page("fileList", sounds(r), r));
        open("Test/GetSmartByCtroller", r -> o("fileList", sounds(r)));
        auth("Car/UploadFeedback", r -> {
            need(!r.s("info").isEmpty(), "Please describe the problem");
            JsonObject fb = o("id", id(), "userId", r.userId, "infoTitle", r.s("infoTitle"), "info", r.s("info"), "type", r.s("type"), "time", stamp());
            int pics = 0;
            for (int i = 1; r.params.containsKey("picFile" + i); i++) {
                uploads.put("feedback/" + s(fb, "id") + "-" + i + ".png", Base64.getMimeDecoder().decode(r.s("picFile" + i)));
                pics++;
            }
            fb.addProperty("pictures", pics);
            feedback.add(fb);
            message(r.userId, "1", "System", "Feedback received", "Thank you, we have your feedback: " + r.s("infoTitle"), "");
            return null;
        });
        auth("Car/articles", r -> {
            JsonObject u = users.get(r.userId);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : articles) {
                String id = s(a, "articlesId");
                if ("2".equals(r.s("type")) && !has(u, "collects", id)) continue;
                l.add(o("articlesId", id, "title", s(a, "title"), "subtitle", s(a, "subtitle"), "imgUrl", r.url("files/img/article-" + id + ".png"),
                        "articlesUrl", r.url("mobile/article?id=" + id), "likenum", n(a, "likenum"),
                        "like", has(u, "likesA", id) ? 1 : 2, "collect", has(u, "collects", id) ? 1 : 2));
            }
            return page("list", l, r);
        });
        auth("Car/articlesEdit", r -> {
            JsonObject u = users.get(r.userId);
            List<JsonObject> l = where(articles, a -> s(a, "articlesId").equals(r.s("articles")));
            need(!l.isEmpty(), "No such article");
            boolean on = r.i("choose", 1) == 1, like = r.i("type", 1) == 1;
            String key = like ? "likesA" : "collects";
            if (like && on != has(u, key, r.s("articles"))) l.get(0).addProperty("likenum", n(l.get(0), "likenum") + (on ? 1 : -1));
            toggle(u, key, r.s("articles"), on);
            return null;
        });
        auth("User/iconList", r -> {
            JsonObject u = users.get(r.userId);
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("icons")) {
                JsonObject i = e.getAsJsonObject();
                l.add(o("iconId", s(i, "iconId"), "img", r.url("files/icon/" + s(i, "iconId") + ".png"), "mileage", s(i, "mileage"),
                        "status", s(i, "iconId").equals(s(u, "iconId")) ? 1 : 2));
            }
            return o("list", l);
        });
        auth("User/iconShow", r -> {
            for (JsonElement e : seed.getAsJsonArray("icons")) {
                JsonObject i = e.getAsJsonObject();
                if (!s(i, "iconId").equals(r.s("iconId"))) continue;
                need(mileage(r.userId) >= dbl(i, "mileage"), "Ride " + s(i, "mileage") + " km to unlock this icon");
                users.get(r.userId).addProperty("iconId", r.s("iconId"));
                return null;
            }
            throw fail("No such icon");
        });

        // service: stations, repair, FAQ
        auth("Point/GetNearestPointList", r -> page("storeList", storeList(r, ""), r));
        auth("Point/SearchPoint", r -> page("storeList", storeList(r, r.s("keyword")), r));
        auth("Point/SetUserPoint", r -> {
            need(!where(stations, s -> s(s, "storeId").equals(r.s("storeId"))).isEmpty(), "No such service station");
            toggle(users.get(r.userId), "stations", r.s("storeId"), r.i("type", 1) == 1);
            return null;
        });
        auth("Point/SetRepair", r -> {
            List<JsonObject> st = where(stations, s -> s(s, "storeId").equals(r.s("storeId")));
            need(!st.isEmpty(), "Choose a service station");
            usable(r, r.s("car_id"));
            need(!r.s("info").isEmpty(), "Please describe the problem");
            repairs.add(o("id", id(), "userId", r.userId, "storeId", r.s("storeId"), "car_id", r.s("car_id"), "customerName", r.s("customerName"),
                    "info", r.s("info"), "pictures", r.s("picFileList").length(), "time", stamp()));
            message(r.userId, "2", "Service", "Repair booked", s(st.get(0), "storeName") + " has your repair request.", r.s("car_id"));
            return null;
        });
        auth("point/teacherVideo", r -> {
            List<JsonObject> l = new ArrayList<>();
            int i = 1;
            for (JsonElement e : seed.getAsJsonArray("faq")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("videoUrl", r.url("files/video/" + i + ".mp4"));
                v.addProperty("videoImgUrl", r.url("files/img/video-" + i++ + ".png"));
                l.add(v);
            }
            return o("list", l);
        });

        // orders and payment (nothing is ever paid here: an order stays "2", applied and awaiting payment, as the order list reads it)
        auth("pay/createOrderNew", r -> {
            JsonObject c = carBySn(r.s("car_sn")), sv = seed.getAsJsonObject("services");
            need(c != null, "Choose a car first");
            usable(r, s(c, "car_id"));
            String id = id();
            JsonObject ord = o("orderId", id, "orderNumber", "SO" + time(now(), "yyyyMMdd") + id, "userId", r.userId, "car_sn", s(c, "car_sn"),
                    "subject", s(sv, "subject"), "price", s(sv, "price"), "currency", s(sv, "currency"), "createdTime", stamp(),
                    "status", "2", "abroad", false, "activities_id", r.s("activities_id"), "card_type", r.s("card_type"));
            orders.add(ord);
            return ord;
        });
        auth("Pay/payList", r -> {
            List<JsonObject> l = where(orders, x -> n(x, "userId") == r.userId && (r.s("car_sn").isEmpty() || s(x, "car_sn").equals(r.s("car_sn"))));
            java.util.Collections.reverse(l);
            return page("orderList", l, r);
        });
        auth("pay/orderDel", r -> {
            JsonObject x = order(r, r.s("orderId"));
            need("2".equals(s(x, "status")), "A paid order cannot be deleted");
            orders.remove(x);
            return null;
        });
        auth("pay/alipayOrder", r -> {
            JsonObject x = order(r, r.s("orderId"));
            // Alipay's app payment takes an order string with app_id, method, biz_content and a
            // sign; this one carries only out_trade_no, subject and total_amount, unsigned.
            return "out_trade_no=" + s(x, "orderNumber") + "&subject=" + s(x, "subject") + "&total_amount=" + s(x, "price");
        });
        auth("pay/weChatOrder", r -> {
            JsonObject x = order(r, r.s("orderId"));
            // WeChat Pay's sign covers all of these parameters, sorted, together with the merchant
            // key; here sign is the MD5 of the order number alone, and prepayid is formed from the
            // order number instead of being issued by WeChat.
            return o("appid", "wx-standin", "partnerid", "10000001", "prepayid", "prepay-" + s(x, "orderNumber"), "package", "Sign=WXPay",
                    "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(now()), "sign", BackendServer.md5(s(x, "orderNumber").getBytes(StandardCharsets.UTF_8)));
        });
        Handler sim = r -> {
            String sn = s(car(defaultCar(users.get(r.userId))), "car_sn");
            return o("activation", "1", "partnerCode", "standin", "deviceId", sn, "deviceType", "scooter", "deviceCode", sn,
                    "requestOrderId", "R" + id(), "h5url", r.url("mobile/sim_pay"), "actionUrl", r.url("mobile/sim_pay"));
        };
        auth("pay/lingKeH5New", sim);
        auth("pay/lingKeInitialActivation", sim);
    }

    /** The messages "uid" names: "" is all of the caller's, else ids joined by commas. */
    private List<JsonObject> msgs(Req r) {
        if (r.s("uid").isEmpty()) return where(messages, m -> n(m, "userId") == r.userId);
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.s("uid").split(",")) out.add(msg(r, id.trim()));
        return out;
    }

    private JsonObject msg(Req r, String msgId) {
        for (JsonObject m : messages) if (s(m, "msgId").equals(msgId) && n(m, "userId") == r.userId) return m;
        throw fail("No such message");
    }

    private List<JsonObject> medalGroups(int userId) {
        double km = mileage(userId);
        int trips = tripCount(userId), liked = where(likes, l -> n(l, "to") == userId).size();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("medals")) {
            JsonObject g = e.getAsJsonObject();
            double have = "mileage".equals(s(g, "metric")) ? km : "trips".equals(s(g, "metric")) ? trips : liked;
            JsonArray medals = new JsonArray();
            for (JsonElement m : g.getAsJsonArray("medal")) {
                JsonObject x = m.getAsJsonObject();
                medals.add(o("medalCode", s(x, "medalCode"), "medalName", s(x, "medalName"), "typeCode", s(g, "typeCode"),
                        "medalDesc", s(g, "typeInfo") + ": " + s(x, "goal"), "medalStatus", have >= dbl(x, "goal") ? 1 : 2,
                        "content", f(Math.min(have, dbl(x, "goal")), 0) + "/" + s(x, "goal")));
            }
            out.add(o("typeCode", s(g, "typeCode"), "typeName", s(g, "typeName"), "typeInfo", s(g, "typeInfo"), "medal", medals));
        }
        return out;
    }
}
