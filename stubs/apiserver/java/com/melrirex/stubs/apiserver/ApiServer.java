// Stand-in for the app's HTTP API server, written from the app's Retrofit interfaces and their
// callers. Keeps accounts, one-time codes, tokens, profiles, bound devices, shares, collections,
// feedback, events and upgrade info in memory; the device types and known chairs come from seed.json.
package com.melrirex.stubs.apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ApiServer {

    /** An account, created on the first code login or password login of a phone/e-mail/name. */
    public static final class Account {
        public String id, userName, mobile, email, password, platform = "gujiaanmoyi";
        public int region;
        public boolean firstLoginPending = true;
        public final Profile profile = new Profile();
    }

    /** The profile read by GET userInfos/{id} and written by PUT userInfos (JSON = field names). */
    public static final class Profile {
        public String id, avatar = "", nickName = "", sex = "", height = "", weight = "",
                tolerance = "", massageExperience = "", image = "";
        public long birthDate;
    }

    /** One entry of a user's device list (JSON = field names). */
    public static final class UserDevice {
        public String id, userId, deviceId, sn, name, typeCode, typeName, imageSrc, androidUuid,
                iosUuid, readUuid, writerUuid, peripheralUuid, bluetoothName, label,
                quoteUserDeviceId = "", createTime;
    }

    /** A share offer; status "0" pending, "1" accepted, "2" refused. */
    public static final class Share {
        public String id, fromUserId, fromUserName, toUserId, userDeviceId, sn, typeName, imgUrl,
                status = "0";
    }

    /** One stored feedback; the images are the base64 strings as sent. */
    public static final class Feedback {
        public String userId, content, type, phone, image1, image2, image3, image4;
        public long time;
    }

    private static final class Device {
        String id, sn, typeCode, mac, mqttPassword;
        boolean online;
    }

    private static final class Code {
        final String code;
        final long expires;
        Code(String code, long expires) { this.code = code; this.expires = expires; }
    }

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        ApiError(String code, String msg) { super(msg); this.code = code; }
    }

    private static final long CODE_TTL_MS = 10 * 60 * 1000;
    private static final Object NOT_FOUND = new Object();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;
    private long nextId = 10001;

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();          // token -> account id
    private final Map<String, Code> codes = new HashMap<>();             // phone/e-mail -> live code
    private final Map<String, String> lastIssued = new HashMap<>();      // phone/e-mail -> last code
    private final List<UserDevice> userDevices = new ArrayList<>();
    private final List<Share> shares = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final Map<String, List<JsonObject>> collections = new HashMap<>(); // account id -> newest first
    private final Map<String, Device> devices = new LinkedHashMap<>();  // sn -> device
    private final List<JsonObject> deviceTypes = new ArrayList<>();
    private final Map<String, byte[]> apks = new HashMap<>();
    private String latestVersion, upgradeNotice, upgradeForce;

    private ApiServer() {
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not on the class path");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement t : seed.getAsJsonArray("deviceTypes")) deviceTypes.add(t.getAsJsonObject());
            for (JsonElement e : seed.getAsJsonArray("devices")) {
                JsonObject d = e.getAsJsonObject();
                addKnownDevice(str(d, "sn"), str(d, "typeCode"), str(d, "mac"));
                devices.get(str(d, "sn")).online = d.has("online") && d.get("online").getAsBoolean();
            }
            JsonObject up = seed.getAsJsonObject("upgrade");
            latestVersion = str(up, "appversion");
            upgradeForce = str(up, "isforce");
            upgradeNotice = str(up, "notice");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- accessors for tests ----

    /** The last code issued for this phone or e-mail (kept after it is used), or null. */
    public synchronized String lastCode(String phoneOrEmail) { return lastIssued.get(phoneOrEmail); }

    /** The account whose userName, mobile or e-mail is given, or null. */
    public synchronized Account account(String userName) { return findByContact(userName); }

    public synchronized List<UserDevice> devicesOf(String userName) {
        Account a = findByContact(userName);
        return a == null ? new ArrayList<>() : devicesOfId(a.id);
    }

    public synchronized List<Feedback> feedbacks() { return new ArrayList<>(feedbacks); }

    public synchronized List<Share> shares() { return new ArrayList<>(shares); }

    public synchronized List<JsonObject> events() { return new ArrayList<>(events); }

    /** The account's collections, newest first. */
    public synchronized List<JsonObject> collectionsOf(String userName) {
        Account a = findByContact(userName);
        return a == null ? new ArrayList<>() : new ArrayList<>(collections.getOrDefault(a.id, new ArrayList<>()));
    }

    /** Makes every token of this account invalid (the next call that needs one gets E0300). */
    public synchronized void expireTokens(String userName) {
        Account a = findByContact(userName);
        if (a != null) tokens.values().removeIf(a.id::equals);
    }

    /** Adds a chair serial the server knows (mac may be empty: only Wi-Fi chairs have one here). */
    public synchronized void addKnownDevice(String sn, String typeCode, String mac) {
        Device d = new Device();
        d.id = newId();
        d.sn = sn;
        d.typeCode = typeCode;
        d.mac = normMac(mac);
        devices.put(sn, d);
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (method.equals("GET") && path.startsWith("/download/app-") && path.endsWith(".apk")) {
                String version = path.substring("/download/app-".length(), path.length() - 4);
                send(ex, 200, "application/vnd.android.package-archive", apk(version));
                return;
            }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String token = ex.getRequestHeaders().getFirst("token");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if ((token == null || token.isEmpty()) && auth != null && auth.startsWith("Bearer ")) {
                token = auth.substring(7).trim();
            }
            int status = 200;
            JsonObject env;
            synchronized (this) {
                try {
                    JsonObject body = parseBody(raw);
                    Object data = route(method, path, query, body, token);
                    if (data == NOT_FOUND) {
                        status = 404;
                        env = envelope("E0404", "no such endpoint: " + method + " " + path, null);
                    } else {
                        env = envelope("0", "success", data);
                    }
                } catch (ApiError e) {
                    env = envelope(e.code, e.getMessage(), null);
                }
            }
            send(ex, status, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    gson.toJson(envelope("E0500", String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject envelope(String code, String msg, Object data) {
        JsonObject env = new JsonObject();
        env.addProperty("errCode", code);
        env.addProperty("errMsg", msg);
        if (data != null) env.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return env;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject parseBody(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty() || !text.startsWith("{")) return new JsonObject();
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError("E0400", "request body is not valid JSON");
        }
    }

    /** Matches "/a/{x}/b" against a path; returns the {} segments, or null. */
    private static String[] match(String pattern, String path) {
        String[] p = pattern.split("/"), s = path.split("/");
        if (p.length != s.length) return null;
        List<String> vars = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].startsWith("{")) vars.add(s[i]);
            else if (!p[i].equals(s[i])) return null;
        }
        return vars.toArray(new String[0]);
    }

    private Object route(String m, String path, Map<String, String> q, JsonObject b, String token) {
        String[] v;
        switch (m + " " + path) {
            case "GET /api/uac/v1/user/captcha": return captcha(q);
            case "GET /api/uac/v1/user/verifyCaptcha": return verifyCaptcha(q);
            case "POST /api/uac/v1/user/login": return login(b);
            case "POST /api/uac/v1/user/register": return register(b);
            case "PUT /api/uac/v1/userInfos": return putUserInfo(me(token), b);
            case "POST /api/app/v1/feedbacks": return feedback(me(token), b);
            case "DELETE /api/uac/v1/user/delete": return deleteAccount(me(token));
            case "POST /api/client-upgrade/v1/app/upgrade": return upgrade(b);
            case "POST /dc/v1/events": events.add(b); return "success";
            case "GET /api/deviceService/v1/deviceTypes": return deviceTypes();
            case "PUT /api/deviceService/v1/userDevices": return bind(me(token), b);
            case "GET /api/deviceService/v1/userDevices/devices": return devicesOfId(me(token).id);
            case "GET /api/deviceService/v1/userDevices/status": return status(me(token), q);
            case "POST /api/deviceService/v1/userDevices/share": return share(me(token), b);
            case "GET /api/deviceService/v1/userDevices/share": return pendingShares(me(token));
            case "PUT /api/deviceService/v1/userDevices/share": return answerShare(me(token), b);
            case "GET /api/device-gw/v1/chair/status": return chairStatus(me(token), q);
            case "GET /api/collectionService/v1/collections": return collections(me(token), q);
            case "POST /api/collectionService/v1/collections": return collect(me(token), b);
            case "DELETE /api/collectionService/v1/collections": return unCollect(me(token), q);
            default: break;
        }
        if (m.equals("GET") && (v = match("/api/uac/v1/userInfos/{id}", path)) != null) return userInfo(me(token), v[0]);
        if (m.equals("GET") && (v = match("/api/deviceService/v1/devices/{sn}", path)) != null) return checkDevice(me(token), v[0]);
        if (m.equals("PUT") && (v = match("/api/deviceService/v1/userDevices/{deviceId}", path)) != null) return changeDevice(me(token), v[0], b);
        if (m.equals("DELETE") && (v = match("/api/deviceService/v1/userDevices/{deviceId}", path)) != null) return unbind(me(token), v[0]);
        if (m.equals("GET") && (v = match("/api/app/v1/mqttuser/{sn}", path)) != null) return mqttAccount(me(token), v[0]);
        return NOT_FOUND;
    }

    // ---- accounts and codes ----

    private Account me(String token) {
        String id = token == null ? null : tokens.get(token);
        if (id == null || !accounts.containsKey(id)) throw new ApiError("E0300", "token missing or expired, please log in again");
        return accounts.get(id);
    }

    private Object captcha(Map<String, String> q) {
        String mobile = trim(q.get("mobile")), email = trim(q.get("email"));
        String target = !mobile.isEmpty() ? mobile : email;
        if (target.isEmpty()) throw new ApiError("E0101", "mobile or email is required");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(target, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
        lastIssued.put(target, code);
        System.out.println((!mobile.isEmpty() ? "SMS to " : "Mail to ") + target + ": code " + code);
        return new JsonObject();
    }

    private Object verifyCaptcha(Map<String, String> q) {
        checkCode(trim(q.get("mobile")), trim(q.get("captcha")), false);
        return new JsonObject();
    }

    private void checkCode(String target, String captcha, boolean consume) {
        Code c = codes.get(target);
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(captcha)) {
            throw new ApiError("E0102", "wrong or expired verification code");
        }
        if (consume) codes.remove(target);
    }

    /** An account made by a code login takes the password that the app's silent re-login sends. */
    private static final String RELOGIN_PASSWORD = "123456";

    private Object login(JsonObject b) {
        String userName = trim(str(b, "userName")), loginType = trim(str(b, "loginType"));
        if (userName.isEmpty()) throw new ApiError("E03044", "userName is required");
        Account a = findByContact(userName);
        switch (loginType) {
            case "quickLogin":
            case "emailQuick":
                checkCode(userName, trim(str(b, "captcha")), true);
                if (a == null) a = createAccount(userName, RELOGIN_PASSWORD);
                break;
            case "userName":
                String password = str(b, "password");
                if (a == null) a = createAccount(userName, password);
                else if (a.password == null || !a.password.equals(password)) throw new ApiError("E0103", "wrong user name or password");
                break;
            default:
                throw new ApiError("E0105", "unknown loginType: " + loginType);
        }
        return loginReply(a, loginType);
    }

    private Object register(JsonObject b) {
        String userName = trim(str(b, "userName"));
        if (userName.isEmpty()) throw new ApiError("E03044", "userName is required");
        if (findByContact(userName) != null) throw new ApiError("E0104", "account already exists");
        String type = str(b, "userType");
        return loginReply(createAccount(userName, str(b, "password")), type == null ? "userName" : type);
    }

    private Account createAccount(String userName, String password) {
        Account a = new Account();
        a.id = newId();
        a.userName = userName;
        boolean mail = userName.contains("@");
        a.mobile = mail ? "" : userName;
        a.email = mail ? userName : "";
        a.region = mail ? 2 : 1;
        a.password = password;
        a.profile.id = a.id;
        accounts.put(a.id, a);
        return a;
    }

    private JsonObject loginReply(Account a, String loginType) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.id);
        JsonObject user = new JsonObject();
        user.addProperty("id", a.id);
        user.addProperty("userName", a.userName);
        user.addProperty("mobile", a.mobile);
        user.addProperty("email", a.email);
        user.addProperty("platform", a.platform);
        JsonObject r = new JsonObject();
        r.add("user", user);
        r.addProperty("token", token);
        r.addProperty("loginType", loginType);
        r.addProperty("firstLogin", a.firstLoginPending);
        r.add("userInfo", gson.toJsonTree(a.profile));
        r.addProperty("region", a.region);
        a.firstLoginPending = false;
        return r;
    }

    private Account findByContact(String name) {
        if (name == null || name.isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (name.equals(a.userName) || name.equals(a.mobile) || name.equalsIgnoreCase(a.email)) return a;
        }
        return null;
    }

    private Object userInfo(Account me, String id) {
        Account a = accounts.get(id);
        if (a == null) throw new ApiError("E0106", "user not found");
        return a.profile;
    }

    private Object putUserInfo(Account me, JsonObject b) {
        Profile p = me.profile;
        if (str(b, "nickName") != null) p.nickName = str(b, "nickName");
        if (str(b, "sex") != null) p.sex = str(b, "sex");
        if (str(b, "height") != null) p.height = str(b, "height");
        if (str(b, "weight") != null) p.weight = str(b, "weight");
        if (str(b, "tolerance") != null) p.tolerance = str(b, "tolerance");
        if (str(b, "massageExperience") != null) p.massageExperience = str(b, "massageExperience");
        if (str(b, "image") != null) p.image = str(b, "image");
        if (str(b, "avatar") != null) p.avatar = str(b, "avatar");
        if (str(b, "birthDate") != null) p.birthDate = b.get("birthDate").getAsLong();
        return p;
    }

    private Object feedback(Account me, JsonObject b) {
        Feedback f = new Feedback();
        f.userId = me.id;
        f.content = str(b, "content");
        if (f.content == null || f.content.trim().isEmpty()) throw new ApiError("E0400", "content is required");
        f.type = str(b, "type");
        f.phone = str(b, "phone");
        f.image1 = str(b, "image1");
        f.image2 = str(b, "image2");
        f.image3 = str(b, "image3");
        f.image4 = str(b, "image4");
        f.time = System.currentTimeMillis();
        feedbacks.add(f);
        return b;
    }

    private Object deleteAccount(Account me) {
        accounts.remove(me.id);
        tokens.values().removeIf(me.id::equals);
        collections.remove(me.id);
        for (UserDevice d : devicesOfId(me.id)) removeUserDevice(d);
        shares.removeIf(s -> s.fromUserId.equals(me.id) || s.toUserId.equals(me.id));
        return null;
    }

    // ---- upgrade ----

    private Object upgrade(JsonObject b) {
        JsonObject r = new JsonObject();
        if (toLong(str(b, "appversion")) < toLong(latestVersion)) {
            r.addProperty("isupgrade", 1);
            r.addProperty("appversion", latestVersion);
            r.addProperty("isforce", upgradeForce);
            r.addProperty("url", baseUrl() + "download/app-" + latestVersion + ".apk");
            r.addProperty("notice", upgradeNotice);
            r.addProperty("md5", md5(apk(latestVersion)));
        } else {
            r.addProperty("isupgrade", 0);
            r.addProperty("appversion", latestVersion);
            r.addProperty("isforce", "0");
            r.addProperty("url", "");
            r.addProperty("notice", "");
            r.addProperty("md5", "");
        }
        return r;
    }

    /** A small zip laid out like an APK, built in memory once per version. */
    private synchronized byte[] apk(String version) {
        return apks.computeIfAbsent(version, ver -> {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
                    zip.write("Manifest-Version: 1.0\r\nCreated-By: api stand-in\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                    zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                    zip.write(("<manifest package=\"com.melrirex.joypalgj\" android:versionCode=\"" + ver + "\"/>\n")
                            .getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    // ---- devices ----

    private Object deviceTypes() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : deviceTypes) list.add(t.deepCopy());
        return list;
    }

    private JsonObject typeOf(String typeCode) {
        for (JsonObject t : deviceTypes) if (typeCode.equals(str(t, "typeCode"))) return t;
        return new JsonObject();
    }

    private Object checkDevice(Account me, String sn) {
        Device d = devices.get(sn);
        JsonObject r = new JsonObject();
        r.addProperty("findDevice", d == null ? 0 : 1);
        r.addProperty("deviceTypeCode", d == null ? "" : d.typeCode);
        return r;
    }

    private List<UserDevice> devicesOfId(String userId) {
        List<UserDevice> list = new ArrayList<>();
        for (UserDevice d : userDevices) if (d.userId.equals(userId)) list.add(d);
        return list;
    }

    private UserDevice ownedBySn(Account me, String sn) {
        for (UserDevice d : userDevices) if (d.userId.equals(me.id) && d.sn.equals(sn)) return d;
        return null;
    }

    private Object bind(Account me, JsonObject b) {
        String sn = trim(str(b, "sn"));
        if (sn.isEmpty()) throw new ApiError("E0400", "sn is required");
        Device dev = devices.get(sn);
        if (dev == null) throw new ApiError("E0201", "unknown device serial: " + sn);
        UserDevice d = ownedBySn(me, sn);
        if (d == null) {
            JsonObject type = typeOf(dev.typeCode);
            d = new UserDevice();
            d.id = newId();
            d.userId = me.id;
            d.deviceId = dev.id;
            d.sn = sn;
            d.typeCode = dev.typeCode;
            d.typeName = str(type, "typeName");
            d.imageSrc = str(type, "imageSrc");
            d.name = d.typeName;
            d.createTime = String.valueOf(System.currentTimeMillis());
            userDevices.add(d);
        }
        applyDeviceFields(d, b);
        return d;
    }

    private void applyDeviceFields(UserDevice d, JsonObject b) {
        String name = str(b, "name");
        if (name != null && !name.trim().isEmpty()) d.name = name;
        if (str(b, "label") != null) d.label = str(b, "label");
        if (str(b, "androidUuid") != null) d.androidUuid = str(b, "androidUuid");
        if (str(b, "iosUuid") != null) d.iosUuid = str(b, "iosUuid");
        if (str(b, "readUuid") != null) d.readUuid = str(b, "readUuid");
        if (str(b, "writerUuid") != null) d.writerUuid = str(b, "writerUuid");
        if (str(b, "peripheralUuid") != null) d.peripheralUuid = str(b, "peripheralUuid");
        if (str(b, "bluetoothName") != null) d.bluetoothName = str(b, "bluetoothName");
    }

    private UserDevice byDeviceId(Account me, String deviceId) {
        for (UserDevice d : userDevices) if (d.userId.equals(me.id) && d.deviceId.equals(deviceId)) return d;
        throw new ApiError("E0202", "device not in your list: " + deviceId);
    }

    private Object changeDevice(Account me, String deviceId, JsonObject b) {
        UserDevice d = byDeviceId(me, deviceId);
        applyDeviceFields(d, b);
        return d;
    }

    private Object unbind(Account me, String deviceId) {
        removeUserDevice(byDeviceId(me, deviceId));
        return null;
    }

    /** Removes a list entry; an owner's entry also takes the shared copies and offers made from it. */
    private void removeUserDevice(UserDevice d) {
        userDevices.remove(d);
        if (d.quoteUserDeviceId.isEmpty()) {
            userDevices.removeIf(o -> d.id.equals(o.quoteUserDeviceId));
            shares.removeIf(s -> d.id.equals(s.userDeviceId) && s.status.equals("0"));
        }
    }

    private Object status(Account me, Map<String, String> q) {
        List<JsonObject> list = new ArrayList<>();
        for (String sn : trim(q.get("sn")).split(",")) {
            if (sn.trim().isEmpty()) continue;
            Device d = devices.get(sn.trim());
            JsonObject o = new JsonObject();
            o.addProperty("sn", sn.trim());
            o.addProperty("conn_status", d != null && d.online ? "1" : "0");
            list.add(o);
        }
        return list;
    }

    private Object chairStatus(Account me, Map<String, String> q) {
        String param = trim(q.get("param"));
        Device found = null;
        if ("1".equals(q.get("isMac"))) {
            String mac = normMac(param);
            for (Device d : devices.values()) if (d.online && !mac.isEmpty() && mac.equals(d.mac)) found = d;
            if (found == null) throw new ApiError("E0203", "no connected chair with MAC " + param);
        } else {
            found = devices.get(param);
            if (found == null) throw new ApiError("E0201", "unknown device serial: " + param);
        }
        JsonObject r = new JsonObject();
        r.addProperty("cmd", "status");
        r.addProperty("code", found.online ? "01" : "02");
        r.addProperty("sn", found.sn);
        return r;
    }

    private Object mqttAccount(Account me, String sn) {
        Device d = devices.get(sn);
        if (d == null) throw new ApiError("E0201", "unknown device serial: " + sn);
        if (d.mqttPassword == null) d.mqttPassword = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        JsonObject r = new JsonObject();
        r.addProperty("sn", sn);
        r.addProperty("username", sn);
        r.addProperty("password", d.mqttPassword);
        return r;
    }

    // ---- sharing ----

    private Object share(Account me, JsonObject b) {
        String sn = trim(str(b, "sn")), userName = trim(str(b, "userName"));
        if (sn.isEmpty() || userName.isEmpty()) throw new ApiError("E0400", "sn and userName are required");
        UserDevice own = ownedBySn(me, sn);
        if (own == null || !own.quoteUserDeviceId.isEmpty()) throw new ApiError("E0202", "you do not own device " + sn);
        Account to = findByContact(userName);
        if (to == null) throw new ApiError("E0106", "no account with phone or e-mail " + userName);
        if (to == me) throw new ApiError("E0400", "cannot share a device with yourself");
        if (ownedBySn(to, sn) != null) throw new ApiError("E0206", userName + " already has this device");
        for (Share s : shares) {
            if (s.userDeviceId.equals(own.id) && s.toUserId.equals(to.id) && s.status.equals("0")) {
                throw new ApiError("E0206", "this device is already offered to " + userName);
            }
        }
        Share s = new Share();
        s.id = newId();
        s.fromUserId = me.id;
        s.fromUserName = me.userName;
        s.toUserId = to.id;
        s.userDeviceId = own.id;
        s.sn = sn;
        s.typeName = own.typeName;
        s.imgUrl = own.imageSrc == null ? "" : own.imageSrc;
        shares.add(s);
        return shareView(s);
    }

    private JsonObject shareView(Share s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("fromUserName", s.fromUserName);
        o.addProperty("typeName", s.typeName);
        o.addProperty("imgUrl", s.imgUrl);
        o.addProperty("sn", s.sn);
        o.addProperty("status", s.status);
        return o;
    }

    private Object pendingShares(Account me) {
        JsonArray list = new JsonArray();
        for (Share s : shares) if (s.toUserId.equals(me.id) && s.status.equals("0")) list.add(shareView(s));
        return list;
    }

    private Object answerShare(Account me, JsonObject b) {
        String id = trim(str(b, "id")), status = trim(str(b, "status"));
        Share share = null;
        for (Share s : shares) if (s.id.equals(id) && s.toUserId.equals(me.id) && s.status.equals("0")) share = s;
        if (share == null) throw new ApiError("E0204", "no pending share with id " + id);
        if (status.equals("1")) {
            UserDevice src = null;
            for (UserDevice d : userDevices) if (d.id.equals(share.userDeviceId)) src = d;
            if (src == null) throw new ApiError("E0204", "the shared device was removed");
            UserDevice d = new UserDevice();
            d.id = newId();
            d.userId = me.id;
            d.deviceId = src.deviceId;
            d.sn = src.sn;
            d.name = src.name;
            d.typeCode = src.typeCode;
            d.typeName = src.typeName;
            d.imageSrc = src.imageSrc;
            d.androidUuid = src.androidUuid;
            d.bluetoothName = src.bluetoothName;
            d.label = src.label;
            d.quoteUserDeviceId = src.id;
            d.createTime = String.valueOf(System.currentTimeMillis());
            userDevices.add(d);
        } else if (!status.equals("2")) {
            throw new ApiError("E0400", "status must be 1 (accept) or 2 (refuse)");
        }
        share.status = status;
        return new JsonObject();
    }

    // ---- collections ----

    private Object collections(Account me, Map<String, String> q) {
        String typeCode = q.get("typeCode");
        JsonArray list = new JsonArray();
        for (JsonObject c : collections.getOrDefault(me.id, new ArrayList<>())) {
            if (typeCode == null || typeCode.equals(str(c, "typeCode"))) list.add(c.deepCopy());
        }
        JsonObject r = new JsonObject();
        r.addProperty("pageNum", 1);
        r.addProperty("pageSize", 10);
        r.addProperty("size", list.size());
        r.addProperty("total", list.size());
        r.addProperty("pages", 1);
        r.addProperty("hasNextPage", false);
        r.add("list", list);
        return r;
    }

    /** Newest first; at most three per device type, the oldest dropped; index 1 = oldest. */
    private Object collect(Account me, JsonObject b) {
        String program = trim(str(b, "program")), typeCode = str(b, "typeCode"), type = str(b, "type");
        if (program.isEmpty()) throw new ApiError("E0400", "program is required");
        List<JsonObject> list = collections.computeIfAbsent(me.id, k -> new ArrayList<>());
        list.removeIf(c -> sameCollect(c, type, program, typeCode));
        JsonObject c = b.deepCopy();
        String id = newId();
        c.addProperty("id", Integer.parseInt(id));
        list.add(0, c);
        int kept = 0;
        for (Iterator<JsonObject> it = list.iterator(); it.hasNext(); ) {
            JsonObject o = it.next();
            if (eq(typeCode, str(o, "typeCode")) && ++kept > 3) it.remove();
        }
        reindex(list, typeCode);
        return id;
    }

    private static void reindex(List<JsonObject> list, String typeCode) {
        int index = 0;
        for (JsonObject o : list) if (eq(typeCode, str(o, "typeCode"))) index++;
        for (JsonObject o : list) if (eq(typeCode, str(o, "typeCode"))) o.addProperty("index", index--);
    }

    private Object unCollect(Account me, Map<String, String> q) {
        String type = q.get("type"), program = trim(q.get("program")), typeCode = q.get("typeCode");
        List<JsonObject> list = collections.getOrDefault(me.id, new ArrayList<>());
        if (!list.removeIf(c -> sameCollect(c, type, program, typeCode)
                || (typeCode == null && eq(type, str(c, "type")) && program.equals(str(c, "program"))))) {
            throw new ApiError("E0205", "program " + program + " is not in your collections");
        }
        reindex(list, typeCode);
        return null;
    }

    private static boolean sameCollect(JsonObject c, String type, String program, String typeCode) {
        return eq(type, str(c, "type")) && program.equals(str(c, "program")) && eq(typeCode, str(c, "typeCode"));
    }

    // ---- small helpers ----

    private String newId() { return String.valueOf(nextId++); }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String trim(String s) { return s == null ? "" : s.trim(); }

    private static boolean eq(String a, String b) { return a == null ? b == null : a.equals(b); }

    private static String normMac(String mac) {
        return mac == null ? "" : mac.replace(":", "").replace("-", "").trim().toUpperCase();
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(trim(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
