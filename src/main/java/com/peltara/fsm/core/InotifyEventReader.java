package com.peltara.fsm.core;

import com.peltara.fsm.task.PathResolveTask;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.nio.Buffer;

public final class InotifyEventReader implements Runnable {
    public final INotifySession session;
    public final FsmCore fsmCore;

    public static final Logger logger = LoggerFactory.getLogger(InotifyEventReader.class);

    public InotifyEventReader(FsmCore fsmCore, INotifySession session) {
        this.fsmCore = fsmCore;
        this.session = session;
    }

    @Override
    public final void run() {
        int status;

        while (true) {
            status = session.readEvents();

            if (status == 0) {
                // Process as many events are we got in one read
                while (session.eventBuffer.hasRemaining()) {
                    try {
                        final InotifyEvent event;
                        try {
                            event = InotifyEvent.parse(session.eventBuffer);
                        } catch (InotifyEvent.InotifyParseException ipe) {
                            // discard the rest of the buffer after a parse error
                            ((Buffer) session.eventBuffer).clear().limit(0);
                            throw ipe;
                        }
                        fsmCore.submit(new PathResolveTask(fsmCore, event));
                    } catch (InotifyEvent.InotifyParseException ipe) {
                        logger.error("Error parsing INotifyEvent from buffer", ipe);
                    }
                }
            } else {
                // Any nonzero status ends reading for good; the thread does not restart.
                break;
            }
        }

        // Log and trigger shutdown if the inotify thread itself dies.  If we're shutting down normally
        // (which is not an error), the session would have been closed.
        boolean closed;
        // The closed flag is read under the session's lock, the same lock FileWatcher uses.
        synchronized (session) {
            closed = session.closed;
        }
        if (!closed) {
            logger.error("INotify processing failed with error {}, stopping FSM", Integer.valueOf(status));
            // The shutdown runs on a new thread, so this run() returns without waiting for it.
            new Thread(new ErrorExitTask(fsmCore)).start();
        }
    }

    public static final class ErrorExitTask implements Runnable {
        public final FsmCore fsmCore;

        public ErrorExitTask(FsmCore fsmCore) {
            super();
            this.fsmCore = fsmCore;
        }

        @Override
        public final void run() {
            // The core is stopped before the exit listener is told.
            fsmCore.stop(false);
            fsmCore.exitListener.onErrorExit();
        }
    }
}
