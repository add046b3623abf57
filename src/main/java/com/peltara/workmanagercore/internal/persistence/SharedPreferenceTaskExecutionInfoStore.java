/*
 * Keeps a per-task execution count and last-execution timestamp in SharedPreferences, each under a
 * key built by adding a suffix to the task tag. Writes go through apply(), so reads in the same
 * process see them at once while the disk write happens later.
 */
package com.peltara.workmanagercore.internal.persistence;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

/**
 * TaskExecutionInfoStore that uses SharedPreferences as its datastore.
 */
public class SharedPreferenceTaskExecutionInfoStore implements TaskExecutionInfoStore {

    public static final String SHARED_PREFS_FILE = "workmanager_execution_info";

    public final SharedPreferences preferences;

    protected static final int DEFAULT_EXECUTION_COUNT = 0;

    @VisibleForTesting
    public SharedPreferenceTaskExecutionInfoStore(@NonNull SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public int getExecutionCount(String key) {
        return preferences.getInt(getExecutionCountKey(key), DEFAULT_EXECUTION_COUNT);
    }

    @Override
    public void incrementExecutionCount(String key) {
        // A missing count reads as 0, so the first increment stores 1.
        int executionCount = preferences.getInt(getExecutionCountKey(key), DEFAULT_EXECUTION_COUNT);
        executionCount += 1;
        preferences.edit().putInt(getExecutionCountKey(key), executionCount).apply();
    }

    @Override
    public void resetExecutionCount(String key) {
        preferences.edit().putInt(getExecutionCountKey(key), DEFAULT_EXECUTION_COUNT).apply();
    }

    @Override
    public long getLastExecutionTimestamp(String key) {
        // A task that has never recorded a timestamp reads as 0.
        return preferences.getLong(getLastExecutionTimestampKey(key), 0);
    }

    @Override
    public void updateLastExecutionTimestamp(String key, final long updateTime) {
        preferences.edit().putLong(getLastExecutionTimestampKey(key), updateTime).apply();
    }

    @Override
    public void remove(String key) {
        // Both of the task's keys are removed in one edit, so they are dropped together.
        preferences.edit().remove(getLastExecutionTimestampKey(key))
                .remove(getExecutionCountKey(key)).apply();
    }

    @Override
    public void clearStore() {
        // clear() wipes every entry in this preferences instance, not only keys built by the
        // helpers below.
        preferences.edit().clear().apply();
    }

    @VisibleForTesting
    public String getExecutionCountKey(String taskTag) {
        // For tag "sync" this gives "sync.executionCount", and the timestamp key is
        // "sync.lastExecutionTimestamp".
        return taskTag + ".executionCount";
    }

    @VisibleForTesting
    public String getLastExecutionTimestampKey(String taskTag) {
        return taskTag + ".lastExecutionTimestamp";
    }
}
