package com.peltara.acquisition.gate;

import java.util.List;

import net.jcip.annotations.GuardedBy;

/**
 * A gate that aggregates several gates. This gate is only open if all of the provided gates are open
 */
public final class AggregateGate implements ConditionGate.Listener {

    public final Object lock = new Object();
    public final ConditionGate gate;
    public final int total;

    @GuardedBy("mLock")
    public int openCount;

    @Override
    public void onStateChanged(boolean newState) {
        synchronized (lock) {
            int prevOpenCount = openCount;
            if (newState) {
                openCount = prevOpenCount + 1;
            } else {
                openCount = prevOpenCount - 1;
            }

            // With an empty input list, no input ever reports, so the output stays closed.
            if (openCount == total) {
                gate.open();
            } else {
                gate.close();
            }
        }
    }

    /**
     * Creates an AggregateGate that can aggregate on the specified list of inputs.
     * By default, the created gate will be closed.
     *
     * @param gate
     * @param inputs the list of ConditionGate instances that trigger gate updates.
     */
    public AggregateGate(ConditionGate gate, List<ConditionGate> inputs) {
        super();
        this.gate = gate;
        this.total = inputs.size();
        this.openCount = 0;
        // Inputs are closed before this registers as a listener, so those closes are not counted
        // and openCount correctly starts at 0.
        gate.close();

        for (ConditionGate g: inputs) {
            g.close();
            g.addListener(this);
        }
    }

}
