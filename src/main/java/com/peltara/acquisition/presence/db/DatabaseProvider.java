package com.peltara.acquisition.presence.db;

import android.content.Context;

import androidx.room.Room;

public final class DatabaseProvider {
    public final Context context;
    public final String databaseName;

    public InstalledPackageDatabase database;

    public DatabaseProvider(Context context, String packageName) {
        this.context = context;
        this.databaseName = packageName;
    }

    /**
     * The database is built lazily once and then shared. The file name is the database class name
     * with databaseName appended directly, without a separator.
     */
    public synchronized InstalledPackageDatabase getDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(context, InstalledPackageDatabase.class, InstalledPackageDatabase.class.getName() + databaseName).build();
        }
        return database;
    }
}
