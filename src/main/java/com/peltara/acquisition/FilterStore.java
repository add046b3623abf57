/*
 * Gives lazy, shared access to a persistent string collection stored in a database file named
 * acquisitionfilter.db. The collection lives in a static field, so every FilterStore instance
 * returns the same object, and the context of whichever instance calls getFilter first decides
 * where the file is created.
 */
package com.peltara.acquisition;

import android.content.ContextWrapper;

import com.peltara.newsroom.storage.PersistentCollection;

import java.io.File;
import java.util.Collection;

import net.jcip.annotations.GuardedBy;

/**
 * Persistent set of binary hashes that need no further priority lookup.
 */
public final class FilterStore {
    public static final Object LOCK = new Object();
    @GuardedBy("INSTANCE_LOCK")
    public static PersistentCollection<String> cache = null;

    public final ContextWrapper context;

    public FilterStore(final ContextWrapper context) {
        this.context = context;
    }

    public final Collection<String> getFilter() {
        // Holding the static lock across the null check and the assignment means concurrent first
        // calls create only one collection.
        synchronized (LOCK) {
            if (cache == null) {
                final String filename = "acquisitionfilter.db";
                final File eventDatabasePath =
                        context.getDatabasePath(filename);

                cache = new PersistentCollection<>(eventDatabasePath,
                        new CachedPrioritySerializer());
            }

            return cache;
        }
    }
}
