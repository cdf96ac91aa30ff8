// Stand-in for the game's server, which is not here: a small HTTP server on this machine
// (port 8360, the api_host setting) that answers every endpoint the app calls, with the body
// shape the app reads ({code, message, result}; code 0 is success). Users, friends, addresses
// and counters live in memory and every answer is computed from the requests. Calls that need
// a user and lack a valid access key (header accessKey) get HTTP 401; a login hands out a new
// key, so the previous one stops working, as when another device logs in.
// It also stands in for the ad server (paths adsdk/...): each ad position's ads, which
// setAdConfig sets (each position the app uses has a network's ad, then another's as fallback),
// the ad types the app loads ahead (setCacheConfig), the API ads' material (computed from the ad's
// id), the JS ad page, and the ad events the app reports (adHits()) and the tracking URLs it calls
// (adTracks()); and for the ad plugin client's hosts (api/...): its error reports (pluginReports())
// and its plugin update check, which offers the plugin that releasePlugin set.
// It also serves the app's H5 pages (H5Pages). Run: GameServer.start() / stop().
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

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
    /** The ad types loaded ahead (adsdk/cache): type and the network's slot id. */
    private static final Map<Integer, String> cacheSlots = new ConcurrentHashMap<>();
    /** The tracking URLs of API and JS ads called, each with its parameters. */
    private final List<Map<String, String>> adTracks = new ArrayList<>();
    /** The app's error reports: logStore, topic, event and the reported JSON. */
    private final List<JsonObject> logs = new ArrayList<>();
    private int nextId = 100001;
    /** The newest app version this server offers, and whether installing it is required. */
    private static String latestVersion = "1.0.0";
    private static boolean upgradeRequired;
    /** The ad plugin offered to older plugin clients (0: none), and its jar. */
    private static int pluginVersion;
    private static byte[] pluginJar = new byte[0];
    /** The ad plugin client's error reports. */
    private final List<JsonObject> pluginReports = new ArrayList<>();

    public static synchronized void start() throws IOException {
        if (server != null) return;
        // A restart after stop() keeps the users.
        if (game == null) game = new GameServer();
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

    /** The ad plugin client's error reports received so far. */
    public static synchronized List<JsonObject> pluginReports() {
        return new ArrayList<>(game.pluginReports);
    }

    /** Offers an ad plugin, its version code and jar, to clients with an older one; 0 offers none. */
    public static synchronized void releasePlugin(int versionCode, byte[] jar) {
        pluginVersion = versionCode;
        pluginJar = jar;
    }

    /**
     * The app's ad positions (production and test ids, as EnvironmentIds names them): the splash
     * (GDT, then Pangle's), the overlays' feed (GDT's template, then Pangle's), the profile's native
     * ad (Pangle, then GDT's), the rewarded video (Pangle, then GDT's), the insert (GDT, then
     * Pangle's) and the red-packet overlays' banner (GDT, then Pangle's).
     */
    static {
        int[][] positions = {{1000689, 1000820, 1006, 1001}, {1000690, 1000821, 1007, 1005}, {1000691, 1000822, 1002, 1011},
                {1000692, 1000823, 1003, 1008}, {1000693, 1000824, 1062, 1061}, {1000704, 1000835, 1068, 1067}};
        for (int[] position : positions) {
            for (int posId : new int[]{position[0], position[1]}) {
                setAdConfig(posId, adConfig(ad(posId * 10 + 2, position[3], slot(position[3], posId)),
                        ad(posId * 10 + 1, position[2], slot(position[2], posId))));
            }
        }
    }

    /** A network's slot id for an ad position: GDT's start with 800, Pangle's with 945. */
    private static String slot(int adType, int posId) {
        return (Set.of(1006, 1007, 1008, 1011, 1062, 1068).contains(adType) ? "800" : "945") + posId;
    }

    /** The ad types the app loads ahead, each from the given slot (none by default). */
    public static void setCacheConfig(Map<Integer, String> slots) {
        cacheSlots.clear();
        cacheSlots.putAll(slots);
    }

    /** The tracking URLs called so far. */
    public static synchronized List<Map<String, String>> adTracks() {
        return new ArrayList<>(game.adTracks);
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
        if (adPage(path, params, exchange)) return;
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
            case "adsdk/ad3rd":
                return adMaterial(Integer.parseInt(required(p, "adId")), exchange);
            case "adsdk/tbs":
                return adMaterial(1027, exchange);
            case "adsdk/cache": {
                JsonArray configs = new JsonArray();
                cacheSlots.forEach((adType, slot) -> {
                    JsonObject config = ad(adType * 10, adType, slot);
                    config.addProperty("adType", adType);
                    config.addProperty("adId", adType * 10);
                    configs.add(config);
                });
                JsonObject cache = new JsonObject();
                cache.add("cacheConfigs", configs);
                return cache;
            }
            case "adsdk/downloadTask":
                return downLoadTasks(host(exchange));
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

    private static String host(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    /**
     * An API ad's material, made from its id: its picture, its page, its click URL (which takes the
     * touch) and its exposure track, all on this server.
     */
    private static JsonObject adMaterial(int adId, HttpExchange exchange) {
        String host = host(exchange);
        JsonObject ext = new JsonObject();
        ext.addProperty("title", "API广告 " + adId);
        ext.addProperty("content", "API广告 " + adId + " 的描述");
        JsonArray imgs = new JsonArray();
        imgs.add(host + "adsdk/img?adId=" + adId);
        ext.add("imgs", imgs);
        ext.add("imgUrl", imgs);
        ext.addProperty("style", 101);
        ext.addProperty("adSource", "API");
        ext.addProperty("lpUrl", host + "adsdk/landing?adId=" + adId);
        ext.addProperty("clkUrl", host + "adsdk/click?adId=" + adId + "&down=__DOWN_X__,__DOWN_Y__&up=__UP_X__,__UP_Y__");
        JsonArray pvUrls = new JsonArray();
        pvUrls.add(host + "adsdk/track?event=exposure&adId=" + adId);
        ext.add("pvUrls", pvUrls);
        return ext;
    }

    /**
     * The app-download tasks: one app to download (its package on this server), install and try
     * for 10 s within 600 s, for 300 gold.
     */
    private static JsonObject downLoadTasks(String host) {
        JsonObject config = new JsonObject();
        config.addProperty("rewardName", "金币");
        config.addProperty("playTime", 10);
        JsonObject taskConfig = new JsonObject();
        taskConfig.addProperty("gold", 300);
        taskConfig.addProperty("timeout", 600);
        JsonObject task = new JsonObject();
        task.addProperty("pos", 0);
        task.addProperty("adType", 1);
        task.addProperty("pkgName", "com.example.task");
        task.addProperty("appName", "试玩应用");
        task.addProperty("downloadUrl", host + "adsdk/apk/task.apk");
        task.add("config", taskConfig);
        JsonArray tasks = new JsonArray();
        tasks.add(task);
        JsonObject list = new JsonObject();
        list.add("config", config);
        list.addProperty("hasWakeUpTask", false);
        list.add("tasks", tasks);
        return list;
    }

    /** The JS ad a page hands the app: a banner with the tracks of each step on this server. */
    private static JsonObject jsAd(String host) {
        JsonObject ad = new JsonObject();
        ad.addProperty("banner", host + "adsdk/img?adId=1050");
        ad.addProperty("title", "JS广告");
        ad.addProperty("pkgName", "com.example.jsad");
        ad.addProperty("appDownloadUrl", host + "adsdk/apk/jsad.apk");
        JsonObject tracking = new JsonObject();
        String[][] steps = {{"exposure", "imei=__IMEI2__"}, {"click", "imei=__IMEI2__"}, {"startDownload", "action=__ACTION__"},
                {"finishDownload", "action=__ACTION__"}, {"finishInstall", "action=__ACTION__"}};
        for (String[] step : steps) {
            JsonObject track = new JsonObject();
            JsonArray urls = new JsonArray();
            urls.add(host + "adsdk/track?event=js_" + step[0] + "&" + step[1]);
            track.add("urls", urls);
            tracking.add(step[0], track);
        }
        ad.add("eventTracking", tracking);
        return ad;
    }

    /**
     * The ad server's answers that are not JSON: tracking URLs (an empty page), an ad's click (kept
     * as a track, then its page), its landing page and picture, the JS ad page and the app download;
     * and the ad plugin client's hosts, whose JSON is not in the game server's shape.
     */
    private boolean adPage(String path, Map<String, String> p, HttpExchange exchange) throws IOException {
        String type = "text/html; charset=utf-8", location = null;
        byte[] out;
        switch (path) {
            case "adsdk/track":
            case "adsdk/click":
                Map<String, String> track = new HashMap<>(p);
                track.putIfAbsent("event", "click");
                synchronized (GameServer.class) {
                    adTracks.add(track);
                }
                if (path.equals("adsdk/click")) location = host(exchange) + "adsdk/landing?adId=" + p.get("adId");
                out = new byte[0];
                break;
            case "adsdk/landing":
                out = ("<html><body><h1>API广告 " + p.get("adId") + " 的落地页</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                break;
            case "adsdk/img": {
                BufferedImage image = new BufferedImage(300, 150, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(new Color(0x00838F));
                g.fillRect(0, 0, 300, 150);
                g.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                type = "image/png";
                out = png.toByteArray();
                break;
            }
            case "adsdk/ad-js.html":
                out = ("<html><body><script>\n"
                        + "var ad = " + new Gson().toJson(jsAd(host(exchange)).toString()) + ";\n"
                        + "window.adSdkReceive = function (data) {\n"
                        + "  var message = JSON.parse(data);\n"
                        + "  if (message.func == 'loadAd') AdSdkBridge.send(JSON.stringify({func: 'loadAd', params: {adType: '1', data: ad}}));\n"
                        + "};\n"
                        + "location.href = 'adsdk://jsInit?state=1';\n"
                        + "</script></body></html>").getBytes(StandardCharsets.UTF_8);
                break;
            case "api/sdklogV2":
                synchronized (GameServer.class) {
                    pluginReports.add(JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
                }
                type = "application/json; charset=utf-8";
                out = "{}".getBytes(StandardCharsets.UTF_8);
                break;
            case "api/getAppVersion": {
                // The released plugin if it is newer than the client's, else the client's own version (no update).
                JsonObject update = new JsonObject();
                synchronized (GameServer.class) {
                    update.addProperty("versionCode", Math.max(pluginVersion, Integer.parseInt(p.getOrDefault("pluginVersion", "0"))));
                }
                update.addProperty("url", host(exchange) + "api/plugin.jar");
                type = "application/json; charset=utf-8";
                out = update.toString().getBytes(StandardCharsets.UTF_8);
                break;
            }
            case "api/plugin.jar":
                type = "application/java-archive";
                out = pluginJar;
                break;
            case "adsdk/apk/task.apk":
            case "adsdk/apk/jsad.apk":
                type = "application/vnd.android.package-archive";
                out = "stand-in app package".getBytes(StandardCharsets.UTF_8);
                break;
            default:
                return false;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (location != null) exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(location != null ? 302 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
        return true;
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
            case "adsdk/downloadTask/reward": {
                count(user.counts, path + " " + required(p, "pkgName"));
                JsonObject reward = new JsonObject();
                reward.addProperty("gold", "true".equals(p.get("expired")) ? 10 : 300);
                reward.addProperty("buildRemain", 0);
                return reward;
            }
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
