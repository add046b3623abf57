package com.dalvarel.MyConveyor.core;

/** One piece of work that MyConveyor runs off the caller's thread. */
public interface Tasker {
    void onTask();
}
