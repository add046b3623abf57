/*
 * Saves each TaskInfo as Gson JSON in SecureSharedPreferences under its tag. The plain
 * SharedPreferences holds the store's version number and any entries written before the migration.
 * The constructor runs upgrade from the stored version to 2, so the migration finishes before any
 * save or get. Once the version is stored as 2, later instances skip the migration.
 */
package com.peltara.workmanagercore.internal.persistence;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.peltara.acron.scheduler.task.TaskInfo;
import com.peltara.androidcrypt.secureprefs.SecureSharedPreferences;

import java.util.Map;

/**
 * TaskInfoStore that uses SharedPreferences as its datastore.
 */
public class SharedPreferencesTaskInfoStore implements TaskInfoStore {

    public static final String SHARED_PREFS_FILE = "workmanager_task_info";

    public final SharedPreferences preferences;
    public final Gson gson;
    public final SecureSharedPreferences securePreferences;

    @VisibleForTesting
    public SharedPreferencesTaskInfoStore(@NonNull SharedPreferences preferences,
                                   @NonNull Gson gson,
                                   @NonNull SecureSharedPreferences taskInfoSharedPreferences) {
        this.preferences = preferences;
        this.gson = gson;
        this.securePreferences = taskInfoSharedPreferences;

        // The fields must be assigned before this call, because upgrade reads both preference
        // stores.
        upgrade(getOldVersion(), getNewVersion());
    }

    @Override
    public void save(@NonNull String tag, @NonNull TaskInfo taskInfo) {
        String gsonInfo = gson.toJson(taskInfo);
        securePreferences.secureValue(tag, gsonInfo);
    }

    @Override
    @Nullable
    public TaskInfo get(@NonNull String tag) {
        // A tag with no stored value returns null; otherwise the stored JSON is turned back into a
        // TaskInfo.
        String gsonInfo = securePreferences.getSecureValue(tag, null);
        if (gsonInfo == null) {
            return null;
        }
        return gson.fromJson(gsonInfo, TaskInfo.class);
    }

    @Override
    public void remove(@NonNull String tag) {
        securePreferences.remove(tag);
    }

    @Override
    public void clearStore() {
        securePreferences.clear();
    }

    public void upgrade(int oldVersion, int newVersion) {
        // Each version step below 2 runs the migration: a stored version of 1 runs it once, and a
        // stored version of 2 runs nothing.
        for (int i = oldVersion; i < newVersion; i++) {
            if (i < 2) {
                // Migrate all existing data that was in SharedPreferences to SecureSharedPreferences
                for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                    Object value = entry.getValue();
                    String secureKey = entry.getKey();

                    // Only String values are copied, and keys ending in "_encrypted" are skipped;
                    // the plain entries are left in place.
                    if (value instanceof String && !secureKey.endsWith("_encrypted")) {
                        securePreferences.secureValue(entry.getKey(), (String) value);
                    }
                }
                // Recording the new version makes later constructions skip this migration.
                preferences.edit().putInt(getVersionKey(), getNewVersion()).apply();
            }
        }
    }

    @VisibleForTesting
    public int getOldVersion() {
        // A store with no version key is treated as version 1, which triggers the migration.
        return preferences.getInt(getVersionKey(), 1);
    }

    @VisibleForTesting
    public int getNewVersion() {
        return 2;
    }

    public String getVersionKey() {
        return "task_info_datastore_version";
    }
}
