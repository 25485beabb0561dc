package com.talromex.office.cameraMN.player;

import java.util.ArrayDeque;

/**
 * Hands items from the SDK's callback thread to deliver(), in order, on a thread of its own. At most
 * maxQueued items wait: when one more comes the oldest is dropped. Items handed in while it is
 * stopped are dropped.
 */
public abstract class HandOffRunable<T> implements Runnable {
    private final String name;
    private final int maxQueued;
    private final ArrayDeque<T> queue = new ArrayDeque<>();
    private Thread thread;

    protected HandOffRunable(String name, int maxQueued) {
        this.name = name;
        this.maxQueued = maxQueued;
    }

    protected abstract void deliver(T item);

    public synchronized void startRun() {
        if (thread == null) {
            thread = new Thread(this, name);
            thread.start();
        }
    }

    public synchronized void stopRun() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        queue.clear();
    }

    protected synchronized void handOff(T item) {
        if (thread != null) {
            if (queue.size() >= maxQueued) {
                queue.poll();
            }
            queue.add(item);
            notifyAll();
        }
    }

    @Override
    public void run() {
        Thread self = Thread.currentThread();
        while (true) {
            T item;
            synchronized (this) {
                while (thread == self && queue.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (thread != self) {
                    return;
                }
                item = queue.poll();
            }
            deliver(item);
        }
    }
}
