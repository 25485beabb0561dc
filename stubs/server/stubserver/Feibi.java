// Stand-in for the Feibi ZigBee gateways behind the app server's FEIBI_URL relay: each gateway account
// keeps its sub-devices and their state, scenes, linkage tasks and timers; every state change is
// pushed over the push socket (cmd 28) to the users of the homes that bound the gateway.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static stubserver.Api.i;
import static stubserver.Api.jsonArray;
import static stubserver.Api.num;
import static stubserver.Api.obj;
import static stubserver.Api.s;

/**
 * Each gateway here is only an in-memory record, created the first time an account logs in, with
 * no radio hardware behind it. Devices join only from the list fed to nearby(), and sensor reports
 * arrive only through report(). IR learning and matching are answered at once with a frame built
 * in code, and an upgrade only sets the version after one second. The code library's .bin files
 * hold bytes made from a hash of each model name. Everything is lost when the process ends.
 */
class Feibi {

    private static final String IR_VERSION = "010203040506";
    /** The newest gateway firmware; the boxes come with 1.0.0. */
    static final String FIRMWARE = "1.1.0";

    static final class Gw {
        String account, password, snid, version = "1.0.0";
        final Map<String, JsonObject> devs = new LinkedHashMap<>();      // uuid -> sub-device
        final Map<Integer, JsonObject> scenes = new LinkedHashMap<>();   // sceneID -> {sceneID, sceneName, sceneMembers}
        final Map<Integer, JsonObject> tasks = new LinkedHashMap<>();    // taskID -> task
        final List<JsonObject> timers = new ArrayList<>();
        final List<String> irSent = new ArrayList<>();   // what its IR blasters sent, in order
        int nextScene = 1, nextTask = 1;
    }

