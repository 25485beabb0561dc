// Stand-in for the app's own REST API (the ConstantUrl paths): accounts, homes, members, rooms,
// devices, gateways, scenes, tasks, office features and messages, held in memory. Replies are
// {code, msg, data}: 0 success, 106 login lost, 150 third-party account not bound, 1 any other refusal.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.talromex.office.constant.ConstantUrl;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Api {

    interface H {
        Object h(StubServer.Req r);
    }

    private final StubServer srv;
    private final Map<String, H> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Verification codes by mobile number or e-mail address. */
    final Map<String, String> codes = new HashMap<>();
    /** Cookie session -> user whose code passed CHECK_V_CODE (password reset). */
    private final Map<String, Integer> resets = new HashMap<>();

    // Fixed catalogues the app cannot create.
    private static final Object[][] AREAS = {{86, "中国"}, {852, "中国香港"}, {853, "中国澳门"}, {886, "中国台湾"}, {1, "美国"},
            {44, "英国"}, {81, "日本"}, {82, "韩国"}, {65, "新加坡"}, {61, "澳大利亚"}, {49, "德国"}, {33, "法国"}};
    private static final String[] CLASSES = {"网关", "开关插座", "照明窗帘", "传感器", "门锁门禁", "摄像头", "红外遥控", "温控影音"};
    // type_id, name, class, dependence (1 own screen, 2 learnt through an IR blaster)
    private static final Object[][] TYPES = {{0, "智能网关", 1, 1}, {5, "智能开关", 2, 1}, {24, "调光开关", 2, 1}, {4, "智能插座", 2, 1},
            {23, "场景开关", 2, 1}, {27, "双键场景开关", 2, 1}, {36, "LED灯", 3, 1}, {15, "窗帘电机", 3, 1}, {26, "窗帘开关", 3, 1},
            {12, "光照传感器", 4, 1}, {14, "温湿度传感器", 4, 1}, {16, "一氧化碳传感器", 4, 1}, {17, "烟雾传感器", 4, 1},
            {22, "水浸传感器", 4, 1}, {29, "PM2.5传感器", 4, 1}, {30, "门磁传感器", 4, 1}, {31, "可燃气体传感器", 4, 1},
            {32, "人体传感器", 4, 1}, {38, "紧急按钮", 4, 1}, {10, "智能门锁", 5, 1}, {25, "WiFi门锁", 5, 1}, {10001, "人脸门禁", 5, 1},
            {10003, "人脸测温门禁", 5, 1}, {33, "4G摄像头", 6, 1}, {34, "N2摄像头", 6, 1}, {35, "云摄像机", 6, 1}, {13, "萤石摄像头", 6, 1},
            {8, "红外宝", 7, 1}, {18, "空调", 7, 2}, {9, "电视", 7, 2}, {19, "机顶盒", 7, 2}, {20, "投影仪", 7, 2}, {21, "DVD", 7, 2},
            {100, "自定义遥控", 7, 2}, {37, "智能温控器", 8, 1}, {39, "背景音乐", 8, 1}};
    private static final int[] INFRARED_TYPES = {18, 9, 19, 20, 21, 100};
    private static final String[] CUSTOM_TYPES = {"风扇", "灯", "音响", "空气净化器", "其他"};
    // the room types the app names (CreateRoomActivity, HomeRoomDeviceActivity), and the pictures a room may have
    private static final String[] ROOM_TYPES = {"普通房间", "会议室", "出入口"};
    private static final String[] ROOM_PICTURES = {"普通房间", "会议室", "门厅", "办公室", "客厅", "卧室", "厨房", "书房"};
    private static final String[] DEFAULT_ROOMS = {"客厅", "卧室", "厨房", "办公室", "会议室"};
    private static final String[] SCENE_ICONS = {"回家", "离家", "会客", "睡眠", "起床", "用餐", "影院", "会议"};
    private static final int WALLPAPERS = 6;
    private static final String SERVICE_PHONE = "400-000-0000";
    private static final Map<String, String> BOUND_TYPES = Map.of("1", "3", "2", "1", "3", "2");

    Api(StubServer srv) {
        this.srv = srv;
        account();
        homes();
        members();
        rooms();
        devices();
        scenesAndTasks();
        office();
    }

    JsonElement handle(StubServer.Req r) {
        String path = r.path.equals(relative(ConstantUrl.VERSION_UPDATE_URL)) ? "version" : r.path;
        H h = routes.get(path);
        if (h == null) throw new StubServer.Fail(404, "no such api: " + r.path);
        r.user = userByToken(r.token);
        if (r.user == null && !open.contains(path)) throw new StubServer.Fail(106, "login lost");
        Object o = h.h(r);
        return o == null ? new JsonPrimitive("") : o instanceof JsonElement ? (JsonElement) o
                : o instanceof Number ? new JsonPrimitive((Number) o) : new JsonPrimitive(String.valueOf(o));
    }

    private static String relative(String url) {
        return url.replaceFirst("^https?://[^/]+/", "");
    }

    private void on(String path, H h) {
        routes.put(path, h);
    }

    private void open(String path, H h) {
        routes.put(path, h);
        open.add(path);
    }

    // ---------------------------------------------------------------- store

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JsonObject add(String table, String idKey, JsonObject rec) {
        int id = ids.merge(table, 1, Integer::sum);
        rec.addProperty(idKey, id);
        if (!rec.has("create_time")) rec.addProperty("create_time", now());
        t(table).add(rec);
        return rec;
    }

    List<JsonObject> all(String table, Object... kv) {
        return t(table).stream().filter(o -> {
            for (int i = 0; i < kv.length; i += 2) if (!s(o, (String) kv[i]).equals(String.valueOf(kv[i + 1]))) return false;
            return true;
        }).collect(Collectors.toList());
    }

    JsonObject one(String table, Object... kv) {
        List<JsonObject> l = all(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject need(String table, Object... kv) {
        JsonObject o = one(table, kv);
        if (o == null) throw fail("not found");
        return o;
    }

    void remove(String table, Predicate<JsonObject> which) {
        t(table).removeIf(which);
    }

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        return num(s(o, k));
    }

    static double decimal(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonArray arr(List<JsonObject> items, Function<JsonObject, JsonObject> out) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(out.apply(o));
        return a;
    }

    /** The names as {id, name}, ids counted from 1. */
    static JsonArray named(String[] names) {
        JsonArray a = new JsonArray();
        for (int n = 0; n < names.length; n++) a.add(obj("id", n + 1, "name", names[n]));
        return a;
    }

    /** Every parameter of the request except the two the app adds to all of them. */
    static JsonObject params(StubServer.Req r, String... skip) {
        JsonObject o = new JsonObject();
        List<String> no = new ArrayList<>(Arrays.asList(skip));
        no.add("language");
        no.add("api_version");
        r.p.forEach((k, v) -> {
            if (!no.contains(k)) o.addProperty(k, v);
        });
        return o;
    }

    static void merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
    }

    static StubServer.Fail fail(String msg) {
        return new StubServer.Fail(1, msg);
    }

    static String required(StubServer.Req r, String key) {
        String v = r.get(key).trim();
        if (v.isEmpty() || "null".equals(v)) throw fail(key + " is required");
        return v;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonObject json(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static JsonArray jsonArray(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    static List<JsonObject> page(StubServer.Req r, List<JsonObject> l) {
        int limit = num(r.get("limit"));
        if (limit <= 0) return l;
        int from = Math.max(num(r.get("page")) - 1, 0) * limit;
        return from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + limit));
    }

    private String img(String name) {
        return srv.base() + "img/" + name + ".png";
    }

    private static long time(String text) {
        for (String f : new String[]{"yyyy-MM-dd H:m:s", "yyyy-MM-dd H:m", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(text.trim()).getTime() / 1000;
            } catch (Exception ignored) {
            }
        }
        return num(text);
    }

    // ---------------------------------------------------------------- accounts

    JsonObject userByToken(String token) {
        return token == null || token.isEmpty() ? null : one("users", "token", token);
    }

    static int uid(StubServer.Req r) {
        return i(r.user, "user_id");
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private JsonObject userOut(JsonObject u) {
        return obj("user_id", i(u, "user_id"), "username", s(u, "username"), "mobile", s(u, "mobile"), "email", s(u, "email"),
                "avatar", s(u, "avatar"), "country_code", s(u, "country_code"), "location_status", s(u, "location_status"),
                "shield_notify", i(u, "shield_notify"), "token", s(u, "token"));
    }

    private String account(StubServer.Req r) {
        return r.get("email").isEmpty() ? required(r, "mobile") : r.get("email");
    }

    private void checkCode(String account, String code) {
        if (code.isEmpty() || !code.equals(codes.get(account))) throw fail("verification code is wrong");
        codes.remove(account);
    }

    private JsonObject login(JsonObject u) {
        u.addProperty("token", newToken());
        return obj("token", s(u, "token"));
    }

    private JsonObject userByAccount(String account) {
        return one("users", account.contains("@") ? "email" : "mobile", account);
    }

    private void account() {
        open(ConstantUrl.SET_CONFIG_LANGUAGE, r -> null);
        open(ConstantUrl.GET_AREA_CODE, r -> {
            JsonArray a = new JsonArray();
            for (Object[] c : AREAS) a.add(obj("code", c[0], "name", c[1]));
            return a;
        });
        open(ConstantUrl.GET_FEEBACK_PHONE_URL, r -> obj("phone", SERVICE_PHONE));
        open(ConstantUrl.VERIFICATION_CODE_URL, r -> {
            String account = account(r);
            String type = r.get("type");
            JsonObject u = userByAccount(account);
            if ("reg".equals(type) && u != null) throw fail("this account is already registered");
            if ("rpwd".equals(type) && u == null) throw fail("this account is not registered");
            if (type.startsWith("bind_") && !type.equals("bind_qq") && !type.equals("bind_wx") && u != null
                    || type.startsWith("replace_") && u != null) throw fail("this account is already in use");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(account, code);
            System.out.println("stubserver: verification code for " + account + " (" + type + "): " + code);
            return null;
        });
        open(ConstantUrl.register_URL, r -> {
            String account = account(r);
            String password = required(r, "password");
            if (userByAccount(account) != null) throw fail("this account is already registered");
            if (r.get("email").isEmpty()) checkCode(account, r.get("v_code"));
            add("users", "user_id", obj("mobile", r.get("mobile"), "email", r.get("email"), "country_code", r.get("country_code"),
                    "password", password, "username", "", "avatar", "", "location_status", "0", "shield_notify", 0));
            return null;
        });
        open(ConstantUrl.LOGIN_URL, r -> {
            JsonObject u = userByAccount(account(r));
            if (u == null || !s(u, "password").equals(r.get("password"))) throw fail("account or password is wrong");
            return login(u);
        });
        open(ConstantUrl.EXI_LOGIN_URL, r -> {
            // Facebook (type 3) sends its access token in place of an open id
            JsonObject u = one("users", "openid_" + required(r, "type"), r.get("openid").isEmpty() ? required(r, "access_token") : r.get("openid"));
            if (u == null) throw new StubServer.Fail(150, "this account is not bound to a mobile number");
            return login(u);
        });
        open(ConstantUrl.BOUND_LOGIN_URL, r -> {
            String mobile = required(r, "mobile");
            checkCode(mobile, r.get("v_code"));
            JsonObject u = userByAccount(mobile);
            if (u == null) {
                u = add("users", "user_id", obj("mobile", mobile, "email", "", "country_code", "86", "password", "", "username", "",
                        "avatar", "", "location_status", "0", "shield_notify", 0));
            }
            // BoundActivity numbers the services 1 Facebook, 2 QQ, 3 WeChat; EXI_LOGIN_URL 1 QQ, 2 WeChat, 3 Facebook
            u.addProperty("openid_" + BOUND_TYPES.getOrDefault(required(r, "type"), r.get("type")), required(r, "openid"));
            return login(u);
        });
        open(ConstantUrl.CHECK_V_CODE, r -> {
            String account = account(r);
            JsonObject u = userByAccount(account);
            if (u == null) throw fail("this account is not registered");
            checkCode(account, r.get("v_code"));
            resets.put(r.session, i(u, "user_id"));
            return null;
        });
        open(ConstantUrl.SETTING_NEW_PASSWORD, r -> {
            Integer id = resets.remove(r.session);
            if (id == null) throw fail("please verify your account first");
            JsonObject u = need("users", "user_id", id);
            u.addProperty("password", required(r, "pwd"));
            u.addProperty("token", "");
            return null;
        });
        on(ConstantUrl.LOGOUT_URL, r -> {
            r.user.addProperty("token", "");
            return null;
        });
        on(ConstantUrl.GET_USERINFO_URL, r -> userOut(r.user));
        on(ConstantUrl.EDIT_USER_INFO, r -> {
            r.user.addProperty("username", required(r, "username"));
            return null;
        });
        on(ConstantUrl.UPDATA_FILE, r -> {
            String path = srv.store(r, "avatar");
            if (path == null) throw fail("no picture");
            r.user.addProperty("avatar", srv.base() + path);
            return obj("avatar", srv.base() + path);
        });
        on(ConstantUrl.UPDATE_LOCATION_STATUS_URL, r -> {
            r.user.addProperty("location_status", required(r, "status"));
            return null;
        });
        on(ConstantUrl.SETTING_PUSH_URL, r -> {
            r.user.addProperty("shield_notify", num(required(r, "status")));
            return null;
        });
        on(ConstantUrl.SEND_DEVICE_URL, r -> {
            r.user.addProperty("jpush_id", r.get("jpush_id"));
            return null;
        });
        on(ConstantUrl.BINDING_MOBILE_URL, r -> changeAccount(r, "mobile", null));
        on(ConstantUrl.BINDING_EMAIL_URL, r -> changeAccount(r, "email", null));
        on(ConstantUrl.UPDATE_MOBILE_URL, r -> changeAccount(r, "mobile", "old_mobile"));
        on(ConstantUrl.UPDATE_EMAIL_URL, r -> changeAccount(r, "email", "old_email"));
        open("version", r -> {
            List<JsonObject> l = t("releases");
            JsonObject v = l.isEmpty() ? null : l.get(l.size() - 1);
            boolean newer = v != null && compareVersions(s(v, "version"), r.get("version")) > 0;
            return obj("remarks", newer ? s(v, "remarks") : "", "edition_url", newer ? s(v, "edition_url") : "",
                    "status", newer ? 1 : 0, "forces", newer ? i(v, "forces") : 0);
        });
        on(ConstantUrl.FEEDBACK_URL, r -> {
            add("feedback", "id", params(r)).addProperty("user_id", uid(r));
            return null;
        });
        on(ConstantUrl.FEECBACK_FILE_URL, r -> {
            String path = srv.store(r, "pic");
            if (path == null) throw fail("no picture");
            return obj("pic", srv.base() + path);
        });
    }

    /** WeChat's OAuth answer (flat, not wrapped): the stand-in's WeChat user is named by the code WeChat handed out. */
    JsonObject wechatToken(StubServer.Req r) {
        // Any non-empty app id, secret and code pass, and the reply carries no refresh_token,
        // whereas WeChat checks the code against the ones it issued and returns a refresh_token
        // alongside the access token.
        if (r.get("appid").isEmpty() || r.get("secret").isEmpty() || r.get("code").isEmpty()) {
            return obj("errcode", 40029, "errmsg", "invalid code");
        }
        return obj("access_token", newToken(), "expires_in", 7200, "openid", "wx-" + r.get("code"), "scope", "snsapi_userinfo");
    }

    /** EZVIZ access tokens by "appKey\nappSecret": {accessToken, expireTime (ms)}. */
    private final Map<String, JsonObject> ezvizTokens = new HashMap<>();

    /** The EZVIZ open platform's token: one per app key and secret, the same until it expires a week on; reply {code "200", data}. */
    JsonObject ezvizToken(StubServer.Req r) {
        // Any non-empty key and secret get a token here, whereas the EZVIZ platform refuses a key
        // and secret it has not issued.
        if (r.get("appKey").isEmpty() || r.get("appSecret").isEmpty()) return obj("code", "10001", "msg", "appKey or appSecret is missing");
        String key = r.get("appKey") + "\n" + r.get("appSecret");
        JsonObject t = ezvizTokens.get(key);
        if (t == null || t.get("expireTime").getAsLong() <= System.currentTimeMillis()) {
            t = obj("accessToken", "at." + newToken(), "expireTime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
            ezvizTokens.put(key, t);
        }
        return obj("code", "200", "msg", "Operation succeeded!", "data", t);
    }

    /** The camera shop's web page for a device and item (1 cloud storage, 2 4G data, 3 face quantity): nothing is for sale here, so nothing is bought. */
    String shopPage(StubServer.Req r) {
        String item = Map.of("1", "云存储", "2", "4G流量", "3", "人脸数量").getOrDefault(r.get("item"), "服务");
        String device = (r.get("device_name") + " " + r.get("device_id")).trim().replace("&", "&amp;").replace("<", "&lt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>购买服务</title></head><body><h3>" + device + "</h3><p>"
                + item + ": 暂无可购买的套餐</p><p>已购买: 无</p></body></html>";
    }

    void weather(String city, String weather, int temperature, int humidity, int low, int high, int pm25) {
        remove("weather", w -> s(w, "city").equals(city));
        add("weather", "id", obj("city", city, "weather", weather, "temperature", temperature, "humidity", humidity, "low", low,
                "high", high, "pm25", pm25));
    }

    /** AMap's weather service (flat, not wrapped): a city's live weather (extensions=base) or today's forecast (all). */
    JsonObject amapWeather(StubServer.Req r) {
        // The city is matched against the names stored by weather(), and no key is asked for,
        // whereas AMap requires a key on every call.
        JsonObject w = one("weather", "city", r.get("city"));
        boolean forecast = "all".equals(r.get("extensions"));
        JsonArray found = new JsonArray();
        if (w != null) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(i(w, "create_time") * 1000L);
            JsonArray casts = new JsonArray();
            // Only one cast is given, for the day the reading was stored, whereas AMap forecasts
            // list several days, each also with night weather and wind.
            casts.add(obj("date", time.substring(0, 10), "dayweather", s(w, "weather"), "daytemp", s(w, "high"), "nighttemp", s(w, "low")));
            // The live entry lacks the province, adcode, wind direction and wind power that AMap
            // includes in its lives.
            found.add(forecast ? obj("city", s(w, "city"), "reporttime", time, "casts", casts)
                    : obj("city", s(w, "city"), "weather", s(w, "weather"), "temperature", s(w, "temperature"), "humidity", s(w, "humidity"),
                    "reporttime", time));
        }
        return obj("status", "1", "info", "OK", "infocode", "10000", "count", "" + found.size(), forecast ? "forecasts" : "lives", found);
    }

    private Object changeAccount(StubServer.Req r, String key, String oldKey) {
        String value = required(r, key);
        if (oldKey != null && !s(r.user, key).equals(r.get(oldKey))) throw fail("the current " + key + " does not match");
        if (userByAccount(value) != null) throw fail("this account is already in use");
        checkCode(value, r.get("v_code"));
        r.user.addProperty(key, value);
        if (!r.get("country_code").isEmpty()) r.user.addProperty("country_code", r.get("country_code"));
        return null;
    }

    // ---------------------------------------------------------------- homes

    JsonObject member(StubServer.Req r, Object homeId) {
        JsonObject m = one("members", "home_id", homeId, "user_id", uid(r));
        if (m == null) throw fail("you are not a member of this home");
        return m;
    }

    private JsonObject home(StubServer.Req r) {
        JsonObject h = need("homes", "home_id", required(r, "home_id"));
        member(r, i(h, "home_id"));
        return h;
    }

    private JsonObject admin(StubServer.Req r, Object homeId) {
        JsonObject m = member(r, homeId);
        if (i(m, "role") > 2) throw fail("only the home's creator or a manager may do this");
        return m;
    }

    private String name(int userId) {
        JsonObject u = one("users", "user_id", userId);
        return u == null ? "" : !s(u, "username").isEmpty() ? s(u, "username") : !s(u, "mobile").isEmpty() ? s(u, "mobile") : s(u, "email");
    }

    private String wallpaper(String id) {
        return img("wallpaper_" + id);
    }

    private JsonObject homeOut(JsonObject h, int userId) {
        int id = i(h, "home_id");
        JsonObject m = one("members", "home_id", id, "user_id", userId);
        JsonObject creator = one("users", "user_id", i(h, "creater_id"));
        JsonObject o = obj("home_id", id, "home_name", s(h, "home_name"), "address", s(h, "address"), "longitude", s(h, "longitude"),
                "latitude", s(h, "latitude"), "wallpaper", s(h, "wallpaper"), "creater_id", i(h, "creater_id"),
                "creater_name", name(i(h, "creater_id")), "creater_avatar", s(creator, "avatar"), "create_time", i(h, "create_time"),
                "mn_account", s(h, "mn_account"), "mn_password", s(h, "mn_password"), "electricity_fees", s(h, "electricity_fees"),
                "work_time", s(h, "work_time"), "pos_num", all("rooms", "home_id", id).size(),
                "pro_num", all("devices", "home_id", id).size(), "is_creater", i(h, "creater_id") == userId, "role", i(m, "role"));
        return o;
    }

    /** A notice in the user's message list; type is its kind there: 1 system, 2 office, 3 device, 4 alarm. */
    private void message(int homeId, int userId, int type, String content) {
        add("messages", "id", obj("home_id", homeId, "user_id", userId, "type", type, "content", content));
    }

    private List<Integer> admins(int homeId) {
        return all("members", "home_id", homeId).stream().filter(m -> i(m, "role") <= 2).map(m -> i(m, "user_id")).collect(Collectors.toList());
    }

    void addMember(int homeId, int userId, int role, String classId, String positionId) {
        add("members", "id", obj("home_id", homeId, "user_id", userId, "role", role, "remark", "", "class_id", classId,
                "position_id", positionId, "device_auth", ""));
    }

    private void homes() {
        on(ConstantUrl.GET_HOMES_URL, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : all("members", "user_id", uid(r))) a.add(homeOut(need("homes", "home_id", i(m, "home_id")), uid(r)));
            return a;
        });
        on(ConstantUrl.CREATE_HOMES_URL, r -> {
            String wall = srv.store(r, "wallpaper");
            if (wall == null && r.get("wallpaper_id").isEmpty()) throw fail("please choose a wallpaper");
            JsonObject h = add("homes", "home_id", obj("home_name", required(r, "home_name"), "address", r.get("address"),
                    "longitude", r.get("longitude"), "latitude", r.get("latitude"), "creater_id", uid(r), "electricity_fees", "0",
                    "wallpaper", wall != null ? srv.base() + wall : wallpaper(r.get("wallpaper_id")), "mn_account", "", "mn_password", "",
                    "work_time", "09:00-18:00"));
            addMember(i(h, "home_id"), uid(r), 1, "", "");
            for (String room : r.get("room").split(",")) {
                if (!room.trim().isEmpty()) {
                    int type = Arrays.asList(ROOM_TYPES).indexOf(room.trim()) + 1;
                    int picture = Arrays.asList(ROOM_PICTURES).indexOf(room.trim()) + 1;
                    add("rooms", "id", obj("home_id", i(h, "home_id"), "name", room.trim(), "type", Math.max(type, 1),
                            "img", "img/room_" + Math.max(picture, 1) + ".png", "sort", 0));
                }
            }
            return i(h, "home_id");
        });
        on(ConstantUrl.EDIT_HOME_INFO_URL, r -> {
            JsonObject h = home(r);
            admin(r, i(h, "home_id"));
            String wall = srv.store(r, "wallpaper");
            merge(h, params(r, "home_id", "wallpaper_id"));
            if (wall != null) h.addProperty("wallpaper", srv.base() + wall);
            if (!r.get("wallpaper_id").isEmpty()) h.addProperty("wallpaper", wallpaper(r.get("wallpaper_id")));
            return null;
        });
        on(ConstantUrl.GET_DEFAULT_URL, r -> {
            JsonArray a = new JsonArray();
            for (String n : DEFAULT_ROOMS) a.add(n);
            return a;
        });
        on(ConstantUrl.GET_WALLPAPER_URL, r -> {
            JsonArray a = new JsonArray();
            for (int n = 1; n <= WALLPAPERS; n++) a.add(obj("wallpaper_id", n, "url", wallpaper("" + n), "type", 1));
            return a;
        });
        on(ConstantUrl.GET_ALL_MEMBER_URL, r -> {
            JsonObject h = home(r);
            int id = i(h, "home_id");
            JsonObject o = homeOut(h, uid(r));
            o.addProperty("gateway_num", all("gateways", "home_id", id).size());
            o.addProperty("is_gateway", !all("gateways", "home_id", id).isEmpty());
            o.addProperty("sign_count", all("signs", "home_id", id, "user_id", uid(r)).size());
            o.addProperty("patch_card", all("patches", "home_id", id, "user_id", uid(r)).size());
            o.addProperty("attendance_statistics", all("signs", "home_id", id).size());
            o.addProperty("home_reservation_room_count", all("reservations", "home_id", id).size());
            o.addProperty("user_reservation_room_count", all("reservations", "home_id", id, "user_id", uid(r)).size());
            o.addProperty("home_visitor_count", all("visitors", "home_id", id).size());
            o.addProperty("user_visitor_count", all("visitors", "home_id", id, "be_interviewed", uid(r)).size());
            JsonArray leaguers = new JsonArray();
            for (JsonObject m : all("members", "home_id", id)) {
                JsonObject u = need("users", "user_id", i(m, "user_id"));
                leaguers.add(obj("leaguer_id", i(u, "user_id"), "leaguer_name", s(m, "remark").isEmpty() ? name(i(u, "user_id")) : s(m, "remark"),
                        "mobile", s(u, "mobile"), "email", s(u, "email"), "avatar", s(u, "avatar"), "remark", s(m, "remark"),
                        "create_time", i(m, "create_time"), "role", i(m, "role"), "device_auth", s(m, "device_auth"),
                        "device_num", visibleDevices(id, i(u, "user_id")).size()));
            }
            o.add("leaguers", leaguers);
            return o;
        });
        on(ConstantUrl.REMOVE_HOME_URL, r -> {
            JsonObject h = home(r);
            if (i(h, "creater_id") != uid(r)) throw fail("only the creator may delete the home");
            String id = s(h, "home_id");
            for (List<JsonObject> table : tables.values()) table.removeIf(o -> s(o, "home_id").equals(id));
            return id;
        });
        on(ConstantUrl.EXIT_HOME_URL, r -> {
            JsonObject h = home(r);
            if (i(h, "creater_id") == uid(r)) throw fail("the creator cannot leave the home; hand it over or delete it");
            remove("members", m -> s(m, "home_id").equals(s(h, "home_id")) && i(m, "user_id") == uid(r));
            message(i(h, "home_id"), i(h, "creater_id"), 2, name(uid(r)) + " left " + s(h, "home_name"));
            return i(h, "home_id");
        });
        on(ConstantUrl.HOME_HANDOVER_URL, r -> {
            JsonObject h = home(r);
            if (i(h, "creater_id") != uid(r)) throw fail("only the creator may hand over the home");
            JsonObject to = one("members", "home_id", i(h, "home_id"), "user_id", required(r, "leaguer_id"));
            if (to == null || i(to, "user_id") == uid(r)) throw fail("hand the home over to another member");
            member(r, i(h, "home_id")).addProperty("role", 2);
            to.addProperty("role", 1);
            h.addProperty("creater_id", i(to, "user_id"));
            message(i(h, "home_id"), i(to, "user_id"), 2, name(uid(r)) + " 把 " + s(h, "home_name") + " 转让给了你");
            return null;
        });
        on(ConstantUrl.GET_ELECTRIC_GRAPHICAL_URL, r -> {
            // Each metered device's use in the year: its rated power (W) for the time its gateway had it switched on.
            JsonObject h = home(r);
            int year = num(r.get("time_value"));
            double price = decimal(s(h, "electricity_fees"));
            List<JsonObject> metered = visibleDevices(i(h, "home_id"), uid(r)).stream().filter(d -> !s(d, "power").isEmpty())
                    .collect(Collectors.toList());
            double[] kwh = new double[metered.size()];
            double[] fees = new double[13];
            double total = 0;
            for (int k = 0; k < kwh.length; k++) {
                JsonObject d = metered.get(k);
                JsonObject g = gatewayOf(d);
                long[] on = g == null ? new long[13] : srv.feibi.onSeconds(s(g, "account"), i(d, "deviceID"), year);
                for (int month = 1; month <= 12; month++) {
                    double used = decimal(s(d, "power")) * on[month] / 3600000;
                    kwh[k] += used;
                    fees[month] += used * price;
                }
                total += kwh[k];
            }
            JsonArray devices = new JsonArray();
            for (int k = 0; k < kwh.length; k++) {
                JsonObject d = metered.get(k);
                JsonObject t = type(i(d, "type_id"));
                devices.add(obj("product_id", s(d, "product_id"), "device_class", i(t, "class_id"), "img", s(t, "img"),
                        "type_name", s(t, "type_name"), "power", s(d, "power"), "device_name", s(d, "name"),
                        "electricity_fees", String.format("%.2f", kwh[k] * price), "electric_sum", Math.round(kwh[k]),
                        "percentage", total > 0 ? Math.round(kwh[k] * 100 / total) : 0));
            }
            JsonArray chart = new JsonArray();
            for (int month = 1; month <= 12; month++) chart.add(obj("time", month + "", "value", Math.round(fees[month])));
            return obj("device_electric", devices, "fees_chart", chart);
        });
        // Outdoor air quality: the reading held for the city (StubServer.weather), none for a city without one.
        on(ConstantUrl.GET_PM2_5, r -> obj("pm2.5", s(one("weather", "city", r.get("city")), "pm25")));
        on(ConstantUrl.REGISTER_MN_URL, r -> {
            JsonObject h = home(r);
            if (s(h, "mn_account").isEmpty()) {
                h.addProperty("mn_account", "mn" + s(h, "home_id") + "_" + Integer.toHexString(random.nextInt()));
                h.addProperty("mn_password", newToken().substring(0, 12));
            }
            return obj("account", s(h, "mn_account"), "password", s(h, "mn_password"));
        });
    }

    // ---------------------------------------------------------------- members, invitations, company

    private void members() {
        on(ConstantUrl.INVITE_MEMBER_URL, r -> {
            JsonObject h = home(r);
            admin(r, i(h, "home_id"));
            JsonObject u = userByAccount(required(r, "mobile"));
            if (u == null) throw fail("this mobile number is not registered");
            if (one("members", "home_id", i(h, "home_id"), "user_id", i(u, "user_id")) != null) throw fail("already a member of this home");
            add("invites", "invite_id", obj("home_id", i(h, "home_id"), "inviter_id", uid(r), "be_user_id", i(u, "user_id"),
                    "class_id", r.get("class_id"), "position_id", r.get("position_id"), "role", "1".equals(r.get("is_manage")) ? 2 : 3,
                    "user_operation", 0));
            message(i(h, "home_id"), i(u, "user_id"), 2, name(uid(r)) + " 邀请你加入 " + s(h, "home_name"));
            return null;
        });
        on(ConstantUrl.GET_INVITE_URL, r -> {
            List<JsonObject> l = page(r, all("invites", "be_user_id", uid(r), "user_operation", 0));
            return arr(l, v -> {
                JsonObject u = need("users", "user_id", i(v, "inviter_id"));
                return obj("invite_id", i(v, "invite_id"), "username", name(i(u, "user_id")), "mobile", s(u, "mobile"), "email", s(u, "email"));
            });
        });
        on(ConstantUrl.GET_INVITE_ALL_URL, r -> {
            boolean handled = "1".equals(r.get("status"));
            List<JsonObject> l = t("invites").stream().filter(v -> (i(v, "inviter_id") == uid(r) || i(v, "be_user_id") == uid(r))
                    && (i(v, "user_operation") != 0) == handled).collect(Collectors.toList());
            return arr(page(r, l), v -> {
                JsonObject u = need("users", "user_id", i(v, "inviter_id"));
                return obj("invite_id", i(v, "invite_id"), "username", name(i(u, "user_id")), "be_username", name(i(v, "be_user_id")),
                        "mobile", s(u, "mobile"), "email", s(u, "email"), "home_name", s(one("homes", "home_id", i(v, "home_id")), "home_name"),
                        "type", i(v, "inviter_id") == uid(r) ? "Invitation" : "BeInvited", "user_operation", i(v, "user_operation"),
                        "create_time", i(v, "create_time"));
            });
        });
        on(ConstantUrl.HANDLER_INVITE_URL, r -> {
            JsonObject v = need("invites", "invite_id", required(r, "invite_id"), "be_user_id", uid(r));
            if (i(v, "user_operation") != 0) throw fail("this invitation was already answered");
            int answer = num(required(r, "type"));
            v.addProperty("user_operation", answer);
            if (answer == 1 && one("homes", "home_id", i(v, "home_id")) != null
                    && one("members", "home_id", i(v, "home_id"), "user_id", uid(r)) == null) {
                addMember(i(v, "home_id"), uid(r), i(v, "role"), s(v, "class_id"), s(v, "position_id"));
            }
            return null;
        });
        on(ConstantUrl.INVITATION_CODE_URL, r -> {
            JsonObject h = need("homes", "home_id", required(r, "home_id"));
            if (one("members", "home_id", i(h, "home_id"), "user_id", uid(r)) != null) throw fail("you are already a member of this home");
            if (one("members", "home_id", i(h, "home_id"), "user_id", required(r, "inviter_id")) == null) throw fail("this invitation is not valid");
            add("applies", "invite_id", obj("home_id", i(h, "home_id"), "inviter_id", num(r.get("inviter_id")), "leaguer_id", uid(r),
                    "audit_status", 0));
            for (int a : admins(i(h, "home_id"))) message(i(h, "home_id"), a, 2, name(uid(r)) + " 申请加入 " + s(h, "home_name"));
            return null;
        });
        on(ConstantUrl.GET_APPREVE_ALL_URL, r -> {
            boolean handled = "1".equals(r.get("status"));
            JsonArray a = new JsonArray();
            for (JsonObject v : t("applies")) {
                JsonObject m = one("members", "home_id", i(v, "home_id"), "user_id", uid(r));
                String type = m != null && i(m, "role") <= 2 ? "Audit" : i(v, "leaguer_id") == uid(r) ? "BeAudit"
                        : i(v, "inviter_id") == uid(r) ? "Invitation" : null;
                if (type == null || (i(v, "audit_status") != 0) != handled) continue;
                JsonObject u = need("users", "user_id", i(v, "leaguer_id"));
                a.add(obj("invite_id", i(v, "invite_id"), "type", type, "leaguer_country_code", num(s(u, "country_code")),
                        "leaguer_name", name(i(u, "user_id")), "leaguer_mobile", s(u, "mobile"),
                        "home_name", s(one("homes", "home_id", i(v, "home_id")), "home_name"), "invite_name", name(i(v, "inviter_id")),
                        "audit_status", i(v, "audit_status"), "user_operation", i(v, "audit_status"), "inviter_id", i(v, "inviter_id"),
                        "create_time", i(v, "create_time")));
            }
            return a;
        });
        on(ConstantUrl.AUDIT_INVITE_URL, r -> {
            JsonObject v = need("applies", "invite_id", required(r, "invite_id"));
            admin(r, i(v, "home_id"));
            if (i(v, "audit_status") != 0) throw fail("this request was already handled");
            int status = num(required(r, "audit_status"));
            v.addProperty("audit_status", status);
            if (status == 1 && one("members", "home_id", i(v, "home_id"), "user_id", i(v, "leaguer_id")) == null) {
                addMember(i(v, "home_id"), i(v, "leaguer_id"), 3, "", "");
            }
            return null;
        });
        on(ConstantUrl.GET_MEMBER_INFO, r -> {
            JsonObject h = home(r);
            JsonObject m = need("members", "home_id", i(h, "home_id"), "user_id", required(r, "user_id"));
            JsonObject u = need("users", "user_id", i(m, "user_id"));
            return obj("username", name(i(u, "user_id")), "avatar", s(u, "avatar"), "mobile", s(u, "mobile"),
                    "entry_time", new SimpleDateFormat("yyyy-MM-dd").format(i(m, "create_time") * 1000L),
                    "user_class", s(one("departments", "id", s(m, "class_id")), "name"),
                    "user_position", s(one("positions", "id", s(m, "position_id")), "name"));
        });
        on(ConstantUrl.GET_MEMEBER_EDIT_URL, r -> {
            JsonObject h = home(r);
            JsonObject m = need("members", "home_id", i(h, "home_id"), "user_id", required(r, "leaguer_id"));
            List<String> auth = Arrays.asList(s(m, "device_auth").split(","));
            JsonArray devices = new JsonArray();
            for (JsonObject d : all("devices", "home_id", i(h, "home_id"))) {
                JsonObject o = deviceOut(d);
                devices.add(obj("product_id", i(d, "product_id"), "img", s(o, "img"), "tag", s(o, "tag"), "type_name", s(o, "type_name"),
                        "class_name", s(type(i(d, "type_id")), "class_name"), "auth", auth.contains(s(d, "product_id"))));
            }
            return obj("class_name", s(one("departments", "id", s(m, "class_id")), "name"), "device", devices);
        });
        on(ConstantUrl.UPDATE_MEMEBER_EDIT_URL, r -> {
            JsonObject h = home(r);
            JsonObject me = admin(r, i(h, "home_id"));
            JsonObject m = need("members", "home_id", i(h, "home_id"), "user_id", required(r, "leaguer_id"));
            if (!r.get("role").isEmpty()) {
                if (i(me, "role") >= i(m, "role") || num(r.get("role")) < 2) throw fail("you may not change this member's role");
                m.addProperty("role", num(r.get("role")));
            }
            m.addProperty("remark", r.get("remark"));
            if (!r.get("class_id").isEmpty()) m.addProperty("class_id", r.get("class_id"));
            m.addProperty("device_auth", r.get("product_id"));
            return null;
        });
        on(ConstantUrl.DELETE_MEMEBER_EDIT_URL, r -> {
            JsonObject h = home(r);
            JsonObject me = admin(r, i(h, "home_id"));
            JsonObject m = need("members", "home_id", i(h, "home_id"), "user_id", required(r, "leaguer_id"));
            if (i(me, "role") >= i(m, "role")) throw fail("you may not remove this member");
            t("members").remove(m);
            return null;
        });
        on(ConstantUrl.GET_COMPNAY_DEPARTMENT, r -> {
            JsonObject h = home(r);
            return arr(all("departments", "home_id", i(h, "home_id")), d -> obj("id", i(d, "id"), "name", s(d, "name"),
                    "num", all("members", "home_id", i(h, "home_id"), "class_id", s(d, "id")).size()));
        });
        on(ConstantUrl.ADD_COMPNAY_DEPARTMENT, r -> {
            JsonObject h = home(r);
            admin(r, i(h, "home_id"));
            String name = required(r, "name");
            if (r.get("class_id").isEmpty()) {
                if (one("departments", "home_id", i(h, "home_id"), "name", name) != null) throw fail("this department exists");
                return i(add("departments", "id", obj("home_id", i(h, "home_id"), "name", name)), "id");
            }
            need("departments", "id", r.get("class_id"), "home_id", i(h, "home_id"));
            if (one("positions", "class_id", r.get("class_id"), "name", name) != null) throw fail("this position exists");
            return i(add("positions", "id", obj("home_id", i(h, "home_id"), "class_id", r.get("class_id"), "name", name)), "id");
        });
        on(ConstantUrl.UP_COMPNAY_DEPARTMENT, r -> rename(r, "departments", "class_id"));
        on(ConstantUrl.GET_COMPNAY_POSITION, r -> positions(home(r), null));
        on(ConstantUrl.GET_HOME_CLASS_POSITION, r -> positions(home(r), required(r, "class_id")));
        on(ConstantUrl.UP_COMPNAY_POSITION, r -> rename(r, "positions", "position_id"));
        on(ConstantUrl.GET_DEPARTMENT_USER, r -> contacts(home(r), r.get("class_id").isEmpty() ? null : r.get("class_id")));
        on(ConstantUrl.GET_TOP_CONTACTS, r -> contacts(home(r), null));
        // Visitors pick whom they visit from this list, so it is open to anyone signed in.
        on(ConstantUrl.GET_COMPNAY_MEMBER_LIST, r -> arr(all("members", "home_id", i(need("homes", "home_id", required(r, "home_id")), "home_id")),
                m -> obj("user_id", i(m, "user_id"), "username", name(i(m, "user_id")))));
    }

    private JsonArray positions(JsonObject h, String classId) {
        List<JsonObject> l = classId == null ? all("positions", "home_id", i(h, "home_id")) : all("positions", "home_id", i(h, "home_id"), "class_id", classId);
        return arr(l, p -> obj("id", i(p, "id"), "name", s(p, "name"), "num", all("members", "position_id", s(p, "id")).size()));
    }

    /** An admin renames a department or position of the home, the one named by the request's idParam. */
    private Object rename(StubServer.Req r, String table, String idParam) {
        JsonObject h = home(r);
        admin(r, i(h, "home_id"));
        need(table, "id", required(r, idParam), "home_id", i(h, "home_id")).addProperty("name", required(r, "name"));
        return null;
    }

    private JsonArray contacts(JsonObject h, String classId) {
        List<JsonObject> l = classId == null ? all("members", "home_id", i(h, "home_id")) : all("members", "home_id", i(h, "home_id"), "class_id", classId);
        return arr(l, m -> {
            JsonObject u = need("users", "user_id", i(m, "user_id"));
            return obj("user_id", i(u, "user_id"), "username", name(i(u, "user_id")), "avatar", s(u, "avatar"), "mobile", s(u, "mobile"),
                    "position_name", s(one("positions", "id", s(m, "position_id")), "name"), "remark", s(m, "remark"), "role", i(m, "role"));
        });
    }

    // ---------------------------------------------------------------- rooms

    private JsonObject room(StubServer.Req r) {
        JsonObject room = need("rooms", "id", required(r, "id"));
        member(r, i(room, "home_id"));
        return room;
    }

    private JsonObject roomOut(JsonObject room) {
        return obj("id", i(room, "id"), "name", s(room, "name"), "type", i(room, "type"), "img", s(room, "img"),
                "device_num", all("devices", "tag_id", s(room, "id")).size());
    }

    private List<JsonObject> rooms(int homeId) {
        List<JsonObject> l = all("rooms", "home_id", homeId);
        l.sort(Comparator.comparingInt((JsonObject o) -> i(o, "sort")).thenComparingInt(o -> i(o, "id")));
        return l;
    }

    private Object addRoom(StubServer.Req r, int type, String img) {
        JsonObject h = home(r);
        String name = required(r, "name");
        if (one("rooms", "home_id", i(h, "home_id"), "name", name) != null) throw fail("a room of this name exists");
        return i(add("rooms", "id", obj("home_id", i(h, "home_id"), "name", name, "type", type, "img", img, "sort", 0)), "id");
    }

    private void sort(StubServer.Req r, String table, String key) {
        JsonObject h = home(r);
        for (String item : required(r, "sort_list").split(",")) {
            String[] kv = item.split(":");
            JsonObject o = kv.length == 2 ? one(table, key, kv[0], "home_id", i(h, "home_id")) : null;
            if (o != null) o.addProperty("sort", num(kv[1]));
        }
    }

    private void rooms() {
        on(ConstantUrl.GET_NORMAL_DEVICE_ADREESS, r -> {
            JsonObject h = home(r);
            return arr(rooms(i(h, "home_id")).stream().filter(o -> r.get("type").isEmpty() || s(o, "type").equals(r.get("type")))
                    .collect(Collectors.toList()), this::roomOut);
        });
        on(ConstantUrl.ADD_NORMAL_DEVICE_ADREESS, r -> addRoom(r, 1, "img/room_1.png"));
        on(ConstantUrl.ADD_HOME_ROOM_DEVICE, r -> addRoom(r, Math.max(num(r.get("type")), 1), r.get("img")));
        on(ConstantUrl.UPDATE_NORMAL_DEVICE, r -> {
            JsonObject room = room(r);
            JsonObject same = one("rooms", "home_id", i(room, "home_id"), "name", r.get("name"));
            if (same != null && same != room) throw fail("a room of this name exists");
            merge(room, params(r, "id", "home_id"));
            return null;
        });
        on(ConstantUrl.DELETE_NORMAL_DEVICE, r -> {
            JsonObject room = room(r);
            for (JsonObject d : all("devices", "tag_id", s(room, "id"))) d.addProperty("tag_id", "");
            for (JsonObject g : all("gateways", "tag_id", s(room, "id"))) g.addProperty("tag_id", "");
            t("rooms").remove(room);
            return null;
        });
        on(ConstantUrl.RE_ROOM_SORT_URL, r -> {
            sort(r, "rooms", "id");
            return null;
        });
        on(ConstantUrl.ROOM_DEVICE_SORT_URL, r -> {
            sort(r, "devices", "product_id");
            return null;
        });
        on(ConstantUrl.GET_ROOM_TYPE_URL, r -> named(ROOM_TYPES));
        on(ConstantUrl.GET_ROOM_IMG_URL, r -> {
            JsonArray a = new JsonArray();
            for (int n = 1; n <= ROOM_PICTURES.length; n++) {
                a.add(obj("id", n, "classify", n, "type", 1, "uid", 0, "name", ROOM_PICTURES[n - 1], "url", "img/room_" + n + ".png",
                        "show_img", img("room_" + n), "create_time", 0));
            }
            return a;
        });
        on(ConstantUrl.GET_DEVICE_ROOM_DEVICE_URL, r -> {
            JsonObject h = home(r);
            List<JsonObject> visible = visibleDevices(i(h, "home_id"), uid(r));
            return arr(rooms(i(h, "home_id")), room -> {
                List<JsonObject> in = visible.stream().filter(d -> s(d, "tag_id").equals(s(room, "id"))).collect(Collectors.toList());
                return obj("name", s(room, "name"), "img", s(room, "img"), "device_num", in.size(), "device_list", arr(in, this::deviceOut));
            });
        });
    }

    // ---------------------------------------------------------------- devices and gateways

    JsonObject type(int typeId) {
        for (Object[] t : TYPES) {
            if ((int) t[0] == typeId) {
                return obj("type_id", t[0], "type_name", t[1], "img", img("type_" + t[0]), "dependence", t[3], "class_id", t[2],
                        "class_name", CLASSES[(int) t[2] - 1]);
            }
        }
        return obj("type_id", typeId, "type_name", "", "img", "", "dependence", 0);
    }

    JsonObject gatewayOf(JsonObject device) {
        return s(device, "gateway_id").isEmpty() ? null : one("gateways", "gateway_id", s(device, "gateway_id"));
    }

    JsonObject deviceOut(JsonObject d) {
        JsonObject t = type(i(d, "type_id"));
        JsonObject g = gatewayOf(d);
        JsonObject room = one("rooms", "id", s(d, "tag_id"));
        int online = 1;
        int onoff = i(d, "onoff");
        if (g != null) {
            JsonObject sub = srv.feibi.device(s(g, "account"), s(d, "deviceID"));
            online = sub == null ? 0 : i(sub, "online");
            onoff = sub == null ? onoff : i(sub, "onoff");
        }
        return obj("product_id", i(d, "product_id"), "home_id", i(d, "home_id"), "tag", s(room, "name"), "tag_id", s(d, "tag_id"),
                "infrared", s(d, "infrared"), "ieee", s(d, "ieee"), "uuid", s(d, "uuid"), "create_time", i(d, "create_time"),
                "name", s(d, "name"), "deviceConfig", s(d, "deviceConfig"), "deviceID", s(d, "deviceID"), "type_id", i(d, "type_id"),
                "type_name", s(t, "type_name"), "img", s(t, "img"), "dependence", i(t, "dependence"), "gateway_id", s(d, "gateway_id"),
                "account", g == null ? "" : s(g, "account"), "password", g == null ? "" : s(g, "password"),
                "seller", s(d, "seller"), "power", s(d, "power"), "online", online, "onoff", onoff);
    }

    /** The home's devices this user may see: all of them for the creator and managers, the authorised ones for members. */
    List<JsonObject> visibleDevices(int homeId, int userId) {
        JsonObject m = one("members", "home_id", homeId, "user_id", userId);
        List<String> auth = Arrays.asList(s(m, "device_auth").split(","));
        List<JsonObject> l = all("devices", "home_id", homeId).stream().filter(d -> i(m, "role") <= 2 || auth.contains(s(d, "product_id")))
                .collect(Collectors.toList());
        l.sort(Comparator.comparingInt((JsonObject o) -> i(o, "sort")).thenComparingInt(o -> i(o, "product_id")));
        return l;
    }

    private JsonObject device(StubServer.Req r) {
        JsonObject d = need("devices", "product_id", required(r, "product_id"));
        member(r, i(d, "home_id"));
        return d;
    }

    private JsonObject gateway(StubServer.Req r) {
        JsonObject g = need("gateways", "gateway_id", required(r, "gateway_id"));
        member(r, i(g, "home_id"));
        return g;
    }

    private List<JsonObject> devices(StubServer.Req r) {
        JsonObject h = home(r);
        List<String> types = r.get("type_id").isEmpty() ? null : Arrays.asList(r.get("type_id").split(","));
        String tag = r.get("tag");
        return visibleDevices(i(h, "home_id"), uid(r)).stream()
                .filter(d -> tag.isEmpty() || "all".equals(tag) || s(d, "tag_id").equals(tag))
                .filter(d -> types == null || types.contains(s(d, "type_id")))
                .filter(d -> r.get("gateway_id").isEmpty() || s(d, "gateway_id").equals(r.get("gateway_id")))
                .filter(d -> r.get("gateway_account").isEmpty() || s(gatewayOf(d), "account").equals(r.get("gateway_account")))
                .filter(d -> r.get("infrared").isEmpty() || s(d, "infrared").equals(r.get("infrared")))
                .collect(Collectors.toList());
    }

    /** Devices grouped by physical device (the endpoints of one IEEE address), as DeviceBaseBean. */
    private JsonArray groups(List<JsonObject> devices) {
        Map<String, List<JsonObject>> by = new java.util.LinkedHashMap<>();
        for (JsonObject d : devices) by.computeIfAbsent(s(d, "ieee").isEmpty() ? "#" + s(d, "product_id") : s(d, "ieee"), k -> new ArrayList<>()).add(d);
        JsonArray a = new JsonArray();
        for (List<JsonObject> l : by.values()) {
            JsonObject first = deviceOut(l.get(0));
            a.add(obj("tag", s(first, "tag"), "tag_id", s(first, "tag_id"), "img", s(first, "img"), "type_id", i(first, "type_id"),
                    "type_name", s(first, "type_name"), "ieee", s(first, "ieee"), "account", s(first, "account"),
                    "password", s(first, "password"), "seller", s(first, "seller"), "devicenum", l.size(), "devices", arr(l, this::deviceOut)));
        }
        return a;
    }

    private void devices() {
        on(ConstantUrl.GET_ALL_DEVICE_CLASS, r -> named(CLASSES));
        on(ConstantUrl.GET_ALL_DEVICE_FROM_CLASS, r -> {
            JsonArray a = new JsonArray();
            for (Object[] t : TYPES) {
                if (r.get("class_id").isEmpty() || r.get("class_id").equals(String.valueOf(t[2]))) a.add(type((int) t[0]));
            }
            return a;
        });
        on(ConstantUrl.GET_INFRARED_DEVICE_TYPE_URL, r -> {
            JsonArray a = new JsonArray();
            for (int id : INFRARED_TYPES) a.add(type(id));
            return a;
        });
        on(ConstantUrl.GET_CUSTOM_TYPE_URL, r -> named(CUSTOM_TYPES));
        on(ConstantUrl.GET_DEVICE_OPS_URL, r -> arr(devices(r), this::deviceOut));
        on(ConstantUrl.GET_DEVICE_URL, r -> r.p.containsKey("is_gateway") ? arr(devices(r), this::deviceOut) : groups(devices(r)));
        on(ConstantUrl.GET_ALL_INFRARED_DEVICE, r -> {
            r.p.put("type_id", r.get("infrared"));
            r.p.remove("infrared");
            return groups(devices(r));
        });
        on(ConstantUrl.GET_ALL_DEVICE_ONLINE_URL, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject g : all("gateways", "home_id", i(home(r), "home_id"))) {
                for (JsonObject sub : srv.feibi.devices(s(g, "account"))) {
                    a.add(obj("deviceuid", i(sub, "deviceuid"), "endpoint", i(sub, "endpoint"), "name", s(sub, "name"),
                            "profileid", i(sub, "profileid"), "deviceid", i(sub, "deviceid"), "snid", s(sub, "snid"),
                            "onoff", i(sub, "onoff"), "online", i(sub, "online"), "IEEE", s(sub, "IEEE"), "zonetype", i(sub, "zonetype"),
                            "battery", i(sub, "battery"), "lastvalue", s(sub, "lastvalue")));
                }
            }
            return a;
        });
        on(ConstantUrl.ADD_DEVICE, r -> {
            JsonObject h = home(r);
            int typeId = num(required(r, "type_id"));
            String deviceId = r.get("device_id");
            if (!r.get("gateway_id").isEmpty()) need("gateways", "gateway_id", r.get("gateway_id"), "home_id", i(h, "home_id"));
            for (JsonObject d : all("devices", "home_id", i(h, "home_id"))) {
                if (!deviceId.isEmpty() && s(d, "deviceID").equals(deviceId) && s(d, "gateway_id").equals(r.get("gateway_id"))
                        && s(d, "infrared").equals(r.get("infrared")) && i(d, "type_id") == typeId) {
                    throw fail("this device is already added");
                }
            }
            JsonObject d = params(r, "device_id", "tag");
            if (r.get("name").isEmpty()) d.addProperty("name", s(type(typeId), "type_name"));   // unnamed: called by its type
            d.addProperty("deviceID", deviceId);
            d.addProperty("tag_id", r.get("tag"));
            d.addProperty("home_id", i(h, "home_id"));
            d.addProperty("push", 1);
            return i(add("devices", "product_id", d), "product_id");
        });
        on(ConstantUrl.DELETE_DEVICE_URL, r -> {
            JsonObject d = device(r);
            admin(r, i(d, "home_id"));
            t("devices").remove(d);
            return null;
        });
        on(ConstantUrl.DELETE_GROUP_DEVICE_URL, r -> {
            JsonObject h = home(r);
            admin(r, i(h, "home_id"));
            String ieee = required(r, "ieee");
            remove("devices", d -> s(d, "home_id").equals(s(h, "home_id")) && s(d, "ieee").equals(ieee));
            return null;
        });
        on(ConstantUrl.SET_DEVICE_INFO_URL, r -> {
            JsonObject d = device(r);
            JsonObject p = json(required(r, "param"));
            if (p.has("tag")) p.add("tag_id", p.remove("tag"));
            merge(d, p);
            return null;
        });
        routes.put(ConstantUrl.UPDATE_DEVICE_TAG_URL, routes.get(ConstantUrl.SET_DEVICE_INFO_URL));
        on(ConstantUrl.UPDATE_DEVICE_NAME_URL, r -> {
            device(r).addProperty("name", required(r, "name"));
            return null;
        });
        on(ConstantUrl.UPDATE_DEVICE_INFO_URL, r -> {
            device(r).addProperty("deviceConfig", required(r, "deviceConfig"));
            return null;
        });
        on(ConstantUrl.GET_DEVICE_INFO_URL, r -> obj(required(r, "field"), s(device(r), r.get("field"))));
        on(ConstantUrl.GET_HOME_OR_GATEWAY_DEVICE_MUN_URL, r -> all("devices", "gateway_id", s(gateway(r), "gateway_id")).size());
        on(ConstantUrl.GET_PUSH_SETTING_URL, r -> i(device(r), "push"));
        on(ConstantUrl.SET_PUSH_SETTING_URL, r -> {
            device(r).addProperty("push", num(required(r, "status")));
            return null;
        });
        on(ConstantUrl.GET_DEVICE_LOGS_URL, r -> {
            JsonObject d = device(r);
            List<JsonObject> l = all("logs", "product_id", s(d, "product_id"));
            java.util.Collections.reverse(l);
            return arr(page(r, l));
        });
        on(ConstantUrl.GET_DEVICE_VERSION_URL, r -> {
            JsonObject d = one("devices", "deviceID", required(r, "device_id"));
            return obj("status", 0, "old", s(d, "device_version"), "new", s(d, "device_version"), "size", "", "edition_url", "");
        });
        on(ConstantUrl.GET_ELE_DELTE_RECORD_URL, r -> {
            need("devices", "deviceID", required(r, "device_id"), "home_id", i(home(r), "home_id"));
            List<JsonObject> l = all("battery_records", "device_id", r.get("device_id"), "type", r.get("type"));
            java.util.Collections.reverse(l);
            return arr(page(r, l));
        });
        on(ConstantUrl.GET_ELE_WIFI_LOCK_STATUS_URL, r -> {
            JsonObject d = need("devices", "deviceID", required(r, "device_id"), "home_id", i(home(r), "home_id"));
            List<JsonObject> levels = all("battery_records", "device_id", s(d, "deviceID"), "type", 2);
            return obj("online", 1, "electric", levels.isEmpty() ? "" : s(levels.get(levels.size() - 1), "data"));
        });
        on(ConstantUrl.GET_ELE_WIFI_LOCK_CONTRO_URL, r -> {
            JsonObject d = one("devices", "deviceID", required(r, "device_id"));
            if (d == null) throw fail("not found");
            member(r, i(d, "home_id"));
            return 1;
        });
        on(ConstantUrl.GET_GTEWAY_URL, r -> arr(all("gateways", "home_id", i(home(r), "home_id")), g -> obj("gateway_id", i(g, "gateway_id"),
                "account", s(g, "account"), "password", s(g, "password"), "home_id", i(g, "home_id"), "gateway_info", s(g, "gateway_info"),
                "tag_name", s(one("rooms", "id", s(g, "tag_id")), "name"), "tag_id", s(g, "tag_id"), "status", i(g, "status"),
                "gateway_type", i(g, "gateway_type"))));
        on(ConstantUrl.ADD_GTEWAY_URL, r -> {
            JsonObject h = home(r);
            admin(r, i(h, "home_id"));
            String account = required(r, "account");
            if (one("gateways", "account", account) != null) throw fail("this gateway is already bound");
            if (!srv.feibi.login(account, r.get("password"))) throw fail("gateway account or password is wrong");
            JsonObject g = params(r, "tag");
            g.addProperty("tag_id", r.get("tag"));
            g.addProperty("home_id", i(h, "home_id"));
            g.addProperty("status", 0);
            return i(add("gateways", "gateway_id", g), "gateway_id");
        });
        on(ConstantUrl.DELETE_GATEWAY_URL, r -> {
            JsonObject g = gateway(r);
            admin(r, i(g, "home_id"));
            String id = s(g, "gateway_id");
            for (String table : new String[]{"devices", "scenes", "tasks"}) remove(table, o -> s(o, "gateway_id").equals(id));
            t("gateways").remove(g);
            return null;
        });
        on(ConstantUrl.SET_GATEWAY_INFO_URL, r -> {
            gateway(r).addProperty("gateway_info", required(r, "gateway_info"));
            return null;
        });
        on(ConstantUrl.UPDATA_GATEWAY_TAG_URL, r -> {
            gateway(r).addProperty("tag_id", s(json(required(r, "data")), "tag"));
            return null;
        });
        on(ConstantUrl.GATEWAY_VERSION_UPDATE_URL, r -> Feibi.FIRMWARE.equals(r.get("version")) ? obj("remarks", "", "edition_url", "", "status", 0, "forces", 0)
                : obj("remarks", "网关固件 " + Feibi.FIRMWARE, "edition_url", srv.base() + "firmware/gateway-" + Feibi.FIRMWARE + ".bin", "status", 1, "forces", 0));
        on(ConstantUrl.FEIBI_URL, r -> srv.feibi.handle(r));
        on(ConstantUrl.FEIBI_DEVICE_RECORD_URL, r -> srv.feibi.records(r));
        on(ConstantUrl.INFRARED_CONTROL_URL, r -> {
            JsonObject d = device(r);
            d.addProperty("ir_" + required(r, "control"), r.get("value"));
            srv.feibi.irSend(s(gatewayOf(one("devices", "product_id", s(d, "infrared"))), "account"),
                    s(d, "product_id") + ":" + r.get("control") + "=" + r.get("value"));
            return null;
        });
        on(ConstantUrl.GET_INFRARED_CODE_NUM_URL, r -> s(infraredHub(r), "code_num"));
        on(ConstantUrl.UP_INFRARED_CODE_NUM_URL, r -> {
            infraredHub(r).addProperty("code_num", required(r, "num"));
            return null;
        });
    }

    private JsonObject infraredHub(StubServer.Req r) {
        JsonObject d = need("devices", "product_id", required(r, "infrared"));
        member(r, i(d, "home_id"));
        return d;
    }

    /** Users of the homes a device with this deviceID belongs to. */
    Set<Integer> usersOfDevice(String deviceId) {
        Set<Integer> users = new LinkedHashSet<>();
        for (JsonObject d : all("devices", "deviceID", deviceId)) for (JsonObject m : all("members", "home_id", i(d, "home_id"))) users.add(i(m, "user_id"));
        return users;
    }

    /** Users of the homes that bound this gateway account. */
    Set<Integer> usersOfGateway(String account) {
        Set<Integer> users = new LinkedHashSet<>();
        for (JsonObject g : all("gateways", "account", account)) for (JsonObject m : all("members", "home_id", i(g, "home_id"))) users.add(i(m, "user_id"));
        return users;
    }

    void log(JsonObject device, int userId, int type, String text, String value) {
        add("logs", "log_id", obj("product_id", s(device, "product_id"), "home_id", i(device, "home_id"), "type", type,
                "device_class", i(type(i(device, "type_id")), "class_id"), "people_type", userId > 0 ? "1" : "0",
                "operate_people", userId > 0 ? name(userId) : s(device, "name"), "log_data", text, "operation_type", type,
                "value", value, "times", now()));
    }

    /** A Wi-Fi lock (by its serial) reports its battery: type 1 voltage in tenths of a volt, 2 level in percent, 3 low battery, 4 low voltage. */
    void lockReport(String deviceId, int type, String data) {
        add("battery_records", "id", obj("device_id", deviceId, "type", type, "data", data));
    }

    /** A Wi-Fi lock command sent on the push socket (cmd 28): the lock answers with a Jieyi report. */
    void lockCommand(Integer userId, JsonObject c) {
        if (userId == null || userId < 0 || !"2".equals(s(c, "report_type"))) return;
        String deviceId = s(c, "deviceId");
        JsonObject d = null;
        for (JsonObject x : all("devices", "deviceID", deviceId)) if (one("members", "home_id", i(x, "home_id"), "user_id", userId) != null) d = x;
        if (d == null) return;
        log(d, userId, 1, "remote unlock", "1");
        srv.push(usersOfDevice(deviceId), "Jieyi", 1, obj("report_type", 2, "deviceuid", deviceId, "dev_type", num(s(c, "deviceType")), "value", "1"));
    }

    // ---------------------------------------------------------------- scenes and tasks

    private String sceneIcon(String id) {
        return num(id) > 0 ? img("scene_" + num(id)) : "";
    }

    private void scenesAndTasks() {
        H sceneList = r -> {
            List<JsonObject> l = new ArrayList<>();
            Set<String> homes = new HashSet<>();
            if (!r.get("home_id").isEmpty()) homes.add(s(home(r), "home_id"));
            else for (JsonObject m : all("members", "user_id", uid(r))) homes.add(s(m, "home_id"));
            for (JsonObject sc : t("scenes")) {
                JsonObject g = one("gateways", "gateway_id", s(sc, "gateway_id"));
                if (!homes.contains(s(sc, "home_id"))) continue;
                if (!r.get("gateway_account").isEmpty() && !s(g, "account").equals(r.get("gateway_account"))) continue;
                if (!r.get("is_index").isEmpty() && !r.get("is_index").equals(s(sc, "is_index"))) continue;
                l.add(obj("id", i(sc, "id"), "scene_id", i(sc, "scene_id"), "scene_name", s(sc, "scene_name"), "gateway_id", i(sc, "gateway_id"),
                        "device_num", i(sc, "device_num"), "img", sceneIcon(s(sc, "scene_icon")), "account", s(g, "account"),
                        "password", s(g, "password")));
            }
            return arr(l);
        };
        on(ConstantUrl.GET_HOME_SCENE_LIST_URL, sceneList);
        on(ConstantUrl.GET_GATEWAY_SCENE_LIST_URL, sceneList);
        on(ConstantUrl.OWN_ADD_SCENE_URL, r -> {
            JsonObject h = home(r);
            JsonObject g = need("gateways", "gateway_id", required(r, "gateway_id"), "home_id", i(h, "home_id"));
            if (!srv.feibi.hasScene(s(g, "account"), num(required(r, "scene_id")))) throw fail("the gateway has no such scene");
            JsonObject old = one("scenes", "gateway_id", s(g, "gateway_id"), "scene_id", r.get("scene_id"));
            if (old != null) {
                merge(old, params(r));
                return i(old, "id");
            }
            return i(add("scenes", "id", params(r)), "id");
        });
        on(ConstantUrl.ALTER_SCENE_NAME_URL, r -> {
            JsonObject sc = scene(r);
            sc.addProperty("scene_name", required(r, "scene_name"));
            return null;
        });
        on(ConstantUrl.DELETE_SCENE_URL, r -> {
            t("scenes").remove(scene(r));
            return null;
        });
        on(ConstantUrl.GET_SCENE_ICON_URL, r -> {
            JsonArray a = new JsonArray();
            for (int n = 1; n <= SCENE_ICONS.length; n++) a.add(obj("id", n, "img", sceneIcon("" + n), "name", SCENE_ICONS[n - 1]));
            return a;
        });
        on(ConstantUrl.GET_TAAK_MY_URL, r -> {
            JsonObject h = home(r);
            return arr(all("tasks", "home_id", i(h, "home_id")), task -> {
                JsonObject o = task.deepCopy();
                JsonObject g = one("gateways", "gateway_id", s(task, "gateway_id"));
                JsonObject sc = one("scenes", "gateway_id", s(task, "gateway_id"), "scene_id", s(task, "exeSceneID"));
                o.addProperty("account", s(g, "account"));
                o.addProperty("password", s(g, "password"));
                o.addProperty("scene_name", s(sc, "scene_name"));
                o.addProperty("img", sceneIcon(s(task, "task_icon")));
                for (String k : new String[]{"taskID", "taskType", "exeSceneID", "conditionWeek", "conditionHour", "conditionMinute",
                        "conditionSecond", "enable", "alarm", "defenseID", "defenseStatus", "status", "task_icon", "gateway_id"}) {
                    o.addProperty(k, i(task, k));
                }
                return o;
            });
        });
        on(ConstantUrl.ADD_TAAK_MY_URL, r -> {
            JsonObject h = home(r);
            if (!r.get("id").isEmpty()) {
                JsonObject task = need("tasks", "id", r.get("id"), "home_id", i(h, "home_id"));
                merge(task, params(r, "id"));
                return i(task, "id");
            }
            return i(add("tasks", "id", params(r)), "id");
        });
        on(ConstantUrl.DELTE_TAAK_MY_URL, r -> {
            JsonObject task = need("tasks", "id", required(r, "id"));
            member(r, i(task, "home_id"));
            t("tasks").remove(task);
            JsonObject g = one("gateways", "gateway_id", s(task, "gateway_id"));   // the server also clears it on the gateway
            if (g != null && "Feibi".equals(s(task, "seller"))) srv.feibi.dropTask(s(g, "account"), i(task, "taskID"));
            return null;
        });
    }

    private JsonObject scene(StubServer.Req r) {
        JsonObject sc = r.get("gateway_id").isEmpty() ? null : one("scenes", "scene_id", required(r, "scene_id"), "gateway_id", r.get("gateway_id"));
        if (sc == null) {
            for (JsonObject x : all("scenes", "scene_id", required(r, "scene_id"))) {
                if (one("members", "home_id", i(x, "home_id"), "user_id", uid(r)) != null) sc = x;
            }
        }
        if (sc == null) throw fail("not found");
        member(r, i(sc, "home_id"));
        return sc;
    }

    // ---------------------------------------------------------------- office: faces, visitors, attendance, meetings, messages

    private JsonElement faceOut(JsonObject f) {
        return f == null ? new JsonPrimitive("") : obj("face_img", s(f, "face_img"), "name", s(f, "name"), "mobile", s(f, "mobile"));
    }

    private void office() {
        H face = r -> {
            JsonObject h = home(r);
            String path = srv.store(r, "face_img");
            JsonObject f = one("faces", "home_id", i(h, "home_id"), "user_id", uid(r));
            if (f == null) {
                if (path == null) throw fail("no picture");
                f = add("faces", "id", obj("home_id", i(h, "home_id"), "user_id", uid(r)));
            }
            merge(f, params(r, "home_id"));
            if (path != null) f.addProperty("face_img", path);
            return null;
        };
        on(ConstantUrl.ADD_USER_FACE_URL, face);
        on(ConstantUrl.UP_USER_FACE_URL, face);
        on(ConstantUrl.GET_USER_FACE_URL, r -> faceOut(one("faces", "home_id", i(home(r), "home_id"), "user_id", uid(r))));
        on(ConstantUrl.GET_MOBILE_FACE_URL, r -> {
            JsonObject f = one("visitor_faces", "home_id", required(r, "home_id"), "mobile", required(r, "mobile"));
            return faceOut(f != null ? f : one("faces", "home_id", r.get("home_id"), "mobile", r.get("mobile")));
        });
        H terminal = r -> {
            JsonObject p = json(required(r, "param"));
            JsonObject d = one("devices", "home_id", s(p, "home_id"), "deviceID", s(p, "uuid"));
            if (d == null) throw fail("not found");
            member(r, i(d, "home_id"));
            String act = s(p, "act");
            if ("getdev".equals(act)) {
                JsonArray a = new JsonArray();
                a.add(obj("value", 1));
                return a;
            }
            if ("controlstate".equals(act)) log(d, uid(r), 1, "remote door open", s(p, "value"));
            if ("synchro_face_user".equals(act)) d.addProperty("synced_faces", all("faces", "home_id", i(d, "home_id")).size());
            return null;
        };
        on(ConstantUrl.FACE_MANUFACTURER_URL, terminal);
        on(ConstantUrl.FACE_OPERATION_URL, terminal);
        on(ConstantUrl.ADD_VISITOR_URL, r -> {
            JsonObject h = need("homes", "home_id", required(r, "home_id"));
            need("members", "home_id", i(h, "home_id"), "user_id", required(r, "be_interviewed"));
            String[] span = required(r, "time").split(" - ");
            long start = time(span[0]);
            long end = span.length > 1 ? time(span[1]) : start;
            if (end < start) throw fail("the visit must end after it starts");
            String path = srv.store(r, "face_img");
            JsonObject v = add("visitors", "id", params(r, "time"));
            v.addProperty("start_time", start);
            v.addProperty("end_time", end);
            v.addProperty("user_id", uid(r));
            v.addProperty("status", 2);
            if (path != null) {
                v.addProperty("face_img", path);
                JsonObject f = one("visitor_faces", "home_id", i(h, "home_id"), "mobile", r.get("mobile"));
                if (f == null) f = add("visitor_faces", "id", obj("home_id", i(h, "home_id"), "mobile", r.get("mobile")));
                f.addProperty("name", r.get("name"));
                f.addProperty("face_img", path);
            }
            return null;
        });
        on(ConstantUrl.GET_VISITOR_LIST_URL, r -> {
            JsonObject h = need("homes", "home_id", required(r, "home_id"));
            List<JsonObject> l = t("visitors").stream().filter(v -> s(v, "home_id").equals(s(h, "home_id"))
                    && (i(v, "user_id") == uid(r) || i(v, "be_interviewed") == uid(r))).collect(Collectors.toList());
            return arr(page(r, l), v -> {
                long now = now();
                int status = i(v, "status") == 6 ? 6 : now < i(v, "end_time") ? (now < i(v, "start_time") ? 2 : 3) : 5;
                return obj("id", i(v, "id"), "name", s(v, "name"), "mobile", s(v, "mobile"), "username", name(i(v, "be_interviewed")),
                        "home_name", s(h, "home_name"), "start_time", s(v, "start_time"), "end_time", s(v, "end_time"), "status", status);
            });
        });
        on(ConstantUrl.CANCEL_VISITOR_URL, r -> {
            JsonObject v = need("visitors", "id", required(r, "id"));
            if (i(v, "user_id") != uid(r) && i(v, "be_interviewed") != uid(r)) throw fail("not your visit");
            v.addProperty("status", 6);
            return null;
        });
        on(ConstantUrl.GET_SIGN_LIST_URL, r -> {
            String[] month = required(r, "time").split("-");
            return arr(all("signs", "home_id", i(home(r), "home_id"), "user_id", uid(r)).stream().filter(v -> {
                String[] day = s(v, "day").split("-");
                return num(day[0]) == num(month[0]) && day.length > 1 && month.length > 1 && num(day[1]) == num(month[1]);
            }).collect(Collectors.toList()));
        });
        on(ConstantUrl.GET_PATCH_RECORD_URL, r -> arr(page(r, all("patches", "home_id", i(home(r), "home_id")))));
        on(ConstantUrl.SET_TIME_PLAN_URL, r -> {
            JsonObject h = home(r);
            admin(r, i(h, "home_id"));
            h.addProperty("work_time", required(r, "value"));
            return null;
        });
        on(ConstantUrl.GET_AVAILABLE_CONFERENCE_ROOM_URL, r -> {
            JsonObject h = home(r);
            long start = time(required(r, "start_time"));
            long end = time(required(r, "end_time"));
            return arr(rooms(i(h, "home_id")).stream().filter(room -> i(room, "type") == 2 && free(s(room, "id"), start, end, null))
                    .collect(Collectors.toList()), room -> obj("id", i(room, "id"), "name", s(room, "name"), "img", s(room, "img")));
        });
        on(ConstantUrl.ADD_RESERVATION_ROOM_ROOM_URL, r -> {
            JsonObject h = home(r);
            JsonObject room = need("rooms", "id", required(r, "room_id"), "home_id", i(h, "home_id"));
            long start = time(required(r, "start_time"));
            long end = time(required(r, "end_time"));
            if (end <= start) throw fail("the meeting must end after it starts");
            if (!free(s(room, "id"), start, end, null)) throw fail("the room is already booked at this time");
            return i(add("reservations", "id", obj("home_id", i(h, "home_id"), "room_id", i(room, "id"), "user_id", uid(r),
                    "start_time", start, "end_time", end)), "id");
        });
        on(ConstantUrl.GET_RESERVATION_ROOM_URL, r -> arr(all("reservations", "home_id", i(home(r), "home_id"), "user_id", uid(r)), v -> {
            long now = now();
            return obj("id", i(v, "id"), "room_name", s(one("rooms", "id", s(v, "room_id")), "name"), "username", name(i(v, "user_id")),
                    "start_time", s(v, "start_time"), "end_time", s(v, "end_time"),
                    "state", now < i(v, "start_time") ? 1 : now < i(v, "end_time") ? 2 : 3);
        }));
        on(ConstantUrl.RESERVATION_CANCEL_URL, r -> {
            t("reservations").remove(need("reservations", "id", required(r, "id"), "user_id", uid(r)));
            return null;
        });
        on(ConstantUrl.RESERVATION_EXTEND_URL, r -> {
            JsonObject v = need("reservations", "id", required(r, "id"), "user_id", uid(r));
            long end = time(required(r, "time"));
            if (end <= i(v, "end_time")) throw fail("the new end must be later");
            if (!free(s(v, "room_id"), i(v, "end_time"), end, v)) throw fail("the room is already booked at this time");
            v.addProperty("end_time", end);
            return null;
        });
        on(ConstantUrl.GET_MESSAGE_URL, r -> {
            List<JsonObject> l = t("messages").stream().filter(m -> i(m, "user_id") == uid(r)
                    && (r.get("home_id").isEmpty() || s(m, "home_id").equals(r.get("home_id")))
                    && (r.get("type").isEmpty() || "all".equals(r.get("type")) || s(m, "type").equals(r.get("type")))).collect(Collectors.toList());
            java.util.Collections.reverse(l);
            return arr(page(r, l), m -> obj("id", i(m, "id"), "type", i(m, "type"), "content", s(m, "content"), "create_time", i(m, "create_time")));
        });
        on(ConstantUrl.DELETE_MESSAGE_URL, r -> {
            List<String> ids = Arrays.asList(required(r, "notice_id").split(","));
            boolean every = ids.contains("all");
            remove("messages", m -> i(m, "user_id") == uid(r) && (every ? r.get("home_id").isEmpty() || s(m, "home_id").equals(r.get("home_id"))
                    : ids.contains(s(m, "id"))));
            return null;
        });
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = num(k < x.length ? x[k] : "0") - num(k < y.length ? y[k] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    void attendance(String mobile, int homeId, String day, boolean reissued) {
        JsonObject u = need("users", "mobile", mobile);
        JsonObject m = need("members", "home_id", homeId, "user_id", i(u, "user_id"));
        add("signs", "id", obj("home_id", homeId, "user_id", i(u, "user_id"), "day", day, "start_sign", 1, "end_sign", reissued ? 0 : 1));
        if (reissued) {
            add("patches", "id", obj("home_id", homeId, "user_id", i(u, "user_id"), "username", name(i(u, "user_id")),
                    "class_name", s(one("departments", "id", s(m, "class_id")), "name"),
                    "position_name", s(one("positions", "id", s(m, "position_id")), "name"), "patch_time", "" + time(day + " 09:00")));
        }
    }

    private boolean free(String roomId, long start, long end, JsonObject except) {
        for (JsonObject v : all("reservations", "room_id", roomId)) {
            if (v != except && start < i(v, "end_time") && i(v, "start_time") < end) return false;
        }
        return true;
    }

    void alarm(Collection<Integer> users, int homeId, String text) {
        for (int u : users) if (one("members", "home_id", homeId, "user_id", u) != null) message(homeId, u, 4, text);
    }
}
