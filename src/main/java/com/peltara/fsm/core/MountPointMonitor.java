package com.peltara.fsm.core;

import com.peltara.fsm.task.MonitorCrawlTask;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import net.jcip.annotations.GuardedBy;

/**
 * Main purpose of this class is to receive mount events so we can crawl file system when a new mount point shows.
 * This should only happen when a new media is added to the system.
 */
public final class MountPointMonitor implements Runnable {

    public static final Logger logger = LoggerFactory.getLogger(MountPointMonitor.class);
    public final FsmCore fsmCore;
    public final MonitorCrawlTask mountPointTask;
    @GuardedBy("MountPointMonitor.this")public Thread thread;
    public MountPointSession session;

    public MountPointMonitor(FsmCore fsmCore, FsmCore.ExitListener exitListener) {
        this.fsmCore = fsmCore;
        this.mountPointTask = new MonitorCrawlTask(fsmCore, exitListener);
    }

    /**
     * This can succeed only once: session is never cleared here, so a second call throws even
     * after an early return.
     */
    public synchronized void start2() {
        if (session != null || thread != null) {
            throw new IllegalStateException("This MountPointMonitor has already been started");
        }

        session = MountPointSession.create();

        // On interrupt the session stays created but no thread is started.
        if (Thread.currentThread().isInterrupted()) return;

        // crawl the filesystem before the monitoring starts
        mountPointTask.run();

        if (Thread.currentThread().isInterrupted()) return;

        thread = new Thread(this);
        thread.start();
    }

    @Override public void run() {
        int status;
        while (true) {
            boolean closed;
            synchronized (session) {
                closed = session.closed;
            }
            if (closed) {
                return;
            }

            status = session.waitForEvent();

            if (status != 0) {
                break;
            }
            // The same task instance is submitted for every mount event.
            fsmCore.submit(mountPointTask);
        }

        // an interruption of a closed session is a normal stop
        if (status == 3 && session.isClosed()) {
            status = 1;
        }

        // Status 1 is a normal end; every other status is logged as an error.
        if (status != 1) {
            logger.error("MountPointMonitor failed with: {}", Integer.valueOf(status));
        }
    }
}
