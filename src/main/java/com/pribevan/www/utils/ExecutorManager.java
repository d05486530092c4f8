package com.pribevan.www.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局共用的线程池
 * <p>
 * Tasks run off the main thread; anything touching views has to be posted back by the task.
 */
public class ExecutorManager {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ExecutorManager() {
    }

    /**
     * 在后台线程执行任务
     */
    public static void run(Runnable task) {
        EXECUTOR.execute(task);
    }
}
