/*
 * Process-wide store that holds the root detection database together with one ReentrantLock.
 * saveThreat takes the lock itself. Reads instead expect the caller to already hold it, obtained
 * through getLock, so several reads can be grouped under one hold. Reading without the lock only
 * logs a warning and still queries the DAO.
 */
package com.peltara.rootdetectioncore.internal.db;

import android.content.Context;

import com.peltara.androidcommons.log.HandledLogEntry;
import com.peltara.rootdetectioncore.RootDetectionStatus;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class RootDetectionStore {

    private static final Logger logger = LoggerFactory.getLogger(RootDetectionStore.class);
    public final RootDetectionDatabase database;
    private static RootDetectionStore instance = null;
    public final ReentrantLock lock;

    /**
     * Synchronised so concurrent first calls create a single instance. The context passed on any
     * later call is ignored.
     */
    public static synchronized RootDetectionStore getInstance(final Context context) {
        if (instance == null) {
            instance = new RootDetectionStore(context);
        }
        return instance;
    }

    /**
     * Takes the database and lock directly, so both can be supplied without going through
     * getInstance.
     */
    private RootDetectionStore(RootDetectionDatabase database, ReentrantLock lock) {
        this.database = database;
        this.lock = lock;
    }

    private RootDetectionStore(final Context context) {
        this(RootDetectionDatabase.getInstance(context), new ReentrantLock());
    }

    /**
     * Writes through the DAO's update under the lock. lock.lock() sits inside try, so if it threw,
     * unlock would run on a lock the thread does not hold.
     */
    public final void saveThreat(RootDetectionThreat threat) {
        try {
            lock.lock();
            database.getThreatDao().update(threat);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Because of the unique index on assessment and category, this lookup can match at most one
     * row.
     */
    public final RootDetectionThreat findThreat(final long assessmentId, final RootDetectionStatus.Category category) {
        checkReadLock();
        return database.getThreatDao().findThread(assessmentId, category);
    }

    public final List<RootDetectionThreat> findThreatsByAssessmentId(long assessmentId) {
        checkReadLock();
        return database.getThreatDao().findThreatsByAssessmentId(assessmentId);
    }

    /**
     * Callers must lock this before findThreat or findThreatsByAssessmentId and unlock it
     * afterwards. ReentrantLock lets the holder also call saveThreat without blocking.
     */
    public final Lock getLock() {
        return lock;
    }

    // Reads are expected to run while the caller holds the store lock.
    public final void checkReadLock() {
        // The warning carries a HandledLogEntry for reporting, but nothing is thrown and the read
        // continues.
        if (!lock.isHeldByCurrentThread()) {
            logger.warn(
                "[root-detection] missing read lock while accessing the root detection DB",
                new HandledLogEntry()
            );
        }
    }
}
