package com.dalvarel.MyConveyor.core;

/** A TaskRequest of the text/HTML kind; subclasses give only the task. */
public abstract class AbsTask implements TaskRequest {
    @Override
    public TaskType getTaskType() {
        return TaskType.TASK_TEXT_HTML;
    }
}
