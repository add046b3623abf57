package com.peltara.acquisition.presence.db;

import android.content.Context;

import com.peltara.acquisition.presence.PresenceRecord;
import com.peltara.androidcommons.wrappers.SystemWrapper;
import com.peltara.newsroom.investigation.apk.ApkProfile;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

public final class InstalledPackageRecorder {
    public final DatabaseProvider databaseProvider;
    public final Logger logger = LoggerFactory.getLogger(InstalledPackageRecorder.class);

    public InstalledPackageRecorder(Context context, String databaseName) {
        DatabaseProvider provider = new DatabaseProvider(context, databaseName);
        new SystemWrapper();
        this.databaseProvider = provider;
    }

    public InstalledPackageRecorder(DatabaseProvider provider) {
        this.databaseProvider = provider;
    }

    /**
     * Synchronized, so inserts from one recorder run one at a time. The first call may also build
     * the database on this thread.
     */
    public synchronized void record(String path, ApkProfile profile) {
        final String hexSha1 = profile.getHexSha1();
        // The sha1 column is NOT NULL, so a missing hash is stored as an empty string.
        final String sha1 = hexSha1 != null ? hexSha1 : "";
        PresenceRecord record = new PresenceRecord(path, sha1);
        // insert returns -1 on failure. The failure is only logged, never thrown or retried.
        if (databaseProvider.getDatabase().dao().insert(record) == -1) {
            logger.error("Failed to add installed package to database");
        }
    }
}
