/*
 * Provides one shared ThreadPoolExecutor for background work, created eagerly together with the
 * singleton. Tasks sent through execute and tasks sent to the Executor from getExecutor reach the
 * same pool and its unbounded LinkedBlockingQueue.
 */
package com.zalvania.base.util.activity;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理器
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance = new ThreadPoolManager();
    private long keepAliveTime = 1;
    private TimeUnit keepAliveUnit = TimeUnit.HOURS;
    /**
     * Core and maximum sizes are equal, so the pool is fixed: 4 processors give 4 * 2 + 1 = 9
     * threads, extra tasks wait in the queue, and the one-hour keep-alive does not apply to core
     * threads, which are not set to time out here.
     */
    private int corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
    private int maxPoolSize = corePoolSize;
    private ThreadPoolExecutor executor = null;
    private ThreadPoolManager() {
        executor = new ThreadPoolExecutor(
                corePoolSize, // core pool size
                maxPoolSize,  // maximum pool size
                keepAliveTime,// life time
                keepAliveUnit,
                new LinkedBlockingQueue<Runnable>(),// linkedBlockingQueue
                Executors.defaultThreadFactory(), // thread factory
                new ThreadPoolExecutor.AbortPolicy()); // reject policy
    }

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }

    /**
     * 执行线程
     *
     * @param id 任务标记
     * @param runnable 线程执行体
     **/
    public void execute(String id, Runnable runnable) {
        // A null runnable is dropped silently; with an unbounded queue AbortPolicy throws
        // RejectedExecutionException only if the pool has been shut down.
        if (runnable != null) {
            synchronized (ThreadPoolManager.class) {
                executor.execute(runnable);
            }
        }
    }
}
