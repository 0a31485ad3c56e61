package com.briviren.IPXPROV4.proxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the UI thread on a shared pool.
 */
public class ThreadPoolProxy {
    private final ExecutorService mExecutor;

    public ThreadPoolProxy(int threadCount) {
        mExecutor = Executors.newFixedThreadPool(threadCount);
    }

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }
}
