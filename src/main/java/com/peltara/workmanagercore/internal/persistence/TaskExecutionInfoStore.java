package com.peltara.workmanagercore.internal.persistence;

/**
 * Keeps, per task key, how often the task has run and when it last ran.
 */
public interface TaskExecutionInfoStore {
    int getExecutionCount(String key);

    void incrementExecutionCount(String key);

    void resetExecutionCount(String key);

    long getLastExecutionTimestamp(String key);

    void updateLastExecutionTimestamp(String key, long updateTime);

    void remove(String key);

    void clearStore();
}
