// Stand-in for OkSocket's pulse (heartbeat) manager: once pulse() is called it sends the pulse frame
// at once and then every pulse-frequency ms while the connection is up. feed() marks the pulses
// sent so far as answered.
package com.xuhao.android.libsocket.sdk.client.connection;

import com.xuhao.android.libsocket.sdk.client.bean.IPulseSendable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PulseManager {
    private final ConnectionManager manager;
    private volatile IPulseSendable sendable;
    private ScheduledExecutorService timer;
    /** Pulses sent since the last feed. */
    private final AtomicInteger unanswered = new AtomicInteger();

    PulseManager(ConnectionManager manager) {
        this.manager = manager;
    }

    public PulseManager setPulseSendable(IPulseSendable sendable) {
        this.sendable = sendable;
        return this;
    }

    public synchronized void pulse() {
        if (timer != null || sendable == null) {
            return;
        }
        timer = Executors.newSingleThreadScheduledExecutor();
        timer.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if (manager.isConnect()) {
                    unanswered.incrementAndGet();
                    manager.send(sendable);
                }
            }
        }, 0, manager.options().getPulseFrequency(), TimeUnit.MILLISECONDS);
    }

    public void feed() {
        unanswered.set(0);
    }

    public int getUnanswered() {
        return unanswered.get();
    }

    synchronized void dead() {
        if (timer != null) {
            timer.shutdownNow();
            timer = null;
        }
        unanswered.set(0);
    }
}
