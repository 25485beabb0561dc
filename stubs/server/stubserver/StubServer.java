// Stand-in for the app's servers, which cannot be reached here: its REST API (the ConstantUrl paths,
// answered by Api and the FEIBI_URL gateway relay Feibi, with the EZVIZ token and the camera shop's
// page), the push socket SocketUtils speaks, the camera cloud of com.restful (CameraCloud), and the
// AMap weather service the AMap stand-in asks.
// Everything is kept in memory; it listens on 127.0.0.1 only.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talromex.office.constant.ConstantUrl;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    private final HttpServer http;
    private final HttpServer cloud;
    private final ServerSocket push;
    /** Open push sockets and the user each one shook hands as (null until the handshake). */
    private final Map<Socket, Integer> sockets = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Api api;
    final Feibi feibi;
    private final WifiSetup wifiSetup;

    /** One request: the path without the leading '/', every parameter as text, uploaded files. */
    static final class Req {
        String path;
        String token;
        String session;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, String[]> files = new LinkedHashMap<>();   // part name -> {file name}
        final Map<String, byte[]> fileData = new LinkedHashMap<>();
        JsonObject user;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }
    }

    /** An answer other than success: {code, msg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(Integer.getInteger("stubserver.http", 18080), Integer.getInteger("stubserver.socket", 18081),
                Integer.getInteger("stubserver.cloud", 18082));
        // Devices in radio range of the gateways, joined when the app opens permit-join:
        // -Dstubserver.nearby=262,1026:42,257::2 (deviceid[:zonetype[:endpoints]], deviceid decimal).
        for (String d : System.getProperty("stubserver.nearby", "").split(",")) {
            if (d.trim().isEmpty()) continue;
            String[] f = (d.trim() + "::").split(":", -1);
            s.nearby(Integer.parseInt(f[0]), f[1].isEmpty() ? 0 : Integer.parseInt(f[1]), f[2].isEmpty() ? 1 : Integer.parseInt(f[2]));
        }
        System.out.println("stubserver http " + s.getHttpPort() + " socket " + s.getSocketPort() + " cloud " + s.getCloudPort());
        Thread.currentThread().join();   // runs until killed
    }

    public static StubServer start(int httpPort, int socketPort, int cloudPort) throws IOException {
        return new StubServer(httpPort, socketPort, cloudPort);
    }

    private StubServer(int httpPort, int socketPort, int cloudPort) throws IOException {
        InetAddress lo = InetAddress.getLoopbackAddress();
        api = new Api(this);
        feibi = new Feibi(this);
        wifiSetup = new WifiSetup(this);
        http = HttpServer.create(new InetSocketAddress(lo, httpPort), 50);
        http.createContext("/", this::serve);
        http.start();
        cloud = HttpServer.create(new InetSocketAddress(lo, cloudPort), 50);
        cloud.createContext("/", new CameraCloud());
        cloud.start();
        push = new ServerSocket(socketPort, 50, lo);
        Thread t = new Thread(this::acceptLoop, "stubserver-push");
        t.setDaemon(true);
        t.start();
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getSocketPort() {
        return push.getLocalPort();
    }

    public int getCloudPort() {
        return cloud.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        cloud.stop(0);
        feibi.stop();
        wifiSetup.stop();
        try {
            push.close();
        } catch (IOException ignored) {
        }
        for (Socket s : sockets.keySet()) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Wi-Fi devices in pairing mode next to the phone (AirKiss gateway, SmartLink lock module). */
    public WifiSetup wifiSetup() {
        return wifiSetup;
    }

    /** The last verification code sent to a mobile number or e-mail address (it is also printed). */
    public synchronized String lastCode(String account) {
        return api.codes.get(account);
    }

    /** Puts a ZigBee device in radio range; the next gateway that opens permit-join (adddevs) takes it. */
    public synchronized void nearby(int deviceid, int zonetype, int endpoints) {
        feibi.nearby(deviceid, zonetype, endpoints);
    }

    /** A sensor of a gateway reports a ZigBee attribute (value in hex), as the real one would. */
    public synchronized void sensorReport(String bindid, int deviceuid, int cid, int aid, String hexValue) {
        feibi.report(bindid, deviceuid, cid, aid, hexValue);
    }

    /** A Wi-Fi lock (serial devId) reports its battery to the server, as the real one does: type 2 level in percent (see Api.lockReport). */
    public synchronized void lockReport(String devId, int type, String data) {
        api.lockReport(devId, type, data);
    }

    /** Time passes for the gateways: their clock, which stamps each device's on/off history, moves on by this many seconds. */
    public synchronized void later(long seconds) {
        feibi.ahead += seconds;
    }

    /**
     * The outdoor readings of a city (named as the location fix names it, e.g. 上海市): its weather, temperature (℃) and
     * humidity (%), today's low and high (℃) and PM2.5 (μg/m³). GET_PM2_5 and the AMap weather service answer with them.
     */
    public synchronized void weather(String city, String weather, int temperature, int humidity, int low, int high, int pm25) {
        api.weather(city, weather, temperature, humidity, low, high, pm25);
    }

    /** The feedback users have sent, oldest first, each as its JSON record (content, pic, user_id). */
    public synchronized List<String> feedback() {
        List<String> l = new ArrayList<>();
        for (JsonObject o : api.t("feedback")) l.add(o.toString());
        return l;
    }

    /** The maker publishes a new app version; forced: users must install it before going on. */
    public synchronized void release(String version, boolean forced) {
        api.add("releases", "id", Api.obj("version", version, "forces", forced ? 1 : 0, "remarks", "版本 " + version,
                "edition_url", base() + "download/office-" + version + ".apk"));
    }

    /** The office's face terminal saw the user on the day (yyyy-MM-dd) at 09:00; reissued: the card was reissued for it instead. */
    public synchronized void attendance(String mobile, int homeId, String day, boolean reissued) {
        api.attendance(mobile, homeId, day, reissued);
    }

    /** Whether the user with this mobile number or e-mail address has a push socket that shook hands. */
    public synchronized boolean connected(String account) {
        JsonObject u = api.one("users", account.contains("@") ? "email" : "mobile", account);
        return u != null && sockets.containsValue(u.get("user_id").getAsInt());
    }

    /** What the IR blasters of a gateway sent, in order: "type:key" for a learned key, "product_id:control=value" for a library one. */
    public synchronized List<String> infraredSent(String bindid) {
        return feibi.irSent(bindid);
    }

    String base() {
        return "http://127.0.0.1:" + getHttpPort() + "/";
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            byte[] file;
            synchronized (this) {
                file = files.get(r.path);
            }
            if (file == null && r.path.startsWith("img/")) file = image(r.path);
            if (file != null) {
                ex.getResponseHeaders().set("Content-Type", r.path.endsWith(".png") ? "image/png" : "application/octet-stream");
                send(ex, 200, file);
                return;
            }
            if (r.path.equals("sns/oauth2/access_token") || r.path.equals(ConstantUrl.EZVIZ_TOKEN_URL)
                    || r.path.equals("v3/weather/weatherInfo")) {
                synchronized (this) {
                    file = (r.path.startsWith("sns/") ? api.wechatToken(r) : r.path.equals(ConstantUrl.EZVIZ_TOKEN_URL)
                            ? api.ezvizToken(r) : api.amapWeather(r)).toString().getBytes(StandardCharsets.UTF_8);
                }
                send(ex, 200, file);
                return;
            }
            if (r.path.equals(ConstantUrl.SHOP_URL)) {
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                send(ex, 200, api.shopPage(r).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (r.session == null) {
                r.session = UUID.randomUUID().toString();
                ex.getResponseHeaders().add("Set-Cookie", "SID=" + r.session + "; Path=/");
            }
            JsonObject reply = new JsonObject();
            synchronized (this) {
                try {
                    JsonElement data = api.handle(r);
                    reply.addProperty("code", 0);
                    reply.addProperty("msg", "ok");
                    reply.add("data", data);
                } catch (Fail f) {
                    reply.addProperty("code", f.code);
                    reply.addProperty("msg", f.getMessage());
                    reply.addProperty("message", f.getMessage());
                    reply.addProperty("data", "");
                }
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, ("{\"code\":500,\"msg\":\"" + e + "\",\"data\":\"\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        r.token = ex.getRequestHeaders().getFirst("token");
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                if (c.trim().startsWith("SID=")) r.session = c.trim().substring(4);
            }
        }
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) return r;
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.contains("json")) {
            JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                r.p.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            into.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {   // the app's GET query is not encoded
            return s;
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;   // skip the CRLF after the boundary
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                r.files.put(name, new String[]{fileName});
                r.fileData.put(name, data);
            } else if (name != null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Keeps an uploaded file and returns the path (relative to the base URL) it is served at. */
    String store(Req r, String part) {
        byte[] data = r.fileData.get(part);
        if (data == null) return null;
        String name = r.files.get(part)[0].replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "uploads/" + (files.size() + 1) + "_" + name;
        files.put(path, data);
        return path;
    }

    /** Catalogue pictures: a plain 48x48 PNG whose colour comes from the name. */
    private static byte[] image(String path) throws IOException {
        int rgb = 0x606060 | (path.hashCode() & 0x9f9f9f);
        byte[] raw = new byte[48 * (1 + 48 * 3)];
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                int i = y * (1 + 48 * 3) + 1 + x * 3;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 48, 0, 0, 0, 48, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        d.write(t);
        d.write(data);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- push socket

    private void acceptLoop() {
        while (!push.isClosed()) {
            try {
                Socket s = push.accept();
                sockets.put(s, -1);
                Thread t = new Thread(() -> readLoop(s), "stubserver-push-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Socket s) {
        try (DataInputStream in = new DataInputStream(s.getInputStream())) {
            while (true) {
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                JsonObject msg;
                try {
                    msg = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    continue;
                }
                int cmd = msg.has("cmd") ? msg.get("cmd").getAsInt() : 0;
                JsonObject reply = new JsonObject();
                if (cmd == 54) {
                    synchronized (this) {
                        JsonObject u = api.userByToken(msg.has("token") ? msg.get("token").getAsString() : "");
                        sockets.put(s, u == null ? -1 : u.get("user_id").getAsInt());
                    }
                    reply.addProperty("cmd", 54);
                    write(s, reply);
                } else if (cmd == 14) {
                    reply.addProperty("cmd", 14);
                    write(s, reply);
                } else if (cmd == 28 && msg.has("content") && msg.get("content").isJsonObject()) {
                    synchronized (this) {
                        api.lockCommand(sockets.get(s), msg.getAsJsonObject("content"));
                    }
                }
            }
        } catch (IOException e) {
            sockets.remove(s);
        }
    }

    private static void write(Socket s, JsonObject msg) {
        byte[] body = msg.toString().getBytes(StandardCharsets.UTF_8);
        synchronized (s) {
            try {
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                out.writeInt(body.length);
                out.write(body);
                out.flush();
            } catch (IOException ignored) {
            }
        }
    }

    /** Sends a cmd 28 push to every socket of the given users. */
    void push(Collection<Integer> users, String msgType, int dataType, JsonElement content) {
        JsonObject msg = new JsonObject();
        msg.addProperty("cmd", 28);
        msg.addProperty("msgType", msgType);
        msg.addProperty("dataType", dataType);
        msg.addProperty("extend", "");
        msg.add("content", content);
        List<Socket> to = new ArrayList<>();
        for (Map.Entry<Socket, Integer> e : sockets.entrySet()) {
            if (users.contains(e.getValue())) to.add(e.getKey());
        }
        for (Socket s : to) write(s, msg);
    }
}
