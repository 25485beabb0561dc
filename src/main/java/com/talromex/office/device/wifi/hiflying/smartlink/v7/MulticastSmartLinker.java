package com.talromex.office.device.wifi.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.wifi.hiflying.smartlink.OnSmartLinkListener;
import com.talromex.office.device.wifi.hiflying.smartlink.SmartLinkedModule;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

/**
 * SmartLink provisioning of HiFlying Wi-Fi modules (the Wi-Fi lock). A run sends the Wi-Fi name
 * and password ("ssid\npassword") to the Wi-Fi setup address every 200 ms until a module in
 * pairing mode answers on the same socket with "id,mac,ip,mid"; that module is reported through
 * onLinked and the run completes. With no answer within the time-out, onTimeOut is reported,
 * unless the run is stopped first.
 */
public class MulticastSmartLinker {

    private static final long TIMEOUT_MILLIS = 60 * 1000;
    private static MulticastSmartLinker instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSmartLinkListener listener;
    private int mixType;
    private String others;
    /** The running send loop; a new run or stop() replaces it, which ends the old one. */
    private volatile Thread run;

    public static synchronized MulticastSmartLinker getInstance() {
        if (instance == null) {
            instance = new MulticastSmartLinker();
        }
        return instance;
    }

    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    public void setMixType(int mixType) {
        this.mixType = mixType;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    /**
     * Starts a run; a run already going is restarted.
     */
    public void start(Context context, final String password, final String ssid) {
        run = new Thread(new Runnable() {
            @Override
            public void run() {
                link(Thread.currentThread(), ssid + "\n" + password);
            }
        }, "SmartLink");
        run.start();
    }

    public void stop() {
        run = null;
    }

    private void link(Thread self, String credentials) {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        Charset utf8 = Charset.forName("UTF-8");
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(200);
            byte[] data = credentials.getBytes(utf8);
            byte[] answer = new byte[256];
            while (run == self && System.currentTimeMillis() < end) {
                socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ConstantUrl.WIFI_SETUP_HOST), ConstantUrl.SMARTLINK_PORT));
                DatagramPacket reply = new DatagramPacket(answer, answer.length);
                try {
                    socket.receive(reply);
                } catch (SocketTimeoutException notYet) {
                    continue;
                }
                String[] f = new String(reply.getData(), 0, reply.getLength(), utf8).split(",", -1);
                if (f.length == 4) {
                    report(self, new SmartLinkedModule(f[0], f[2], f[1], f[3], f[2]));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        report(self, null);
    }

    /** On the main thread, if the run is still the current one: the module, or the time-out when null. */
    private void report(final Thread self, final SmartLinkedModule module) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (run != self || listener == null) {
                    return;
                }
                run = null;
                if (module == null) {
                    listener.onTimeOut();
                } else {
                    listener.onLinked(module);
                    listener.onCompleted();
                }
            }
        });
    }
}
