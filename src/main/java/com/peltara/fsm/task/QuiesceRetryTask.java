/*
 * Waits for a watched file's entry to stay quiet for its quiesce time. It then tells the matching
 * rules' listeners about the attribute and close-write events the entry collected and reports the
 * file as quiesced. Each run reads the entry from the file watcher's session by id. A run that
 * comes too early reschedules itself for the remaining time, and a run whose entry is still held
 * in watchThread retries every 10 ms. Delivery removes the entry, so a later run for the same id
 * finds nothing and returns.
 */
package com.peltara.fsm.task;

import android.os.FileObserver;

import com.peltara.fsm.core.FilePathMonitorRule;
import com.peltara.fsm.core.FsmCore;
import com.peltara.fsm.core.WatchEntry;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public final class QuiesceRetryTask extends FsmTask {

    /**
     * Key into the file watcher's session; each retry schedules a fresh task with the same id.
     */
    public final int watchId;
    /**
     * Chooses, through rulesFor, which rules' listeners are told.
     */
    public final int eventMask;

    /**
     * @param watchId The entry ID to re-check.
     * @param eventMask The event(s) for which this entry was originally created.
     */
    public QuiesceRetryTask(FsmCore core, int watchId, int eventMask) {
        super(core);
        this.watchId = watchId;
        this.eventMask = eventMask;
    }

    @Override
    public void run() {
        final FsmCore core = this.core;
        final int watchId = this.watchId;
        final int eventMask = this.eventMask;

        String message;
        WatchEntry entry = core.fileWatcher.session.get(watchId);
        // A missing entry was already delivered or removed, so the task ends.
        if (entry == null)
            return;
        // Remaining quiesce time: with quiesceMs 500 and the entry started 300 ms ago, waitTime is
        // 200 and the task reschedules itself.
        long waitTime = entry.quiesceMs - (System.currentTimeMillis() - entry.startedAt);
        if (waitTime <= 0) {
            // Events are delivered only once the entry is no longer a value in watchThread.
            if (!core.fileWatcher.watchThread.containsValue(entry)) {
                // Both callbacks run when the entry's events include ATTRIB and CLOSE_WRITE; rules
                // without a listener are skipped.
                for (FilePathMonitorRule filter : core.rulesFor(eventMask)) {
                    if (filter.getListener() == null) {
                        continue;
                    }
                    if ((entry.events & FileObserver.ATTRIB) != 0) {
                        filter.getListener().onAttributeChange(entry.path);
                    }
                    if ((entry.events & FileObserver.CLOSE_WRITE) != 0) {
                        filter.getListener().onCloseWrite(entry.path);
                    }
                }
                core.listener.onFileQuiesced(entry.path);
                // Removing the entry makes any retry still queued for this id stop at the null
                // check.
                core.fileWatcher.removeEntry(entry);
            } else {
                // The path appears in the log only when debug logging is on.
                if (FsmCore.logger.isDebugEnabled()) {
                    message = entry.path;
                } else {
                    message = "* Path hidden *";
                }
                // With quiesceMs 500, an elapsed 510 ms gives 10 and another retry, while 525 ms
                // gives -5 and the entry is delivered anyway.
                long timeout = entry.quiesceMs + 20L - (System.currentTimeMillis() - entry.startedAt);
                // While the entry is still watched, retry every 10 ms until 20 ms past its quiesce time
                if (timeout > 0) {
                    QuiesceRetryTask task =
                            new QuiesceRetryTask(core, watchId, eventMask);
                    try {
                        core.scheduler.schedule(task, 10, TimeUnit.MILLISECONDS);
                    } catch (RejectedExecutionException e) {
                        // The scheduler no longer accepts tasks; the retry is dropped
                    }
                } else {
                    FsmCore.logger
                            .error(
                                    "FsmCore Quiesce retry exceeded timeout for {} before we received MOVED_TO",
                                    message);
                    // After the timeout the same delivery runs as in the normal path, so listeners
                    // still get the events.
                    for (FilePathMonitorRule filter : core.rulesFor(eventMask)) {
                        if (filter.getListener() == null) {
                            continue;
                        }
                        if ((entry.events & FileObserver.ATTRIB) != 0) {
                            filter.getListener().onAttributeChange(entry.path);
                        }
                        if ((entry.events & FileObserver.CLOSE_WRITE) != 0) {
                            filter.getListener().onCloseWrite(entry.path);
                        }
                    }
                    core.listener.onFileQuiesced(entry.path);
                    core.fileWatcher.removeEntry(entry);
                }
            }
        } else {
            // The retry count grows only on early runs, not on the 10 ms retries.
            entry.setRetryCount(entry.retryCount + 1);
            try {
                // The delay is recomputed at this point, so time spent since waitTime was taken is
                // not waited again.
                core.scheduler
                        .schedule(
                                new QuiesceRetryTask(core, watchId, eventMask),
                                entry.quiesceMs - (System.currentTimeMillis() - entry.startedAt),
                                TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                // The scheduler no longer accepts tasks; the retry is dropped
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QuiesceRetryTask)) {
            return false;
        }
        QuiesceRetryTask other = (QuiesceRetryTask) o;
        // Equal tasks share core, watch id and event mask.
        return super.equals(o) && other.watchId == this.watchId && other.eventMask == this.eventMask;
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + watchId + eventMask;
    }
}
