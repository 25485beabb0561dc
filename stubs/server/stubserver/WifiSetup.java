// Stand-in for Wi-Fi devices in pairing mode next to the phone, reached on loopback instead of by
// broadcast: a Wi-Fi gateway that learns the Wi-Fi by AirKiss and then answers with its account,
// and a Wi-Fi lock module that answers SmartLink, then registers with the push server it is given,
// reports its self-check and reports its battery level to the server.
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static stubserver.Api.obj;

public class WifiSetup {
    private final StubServer srv;
    private final DatagramSocket airKiss;
    private final DatagramSocket smartLink;
    private final DatagramSocket module;
    private String[] gateway;   // {account, password, reply port} while a gateway waits for AirKiss
    private JsonObject lock;    // the lock module's self-check data while it waits for SmartLink
    private int lockReplyPort;
    private String wifi;        // "ssid\npassword" the lock module was given

    WifiSetup(StubServer srv) throws IOException {
        this.srv = srv;
        InetAddress lo = InetAddress.getLoopbackAddress();
        airKiss = new DatagramSocket(new InetSocketAddress(lo, 0));
        smartLink = new DatagramSocket(new InetSocketAddress(lo, 0));
        module = new DatagramSocket(new InetSocketAddress(lo, 0));
        listen(airKiss, this::airKiss);
        listen(smartLink, this::smartLink);
        listen(module, this::module);
    }

    public int getAirKissPort() {
        return airKiss.getLocalPort();
    }

    public int getSmartLinkPort() {
        return smartLink.getLocalPort();
    }

    public int getModulePort() {
        return module.getLocalPort();
    }

    /** A Wi-Fi gateway waits for AirKiss; once it has the Wi-Fi it sends its account to the phone's reply port. */
    public synchronized void gateway(String account, String password, int replyPort) {
        gateway = new String[]{account, password, "" + replyPort};
    }

    /** A Wi-Fi lock module (serial devId) waits for SmartLink; it answers the phone on the reply port. */
    public synchronized void lock(String devId, String ieee, int replyPort) {
        lock = obj("version", "1.0.2", "name", "WiFi门锁", "dev_type", 25, "IEEE", ieee, "dev_id", devId, "electricity", 90);
        lockReplyPort = replyPort;
    }

    /** The Wi-Fi name and password the lock module was given, or null. */
    public synchronized String lockWifi() {
        return wifi;
    }

    void stop() {
        airKiss.close();
        smartLink.close();
        module.close();
    }

    private interface Handler {
        void on(DatagramPacket p, String text) throws IOException;
    }

    private static void listen(DatagramSocket s, Handler h) {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[2048];
            while (!s.isClosed()) {
                try {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    s.receive(p);
                    h.on(p, new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    return;
                }
            }
        }, "stubserver-wifi-setup");
        t.setDaemon(true);
        t.start();
    }

    /** The first AirKiss packet: the gateway joins the Wi-Fi and, half a second later, tells the phone its account. */
    private void airKiss(DatagramPacket p, String text) throws IOException {
        String[] g;
        synchronized (this) {
            g = gateway;
            gateway = null;
        }
        if (g == null) return;
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            return;
        }
        send(airKiss, p.getAddress(), Integer.parseInt(g[2]), "airkiss:" + g[0] + "\r" + g[1]);
    }

    private void smartLink(DatagramPacket p, String text) throws IOException {
        JsonObject l;
        synchronized (this) {
            l = lock;
            if (l != null) wifi = text;
        }
        if (l == null || !text.contains("\n")) return;
        send(smartLink, p.getAddress(), p.getPort(), Api.s(l, "dev_id") + ",02:00:00:00:00:25,127.0.0.1," + Api.s(l, "dev_id"));
    }

    /** {"host_ip", "port"} from the phone: the module registers there, then checks itself and reports that. */
    private void module(DatagramPacket p, String text) throws IOException {
        JsonObject l;
        int port;
        synchronized (this) {
            l = lock;
            port = lockReplyPort;
        }
        JsonObject server = Api.json(text);
        if (l == null || !server.has("host_ip") || !server.has("port")) return;
        send(module, p.getAddress(), port, obj("msgType", 1, "code", 1, "data", "").toString());
        try {
            Thread.sleep(500);   // the self-check takes a moment
        } catch (InterruptedException e) {
            return;
        }
        send(module, p.getAddress(), port, obj("msgType", 2, "code", 1, "data", l).toString());
        srv.lockReport(Api.s(l, "dev_id"), 2, Api.s(l, "electricity"));
        synchronized (this) {
            lock = null;
        }
    }

    private static void send(DatagramSocket s, InetAddress to, int port, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        s.send(new DatagramPacket(b, b.length, to, port));
    }
}
