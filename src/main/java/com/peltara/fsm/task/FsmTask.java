package com.peltara.fsm.task;

import com.peltara.fsm.core.FsmCore;

/**
 * Abstract task type for use in {@link FsmCore} work scheduling.
 *
 * <p>Task instances may be compared, so type definitions should consider carefully whether they can
 * be duplicated during timed actions, or whether a constraint on their enqueuing is required.
 */
public abstract class FsmTask implements Runnable {

    /**
     * The core FSM being accessed by this task.
     */
    public final FsmCore core;

    public FsmTask(FsmCore core) {
        this.core = core;
    }

    /**
     * Equal only when the concrete classes match and the cores are equal. Subclasses add their own
     * fields on top.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FsmTask fsmTask = (FsmTask) o;

        if (core != null ? !core.equals(fsmTask.core) : fsmTask.core != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals.
        return core != null ? core.hashCode() : 0;
    }
}
