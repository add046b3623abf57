package com.dalvarel.MyConveyor.util;

import com.dalvarel.MyConveyor.core.AbsTask;
import com.dalvarel.MyConveyor.core.MyConveyor;
import com.dalvarel.MyConveyor.core.Tasker;

/** Shortcut that hands a task to MyConveyor. */
public final class HeavyTaskRunner {

    private HeavyTaskRunner() {
    }

    public static void runTask(final Tasker tasker) {
        MyConveyor.getInstance().execute(new AbsTask() {
            @Override
            public Tasker getTask() {
                return tasker;
            }
        });
    }
}
