package com.talromex.office.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pool for background work that must not hold up the main thread.
 */
public class ThreadManager {
    private static ExecutorService threadPool;

    public static synchronized ExecutorService getThreadPool() {
        if (threadPool == null) {
            threadPool = Executors.newCachedThreadPool();
        }
        return threadPool;
    }
}
