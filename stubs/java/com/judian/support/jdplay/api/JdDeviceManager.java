// Stand-in for the JdPlay SDK's com.judian.support.jdplay.api.JdDeviceManager: finds the music
// players on the LAN. The LAN here is simulated and holds one player, "JdPlay" (uuid JDPLAY000001).
// getDevices() searches it: the players it finds are kept (so they can be selected and controlled)
// and the list goes, on the main thread, to every device-list presenter still in use.
package com.judian.support.jdplay.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.judian.support.jdplay.api.data.JdDeviceInfo;
import com.judian.support.jdplay.internal.LanPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class JdDeviceManager {
    /** Told each search result. */
    public interface OnDevicesFound {
        void onDevicesFound(List<JdDeviceInfo> devices);
    }

    private static JdDeviceManager instance;
    private final List<LanPlayer> lan = Arrays.asList(new LanPlayer("JDPLAY000001", "JdPlay"));
    private final Map<String, LanPlayer> found = new LinkedHashMap<>();
    private final CopyOnWriteArrayList<WeakReference<OnDevicesFound>> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private JdDeviceManager() {
    }

    public static synchronized JdDeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new JdDeviceManager();
        }
        return instance;
    }

    public void addListener(OnDevicesFound listener) {
        listeners.add(new WeakReference<>(listener));
    }

    /** Searches the LAN; the result is reported to the listeners. */
    public void getDevices() {
        main.post(new Runnable() {
            @Override
            public void run() {
                List<JdDeviceInfo> infos = new ArrayList<>();
                synchronized (found) {
                    for (LanPlayer p : lan) {
                        found.put(p.getUuid(), p);
                        infos.add(p.toDeviceInfo());
                    }
                }
                for (WeakReference<OnDevicesFound> ref : listeners) {
                    OnDevicesFound l = ref.get();
                    if (l == null) {
                        listeners.remove(ref);
                    } else {
                        l.onDevicesFound(new ArrayList<>(infos));
                    }
                }
            }
        });
    }

    /** A player found by a search, or null. */
    public LanPlayer getPlayer(String uuid) {
        synchronized (found) {
            return uuid == null ? null : found.get(uuid);
        }
    }
}
