/*
 * A worker thread that blocks on the queue and passes each LogRecord, in arrival order, to the
 * writer's logger. The static running flag is shared by every instance and shows whether a drain
 * loop is live.
 */
package com.peltara.logmanagercore.internal;

import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.LogRecord;

public final class FileLogger extends Thread {
    public final BlockingQueue<LogRecord> queue;
    public final LogWriter fileWriter;
    public static volatile boolean running = false;

    public FileLogger(final LinkedBlockingQueue<LogRecord> queue, LogWriter fileWriter) {
        this.queue = queue;
        this.fileWriter = fileWriter;
    }

    @Override
    public void run() {
        running = true;
        // If an unchecked throwable escapes the loop, for example from the writer, the thread dies
        // and running is cleared.
        final Thread.UncaughtExceptionHandler crashHandler = (thread, throwable) -> {
            throwable.printStackTrace();
            running = false;
        };
        Thread.currentThread().setUncaughtExceptionHandler(crashHandler);

        try {
            while (true) {
                // take() blocks until a record arrives, so an idle queue costs no polling.
                LogRecord record = queue.take();
                fileWriter.logger.log(record);
            }
        } catch (InterruptedException e) {
            Log.e("Lookout", "FileLogger has been interrupted. Shutting down.", e);
            running = false;
        }
    }
}
