/*
 * Lazily creates one shared instance whose fixed pool has one thread per processor, with at least
 * two. Tasks go in through execute or runOnThreadPool and wait in a queue while all threads are
 * busy.
 */
package com.lanvaria.udiao685216.copydouyin.selectmedia.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work (file processing after media selection).
 */
public class ThreadPoolUtils {

    private static volatile ThreadPoolUtils instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()));

    private ThreadPoolUtils() {
    }

    public static ThreadPoolUtils getInstance() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from each creating a pool.
        if (instance == null) {
            synchronized (ThreadPoolUtils.class) {
                if (instance == null) {
                    instance = new ThreadPoolUtils();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public static void runOnThreadPool(Runnable task) {
        getInstance().execute(task);
    }
}
