// Stand-in for the ManNiu camera cloud that com.restful's helpers and MNCVideoAuthorizationHelper call:
// POST <ServerApi.BASE_URL>op with a JSON body, reply {code, msg, ...}, code 2000 success. Accounts, tokens,
// cameras, shares, alarms, face libraries and push settings are kept in memory. devices/bindrequest,
// devices/report and alarms/report are the calls a camera makes; a camera stand-in or a test uses them to
// tell the cloud what a real camera would. GET /api/v1/face/image/<id> serves the uploaded face photos.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CameraCloud implements HttpHandler {

    private static final String PREFIX = "/api/v1/";
    /** Persons a user may keep in face libraries without buying more (none are bought here). */
    private static final int FACE_QUOTA = 3;

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class User {
        final String id;
        final String password;

        User(String id, String password) {
            this.id = id;
            this.password = password;
        }
    }

    private static final class Device {
        final String id;
        final String sn;
        String vn = "";
        String name = "";
        String version = "";
        int type = 1;
        int online;
        String owner;
        String group;
        JsonObject push;
        final Set<String> shared = new LinkedHashSet<>();

        Device(String id, String sn) {
            this.id = id;
            this.sn = sn;
        }

        boolean has(User u) {
            return u.id.equals(owner) || shared.contains(u.id);
        }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("sn", sn);
            o.addProperty("type", type);
            o.addProperty("name", name);
            o.addProperty("vn", vn);
            o.addProperty("version", version);
            o.addProperty("online", online);
            return o;
        }
    }

    private static final class Group {
        final String id;
        final String owner;
        final String name;
        final Map<String, Person> persons = new LinkedHashMap<>();

        Group(String id, String owner, String name) {
            this.id = id;
            this.owner = owner;
            this.name = name;
        }
    }

    private static final class Person {
        final String id;
        String name;
        String tag = "";
        final List<String> faces = new ArrayList<>();

        Person(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final Map<String, User> users = new HashMap<>();            // account -> user
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();  // sn -> device
    private final Map<String, String> invites = new HashMap<>();        // invite code -> sn
    private final List<JsonObject> alarms = new ArrayList<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();         // face id -> JPEG/PNG
    private final SecureRandom random = new SecureRandom();
    private int seq = 100000;

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("GET".equals(ex.getRequestMethod()) && path.startsWith(PREFIX + "face/image/")) {
            byte[] img;
            synchronized (this) {
                img = images.get(path.substring((PREFIX + "face/image/").length()));
            }
            if (img == null) {
                send(ex, 404, new byte[0]);
            } else {
                ex.getResponseHeaders().set("Content-Type", img[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
                send(ex, 200, img);
            }
            return;
        }
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            reply.addProperty("code", 2000);
            reply.addProperty("msg", "success");
            // Image URLs handed out here point back at this server on the loopback address and the
            // port the request arrived on. Only a client on the same machine can fetch them,
            // unlike the cloud's public image links.
            String base = "http://127.0.0.1:" + ex.getLocalAddress().getPort() + PREFIX;
            synchronized (this) {
                op(path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path, body, reply, base);
            }
        } catch (Fail f) {
            reply = new JsonObject();
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
            if (f.code == 404) status = 404;
        } catch (RuntimeException e) {   // body that is not a JSON object, or a field of the wrong kind
            reply = new JsonObject();
            reply.addProperty("code", 4002);
            reply.addProperty("msg", "bad request: " + e.getMessage());
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private void op(String op, JsonObject b, JsonObject r, String base) {
        switch (op) {
            case "users/login": {
                String account = str(b, "account");
                if (account.isEmpty()) throw new Fail(4002, "account required");
                User u = users.get(account);
                if (u == null) {
                    // An account that is not yet known is registered on its first login with
                    // whatever password it sends, so any account name logs in here. The real cloud
                    // signs in only accounts that already exist.
                    u = new User(next(), str(b, "password"));
                    users.put(account, u);
                } else if (!u.password.equals(str(b, "password"))) {
                    throw new Fail(4003, "wrong password");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u);
                r.addProperty("access_token", token);
                r.addProperty("user_id", u.id);
                return;
            }
            case "devices/bindrequest": {
                JsonObject req = b.has("request") ? JsonParser.parseString(str(b, "request")).getAsJsonObject() : b;
                Device d = device(str(req, "deviceSn").isEmpty() ? str(req, "sn") : str(req, "deviceSn"));
                if (!str(req, "vn").isEmpty()) d.vn = str(req, "vn");
                // A bind request alone marks the camera online here, whether or not it has
                // reported its state.
                d.online = 1;
                User u = tokens.get(str(b, "access_token"));
                r.addProperty("bindState", d.owner == null ? 3000 : u != null && d.has(u) ? 3002 : 3001);
                return;
            }
            case "devices/report": {
                Device d = device(str(b, "sn"));
                if (b.has("vn")) d.vn = str(b, "vn");
                if (b.has("online")) d.online = b.get("online").getAsInt();
                if (b.has("type")) d.type = b.get("type").getAsInt();
                if (b.has("version")) d.version = str(b, "version");
                return;
            }
            case "alarms/report": {
                Device d = device(str(b, "sn"));
                JsonObject a = new JsonObject();
                a.addProperty("alarmId", next());
                a.addProperty("sn", d.sn);
                a.addProperty("alarmType", num(b, "alarmType", 0));
                a.addProperty("subAlarmType", num(b, "subAlarmType", 0));
                a.addProperty("alarmTime", num(b, "alarmTime", System.currentTimeMillis()));
                a.addProperty("imageUrl", str(b, "imageUrl"));
                a.addProperty("videoUrl", str(b, "videoUrl"));
                a.addProperty("vStartTime", num(b, "vStartTime", 0));
                a.addProperty("vEndTime", num(b, "vEndTime", 0));
                a.addProperty("file_size", num(b, "file_size", 0));
                alarms.add(a);
                r.addProperty("alarmId", a.get("alarmId").getAsString());
                return;
            }
            default:
        }
        User u = tokens.get(str(b, "access_token"));
        if (u == null) throw new Fail(4001, "invalid access_token");
        switch (op) {
            case "devices/share/invite": {
                Device d = mine(u, str(b, "sn"));
                if (!u.id.equals(d.owner)) throw new Fail(4004, "only the owner can share the device");
                String code = code();
                invites.put(code, d.sn);
                r.addProperty("invite_code", code);
                break;
            }
            case "devices/share/accept": {
                String sn = invites.remove(str(b, "invite_code"));
                Device d = sn == null ? null : devices.get(sn);
                if (d == null || d.owner == null) throw new Fail(4004, "invalid invite code");
                if (!d.has(u)) d.shared.add(u.id);
                break;
            }
            case "devices/bind": {
                Device d = device(str(b, "sn"));
                if (d.owner != null && !d.has(u)) throw new Fail(5001, "device bound to another user");
                if (d.owner == null) d.owner = u.id;
                if (!str(b, "vn").isEmpty()) d.vn = str(b, "vn");
                r.add("device", d.json());
                break;
            }
            case "devices/state": {
                String sn = str(b, "sn");
                if (!valid(sn)) throw new Fail(4002, "invalid sn");
                Device d = devices.get(sn);
                r.addProperty("bind_state", d == null || d.owner == null ? 0 : d.has(u) ? 1 : 2);
                r.addProperty("online", d == null ? 0 : d.online);
                break;
            }
            case "devices/model":
                r.add("device", mine(u, str(b, "sn")).json());
                break;
            case "devices/online": {
                Device d = mine(u, str(b, "sn"));
                r.addProperty("state", d.online);
                r.addProperty("currentVersion", d.version);
                break;
            }
            case "devices/firmware":   // no firmware releases are held, so the current one is the newest
                r.addProperty("currentVersion", mine(u, str(b, "sn")).version);
                r.add("firmwares", new JsonArray());
                break;
            case "devices/rename":
                mine(u, str(b, "sn")).name = str(b, "name");
                break;
            case "devices/unbind": {
                Device d = find(str(b, "sn"));
                if (d == null || !d.has(u)) throw new Fail(5002, "device not bound to this user");
                if (u.id.equals(d.owner)) {
                    d.owner = null;
                    d.group = null;
                    d.push = null;
                    d.shared.clear();
                    invites.values().removeIf(d.sn::equals);
                } else {
                    d.shared.remove(u.id);
                }
                break;
            }
            case "alarms/list": {
                List<String> sns = strings(b, "sns");
                long start = num(b, "start_time", 0), end = num(b, "end_time", Long.MAX_VALUE);
                long type = num(b, "alarm_type", 0);
                String sub = str(b, "sub_alarm_type");
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject a : alarms) {
                    Device d = devices.get(a.get("sn").getAsString());
                    long t = a.get("alarmTime").getAsLong();
                    if (sns.contains(d.sn) && d.has(u) && t >= start && t <= end && a.get("alarmType").getAsLong() == type
                            && (sub.isEmpty() || sub.equals(a.get("subAlarmType").getAsString()))) {
                        hits.add(a);
                    }
                }
                hits.sort((x, y) -> Long.compare(y.get("alarmTime").getAsLong(), x.get("alarmTime").getAsLong()));
                int from = (int) Math.min(num(b, "offset", 0), hits.size());
                int limit = (int) num(b, "limit", 0);
                JsonArray list = new JsonArray();
                for (JsonObject a : hits.subList(from, limit > 0 ? Math.min(from + limit, hits.size()) : hits.size())) list.add(a);
                r.add("alarms", list);
                break;
            }
            case "presignedurl": {
                JsonArray urls = new JsonArray();
                for (String url : strings(b, "urls")) {
                    long size = 0;
                    for (JsonObject a : alarms) {
                        if (url.equals(a.get("videoUrl").getAsString()) && devices.get(a.get("sn").getAsString()).has(u)) {
                            size = a.get("file_size").getAsLong();
                        }
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("presignedurl", url);
                    o.addProperty("file_size", size);
                    urls.add(o);
                }
                r.add("urls", urls);
                break;
            }
            case "cloud/plan": {   // no cloud-storage plan is ever bought here: the trial (type 1) has run out
                Device d = mine(u, str(b, "sn").isEmpty() ? str(b, "device_id") : str(b, "sn"));
                JsonObject data = new JsonObject();
                data.addProperty("device_id", d.id);
                data.addProperty("type", 1);
                data.addProperty("is_lifetime", "0");
                data.addProperty("alarm_storage_days", 0);
                data.addProperty("remain_day", 0);
                r.add("data", data);
                break;
            }
            case "face/quota": {
                JsonObject data = new JsonObject();
                data.addProperty("face_quantity", FACE_QUOTA);
                r.add("data", data);
                break;
            }
            case "face/group/list": {
                String only = str(b, "group_id");
                int limit = (int) num(b, "limit", 0);
                JsonArray list = new JsonArray();
                for (Group g : groups.values()) {
                    if (g.owner.equals(u.id) && (only.isEmpty() || only.equals(g.id)) && (limit <= 0 || list.size() < limit)) {
                        list.add(group(g));
                    }
                }
                r.add("groups", list);
                break;
            }
            case "face/group/create": {
                Group g = new Group(next(), u.id, str(b, "group_name"));
                groups.put(g.id, g);
                r.addProperty("group_id", g.id);
                break;
            }
            case "face/group/bind": {
                Group g = group(u, str(b, "group_id"));
                Device d = mine(u, str(b, "device_id"));
                if (g.id.equals(d.group)) throw new Fail(2001, "already bound");
                d.group = g.id;
                break;
            }
            case "face/group/device": {
                Device d = mine(u, str(b, "device_id"));
                Group g = d.group == null ? null : groups.get(d.group);
                if (g != null) {
                    JsonObject bind = new JsonObject();
                    bind.add("group", group(g));
                    r.add("bind", bind);
                }
                break;
            }
            case "face/person/list": {
                Group g = group(u, str(b, "group_id"));
                int limit = (int) num(b, "face_limit", 0);
                JsonArray list = new JsonArray();
                for (Person p : g.persons.values()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("person_id", p.id);
                    o.addProperty("person_name", p.name);
                    o.addProperty("tag", p.tag);
                    JsonArray faces = new JsonArray();
                    for (String f : p.faces) {
                        if (limit > 0 && faces.size() >= limit) break;
                        faces.add(face(f, base));
                    }
                    o.add("faces", faces);
                    list.add(o);
                }
                r.add("persons", list);
                break;
            }
            case "face/person/create": {
                Group g = group(u, str(b, "group_id"));
                JsonArray persons = b.has("persons") ? b.getAsJsonArray("persons") : new JsonArray();
                int count = 0;
                for (Group x : groups.values()) if (x.owner.equals(u.id)) count += x.persons.size();
                if (persons.size() == 0) throw new Fail(4002, "no persons");
                if (count + persons.size() > FACE_QUOTA) throw new Fail(4007, "face quota used up");
                JsonArray ids = new JsonArray();
                for (JsonElement e : persons) {
                    Person p = new Person(next(), str(e.getAsJsonObject(), "person_name"));
                    g.persons.put(p.id, p);
                    ids.add(p.id);
                }
                r.add("person_ids", ids);
                break;
            }
            case "face/person/update": {
                Person p = null;
                for (Group g : groups.values()) if (g.owner.equals(u.id) && p == null) p = g.persons.get(str(b, "person_id"));
                if (p == null) throw new Fail(4004, "no such person");
                if (b.has("person_name")) p.name = str(b, "person_name");
                if (b.has("tag")) p.tag = str(b, "tag");
                break;
            }
            case "face/person/delete": {
                Group g = group(u, str(b, "group_id"));
                for (String id : strings(b, "person_ids")) {
                    Person p = g.persons.remove(id);
                    if (p != null) images.keySet().removeAll(p.faces);
                }
                break;
            }
            case "face/face/add": {
                Person p = person(group(u, str(b, "group_id")), str(b, "person_id"));
                byte[] img;
                try {
                    img = Base64.getDecoder().decode(str(b, "image"));
                } catch (IllegalArgumentException e) {
                    throw new Fail(4002, "image is not base64");
                }
                boolean jpeg = img.length > 3 && (img[0] & 0xff) == 0xff && (img[1] & 0xff) == 0xd8 && (img[2] & 0xff) == 0xff;
                boolean png = img.length > 8 && (img[0] & 0xff) == 0x89 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
                if (!jpeg && !png) throw new Fail(4002, "image must be JPEG or PNG");
                String id = next();
                images.put(id, img);
                p.faces.add(id);
                r.addProperty("face_id", id);
                r.addProperty("image_url", base + "face/image/" + id);
                break;
            }
            case "face/face/delete": {
                Person p = person(group(u, str(b, "group_id")), str(b, "person_id"));
                for (String id : strings(b, "face_ids")) {
                    if (p.faces.remove(id)) images.remove(id);
                }
                break;
            }
            case "push/user/get": {   // the app has no call to change it: pushes stay on
                JsonObject cfg = new JsonObject();
                cfg.addProperty("pushenable", 1);
                r.add("pushconfig", cfg);
                break;
            }
            case "push/device/get": {
                Device d = mine(u, str(b, "device_id"));
                JsonObject cfg = d.push;
                if (cfg == null) {
                    cfg = new JsonObject();
                    cfg.add("push_list", new JsonArray());
                }
                r.add("pushconfig", cfg);
                break;
            }
            case "push/device/set": {
                Device d = mine(u, str(b, "device_id"));
                if (!b.has("pushconfig") || !b.get("pushconfig").isJsonObject()) throw new Fail(4002, "pushconfig required");
                d.push = b.getAsJsonObject("pushconfig").deepCopy();
                break;
            }
            default:
                throw new Fail(404, "no such op: " + op);
        }
    }

    // ---------------------------------------------------------------- store

    private String next() {
        return String.valueOf(++seq);
    }

    private String code() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 8; i++) s.append(chars.charAt(random.nextInt(chars.length())));
        return invites.containsKey(s.toString()) ? code() : s.toString();
    }

    private static boolean valid(String sn) {
        return sn.matches("[A-Za-z0-9]{8,}");
    }

    /** The device with that serial, known to the cloud from then on. */
    private Device device(String sn) {
        if (!valid(sn)) throw new Fail(4002, "invalid sn");
        return devices.computeIfAbsent(sn, k -> new Device(next(), k));
    }

    /** By serial or by the cloud's device id. */
    private Device find(String key) {
        Device d = devices.get(key);
        if (d != null) return d;
        for (Device x : devices.values()) if (x.id.equals(key)) return x;
        return null;
    }

    private Device mine(User u, String key) {
        Device d = find(key);
        if (d == null || !d.has(u)) throw new Fail(4004, "no such device");
        return d;
    }

    private Group group(User u, String id) {
        Group g = groups.get(id);
        if (g == null || !g.owner.equals(u.id)) throw new Fail(4004, "no such face library");
        return g;
    }

    private static Person person(Group g, String id) {
        Person p = g.persons.get(id);
        if (p == null) throw new Fail(4004, "no such person");
        return p;
    }

    private static JsonObject group(Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("group_id", g.id);
        o.addProperty("group_name", g.name);
        return o;
    }

    private static JsonObject face(String id, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("face_id", id);
        o.addProperty("image_url", base + "face/image/" + id);
        return o;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String k, long def) {
        String s = str(o, k);
        return s.isEmpty() ? def : Long.parseLong(s);
    }

    private static List<String> strings(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }
}
