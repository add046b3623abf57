/*
 * Hands the collected failed watch paths to the core listener as one sorted batch and empties the
 * shared set under its lock.
 */
package com.peltara.fsm.task;

import com.peltara.fsm.core.FsmCore;
import com.peltara.fsm.core.WatchState;

import java.util.Collection;
import java.util.TreeSet;

/**
 * Task reporting the paths that failed to be watched through the listener's {@code onFailedToWatch}
 * call, clearing the failed set.
 */
public final class FailedWatchTask extends FsmTask {

    /**
     * Its lock guards both the failed set and the scheduled flag read here.
     */
    public final WatchState watchState;

    public FailedWatchTask(FsmCore core, WatchState watchState) {
        super(core);
        this.watchState = watchState;
    }

    @Override
    public void run() {
        TreeSet<String> failedCopy;
        // Copying, clearing and resetting scheduled happen together under the lock, so a path
        // added meanwhile lands in this batch or in a later one; the listener runs outside the
        // lock.
        synchronized (watchState.lock) {
            failedCopy = new TreeSet<String>((Collection) watchState.failed);
            watchState.failed.clear();
            watchState.scheduled = false;
        }
        // With no failures the listener is not called.
        if (failedCopy.isEmpty())
            return;
        core.listener.onFailedToWatch(failedCopy);
    }

    /**
     * Needs super.equals, meaning same class and core, plus equal watch states; hashCode stays
     * FsmTask's core-based one.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FailedWatchTask)) {
            return false;
        }
        FailedWatchTask other = (FailedWatchTask) o;
        final boolean bothNullWatchStates = watchState == null && other.watchState == null;
        return super.equals(o) && (bothNullWatchStates || other.watchState.equals(watchState));
    }
}
