// Replacement for the host's core utilities (com.transsion.core), which can't be had here.
package com.transsion.core.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks on background threads. */
public class TranssionPoolManager {
    private static final TranssionPoolManager INSTANCE = new TranssionPoolManager();
    private final ExecutorService pool = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "TranssionPool");
        thread.setDaemon(true);
        return thread;
    });

    public static TranssionPoolManager getInstance() {
        return INSTANCE;
    }

    public void addTask(Runnable task) {
        pool.execute(task);
    }
}
