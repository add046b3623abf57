package com.dalvarel.MyConveyor.core;

/** A task handed to MyConveyor, with its kind. */
public interface TaskRequest {
    TaskType getTaskType();

    Tasker getTask();
}
