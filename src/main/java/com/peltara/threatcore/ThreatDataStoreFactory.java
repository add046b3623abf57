/*
 * Hands out one database shared by every factory in the process, and can tear that database down
 * together with its files on disk. getDatabase creates it lazily under the static
 * DB_INSTANCE_LOCK, so only the first caller's context is used to build it. getThreatDataStore
 * returns that shared object as an IThreatDataStore. removeAllDataStores holds DB_INSTANCE_LOCK
 * and then ThreatDatabase.LOCK, in that order. It clears the table references, closes the
 * database, deletes "les.db" and its companion files, and then drops the instance so the next call
 * builds a fresh one.
 */
package com.peltara.threatcore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.peltara.androidcommons.util.SystemUtils;
import com.peltara.threatcore.db.ThreatDatabase;

import java.io.File;
import java.io.FilenameFilter;

import net.jcip.annotations.GuardedBy;

/**
 * A factory for obtaining data stores.
 */
public class ThreatDataStoreFactory {
    final Context context;
    private static final Object DB_INSTANCE_LOCK = new Object();
    @GuardedBy("DB_INSTANCE_LOCK")
    private static ThreatDatabase INSTANCE = null;

    public ThreatDataStoreFactory(Context context) {
        this.context = context;
    }

    /**
     * Lazily builds the single instance on first use and returns the same object after that. Later
     * factories' contexts are never used to build it.
     */
    private ThreatDatabase getDatabase() {
        synchronized(DB_INSTANCE_LOCK) {
            if (INSTANCE == null) {
                INSTANCE = new ThreatDatabase(context);
            }
            return INSTANCE;
        }
    }

    /**
     * Return an implementation of {@link IThreatDataStore}.
     * @return the data store.
     */
    public IThreatDataStore getThreatDataStore() {
        return getDatabase();
    }

    /**
     * Delete persistent storage related to the managed
     * DataStore instances.
     */
    public void removeAllDataStores() {
        synchronized(DB_INSTANCE_LOCK) {
            // Java monitors are reentrant, so calling getDatabase while already holding
            // DB_INSTANCE_LOCK is fine. If no instance exists yet, one is created here only to be
            // closed.
            ThreatDatabase database = getDatabase();
            synchronized (ThreatDatabase.LOCK) {
                // The table references are dropped while ThreatDatabase.LOCK is held, so code that
                // synchronizes on that lock sees them cleared in the same step as the close.
                database.appThreatTable = null;
                database.blacklistedThreatTable = null;
                database.sideloadedThreatTable = null;
                database.networkThreatTable = null;
                database.deviceConfigThreatTable = null;
                database.osThreatTable = null;
                database.fileThreatTable = null;
                database.close();
                if (context.getApplicationInfo() == null) {
                    ThreatDatabase.logger.error("couldn't get application info");
                } else {
                    // Nothing is deleted when the file is absent, so calling this twice in a row
                    // only closes and resets.
                    File databasePath = context.getDatabasePath("les.db");
                    if (databasePath.exists()) {
                        if (SystemUtils.getInstance().isJellyBeanOrGreater()) {
                            // The platform call removes the main file together with its -journal,
                            // -shm, -wal and -mj companions.
                            SQLiteDatabase.deleteDatabase(databasePath);
                        } else {
                            // Older platforms: remove the database and its journal files by hand
                            if (databasePath == null) {
                                throw new IllegalArgumentException("file must not be null");
                            }
                            databasePath.delete();
                            new File(databasePath.getPath() + "-journal").delete();
                            new File(databasePath.getPath() + "-shm").delete();
                            new File(databasePath.getPath() + "-wal").delete();
                            File parentFile = databasePath.getParentFile();
                            if (parentFile != null) {
                                // Master journal files share this prefix, for example les.db-mj
                                // followed by a suffix, so they are matched by prefix rather than
                                // by an exact name.
                                final String masterJournalPrefix = databasePath.getName() + "-mj";
                                File[] files = parentFile.listFiles(new FilenameFilter() {
                                    @Override
                                    public boolean accept(File dir, String name) {
                                        return name.startsWith(masterJournalPrefix);
                                    }
                                });
                                // listFiles returns null when the parent is not a directory or
                                // cannot be read.
                                if (files != null) {
                                    for (File file : files) {
                                        file.delete();
                                    }
                                } else {
                                    ThreatDatabase.logger.error("Database file root is not a directory");
                                }
                            }
                        }
                    }
                }
            }
            // Cleared even if deletion failed, so the next getDatabase call opens a new database.
            INSTANCE = null;
        }
    }
}
