/*
 * Runs tasks on one shared cached pool, which reuses idle threads and creates new ones when none
 * is free.
 */
package com.zalvolin.cdh.projectbase.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    private static ExecutorService pool = Executors.newCachedThreadPool();

    public static void execute(Runnable r) {
        pool.execute(r);
    }
}
