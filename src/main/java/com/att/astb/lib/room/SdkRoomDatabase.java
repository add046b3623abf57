/*
 * Declares the app's Room database with one DAO accessor, and keeps a single process-wide instance
 * built on first request, plus a shared executor.
 */
package com.att.astb.lib.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class SdkRoomDatabase extends RoomDatabase {
    public abstract JsonWebKeySetDao jsonWebKeySetDao();

    /**
     * volatile lets the unsynchronized first check in getInstance see only a fully built instance.
     */
    private static volatile SdkRoomDatabase instance;
    /**
     * A fixed pool of two threads shared through this public field.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);

    // Lazily builds the shared database instance (double-checked locking).
    public static SdkRoomDatabase getInstance(Context context){
        if(instance == null) {
            synchronized (SdkRoomDatabase.class) {
                if (instance == null) {
                    // Later calls return this first instance, whatever context they pass.
                    instance = Room.databaseBuilder(context, SdkRoomDatabase.class, "haloc_sdk_database")
                            .build();
                }
            }
        }
        return instance;
    }
}
