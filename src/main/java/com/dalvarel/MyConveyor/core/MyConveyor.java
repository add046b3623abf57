package com.dalvarel.MyConveyor.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Runs tasks on a pool of worker threads. */
public final class MyConveyor {

    private static final MyConveyor INSTANCE = new MyConveyor();
    private final ExecutorService textPool = Executors.newCachedThreadPool(r -> daemon(r, "MyConveyor"));

    private MyConveyor() {
    }

    public static MyConveyor getInstance() {
        return INSTANCE;
    }

    public void execute(TaskRequest request) {
        if (request == null || request.getTask() == null) {
            return;
        }
        final Tasker task = request.getTask();
        textPool.execute(() -> {
            try {
                task.onTask();
            } catch (RuntimeException e) {
                Logger.getLogger(MyConveyor.class.getName()).log(Level.SEVERE, "task failed", e);
            }
        });
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}
