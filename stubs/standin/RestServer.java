/*
 * Stands in for the app's REST server, which cannot be had on this machine: exactly the greenJoy/...
 * paths that com.torvotix.greenjoy.http.ServiceApi declares, answered as {code, msg, data}, with state
 * kept in memory and seeded from seed.json beside this file. It commands no device.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Start with {@link #start(int, int)} (port 0 picks a free one) or from the command line:
 * {@code java standin.RestServer <port> [mqttPort]}, which prints the port. The MQTT login info it
 * hands out names host 127.0.0.1 and the broker port from the second argument, the system property
 * {@code standin.mqtt.port}, or 1883.
 */
public class RestServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long HOUR = 3_600_000L, DAY = 24 * HOUR;
    /** Last SMS code sent to each phone number, by any instance. */
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    /** Headers of the last request to each path, by any instance. */
    private static final Map<String, Headers> HEADERS = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final String base;
    private final int mqttPort;
    private final JsonObject seed;
    private final String testPhone, testCode;
    private final Random random = new Random();
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> programs = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> plans = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> alarms = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> shares = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> feedback = new LinkedHashMap<>();
    private final Map<Integer, String> pics = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1000;
    /** Whether the app package of seed.json is offered; without it every app is up to date. */
    public volatile boolean appOffered = true;

    public static RestServer start(int port, int mqttPort) throws IOException {
        return new RestServer(port, mqttPort);
    }

    public static void main(String[] args) throws IOException {
        RestServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("standin.mqtt.port", 1883));
        System.out.println(server.port());
    }

    /**
     * The last SMS code sent to this phone number (the code logged on the console), or null.
     */
    public static String lastSmsCode(String phone) {
        return SMS.get(phone);
    }

    /** The headers of the last request to this path (e.g. "/greenJoy/user/sendLoginSms"), or null. */
    public static Headers lastHeaders(String path) {
        return HEADERS.get(path);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit client needs, ending in a slash. */
    public String baseUrl() {
        return base;
    }

    private RestServer(int port, int mqttPort) throws IOException {
        this.mqttPort = mqttPort;
        seed = loadSeed();
        testPhone = s(seed.getAsJsonObject("testPhone"), "phone");
        testCode = s(seed.getAsJsonObject("testPhone"), "code");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(i(u, "id"), u);
            if (u.has("token")) tokens.put(s(u, "token"), i(u, "id"));
        }
        JsonObject template = seed.getAsJsonObject("deviceTemplate");
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.add("controlDevices", template.get("controlDevices").deepCopy());
            p.add("realTimeDevices", template.get("realTimeDevices").deepCopy());
            products.put(s(p, "id"), p);
        }
        for (JsonElement e : seed.getAsJsonArray("programs")) programs.put(i(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject().deepCopy();
            plan.addProperty("createdTime", System.currentTimeMillis() - l(plan, "daysAgo") * DAY);
            plans.put(i(plan, "id"), plan);
            products.get(s(plan, "productId")).addProperty("planId", i(plan, "id"));
        }
        seedAlarmsAndShares();
        for (JsonElement e : seed.getAsJsonArray("feedback")) feedback.put(i(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        seedFiles();

        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-rest");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
        base = "http://127.0.0.1:" + port() + "/";
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = RestServer.class.getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream("stubs/standin/seed.json");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * Alarms and shares are made from the counts in seed.json: alarms for the first user's
     * products, one an hour back from now; shares by the listed authors, one every two hours.
     */
    private void seedAlarmsAndShares() {
        long now = System.currentTimeMillis();
        int owner = i(seed.getAsJsonArray("users").get(0).getAsJsonObject(), "id");
        List<JsonObject> owned = new ArrayList<>();
        for (JsonObject p : products.values()) if (i(p, "customerId") == owner) owned.add(p);
        JsonObject a = seed.getAsJsonObject("alarms");
        JsonArray texts = a.getAsJsonArray("texts");
        for (int n = 0; n < i(a, "count"); n++) {
            JsonArray t = texts.get(n % texts.size()).getAsJsonArray();
            JsonObject p = owned.get(n % owned.size());
            String deviceId = t.get(2).getAsString();
            String deviceName = "";
            for (JsonElement d : p.getAsJsonArray("realTimeDevices")) {
                if (deviceId.equals(s(d.getAsJsonObject(), "deviceId"))) deviceName = s(d.getAsJsonObject(), "deviceName");
            }
            long time = now - (n + 1) * HOUR;
            alarms.put(n + 1, obj("id", n + 1, "customerId", owner, "alarmType", 1, "readStatus", n % 4 == 3 ? 1 : 0,
                    "title", t.get(0).getAsString(), "alarmMsg", t.get(1).getAsString(), "productId", s(p, "id"),
                    "deviceName", deviceName, "deviceId", deviceId, "createdTime", time, "updatedTime", time));
        }
        JsonObject sh = seed.getAsJsonObject("shares");
        JsonArray authors = sh.getAsJsonArray("authors");
        texts = sh.getAsJsonArray("texts");
        for (int n = 0; n < i(sh, "count"); n++) {
            String text = texts.get(n % texts.size()).getAsString();
            JsonArray imgs = new JsonArray();
            if (n % 3 == 0) imgs.add("/files/seed.png");
            long time = now - (n + 1) * 2 * HOUR;
            shares.put(n + 1, obj("id", n + 1, "customerId", authors.get(n % authors.size()).getAsInt(),
                    "shareText", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)),
                    "imgUrlList", imgs, "createTime", time, "updateTime", time));
        }
    }

    /** A plain picture for seeded posts and icons, the about page and the app package. */
    private void seedFiles() throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x4CAF50));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        files.put("/files/seed.png", png.toByteArray());
        JsonObject about = seed.getAsJsonObject("about");
        files.put(s(about, "website"), ("<html><body><h1>GreenJoy</h1><p>" + s(about, "introduce")
                + "</p><p>" + s(about, "address") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("GreenJoy " + s(seed.getAsJsonObject("app"), "versionName")).getBytes(StandardCharsets.UTF_8));
        }
        files.put(s(seed.getAsJsonObject("app"), "file"), apk.toByteArray());
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            HEADERS.put(path, ex.getRequestHeaders());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path);
                }
                send(ex, file == null ? 404 : 200, contentType(path), file == null ? new byte[0] : file);
                return;
            }
            Req r = new Req(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()), body, ex.getRequestHeaders());
            JsonObject out = new JsonObject();
            try {
                JsonElement data;
                synchronized (this) {
                    data = route(r);
                }
                out.addProperty("code", 200);
                out.addProperty("msg", "success");
                out.add("data", data);
            } catch (Fail f) {
                out.addProperty("code", f.code);
                out.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                out.addProperty("code", 500);
                out.addProperty("msg", String.valueOf(e));
            }
            int code = out.get("code").getAsInt();
            System.out.println("standin REST " + r.method + " " + path + " -> " + code);
            send(ex, code == 404 ? 404 : 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "html": return "text/html;charset=UTF-8";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    // ------------------------------------------------------------------ routes

    private JsonElement route(Req r) {
        // Public paths: login, SMS, and what the app shows before or without a user.
        if (r.is("GET", "/greenJoy/user/sendLoginSms")) {
            String phone = r.q("phone");
            if (phone.isEmpty()) throw new Fail(400, "phone required");
            String code = phone.equals(testPhone) ? testCode : String.format("%04d", random.nextInt(10000));
            SMS.put(phone, code);
            System.out.println("standin SMS to +" + r.query.getOrDefault("region", "") + " " + phone + ": " + code);
            return null;
        }
        if (r.is("POST", "/greenJoy/user/mobileLogin")) return login(r.json());
        if (r.is("GET", "/greenJoy/product/typeList")) return seed.get("productTypes");
        if (r.is("GET", "/greenJoy/setting/faqTypeEnum")) return seed.get("faqTypes");
        if (r.is("GET", "/greenJoy/setting/faq")) {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("faqs")) {
                if (r.q("faqType").equals(s(e.getAsJsonObject(), "faqType"))) all.add(e.getAsJsonObject());
            }
            JsonObject page = page(all, r.qi("page"), r.qi("size"), "current", "size", "total", "records");
            page.addProperty("searchCount", true);
            return page;
        }
        if (r.is("GET", "/greenJoy/setting/about")) {
            JsonObject about = seed.getAsJsonObject("about").deepCopy();
            about.addProperty("website", url(s(about, "website")));
            return about;
        }
        if (r.is("GET", "/greenJoy/setting/apk/recentVersion")) {
            JsonObject app = seed.getAsJsonObject("app");
            // No data means the app is up to date.
            if (!appOffered || r.qi("apkTypeId") != i(app, "apkTypeId") || compareVersions(s(app, "versionName"), r.q("currentVersionCode")) <= 0) {
                return null;
            }
            return obj("downLink", url(s(app, "file")), "id", app.get("id"), "productTypeId", s(app, "productTypeId"),
                    "versionCode", s(app, "versionCode"), "appStoreLink", "", "appType", s(app, "appType"),
                    "packageName", s(app, "packageName"), "versionName", s(app, "versionName"), "featureInfo", s(app, "featureInfo"));
        }

        JsonObject u = auth(r);
        int uid = i(u, "id");
        long now = System.currentTimeMillis();

        // User
        if (r.is("POST", "/greenJoy/user/logout")) {
            tokens.remove(r.headers.getFirst("X-Access-Token"));
            return null;
        }
        if (r.is("DELETE", "/greenJoy/user/")) {
            users.remove(uid);
            tokens.values().removeIf(id -> id == uid);
            for (JsonObject p : products.values()) if (i(p, "customerId") == uid) unbind(p);
            return null;
        }
        if (r.is("GET", "/greenJoy/user/info/([^/]+)")) {
            self(uid, toInt(r.g[1]));
            return obj("nickname", s(u, "nickname"), "name", s(u, "name"), "id", uid, "createdTime", l(u, "createdTime"),
                    "phone", s(u, "phone"), "avatar", url(s(u, "avatar")), "updatedTime", Math.max(l(u, "createdTime"), l(u, "updatedTime")),
                    "email", s(u, "email"), "timeZone", s(u, "timeZone"), "clientType", i(u, "clientType"));
        }
        if (r.is("PUT", "/greenJoy/user/info/(-?\\d+)")) {
            self(uid, toInt(r.g[1]));
            JsonObject b = r.json();
            for (String k : new String[]{"nickname", "name", "email", "timeZone"}) if (s(b, k) != null) u.addProperty(k, s(b, k));
            u.addProperty("updatedTime", now);
            return null;
        }
        if (r.is("POST", "/greenJoy/user/avatar/(-?\\d+)")) {
            self(uid, toInt(r.g[1]));
            List<Part> parts = r.parts();
            if (parts.isEmpty()) throw new Fail(400, "file required");
            u.addProperty("avatar", save("avatar-" + uid + "-" + (nextId++), parts.get(0)));
            u.addProperty("updatedTime", now);
            return GSON.toJsonTree(url(s(u, "avatar")));
        }
        if (r.is("PUT", "/greenJoy/user/switchAppLanguage")) {
            JsonObject b = r.json();
            self(uid, i(b, "customerId"));
            if (s(b, "newLang") == null || s(b, "newLang").isEmpty()) throw new Fail(400, "newLang required");
            u.addProperty("lang", s(b, "newLang"));
            return null;
        }
        if (r.is("GET", "/greenJoy/emq/getEmqAuthByCustomerId")) {
            self(uid, r.qi("customerId"));
            JsonObject mqtt = seed.getAsJsonObject("mqtt");
            return obj("id", uid, "username", s(mqtt, "username"), "password", s(mqtt, "password"), "salt", "",
                    "created", l(u, "createdTime"), "isSuperuser", 0, "host", "127.0.0.1", "port", mqttPort);
        }

        // Products
        if (r.is("GET", "/greenJoy/product/personal/(-?\\d+)")) {
            self(uid, toInt(r.g[1]));
            JsonArray list = new JsonArray();
            for (JsonObject p : products.values()) {
                if (i(p, "customerId") == uid) {
                    list.add(obj("id", s(p, "id"), "otaVersion", s(p, "otaVersion"), "name", s(p, "name"),
                            "productTypeId", s(p, "productTypeId"), "description", s(p, "description"),
                            "status", i(p, "status"), "customerId", uid));
                }
            }
            return list;
        }
        if (r.is("GET", "/greenJoy/product/detail")) {
            JsonObject p = own(uid, r.q("productId"));
            JsonObject plan = plans.get(i(p, "planId"));
            JsonArray realTime = p.getAsJsonArray("realTimeDevices").deepCopy();
            for (JsonElement d : realTime) d.getAsJsonObject().addProperty("icon", url(s(d.getAsJsonObject(), "icon")));
            JsonObject detail = obj("productStatus", i(p, "status"), "plantSwitch", plan == null ? 0 : 1,
                    "controlDevices", p.get("controlDevices"), "realTimeDevices", realTime);
            if (plan != null) {
                detail.addProperty("plantId", i(plan, "id"));
                detail.addProperty("plantName", s(programs.get(i(plan, "plantProgramId")), "name"));
            }
            return detail;
        }
        if (r.is("GET", "/greenJoy/product/checkOtaInfo")) {
            JsonObject p = own(uid, r.q("productId"));
            JsonObject ota = seed.getAsJsonObject("ota");
            // No data means the firmware is the latest.
            if (compareVersions(s(ota, "versionName"), s(p, "otaVersion")) <= 0) return null;
            return obj("createTime", l(ota, "createTime"), "updateTime", l(ota, "createTime"), "id", i(ota, "id"),
                    "productTypeId", s(p, "productTypeId"), "packageName", s(ota, "packageName"),
                    "currentVersionCode", s(p, "otaVersion"), "productId", s(p, "id"), "currentVersionName", s(p, "otaVersion"),
                    "upgradeableVersion", s(ota, "versionName"), "upgradeFeatureDesc", s(ota, "upgradeFeatureDesc"),
                    "upgradePkgId", i(ota, "upgradePkgId"), "cuId", String.valueOf(uid), "productName", s(p, "name"));
        }
        if (r.is("POST", "/greenJoy/product/execOtaUpgrade")) {
            JsonObject b = r.json();
            JsonObject p = own(uid, s(b, "productId"));
            JsonObject ota = seed.getAsJsonObject("ota");
            if (i(b, "upgradePkgId") != i(ota, "upgradePkgId")) throw new Fail(400, "no such upgrade package");
            if (compareVersions(s(ota, "versionName"), s(p, "otaVersion")) <= 0) throw new Fail(400, "firmware is the latest");
            p.addProperty("otaVersion", s(ota, "versionName"));
            return null;
        }
        if (r.is("PUT", "/greenJoy/product/updateProductName")) {
            JsonObject b = r.json();
            JsonObject p = own(uid, s(b, "pid"));
            if (s(b, "productName") == null || s(b, "productName").isEmpty()) throw new Fail(400, "productName required");
            p.addProperty("name", s(b, "productName"));
            return null;
        }
        if (r.is("PUT", "/greenJoy/product/unbindUser")) {
            JsonObject b = r.json();
            self(uid, i(b, "customerId"));
            unbind(own(uid, s(b, "productId")));
            return null;
        }
        if (r.is("GET", "/greenJoy/product/linkToken")) {
            self(uid, toInt(r.q("customerId")));
            return linkToken(uid, r.q("productId"));
        }
        if (r.is("PUT", "/greenJoy/product/pointInfo")) {
            JsonObject b = r.json();
            JsonObject point = findPoint(own(uid, s(b, "productId")), s(b, "deviceId"), i(b, "pointId"), s(b, "sign"));
            point.addProperty("value", s(b, "pointValue"));
            return null;
        }
        if (r.is("GET", "/greenJoy/influx/findSensorPointData")) {
            return history(own(uid, r.q("pid")), r.q("sign"), parseTime(r.q("startTime")), parseTime(r.q("endTime")), now);
        }

        // Plants
        if (r.is("GET", "/greenJoy/plant/program/detail/(-?\\d+)")) return programDetail(program(toInt(r.g[1])));
        if (r.is("GET", "/greenJoy/plant/program/period/info")) {
            r.q("productId");
            JsonObject program = program(r.qi("programId"));
            for (JsonElement e : program.getAsJsonArray("periods")) {
                if (i(e.getAsJsonObject(), "periodId") == r.qi("periodId")) return period(program, e.getAsJsonObject());
            }
            throw new Fail(400, "period not found");
        }
        if (r.is("POST", "/greenJoy/plant/program/apply")) {
            JsonObject b = r.json();
            self(uid, i(b, "customerId"));
            JsonObject p = own(uid, s(b, "productId"));
            JsonObject program = program(i(b, "programId"));
            if (!s(program, "productTypeId").equals(s(p, "productTypeId"))) throw new Fail(400, "program does not fit this product");
            plans.remove(i(p, "planId"));
            int id = nextId++;
            JsonObject plan = obj("id", id, "customerId", uid, "productId", s(p, "id"), "plantProgramId", i(program, "id"), "createdTime", now);
            plans.put(id, plan);
            p.addProperty("planId", id);
            return planInfo(plan, now);
        }
        if (r.is("GET", "/greenJoy/plant/program/([^/]+)")) {
            JsonObject p = own(uid, r.g[1]);
            JsonArray list = new JsonArray();
            for (JsonObject program : programs.values()) {
                if (s(program, "productTypeId").equals(s(p, "productTypeId"))) {
                    list.add(obj("id", i(program, "id"), "name", s(program, "name"), "productTypeId", s(program, "productTypeId"),
                            "description", s(program, "description"), "createdTime", l(program, "createdTime"),
                            "updatedTime", l(program, "createdTime"), "deleted", 0, "plantVarietyId", i(program, "varietyId")));
                }
            }
            return list;
        }
        if (r.is("DELETE", "/greenJoy/plant/plan/delete")) {
            JsonObject plan = ownPlan(uid, r.qi("planId"));
            plans.remove(i(plan, "id"));
            products.get(s(plan, "productId")).remove("planId");
            return null;
        }
        if (r.is("GET", "/greenJoy/plant/plan/(-?\\d+)")) {
            JsonObject plan = ownPlan(uid, toInt(r.g[1]));
            return obj("plantPlanInfo", planInfo(plan, now), "planProgramInfo", programDetail(program(i(plan, "plantProgramId"))));
        }

        // Alarms
        if (r.is("GET", "/greenJoy/alarm/(-?\\d+)/list")) {
            self(uid, toInt(r.g[1]));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : alarms.values()) if (i(a, "customerId") == uid) all.add(alarm(a));
            all.sort(Comparator.comparingLong(a -> -l(a, "createdTime")));
            return page(all, r.qi("page"), r.qi("size"), "currentPage", "currentSize", "totalElements", "content");
        }
        if (r.is("GET", "/greenJoy/alarm/detail/(-?\\d+)")) return alarm(ownAlarm(uid, toInt(r.g[1])));
        if (r.is("PUT", "/greenJoy/alarm/updateReadStatus")) {
            JsonObject b = r.json();
            JsonObject a = ownAlarm(uid, i(b, "alarmLogId"));
            a.addProperty("readStatus", i(b, "readStatus"));
            return null;
        }

        // Shares
        if (r.is("GET", "/greenJoy/share/page")) {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject sh : shares.values()) all.add(share(sh));
            all.sort(Comparator.comparingLong(sh -> -l(sh, "createTime")));
            JsonObject page = page(all, r.qi("page"), r.qi("size"), "current", "size", "total", "records");
            page.addProperty("searchCount", true);
            return page;
        }
        if (r.is("POST", "/greenJoy/share/pic/upload")) {
            self(uid, r.qi("cusId"));
            List<Part> parts = r.parts();
            if (parts.isEmpty()) throw new Fail(400, "file required");
            JsonArray list = new JsonArray();
            for (Part part : parts) {
                int id = nextId++;
                pics.put(id, save("pic-" + id, part));
                list.add(obj("imgId", id, "imgUrl", url(pics.get(id))));
            }
            return list;
        }
        if (r.is("POST", "/greenJoy/share/publish")) {
            JsonObject b = r.json();
            self(uid, i(b, "customerId"));
            JsonArray imgs = new JsonArray();
            if (b.has("imgIds") && !b.get("imgIds").isJsonNull()) {
                for (JsonElement e : b.getAsJsonArray("imgIds")) {
                    if (!pics.containsKey(e.getAsInt())) throw new Fail(400, "no such picture " + e);
                    imgs.add(pics.get(e.getAsInt()));
                }
            }
            String text = s(b, "shareText") == null ? "" : s(b, "shareText");
            if (text.isEmpty() && imgs.size() == 0) throw new Fail(400, "empty share");
            int id = nextId++;
            shares.put(id, obj("id", id, "customerId", uid, "shareText", text, "imgUrlList", imgs, "createTime", now, "updateTime", now));
            return null;
        }

        // Feedback
        if (r.is("POST", "/greenJoy/feedback")) {
            JsonObject b = r.json();
            self(uid, i(b, "customerId"));
            if (s(b, "feedbackTitle") == null || s(b, "feedbackContent") == null) throw new Fail(400, "title and content required");
            int id = nextId++;
            JsonArray talk = new JsonArray();
            talk.add(obj("id", nextId++, "customerReply", s(b, "feedbackContent"), "createTime", now));
            feedback.put(id, obj("id", id, "customerId", uid, "feedbackTitle", s(b, "feedbackTitle"),
                    "feedbackContent", s(b, "feedbackContent"), "handleStatus", 0, "productLineId", i(b, "productLineId"),
                    "productTypeId", s(b, "productTypeId"), "createTime", now, "talk", talk));
            return null;
        }
        if (r.is("GET", "/greenJoy/feedback")) {
            self(uid, r.qi("customerId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : feedback.values()) {
                if (i(f, "customerId") == uid) {
                    JsonObject out = f.deepCopy();
                    out.remove("talk");
                    out.addProperty("customerName", s(u, "nickname"));
                    out.addProperty("handlerName", seed.get("handlerName").getAsString());
                    out.addProperty("handlerId", 1);
                    out.addProperty("deleted", 0);
                    out.addProperty("updateTime", l(f, "updateTime") == 0 ? l(f, "createTime") : l(f, "updateTime"));
                    list.add(out);
                }
            }
            list.sort(Comparator.comparingLong(f -> -l(f, "createTime")));
            return GSON.toJsonTree(list);
        }
        if (r.is("GET", "/greenJoy/feedback/chat/timeAxis")) {
            self(uid, r.qi("customerId"));
            JsonObject f = ownFeedback(uid, r.qi("feedbackId"));
            JsonArray list = new JsonArray();
            int parent = 0;
            for (JsonElement e : f.getAsJsonArray("talk")) {
                JsonObject t = e.getAsJsonObject();
                long time = l(t, "createTime") == 0 ? l(f, "createTime") + list.size() * HOUR : l(t, "createTime");
                list.add(obj("id", i(t, "id"), "parentChatId", parent, "feedbackId", i(f, "id"), "customerId", uid,
                        "handlerId", t.has("handlerReply") ? 1 : 0, "customerReply", s(t, "customerReply"),
                        "handlerReply", s(t, "handlerReply"), "createTime", time, "updateTime", time,
                        "customerName", s(u, "nickname"), "handlerName", seed.get("handlerName").getAsString()));
                parent = i(t, "id");
            }
            return list;
        }
        if (r.is("POST", "/greenJoy/feedback/chat/customerAddTalk")) {
            JsonObject b = r.json();
            self(uid, i(b, "customerId"));
            JsonObject f = ownFeedback(uid, i(b, "feedbackId"));
            if (i(f, "handleStatus") == 2) throw new Fail(400, "feedback already handled");
            if (s(b, "customerReply") == null || s(b, "customerReply").isEmpty()) throw new Fail(400, "reply required");
            f.getAsJsonArray("talk").add(obj("id", nextId++, "customerReply", s(b, "customerReply"), "createTime", now));
            f.addProperty("updateTime", now);
            return null;
        }
        if (r.is("POST", "/greenJoy/feedback/alreadyHandled")) {
            JsonObject b = r.json();
            self(uid, i(b, "customerId"));
            JsonObject f = ownFeedback(uid, i(b, "feedbackId"));
            f.addProperty("handleStatus", 2);
            f.addProperty("finalHandleResult", "handled");
            f.addProperty("updateTime", now);
            return null;
        }
        throw new Fail(404, "no such path: " + r.method + " " + r.path);
    }

    // ------------------------------------------------------------------ state helpers

    private JsonElement login(JsonObject b) {
        String phone = s(b, "phone"), code = s(b, "verifyCode");
        if (phone == null || phone.isEmpty()) throw new Fail(400, "phone required");
        boolean ok = phone.equals(testPhone) ? testCode.equals(code) : code != null && code.equals(SMS.get(phone));
        if (!ok) throw new Fail(400, "verify code wrong");
        if (!phone.equals(testPhone)) SMS.remove(phone);
        JsonObject u = null;
        for (JsonObject each : users.values()) if (phone.equals(s(each, "phone"))) u = each;
        if (u == null) {
            long now = System.currentTimeMillis();
            u = obj("id", nextId++, "phone", phone, "region", s(b, "region"), "nickname", "", "name", "", "email", "",
                    "avatar", "", "timeZone", "8", "clientType", 2, "lang", "en", "createdTime", now, "updatedTime", now);
            users.put(i(u, "id"), u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, i(u, "id"));
        return obj("token", token, "clientType", i(u, "clientType"), "phone", phone, "cusId", i(u, "id"),
                "cusName", s(u, "name"), "email", s(u, "email"), "avatar", url(s(u, "avatar")), "nickname", s(u, "nickname"));
    }

    private JsonObject auth(Req r) {
        Integer id = tokens.get(String.valueOf(r.headers.getFirst("X-Access-Token")));
        if (id == null || !users.containsKey(id)) throw new Fail(100402, "token wrong or timed out");
        return users.get(id);
    }

    private static void self(int uid, int customerId) {
        if (uid != customerId) throw new Fail(403, "customer " + customerId + " is not the logged-in user");
    }

    private JsonObject own(int uid, String productId) {
        JsonObject p = productId == null ? null : products.get(productId);
        if (p == null || i(p, "customerId") != uid) throw new Fail(400, "product not found: " + productId);
        return p;
    }

    private JsonObject ownPlan(int uid, int id) {
        JsonObject plan = plans.get(id);
        if (plan == null || i(plan, "customerId") != uid) throw new Fail(400, "plan not found: " + id);
        return plan;
    }

    private JsonObject ownAlarm(int uid, int id) {
        JsonObject a = alarms.get(id);
        if (a == null || i(a, "customerId") != uid) throw new Fail(400, "alarm not found: " + id);
        return a;
    }

    private JsonObject ownFeedback(int uid, int id) {
        JsonObject f = feedback.get(id);
        if (f == null || i(f, "customerId") != uid) throw new Fail(400, "feedback not found: " + id);
        return f;
    }

    private JsonObject program(int id) {
        if (!programs.containsKey(id)) throw new Fail(400, "program not found: " + id);
        return programs.get(id);
    }

    private void unbind(JsonObject p) {
        p.addProperty("customerId", 0);
        plans.remove(i(p, "planId"));
        p.remove("planId");
    }

    /**
     * Issues the device's broker account and binds the product to the user; a product id the server
     * has not seen yet becomes a new product of the first type, laid out like the seeded ones,
     * on the template's firmware (older than the one offered).
     */
    private JsonElement linkToken(int uid, String productId) {
        JsonObject p = products.get(productId);
        if (p == null) {
            JsonObject template = seed.getAsJsonObject("deviceTemplate");
            p = obj("id", productId, "name", "GreenJoy " + productId.substring(Math.max(0, productId.length() - 4)),
                    "productTypeId", s(seed.getAsJsonArray("productTypes").get(0).getAsJsonObject(), "id"), "description", "",
                    "status", 1, "customerId", 0, "otaVersion", s(template, "otaVersion"),
                    "controlDevices", template.get("controlDevices").deepCopy(), "realTimeDevices", template.get("realTimeDevices").deepCopy());
            products.put(productId, p);
        } else if (i(p, "customerId") != 0 && i(p, "customerId") != uid) {
            throw new Fail(400, "product is bound to another user");
        }
        p.addProperty("customerId", uid);
        p.addProperty("devicePassword", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        return obj("username", productId, "password", s(p, "devicePassword"));
    }

    private static JsonObject findPoint(JsonObject p, String deviceId, int pointId, String sign) {
        for (JsonElement g : p.getAsJsonArray("controlDevices")) {
            for (JsonElement d : g.getAsJsonObject().getAsJsonArray("deviceList")) {
                if (!String.valueOf(deviceId).equals(s(d.getAsJsonObject(), "deviceId"))) continue;
                JsonObject points = d.getAsJsonObject().getAsJsonObject("dataPoints");
                List<JsonElement> all = new ArrayList<>();
                if (points.has("auto")) all.add(points.get("auto"));
                for (String k : new String[]{"switches", "controls", "relations"}) {
                    if (points.has(k)) points.getAsJsonArray(k).forEach(all::add);
                }
                for (JsonElement e : all) {
                    if (i(e.getAsJsonObject(), "dataPointId") == pointId && String.valueOf(sign).equals(s(e.getAsJsonObject(), "sign"))) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        throw new Fail(400, "point not found: device " + deviceId + ", point " + pointId + ", sign " + sign);
    }

    /**
     * One reading an hour within the range and not after now: numbers wave around the point's
     * current value over the day; on/off points are on from 08:00 to 20:00.
     */
    private static JsonArray history(JsonObject p, String sign, long from, long to, long now) {
        JsonArray out = new JsonArray();
        String value = null;
        for (JsonElement d : p.getAsJsonArray("realTimeDevices")) {
            JsonObject point = d.getAsJsonObject().getAsJsonObject("point");
            if (sign.equals(s(point, "sign"))) value = s(point, "value");
        }
        if (value == null) return out;
        boolean onOff = value.equals("0") || value.equals("1");
        double base;
        try {
            base = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            base = 0;
        }
        for (long t = (from + HOUR - 1) / HOUR * HOUR; t <= Math.min(to, now) && out.size() < 31 * 24; t += HOUR) {
            int hour = LocalDateTime.ofInstant(Instant.ofEpochMilli(t), ZoneId.systemDefault()).getHour();
            double v = onOff ? (hour >= 8 && hour < 20 ? 1 : 0)
                    : Math.round((base + Math.max(0.1, Math.abs(base) * 0.1) * Math.sin(hour * Math.PI / 12)) * 10) / 10.0;
            out.add(obj("sign", sign, "time", t, "value", v, "pid", s(p, "id")));
        }
        return out;
    }

    /** Takes "2020-9-8 0:00:00" as well as "2020-09-08 00:00:00", in the server's time zone. */
    private static long parseTime(String text) {
        String[] n = text.trim().split("\\D+");
        try {
            return LocalDateTime.of(toInt(n[0]), toInt(n[1]), toInt(n[2]), n.length > 3 ? toInt(n[3]) : 0,
                    n.length > 4 ? toInt(n[4]) : 0, n.length > 5 ? toInt(n[5]) : 0)
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw new Fail(400, "bad time: " + text);
        }
    }

    private JsonObject alarm(JsonObject a) {
        JsonObject out = a.deepCopy();
        JsonObject p = products.get(s(a, "productId"));
        out.addProperty("productName", p == null ? "" : s(p, "name"));
        return out;
    }

    private JsonObject share(JsonObject sh) {
        JsonObject out = sh.deepCopy();
        JsonObject author = users.get(i(sh, "customerId"));
        out.addProperty("nickname", author == null ? "" : s(author, "nickname"));
        out.addProperty("customerName", author == null ? "" : s(author, "name"));
        out.addProperty("avatar", author == null ? "" : url(s(author, "avatar")));
        JsonArray imgs = new JsonArray();
        for (JsonElement e : sh.getAsJsonArray("imgUrlList")) imgs.add(url(e.getAsString()));
        out.add("imgUrlList", imgs);
        return out;
    }

    private static JsonObject programDetail(JsonObject program) {
        JsonArray periods = new JsonArray();
        int sort = 0;
        for (JsonElement e : program.getAsJsonArray("periods")) {
            JsonObject pe = e.getAsJsonObject();
            periods.add(obj("periodName", s(pe, "periodName"), "periodId", i(pe, "periodId"), "periodDesc", s(pe, "periodDesc"),
                    "periodSortNum", sort++, "duration", i(pe, "duration")));
        }
        return obj("varietyId", i(program, "varietyId"), "varietyName", s(program, "varietyName"),
                "programDesc", s(program, "programDesc"), "programName", s(program, "name"), "programId", i(program, "id"),
                "periodList", periods);
    }

    /** A plan's current period follows from the days since it was applied and each period's duration. */
    private JsonObject planInfo(JsonObject plan, long now) {
        JsonObject program = program(i(plan, "plantProgramId"));
        int day = (int) ((now - l(plan, "createdTime")) / DAY);
        int periodId = 0;
        for (JsonElement e : program.getAsJsonArray("periods")) {
            periodId = i(e.getAsJsonObject(), "periodId");
            if (day < i(e.getAsJsonObject(), "duration")) break;
            day -= i(e.getAsJsonObject(), "duration");
        }
        return obj("id", i(plan, "id"), "name", s(program, "name"), "customerId", i(plan, "customerId"),
                "productId", s(plan, "productId"), "plantProgramId", i(program, "id"), "plantSwitch", 1,
                "plantPeriodId", periodId, "startDay", day + 1, "deleted", 0,
                "createdTime", l(plan, "createdTime"), "updatedTime", l(plan, "createdTime"));
    }

    /** A period's alarm limits and the pump and LED settings it applies, shaped like the product's devices. */
    private static JsonObject period(JsonObject program, JsonObject pe) {
        JsonArray alarmDevices = new JsonArray();
        for (JsonElement e : program.getAsJsonArray("alarms")) {
            JsonArray a = e.getAsJsonArray();
            alarmDevices.add(obj("defaultAlarmId", alarmDevices.size() + 1, "alarmDeviceName", a.get(0).getAsString(),
                    "firstLowerLimit", a.get(1).getAsString(), "firstUpperLimit", a.get(2).getAsString(),
                    "secondLowerLimit", a.get(3).getAsString(), "secondUpperLimit", a.get(4).getAsString(),
                    "alarmStatus", 1, "unit", a.get(5).getAsString(), "firstTime", a.get(6).getAsString(),
                    "secondTime", a.get(7).getAsString()));
        }
        JsonArray pump = pe.getAsJsonArray("pump");
        JsonArray pumpTimes = new JsonArray();
        pumpTimes.add(obj("name", "pump_start", "sign", "pump_start", "value", pump.get(0).getAsString(), "dataPointId", 1003, "pointType", "1-1"));
        pumpTimes.add(obj("name", "pump_end", "sign", "pump_end", "value", pump.get(1).getAsString(), "dataPointId", 1004, "pointType", "1-2"));
        JsonArray slots = new JsonArray();
        for (JsonElement e : pe.getAsJsonArray("slots")) {
            int n = slots.size() / 2 + 1;
            slots.add(obj("name", "led_start_" + n, "sign", "led_start_" + n, "value", e.getAsJsonArray().get(0).getAsString(), "dataPointId", 2009 + 2 * n, "pointType", "2-1"));
            slots.add(obj("name", "led_end_" + n, "sign", "led_end_" + n, "value", e.getAsJsonArray().get(1).getAsString(), "dataPointId", 2010 + 2 * n, "pointType", "2-2"));
        }
        JsonArray level = new JsonArray();
        level.add(obj("name", "led_level", "sign", "led_level", "value", s(pe, "led"), "dataPointId", 2003));
        JsonArray groups = new JsonArray();
        groups.add(group("1", "pump", obj("deviceId", "101", "deviceName", "水泵", "dataPoints",
                obj("auto", obj("name", "pump_auto", "sign", "pump_auto", "value", "1", "dataPointId", 1001), "relations", pumpTimes))));
        groups.add(group("2", "light", obj("deviceId", "201", "deviceName", "LED", "dataPoints",
                obj("auto", obj("name", "led_auto", "sign", "led_auto", "value", "1", "dataPointId", 2001), "controls", level, "relations", slots))));
        return obj("periodId", i(pe, "periodId"), "periodDesc", s(pe, "periodDesc"), "periodName", s(pe, "periodName"),
                "duration", i(pe, "duration"), "alarmDeviceList", alarmDevices, "ctrlDeviceList", groups);
    }

    private static JsonObject group(String id, String name, JsonObject device) {
        JsonArray devices = new JsonArray();
        devices.add(device);
        return obj("groupId", id, "groupName", name, "groupImage", "", "groupIcon", "", "sortNum", toInt(id), "deviceList", devices);
    }

    /** Pages count from 0: page 0 holds the first size records. */
    private static JsonObject page(List<JsonObject> all, int page, int size, String current, String sizeKey, String total, String records) {
        if (page < 0 || size <= 0) throw new Fail(400, "bad page " + page + " or size " + size);
        JsonArray list = new JsonArray();
        for (int n = page * size; n < Math.min(all.size(), (page + 1) * size); n++) list.add(all.get(n));
        JsonObject out = obj(current, page, sizeKey, size, total, all.size(), records, list);
        out.addProperty("pages", (all.size() + size - 1) / size);
        return out;
    }

    private String save(String name, Part part) {
        String ext = part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.') + 1).toLowerCase() : "";
        String path = "/files/" + name + "." + (ext.matches("[a-z0-9]{1,5}") ? ext : "bin");
        files.put(path, part.data);
        return path;
    }

    /** Paths the server keeps start with /files/ and are handed out as full URLs to itself. */
    private String url(String path) {
        return path != null && path.startsWith("/") ? base + path.substring(1) : path;
    }

    private static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int n = 0; n < Math.max(x.length, y.length); n++) {
            int c = Integer.compare(n < x.length ? digits(x[n]) : 0, n < y.length ? digits(y[n]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static int digits(String text) {
        String d = text.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    // ------------------------------------------------------------------ JSON helpers

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], GSON.toJsonTree(kv[n + 1]));
        return o;
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static int i(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static long l(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }

    private static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "not a number: " + text);
        }
    }

    /** An answer other than success: {code, msg} without data. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    private static final class Req {
        final String method, path;
        final Map<String, String> query;
        final byte[] body;
        final Headers headers;
        /** Groups of the last path matched by is(..). */
        String[] g;

        Req(String method, String path, Map<String, String> query, byte[] body, Headers headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        boolean is(String m, String regex) {
            Matcher x = Pattern.compile(regex).matcher(path);
            if (!method.equals(m) || !x.matches()) return false;
            g = new String[x.groupCount() + 1];
            for (int n = 0; n <= x.groupCount(); n++) g[n] = x.group(n);
            return true;
        }

        String q(String k) {
            if (!query.containsKey(k)) throw new Fail(400, k + " required");
            return query.get(k);
        }

        int qi(String k) {
            return toInt(q(k));
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "body is not JSON");
            }
        }

        /** The file parts of a multipart/form-data body (parts that carry a file name). */
        List<Part> parts() {
            String type = null;
            for (String t : headers.getOrDefault("Content-Type", List.of())) if (t.contains("boundary=")) type = t;
            if (type == null) throw new Fail(400, "multipart body required");
            String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
            byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] all = new byte[body.length + 2];
            all[0] = '\r';
            all[1] = '\n';
            System.arraycopy(body, 0, all, 2, body.length);
            List<Part> parts = new ArrayList<>();
            int at = indexOf(all, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                if (start + 1 < all.length && all[start] == '-' && all[start + 1] == '-') break;
                int next = indexOf(all, delimiter, start);
                int headEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(all, start, headEnd - start, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (name.find()) parts.add(new Part(name.group(1), Arrays.copyOfRange(all, headEnd + 4, next)));
                at = next;
            }
            return parts;
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int n = from; n <= data.length - what.length; n++) {
                for (int k = 0; k < what.length; k++) if (data[n + k] != what[k]) continue outer;
                return n;
            }
            return -1;
        }
    }
}