    private final StubServer srv;
    private final Map<String, Gw> gateways = new LinkedHashMap<>();
    private final List<int[]> nearby = new ArrayList<>();   // {deviceid, zonetype, endpoints}
    private final List<JsonObject> records = new ArrayList<>();
    private final Random random = new Random();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stubserver-gateway-clock");
        t.setDaemon(true);
        return t;
    });
    private String lastMinute = "";
    /** Sub-device ids are counted across all gateways: the app takes one as the device's own in the whole home. */
    private int nextUid = 1;
    /** Seconds the gateways' clock runs ahead of the machine's (StubServer.later). */
    long ahead;

    Feibi(StubServer srv) {
        this.srv = srv;
        codeLibrary();
        clock.scheduleAtFixedRate(this::tick, 5, 5, TimeUnit.SECONDS);
    }

    void stop() {
        clock.shutdownNow();
    }

    /** A gateway box exists for any account; its password is the one it was first reached with. */
    boolean login(String account, String password) {
        if (account.isEmpty()) return false;
        Gw g = gateways.get(account);
        if (g == null) {
            g = new Gw();
            g.account = account;
            g.password = password;
            g.snid = String.format("FB%08X", account.hashCode());
            gateways.put(account, g);
        }
        return g.password.equals(password);
    }

    JsonObject device(String account, String deviceuid) {
        Gw g = gateways.get(account);
        if (g == null) return null;
        for (JsonObject d : g.devs.values()) if (s(d, "deviceuid").equals(deviceuid)) return d;
        return null;
    }

    Collection<JsonObject> devices(String account) {
        Gw g = gateways.get(account);
        return g == null ? new ArrayList<>() : g.devs.values();
    }

    boolean hasScene(String account, int sceneId) {
        Gw g = gateways.get(account);
        return g != null && g.scenes.containsKey(sceneId);
    }

    void nearby(int deviceid, int zonetype, int endpoints) {
        nearby.add(new int[]{deviceid, zonetype, Math.max(endpoints, 1)});
    }

    // ---------------------------------------------------------------- relay

    Object handle(StubServer.Req r) {
        String account = Api.required(r, "bindid");
        if (!login(account, r.get("bindstr"))) throw Api.fail("gateway account or password is wrong");
        Gw g = gateways.get(account);
        Set<Integer> to = srv.api.usersOfGateway(account);
        to.add(Api.uid(r));
        JsonArray devs = jsonArray(r.get("devs"));
        JsonObject first = devs.size() > 0 ? devs.get(0).getAsJsonObject() : new JsonObject();
        JsonObject dev = first.has("uuid") ? g.devs.get(s(first, "uuid")) : null;
        String act = Api.required(r, "act");
        switch (act) {
            case "getgatewaystate":
                return obj("online", 1);
            case "getgatewayinfo":
                return obj("bindid", account.matches("\\d{1,9}") ? (Object) Integer.parseInt(account) : account, "bindname", account,
                        "version", g.version, "snid", g.snid, "devnum", "" + g.devs.size(), "areanum", "0", "scenenum", "" + g.scenes.size(),
                        "tasknum", "" + g.tasks.size(), "timernum", "" + g.timers.size(), "online", 1);
            case "setpush":
                for (JsonObject gw : srv.api.all("gateways", "account", account)) gw.addProperty("status", num(r.get("options")));
                return null;
            case "upgrade": {
                // Downloaded (100), written (207), done (208), reported after the command was answered.
                if (r.get("upgrade_url").isEmpty()) throw Api.fail("no firmware to upgrade to");
                String type = r.get("upgrade_type");
                clock.schedule(() -> {
                    synchronized (srv) {
                        g.version = FIRMWARE;
                        for (int p : new int[]{100, 207, 208}) {
                            srv.push(to, "Feibi", 10001, obj("bindid", account, "upgradeType", type, "upgradeFeedback", p));
                        }
                    }
                }, 1, TimeUnit.SECONDS);
                return null;
            }
            case "getdev": {
                JsonArray a = new JsonArray();
                for (JsonObject d : g.devs.values()) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"uuid", "deviceuid", "endpoint", "name", "profileid", "deviceid", "snid", "onoff", "online",
                            "IEEE", "zonetype", "battery", "lastvalue", "devicetype"}) {
                        o.addProperty(k, s(d, k));
                    }
                    o.addProperty("isBind", 0);
                    a.add(o);
                }
                return a;
            }
            case "adddevs":
                join(g);
                return null;
            case "getTasks":
                return Api.arr(g.tasks.values());
            case "getTimerTaskDetail": {
                JsonArray a = new JsonArray();
                for (JsonObject t : g.timers) {
                    a.add(obj("uuid", s(t, "uuid"), "week", i(t, "week"), "hour", i(t, "hour"), "minute", i(t, "minute"),
                            "status", i(t, "status"), "gateway_uname", account, "gateway_passwd", g.password));
                }
                return a;
            }
            case "setDeviceTimerTask":
            case "deleteDeviceTimerTask":
                for (JsonElement e : jsonArray(r.get("timertasks"))) {
                    JsonObject t = e.getAsJsonObject();
                    g.timers.removeIf(x -> s(x, "uuid").equals(s(t, "uuid")) && i(x, "week") == i(t, "week")
                            && i(x, "hour") == i(t, "hour") && i(x, "minute") == i(t, "minute"));
                    if (act.equals("setDeviceTimerTask")) g.timers.add(t);
                }
                return null;
            case "triggerscene":
                for (JsonElement e : jsonArray(r.get("scenes"))) {
                    JsonObject sc = g.scenes.get(i(e.getAsJsonObject(), "sceneID"));
                    if (sc == null) throw Api.fail("the gateway has no such scene");
                    runScene(g, sc, to);
                }
                return null;
            case "setScenes":
                return setScenes(g, r, to);
            case "resetSceneName":
            case "deleteScenemembers":
            case "getscenemembersbydetail":
                return scenes(g, act, r);
            case "setSceneTimerTask":
            case "setDeviceTask":
                return setTasks(g, r, to);
            case "deleteTasks":
                for (JsonElement e : jsonArray(r.get("tasks"))) g.tasks.remove(i(e.getAsJsonObject(), "taskID"));
                return null;
            case "getthermostatallstate":
                dev = g.devs.get(r.get("uuid"));
                break;
            default:
                break;
        }
        if (dev == null) throw Api.fail("the gateway has no such device");
        int value = i(first, "value");
        int uid = i(dev, "deviceuid");
        JsonArray a = new JsonArray();
        switch (act) {
            case "deletedev":
                g.devs.remove(s(dev, "uuid"));
                return null;
            case "getdevonline":
                a.add(obj("value", i(dev, "online")));
                return a;
            case "getdevstate":
                a.add(obj("value", i(dev, "onoff")));
                return a;
            case "getlockactive":
                a.add(obj("value", 1));
                return a;
            case "GetFirmwareVersion":
                a.add(obj("value", IR_VERSION));
                return a;
            case "getlevel":
                a.add(obj("deviceuid", s(dev, "deviceuid"), "onoff", i(dev, "onoff"), "online", i(dev, "online"),
                        "brightness", i(dev, "level"), "devicetype", s(dev, "devicetype"), "uuid", s(dev, "uuid")));
                return a;
            case "getrgbw1":
                a.add(obj("deviceuid", s(dev, "deviceuid"), "devicetype", s(dev, "devicetype"), "onoff", s(dev, "onoff"),
                        "saturation", s(dev, "sat"), "hue", s(dev, "hue"), "online", s(dev, "online"), "brightness", s(dev, "level"),
                        "uuid", s(dev, "uuid")));
                return a;
            case "getthermostatallstate":
                return obj("state", obj("state", i(dev, "onoff"), "windspeed", i(dev, "windspeed"), "mode", i(dev, "mode"),
                        "localTemperature", i(dev, "temperature"), "currentTemperature", i(dev, "temperature")));
            case "getlinkingrecords":
                a.add(obj("deviceuid", s(dev, "deviceuid"), "uuid", s(dev, "uuid"), "targetsceneid", i(dev, "targetsceneid"),
                        "targetuuids", dev.has("targetuuids") ? dev.get("targetuuids") : new JsonArray()));
                return a;
            case "controlstate":
                state(g, dev, value, to);
                for (JsonObject d : srv.api.all("devices", "deviceID", uid)) {   // the operation log of the app's device
                    if (s(srv.api.gatewayOf(d), "account").equals(account)) srv.api.log(d, Api.uid(r), 1, value == 1 ? "远程打开" : "远程关闭", "" + value);
                }
                return null;
            case "controllight":
                dev.addProperty("level", value);
                srv.push(to, "Feibi", 257, obj("type", "devbrightness", "bindid", g.account, "deviceuid", uid, "value", value));
                if ((value > 0) != (i(dev, "onoff") == 1)) state(g, dev, value > 0 ? 1 : 0, to);
                return null;
            case "controlhue":
                dev.addProperty("hue", value);
                dev.addProperty("sat", i(first, "valueother"));
                srv.push(to, "Feibi", 528, obj("type", "devhue", "bindid", g.account, "deviceuid", uid, "value", value));
                srv.push(to, "Feibi", 528, obj("type", "devsat", "bindid", g.account, "deviceuid", uid, "value", i(first, "valueother")));
                return null;
            case "setAutomaticColorChange":
                dev.addProperty("colorloop", s(first, "option") + "/" + s(first, "time"));
                return null;
            case "setthermostatmode":   // 5 switches on, 0 off, others are the mode; reported back as sent
                if (value == 5 || value == 0) dev.addProperty("onoff", value == 5 ? 1 : 0);
                else dev.addProperty("mode", value);
                thermostat(g, dev, 0x201, 0x1C, String.format("%02x", value), to);
                return null;
            case "setthermostattemperature":   // hundredths of a degree, reported low byte first
                dev.addProperty("temperature", value);
                thermostat(g, dev, 0x201, 0x11, String.format("%02x%02x", value & 0xff, (value >> 8) & 0xff), to);
                return null;
            case "setthermostatwindspeed":
                dev.addProperty("windspeed", value);
                thermostat(g, dev, 0x202, 0, String.format("%02x", value), to);
                return null;
            case "lockopen":
                record(g, uid, 8, obj("Value", 1, "Operation", 0, "UserID", Api.uid(r), "AttData", 0));
                srv.push(to, "Feibi", 10, obj("bindid", g.account, "deviceid", i(dev, "deviceid"), "deviceuid", uid, "value", 0,
                        "cid", 0x101, "aid", 0xF0F5));
                return null;
            case "linkingtargetdevices":
                dev.add("targetuuids", first.has("targetuuids") ? first.get("targetuuids") : new JsonArray());
                return null;
            case "deletelinkingtargetdevices":
                dev.add("targetuuids", new JsonArray());
                return null;
            case "linkingscenes":
                dev.addProperty("targetsceneid", i(first, "targetsceneid"));
                return null;
            case "studyInfrared":
            case "matchInfrared":
            case "deleteInfrared":
            case "deleteallinfrared":
            case "ControlInfrared":
                return infrared(g, dev, act, first, to);
            default:
                throw Api.fail("unknown act " + act);
        }
    }

    /** Permit-join: every device in radio range joins this gateway. */
    private void join(Gw g) {
        for (int[] n : nearby) {
            String ieee = String.format("%016X", random.nextLong());
            for (int ep = 1; ep <= n[2]; ep++) {
                int uid = ep << 16 | nextUid++;   // the endpoint rides in the third byte, as the app reads it back
                JsonObject d = obj("uuid", ieee + "_" + String.format("%02x", ep), "deviceuid", uid, "endpoint", ep, "name", "", "profileid", 260,
                        "deviceid", n[0], "snid", g.snid, "onoff", 0, "online", 1, "IEEE", ieee, "zonetype", n[1], "battery", 100,
                        "lastvalue", "", "devicetype", n[0], "level", 0, "hue", 0, "sat", 0);
                g.devs.put(s(d, "uuid"), d);
            }
        }
        nearby.clear();
    }

    private void state(Gw g, JsonObject dev, int onoff, Collection<Integer> to) {
        dev.addProperty("onoff", onoff);
        record(g, i(dev, "deviceuid"), 3, obj("Value", "" + onoff));
        srv.push(to, "Feibi", 257, obj("type", "devstate", "bindid", g.account, "deviceuid", i(dev, "deviceuid"), "status", onoff));
    }

    private void thermostat(Gw g, JsonObject dev, int cid, int aid, String hex, Collection<Integer> to) {
        srv.push(to, "Feibi", 0x0301, obj("bindid", g.account, "value", hex, "deviceuid", i(dev, "deviceuid"), "cid", cid, "aid", aid));
    }

    private void runScene(Gw g, JsonObject sc, Collection<Integer> to) {
        for (JsonElement e : sc.getAsJsonArray("sceneMembers")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject dev = g.devs.get(s(m, "uuid"));
            if (dev == null) continue;
            if (i(m, "infraredDeviceType") > 0) {   // an IR member: the blaster sends the key
                g.irSent.add(i(m, "infraredDeviceType") + ":" + s(m, "functionKey"));
                continue;
            }
            if (m.has("brightness") && i(m, "brightness") > 0) dev.addProperty("level", i(m, "brightness"));
            if (m.has("status")) state(g, dev, i(m, "status"), to);
        }
    }

    private Object setScenes(Gw g, StubServer.Req r, Collection<Integer> to) {
        JsonArray results = new JsonArray();
        for (JsonElement e : jsonArray(r.get("scenes"))) {
            JsonObject in = e.getAsJsonObject();
            int id = in.has("sceneID") && g.scenes.containsKey(i(in, "sceneID")) ? i(in, "sceneID") : byName(g.scenes, "sceneName", s(in, "sceneName"));
            if (id == 0) id = g.nextScene++;
            JsonArray members = in.has("sceneMembers") && in.get("sceneMembers").isJsonArray() ? in.getAsJsonArray("sceneMembers")
                    : jsonArray(s(in, "sceneMembers"));
            JsonObject sc = obj("sceneID", id, "sceneName", s(in, "sceneName"), "sceneMembers", members);
            g.scenes.put(id, sc);
            JsonArray reported = new JsonArray();
            for (JsonElement me : members) {
                JsonObject m = me.getAsJsonObject();
                reported.add(obj("uuid", s(m, "uuid"), "deviceuid", i(m, "deviceuid"), "deviceID", i(m, "deviceid"), "data1", i(m, "status"),
                        "data2", i(m, "brightness"), "data3", i(m, "hue"), "data4", i(m, "saturation"), "IRID", i(m, "IRID"),
                        "delaytime", i(m, "delayTime"), "sceneFunctionID", i(m, "sceneFunctionID")));
            }
            results.add(obj("sceneID", id, "sceneName", s(in, "sceneName"), "sceneMembers", reported));
        }
        srv.push(to, "Feibi", 10003, results);
        return results;
    }

    void dropTask(String account, int taskId) {
        Gw g = gateways.get(account);
        if (g != null) g.tasks.remove(taskId);
    }

    /** A scene or task sent without its id is the one of that name (0: none). */
    private static int byName(Map<Integer, JsonObject> items, String key, String name) {
        for (Map.Entry<Integer, JsonObject> e : items.entrySet()) if (s(e.getValue(), key).equals(name)) return e.getKey();
        return 0;
    }

    private Object scenes(Gw g, String act, StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : jsonArray(r.get("scenes"))) {
            JsonObject in = e.getAsJsonObject();
            JsonObject sc = g.scenes.get(i(in, "sceneID"));
            if (sc == null) throw Api.fail("the gateway has no such scene");
            if (act.equals("resetSceneName")) sc.addProperty("sceneName", s(in, "sceneName"));
            if (act.equals("getscenemembersbydetail")) out.add(obj("sceneMembers", sc.get("sceneMembers")));
            if (act.equals("deleteScenemembers")) {
                JsonArray gone = in.has("sceneMembers") ? in.get("sceneMembers").isJsonArray() ? in.getAsJsonArray("sceneMembers")
                        : jsonArray(s(in, "sceneMembers")) : null;
                if (gone == null || gone.size() == 0) {
                    g.scenes.remove(i(in, "sceneID"));
                } else {
                    Set<String> uuids = new LinkedHashSet<>();
                    for (JsonElement x : gone) uuids.add(s(x.getAsJsonObject(), "uuid"));
                    JsonArray keep = new JsonArray();
                    for (JsonElement x : sc.getAsJsonArray("sceneMembers")) if (!uuids.contains(s(x.getAsJsonObject(), "uuid"))) keep.add(x);
                    sc.add("sceneMembers", keep);
                }
            }
        }
        return act.equals("getscenemembersbydetail") ? out : null;
    }

    private Object setTasks(Gw g, StubServer.Req r, Collection<Integer> to) {
        JsonArray results = new JsonArray();
        for (JsonElement e : jsonArray(r.get("tasks"))) {
            JsonObject in = e.getAsJsonObject();
            int id = in.has("taskID") && g.tasks.containsKey(i(in, "taskID")) ? i(in, "taskID") : byName(g.tasks, "taskName", s(in, "taskName"));
            if (id == 0) id = g.nextTask++;
            in.addProperty("taskID", id);
            if (!in.has("conditionType")) in.addProperty("conditionType", r.get("act").equals("setSceneTimerTask") ? 1 : 3);   // timer 1, sensor 3
            g.tasks.put(id, in);
            JsonObject cond = g.devs.get(s(in, "uuid"));
            JsonObject o = new JsonObject();
            o.addProperty("uuid", s(in, "uuid"));
            o.addProperty("devicetype", s(cond, "devicetype"));
            o.addProperty("deviceName", s(cond, "name"));
            o.addProperty("deviceSnid", g.snid);
            o.addProperty("taskName", s(in, "taskName"));
            o.addProperty("exeSceneName", s(g.scenes.get(i(in, "exeSceneID")), "sceneName"));
            o.addProperty("deviceid", i(cond, "deviceid"));
            o.addProperty("zonetype", i(cond, "zonetype"));
            o.addProperty("conditionDeviceuid", i(cond, "deviceuid"));
            for (String k : new String[]{"conditionType", "conditionDeviceID", "conditionBoolValue1", "conditionValue1", "conditionBoolValue2",
                    "conditionValue2", "defenseStatus", "defenseID", "taskID", "exeSceneID", "enable", "alarm", "conditionWeek",
                    "conditionHour", "conditionMinute", "conditionSecond"}) {
                o.addProperty(k, i(in, k));
            }
            results.add(o);
        }
        srv.push(to, "Feibi", 10002, results);
        return results;
    }

    /**
     * The IR blaster answers learning and matching over the socket (dataType 355) with a frame whose
     * byte 10 names the command (0x81 match, 0x83 learn, 0x85 delete, 0x86 delete all) and whose
     * second-to-last byte is the status (0 done).
     */
    private Object infrared(Gw g, JsonObject dev, String act, JsonObject in, Collection<Integer> to) {
        JsonArray keys = dev.has("irkeys") ? dev.getAsJsonArray("irkeys") : new JsonArray();
        dev.add("irkeys", keys);
        String key = s(in, "infraredDeviceType") + ":" + s(in, "functionKey");
        int command;
        switch (act) {
            case "studyInfrared":
                if (keys.size() >= 200) {
                    irReply(g, dev, 0x83, 2, to);
                    return null;
                }
                keys.add(key);
                command = 0x83;
                break;
            case "matchInfrared":
                command = 0x81;
                break;
            case "deleteInfrared":
                keys.remove(new com.google.gson.JsonPrimitive(key));
                command = 0x85;
                break;
            case "deleteallinfrared":
                dev.add("irkeys", new JsonArray());
                command = 0x86;
                break;
            default:   // ControlInfrared: the blaster sends the key
                dev.addProperty("lastvalue", key);
                g.irSent.add(key);
                return null;
        }
        irReply(g, dev, command, 0, to);
        return null;
    }

    /** An IR blaster of this gateway sends a key of the server's code library. */
    void irSend(String account, String key) {
        Gw g = gateways.get(account);
        if (g != null) g.irSent.add(key);
    }

    List<String> irSent(String account) {
        Gw g = gateways.get(account);
        return g == null ? new ArrayList<>() : new ArrayList<>(g.irSent);
    }

    /** The IR code library (the app's IR_CODE_URL): kinds of remote, their brands, each brand's models and code files. */
    private void codeLibrary() {
        String[] kinds = {"air", "tv", "stb", "dvd", "projector"};
        String[][] brands = {{"格力", "gree"}, {"美的", "midea"}, {"海尔", "haier"}};
        JsonArray kindList = new JsonArray();
        for (int k = 0; k < kinds.length; k++) {
            kindList.add(obj("type", k + 1, "root", kinds[k]));
            JsonArray brandList = new JsonArray();
            for (String[] b : brands) {
                brandList.add(obj("name", b[0], "root", b[1]));
                JsonObject models = new JsonObject();
                for (int m = 1; m <= 2; m++) {
                    String model = b[1].toUpperCase() + "-" + kinds[k] + m;
                    JsonArray bins = new JsonArray();
                    bins.add(obj("version", 20240101, "bin", model + ".bin"));
                    models.add(model, bins);
                    byte[] code = new byte[120];
                    for (int n = 0; n < code.length; n++) code[n] = (byte) (model.hashCode() >> (n % 24));
                    srv.files.put("c2/IRdata/" + kinds[k] + "/" + b[1] + "/" + model + ".bin", code);
                }
                srv.files.put("c2/IRdata/" + kinds[k] + "/" + b[1] + "/model.json", models.toString().getBytes(StandardCharsets.UTF_8));
            }
            srv.files.put("c2/IRdata/" + kinds[k] + "/brand.json", brandList.toString().getBytes(StandardCharsets.UTF_8));
        }
        srv.files.put("c2/IRdata/model.json", kindList.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void irReply(Gw g, JsonObject dev, int command, int status, Collection<Integer> to) {
        // Clearing every key (0x86) is answered with a shorter frame that has no status byte.
        StringBuilder hex = command == 0x86 ? new StringBuilder("0c555508").append(IR_VERSION).append("8600")
                : new StringBuilder("0d55550a").append(IR_VERSION).append(String.format("%02x%02x%02x", command, 0, status));
        int sum = 0;
        for (int k = 0; k < hex.length(); k += 2) sum += Integer.parseInt(hex.substring(k, k + 2), 16);
        hex.append(String.format("%02x", sum & 0xff));
        srv.push(to, "Feibi", 355, obj("bindid", g.account, "value", hex.toString(), "deviceuid", i(dev, "deviceuid"), "cid", 0, "aid", 16394));
    }

    // ---------------------------------------------------------------- sensor reports and history

    private void record(Gw g, int deviceuid, int type, JsonObject values) {
        values.addProperty("Time", now());
        values.addProperty("gateway", g.account);
        values.addProperty("uid", deviceuid);
        values.addProperty("type", type);
        records.add(values);
    }

    /** The gateways' clock, in seconds. */
    long now() {
        return Api.now() + ahead;
    }

    /** Seconds a sub-device was switched on in each month (index 1-12) of the year, from its on/off history up to now. */
    long[] onSeconds(String account, int deviceuid, int year) {
        long[] months = new long[13];
        long since = -1;
        for (JsonObject o : records) {
            if (!s(o, "gateway").equals(account) || i(o, "uid") != deviceuid || i(o, "type") != 3) continue;
            boolean on = !s(o, "Value").equals("0");
            if (on && since < 0) since = o.get("Time").getAsLong();
            if (!on && since >= 0) {
                on(months, since, o.get("Time").getAsLong(), year);
                since = -1;
            }
        }
        if (since >= 0) on(months, since, now(), year);
        return months;
    }

    /** Adds the span [from, to) to the months of the year it falls in. */
    private static void on(long[] months, long from, long to, int year) {
        while (from < to) {
            java.time.ZonedDateTime at = java.time.Instant.ofEpochSecond(from).atZone(java.time.ZoneId.systemDefault());
            long next = Math.min(to, at.toLocalDate().withDayOfMonth(1).plusMonths(1).atStartOfDay(at.getZone()).toEpochSecond());
            if (at.getYear() == year) months[at.getMonthValue()] += next - from;
            from = next;
        }
    }

    /** FEIBI_DEVICE_RECORD_URL: a sensor's history, newest first, by time span or the last "limit" ones (page by page when a page is sent). */
    Object records(StubServer.Req r) {
        String account = Api.required(r, "userNo");
        if (!login(account, r.get("userPass"))) throw Api.fail("gateway account or password is wrong");
        long start = r.get("start").isEmpty() ? 0 : Long.parseLong(r.get("start"));
        long end = r.get("end").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.get("end"));
        List<JsonObject> found = new ArrayList<>();
        for (int k = records.size() - 1; k >= 0; k--) {
            JsonObject o = records.get(k);
            if (s(o, "gateway").equals(account) && s(o, "uid").equals(r.get("uid")) && s(o, "type").equals(r.get("type"))
                    && o.get("Time").getAsLong() >= start && o.get("Time").getAsLong() <= end) {
                found.add(o);
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject o : Api.page(r, found)) {
            JsonObject out = o.deepCopy();
            for (String k2 : new String[]{"gateway", "uid", "type"}) out.remove(k2);
            a.add(out);
        }
        return a;
    }

    /** A sensor reports an attribute: it is pushed as the app expects for the device's kind and kept in its history. */
    void report(String account, int deviceuid, int cid, int aid, String hex) {
        JsonObject dev = device(account, "" + deviceuid);
        if (dev == null) throw new IllegalArgumentException("no device " + deviceuid + " on gateway " + account);
        Gw g = gateways.get(account);
        Set<Integer> to = srv.api.usersOfGateway(account);
        dev.addProperty("lastvalue", hex);
        int type = cid == 0x402 ? 1 : cid == 0x405 ? 2 : cid == 0x500 ? 3 : cid == 1 && aid == 0x20 ? 6 : cid == 0x400 ? 11
                : cid == 0x415 ? new int[]{10, 14, 15}[Math.min(aid, 2)] : 0;
        // History keeps numbers: zone status as sent, longer attributes arrive low byte first.
        StringBuilder number = new StringBuilder(cid == 0x500 ? hex : "");
        for (int k = hex.length(); cid != 0x500 && k >= 2; k -= 2) number.append(hex, k - 2, k);
        long n = new java.math.BigInteger("0" + number, 16).longValue();
        if (cid == 0x400) n = n <= 0 ? 0 : Math.round(Math.pow(10, (n - 1) / 10000d));   // illuminance is kept in lux
        record(g, deviceuid, type, obj("Value", "" + n));
        int kind = i(dev, "deviceid");
        srv.push(to, "Feibi", kind, obj("bindid", account, "pushstring", "", "value", hex, "deviceid", kind, "zonetype", i(dev, "zonetype"),
                "deviceuid", deviceuid, "cid", cid, "aid", aid));
        if (cid == 0x500 && new java.math.BigInteger(hex, 16).signum() != 0) {
            for (JsonObject gw : srv.api.all("gateways", "account", account)) {
                JsonObject bound = srv.api.one("devices", "gateway_id", s(gw, "gateway_id"), "deviceID", "" + deviceuid);
                if (bound == null || i(bound, "push") != 0) srv.api.alarm(to, i(gw, "home_id"), "alarm from device " + deviceuid);
            }
            for (JsonObject t : g.tasks.values()) {
                if (s(t, "uuid").equals(s(dev, "uuid")) && i(t, "enable") == 1 && g.scenes.containsKey(i(t, "exeSceneID"))) {
                    runScene(g, g.scenes.get(i(t, "exeSceneID")), to);
                }
            }
        }
    }

    /** The gateways' clock: timer tasks run their scene and device timers switch, at their minute on their weekdays. */
    private void tick() {
        synchronized (srv) {
            LocalDateTime now = LocalDateTime.now();
            String minute = now.toString().substring(0, 16);
            if (minute.equals(lastMinute)) return;
            lastMinute = minute;
            int bit = 1 << new int[]{0, 4, 3, 2, 1, 0, 5, 6}[now.getDayOfWeek().getValue()];   // sun sat mon tue wed thu fri
            for (Gw g : gateways.values()) {
                Set<Integer> to = srv.api.usersOfGateway(g.account);
                for (JsonObject t : g.tasks.values()) {
                    if (t.has("conditionHour") && i(t, "enable") == 1 && i(t, "conditionHour") == now.getHour()
                            && i(t, "conditionMinute") == now.getMinute() && (i(t, "conditionWeek") & bit) != 0
                            && g.scenes.containsKey(i(t, "exeSceneID"))) {
                        runScene(g, g.scenes.get(i(t, "exeSceneID")), to);
                    }
                }
                for (JsonObject t : g.timers) {
                    JsonObject dev = g.devs.get(s(t, "uuid"));
                    if (dev != null && i(t, "hour") == now.getHour() && i(t, "minute") == now.getMinute() && (i(t, "week") & bit) != 0) {
                        state(g, dev, i(t, "status"), to);
                    }
                }
            }
        }
    }
}
