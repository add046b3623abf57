package com.dalvarel.MyConveyor.core;

/** The kind of a task. */
public enum TaskType {
    TASK_TEXT_HTML
}
