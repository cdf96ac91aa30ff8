// Stand-in for the game's server, which is not here: a small HTTP server on this machine
// (port 8360, the api_host setting) that answers every endpoint the app calls, with the body
// shape the app reads ({code, message, result}; code 0 is success). Users, friends, addresses
// and counters live in memory and every answer is computed from the requests. Calls that need
// a user and lack a valid access key (header accessKey) get HTTP 401; a login hands out a new
// key, so the previous one stops working, as when another device logs in.
// It also stands in for the ad server (paths adsdk/...): each ad position's ads, which
// setAdConfig sets (the rewarded-video position has Pangle, then GDT as its fallback), and the ad
// events the app reports (adHits()).
// It also serves the app's H5 pages (H5Pages). Run: GameServer.start() / stop().
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GameServer {

    public static final int PORT = 8360;
    /** What a task done by an apprentice earns the master, and the master's master. */
    static final double APPRENTICE_TRIBUTE = 0.10, DISCIPLE_TRIBUTE = 0.05;

    private static HttpServer server;
    private static GameServer game;

    static final class User {
        final String id;
        final long createTime = System.currentTimeMillis();
        String accessKey, nickName, wxCode;
        User master;
        final List<User> apprentices = new ArrayList<>();
        double tributeToMaster, tributeToGrandMaster;
        /** Earnings by day (yyyy-MM-dd): from apprentices, from disciples. */
        final TreeMap<String, double[]> earnings = new TreeMap<>();
        final Map<String, Integer> counts = new HashMap<>();
        JsonObject address;

        User(String id) {
            this.id = id;
            nickName = "用户" + id;
        }
    }

    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> usersByKey = new HashMap<>();
    private final Map<String, User> usersByWx = new HashMap<>();
    private final Map<String, Integer> deviceCounts = new HashMap<>();
    /** The ad server's config of each ad position, by the position's id. */
    private static final Map<String, JsonObject> adConfigs = new ConcurrentHashMap<>();
    /** The ad events received, each with its parameters. */
    private final List<Map<String, String>> adHits = new ArrayList<>();
    /** The app's error reports: logStore, topic, event and the reported JSON. */
    private final List<JsonObject> logs = new ArrayList<>();
    private int nextId = 100001;
    /** The newest app version this server offers, and whether installing it is required. */
    private static String latestVersion = "1.0.0";
    private static boolean upgradeRequired;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        game = new GameServer();
        // Another test run on this machine may hold the port for a while: wait for it (5 minutes at most).
        for (int tries = 0; server == null; tries++) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            } catch (java.net.BindException busy) {
                if (tries >= 300) throw busy;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw busy;
                }
            }
        }
        server.createContext("/", game::handle);
        server.createContext("/apk/", GameServer::apk);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Offers a new app version: the version check tells older apps of it. */
    public static synchronized void release(String version, boolean required) {
        latestVersion = version;
        upgradeRequired = required;
    }

    /** The error reports received so far. */
    public static synchronized List<JsonObject> logs() {
        return new ArrayList<>(game.logs);
    }

    /** The rewarded-video position (test and production ids): a Pangle video, GDT's as fallback. */
    static {
        for (int posId : new int[]{1000692, 1000823}) {
            setAdConfig(posId, adConfig(ad(posId * 10 + 2, 1008, "800" + posId), ad(posId * 10 + 1, 1003, "945" + posId)));
        }
    }

    /** One ad of a position: its id, the network's type and that network's slot id. */
    public static JsonObject ad(int id, int adType, String slotId) {
        JsonObject ad = new JsonObject();
        ad.addProperty("id", id);
        ad.addProperty("adType", adType);
        ad.addProperty("posId", slotId);
        return ad;
    }

    /** A position's config: its ads in order and its fallback ad (may be null). */
    public static JsonObject adConfig(JsonObject fallback, JsonObject... ads) {
        JsonObject config = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject ad : ads) list.add(ad);
        config.add("ads", list);
        if (fallback != null) config.add("defaultAd", fallback);
        return config;
    }

    public static void setAdConfig(int posId, JsonObject config) {
        adConfigs.put(String.valueOf(posId), config);
    }

    /** What the user with this access key has claimed and done so far (path and id: times). */
    public static synchronized Map<String, Integer> counts(String accessKey) {
        User user = game.usersByKey.get(accessKey);
        return user == null ? new HashMap<>() : new HashMap<>(user.counts);
    }

    /** The ad events received so far. */
    public static synchronized List<Map<String, String>> adHits() {
        return new ArrayList<>(game.adHits);
    }

    private static final class Refused extends Exception {
        final int status, code;

        Refused(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String page = H5Pages.page(path);
        if (page != null) {
            send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }
        String key = exchange.getRequestHeaders().getFirst("accessKey");
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            reply.add("result", new Gson().toJsonTree(answer(path, params, key, body, exchange)));
            reply.addProperty("code", 0);
            reply.addProperty("message", "ok");
        } catch (Refused refused) {
            status = refused.status;
            reply.addProperty("code", refused.code);
            reply.addProperty("message", refused.getMessage());
        }
        send(exchange, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Object answer(String path, Map<String, String> p, String key, byte[] body, HttpExchange exchange) throws Refused {
        switch (path) {
            case "bp/user/register":
                return accessKey(login(newUser()));
            case "bp/user/bindOrLoginByWechat": {
                String code = required(p, "authCode");
                User user = usersByWx.get(code);
                if (user == null) {
                    user = usersByKey.containsKey(key) ? usersByKey.get(key) : newUser();
                    user.wxCode = code;
                    usersByWx.put(code, user);
                }
                return accessKey(login(user));
            }
            case "shua-ddhy/app/common": {
                JsonObject conf = new JsonObject();
                conf.addProperty("splashAdTimeOut", 5000);
                conf.addProperty("maxAdTimes", 20);
                conf.addProperty("multiAdDistance", 6);
                return conf;
            }
            case "shua-ddhy/version/check": {
                JsonObject version = new JsonObject();
                String current = exchange.getRequestHeaders().getFirst("appVersion");
                boolean newer = compareVersions(latestVersion, current == null ? "0" : current) > 0;
                version.addProperty("force", !newer ? -1 : upgradeRequired ? 1 : 0);
                if (newer) {
                    version.addProperty("version", latestVersion);
                    version.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/apk/garden-" + latestVersion + ".apk");
                    version.addProperty("content", "版本 " + latestVersion + " 已发布");
                }
                return version;
            }
            case "shua-ddhy/anony/init/data":
                return usersByKey.containsKey(key) ? usersByKey.get(key).id : "";
            case "shua-country/inner/channel/click":
                return count(deviceCounts, "click " + required(p, "dsp") + " " + required(p, "device_id"));
            case "bp/sls/forward/exception": {
                JsonObject log = new JsonObject();
                for (String field : new String[]{"logStore", "topic", "event"}) {
                    log.addProperty(field, required(p, field));
                }
                log.add("body", JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
                synchronized (GameServer.class) {
                    logs.add(log);
                }
                return logs.size();
            }
            case "adsdk/config":
                return adConfigs.getOrDefault(required(p, "posId"), adConfig(null));
            case "adsdk/hit": {
                required(p, "action");
                synchronized (GameServer.class) {
                    adHits.add(new HashMap<>(p));
                    return adHits.size();
                }
            }
            default:
                return userAnswer(path, p, user(key), exchange);
        }
    }

    private Object userAnswer(String path, Map<String, String> p, User user, HttpExchange exchange) throws Refused {
        switch (path) {
            case "bp/user/info": {
                JsonObject info = new JsonObject();
                info.addProperty("nickName", user.nickName);
                info.addProperty("photoUrl", "");
                info.addProperty("mobile", "");
                info.addProperty("createTime", user.createTime);
                info.addProperty("isRestricted", user.wxCode == null);
                return info;
            }
            case "shua-ddhy/user/message": {
                JsonObject data = new JsonObject();
                data.addProperty("userId", user.id);
                data.addProperty("nickName", user.nickName);
                data.addProperty("photoUrl", "");
                data.addProperty("qqCode", "100000");
                data.addProperty("showInvite", user.master == null);
                JsonObject account = new JsonObject();
                account.add("userData", data);
                return account;
            }
            case "shua-ddhy/invite/shareUrl": {
                JsonObject share = new JsonObject();
                share.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/h5/invite.html?inviter=" + user.id);
                return share;
            }
            case "bp/user/uploadInstalledApps":
                required(p, "pkgNames");
                return true;
            case "bp/user/uploadLbs/client":
                return user.id.equals(p.get("userId")) && p.containsKey("latitude") && p.containsKey("longitude");
            case "shua-ddhy/turn/data":
                count(user.counts, path);
                return new JsonObject();
            case "shua-ddhy/reward/paopao":
                count(user.counts, path + " " + required(p, "paoId"));
                return new JsonObject();
            case "shua-ddhy/look/ad/video":
                return count(user.counts, path);
            case "shua-ddhy/task/common/adVideo":
            case "shua-ddhy/task/common/finish":
            case "shua-ddhy/task/business/finish":
            case "shua-ddhy/task/common/share":
                tribute(user);
                return String.valueOf(count(user.counts, path + " " + required(p, "taskId")));
            case "shua-ddhy/friend/bound":
                return bind(user, usersById.get(required(p, "masterId")));
            case "shua-ddhy/cooperation/data":
                return profit(user);
            case "shua-ddhy/friend/myPrenticeList": {
                JsonArray list = new JsonArray();
                for (User friend : page(user.apprentices, p, "pageIndex")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("prenticeName", friend.nickName);
                    item.addProperty("prenticeImg", "");
                    item.addProperty("createTime", friend.createTime);
                    item.addProperty("tributeValue", friend.tributeToMaster);
                    list.add(item);
                }
                JsonObject apprentices = new JsonObject();
                apprentices.addProperty("apprenCount", user.apprentices.size());
                apprentices.add("friendList", list);
                return apprentices;
            }
            case "shua-ddhy/friend/myDiscipleList": {
                JsonArray list = new JsonArray();
                for (User friend : page(disciples(user), p, "pageIndex")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("discipleName", friend.nickName);
                    item.addProperty("discipleImg", "");
                    item.addProperty("createTime", friend.createTime);
                    item.addProperty("tributeValue", friend.tributeToGrandMaster);
                    list.add(item);
                }
                return list;
            }
            case "shua-ddhy/cooperation/record": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, double[]> day : page(new ArrayList<>(user.earnings.descendingMap().entrySet()), p, "index")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("dateMark", day.getKey());
                    item.addProperty("prenticeValue", day.getValue()[0]);
                    item.addProperty("discipleValue", day.getValue()[1]);
                    list.add(item);
                }
                return list;
            }
            case "shua-ddhy/get/user/address":
                return user.address != null ? user.address : new JsonObject();
            case "shua-ddhy/insert/user/address": {
                JsonObject address = new JsonObject();
                for (String field : new String[]{"name", "phone", "province", "city", "county", "detail"}) {
                    address.addProperty(field, required(p, field));
                }
                user.address = address;
                return true;
            }
            default:
                throw new Refused(404, 404, "no such call: " + path);
        }
    }

    private User newUser() {
        User user = new User(String.valueOf(nextId++));
        usersById.put(user.id, user);
        return user;
    }

    /** A new key for the user; the previous one no longer works. */
    private User login(User user) {
        usersByKey.remove(user.accessKey);
        user.accessKey = "ak" + UUID.randomUUID().toString().replace("-", "").substring(0, 12) + "_" + user.id;
        usersByKey.put(user.accessKey, user);
        return user;
    }

    private static JsonObject accessKey(User user) {
        JsonObject key = new JsonObject();
        key.addProperty("accessKey", user.accessKey);
        return key;
    }

    private User user(String key) throws Refused {
        User user = key == null ? null : usersByKey.get(key);
        if (user == null) throw new Refused(401, 401, key == null ? "请先登录" : "账号已在其他设备登录");
        return user;
    }

    private static String required(Map<String, String> p, String name) throws Refused {
        String value = p.get(name);
        if (value == null || value.isEmpty()) throw new Refused(400, -1, "缺少参数 " + name);
        return value;
    }

    private static int count(Map<String, Integer> counts, String what) {
        return counts.merge(what, 1, Integer::sum);
    }

    private static String bind(User user, User master) throws Refused {
        if (master == null) throw new Refused(400, -1, "邀请码不存在");
        if (user.master != null) throw new Refused(400, -1, "已绑定师傅");
        for (User m = master; m != null; m = m.master) {
            if (m == user) throw new Refused(400, -1, "不能绑定自己或自己的好友");
        }
        user.master = master;
        master.apprentices.add(0, user);
        return master.id;
    }

    private static void tribute(User user) {
        String today = LocalDate.now().toString();
        if (user.master != null) {
            user.tributeToMaster += APPRENTICE_TRIBUTE;
            user.master.earnings.computeIfAbsent(today, d -> new double[2])[0] += APPRENTICE_TRIBUTE;
            if (user.master.master != null) {
                user.tributeToGrandMaster += DISCIPLE_TRIBUTE;
                user.master.master.earnings.computeIfAbsent(today, d -> new double[2])[1] += DISCIPLE_TRIBUTE;
            }
        }
    }

    private static List<User> disciples(User user) {
        List<User> disciples = new ArrayList<>();
        for (User apprentice : user.apprentices) disciples.addAll(apprentice.apprentices);
        return disciples;
    }

    private static JsonObject profit(User user) {
        String today = LocalDate.now().toString(), year = today.substring(0, 4);
        double[] todays = user.earnings.getOrDefault(today, new double[2]);
        double income = 0, yearIncome = 0;
        for (Map.Entry<String, double[]> day : user.earnings.entrySet()) {
            double sum = day.getValue()[0] + day.getValue()[1];
            income += sum;
            if (day.getKey().startsWith(year)) yearIncome += sum;
        }
        JsonObject profit = new JsonObject();
        profit.addProperty("apprenTribute", todays[0]);
        profit.addProperty("discipleTribute", todays[1]);
        profit.addProperty("income", income);
        profit.addProperty("yearIncome", yearIncome);
        profit.addProperty("friendCount", user.apprentices.size() + disciples(user).size());
        profit.addProperty("isInvited", user.master != null);
        if (user.master != null) {
            profit.addProperty("masterNick", user.master.nickName);
            profit.addProperty("masterImage", "");
        }
        return profit;
    }

    /** Compares dotted version numbers, part by part: 1.10.0 is newer than 1.9.2. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** The app package of a version, /apk/garden-VERSION.apk: 64 KiB made from the version's name. */
    private static void apk(HttpExchange exchange) throws IOException {
        byte[] name = exchange.getRequestURI().getPath().getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[64 * 1024];
        for (int i = 0; i < out.length; i++) out[i] = name[i % name.length];
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** Pages count from 1. */
    private static <T> List<T> page(List<T> all, Map<String, String> p, String indexName) throws Refused {
        int index = Integer.parseInt(required(p, indexName)), size = Integer.parseInt(required(p, "pageSize"));
        int from = Math.min(all.size(), Math.max(0, (index - 1) * size));
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
