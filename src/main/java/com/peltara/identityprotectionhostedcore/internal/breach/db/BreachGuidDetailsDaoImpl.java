/*
 * Reads and writes rows of the BreachGuidDetails table, where each row holds a breach_guid, an
 * is_viewed flag stored as 0 or 1, a breach_version and a breach_detail_timestamp string. The
 * constructor builds one adapter or shared statement per SQL command. Each write method uses one
 * of them inside a database transaction, and hands a shared statement back once it is done. Each
 * read method binds its argument into a pooled RoomSQLiteQuery and maps cursor rows into
 * BreachGuidDetails objects, then closes the cursor and releases the query. Every method first
 * calls assertNotSuspendingTransaction, so none of them may be called from inside a suspending
 * transaction.
 */
package com.peltara.identityprotectionhostedcore.internal.breach.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class BreachGuidDetailsDaoImpl implements BreachDao {

    private final RoomDatabase database;

    /**
     * Inserts with INSERT OR IGNORE, so a row that would break a uniqueness constraint is skipped
     * silently instead of failing the whole batch.
     */
    private final EntityInsertionAdapter<BreachGuidDetails> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<BreachGuidDetails> deletionAdapter;

    /**
     * Rewrites a whole row matched by breach_guid; OR ABORT makes a constraint violation throw,
     * which undoes the enclosing transaction in updateAll.
     */
    private final EntityDeletionOrUpdateAdapter<BreachGuidDetails> updateAllAdapter;

    /**
     * Same column rewrite as updateAllAdapter but fed BreachGuidDetailUpdate objects, and OR
     * REPLACE lets a conflicting row be replaced instead of aborting.
     */
    private final EntityDeletionOrUpdateAdapter<BreachGuidDetailUpdate> updateAdapter;

    /**
     * Removes only rows whose is_viewed is 0; deleteAll is the method that runs it.
     */
    private final SharedSQLiteStatement deleteUnviewedStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Sets breach_version and is_viewed together for one guid; updateVersion always binds 1 for
     * is_viewed.
     */
    private final SharedSQLiteStatement updateVersionAndViewedStatement;

    private final SharedSQLiteStatement updateVersionStatement;

    public BreachGuidDetailsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<BreachGuidDetails>(database) {

            public final String createQuery() {
                return "INSERT OR IGNORE INTO `BreachGuidDetails` (`breach_guid`,`is_viewed`,`breach_version`,`breach_detail_timestamp`) VALUES (?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public final void bind(SupportSQLiteStatement statement, BreachGuidDetails details) {
                // Placeholders are numbered from 1 in column order; a null guid is bound as SQL
                // NULL instead of failing.
                if (details.breachGuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, details.breachGuid);
                }
                // The boolean is stored as an integer, true as 1 and false as 0, which the readers
                // turn back with != 0.
                statement.bindLong(2, details.isViewed ? 1 : 0);
                statement.bindLong(3, details.breachVersion);
                if (details.breachDetailTimestamp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, details.breachDetailTimestamp);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<BreachGuidDetails>(database) {

            public final String createQuery() {
                return "DELETE FROM `BreachGuidDetails` WHERE `breach_guid` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public final void bind(SupportSQLiteStatement statement, BreachGuidDetails details) {
                if (details.breachGuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, details.breachGuid);
                }
            }
        };
        this.updateAllAdapter = new EntityDeletionOrUpdateAdapter<BreachGuidDetails>(database) {

            public final String createQuery() {
                return "UPDATE OR ABORT `BreachGuidDetails` SET `breach_guid` = ?,`is_viewed` = ?,`breach_version` = ?,`breach_detail_timestamp` = ? WHERE `breach_guid` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public final void bind(SupportSQLiteStatement statement, BreachGuidDetails details) {
                if (details.breachGuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, details.breachGuid);
                }
                statement.bindLong(2, details.isViewed ? 1 : 0);
                statement.bindLong(3, details.breachVersion);
                if (details.breachDetailTimestamp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, details.breachDetailTimestamp);
                }
                // The fifth placeholder is the WHERE key, bound from the same guid, so each object
                // updates the row that already carries its guid.
                if (details.breachGuid == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, details.breachGuid);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BreachGuidDetailUpdate>(database) {

            public final String createQuery() {
                return "UPDATE OR REPLACE `BreachGuidDetails` SET `breach_guid` = ?,`is_viewed` = ?,`breach_version` = ?,`breach_detail_timestamp` = ? WHERE `breach_guid` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public final void bind(SupportSQLiteStatement statement, BreachGuidDetailUpdate update) {
                if (update.breachGuid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, update.breachGuid);
                }
                statement.bindLong(2, update.isViewed ? 1 : 0);
                statement.bindLong(3, update.breachVersion);
                if (update.breachDetailTimestamp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, update.breachDetailTimestamp);
                }
                if (update.breachGuid == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, update.breachGuid);
                }
            }
        };
        this.deleteUnviewedStatement = new SharedSQLiteStatement(database) {

            public final String createQuery() {
                return "DELETE FROM BreachGuidDetails WHERE is_viewed = 0";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {

            public final String createQuery() {
                return "DELETE FROM BreachGuidDetails";
            }
        };
        this.updateVersionAndViewedStatement = new SharedSQLiteStatement(database) {

            public final String createQuery() {
                return "UPDATE BreachGuidDetails SET breach_version = ?, is_viewed = ? WHERE breach_guid=?";
            }
        };
        this.updateVersionStatement = new SharedSQLiteStatement(database) {

            public final String createQuery() {
                return "UPDATE BreachGuidDetails SET breach_version = ? WHERE breach_guid=?";
            }
        };
    }

    @Override // com.peltara.identityprotectionhostedcore.internal.breach.db.BreachDao
    public final void insertAll(List<BreachGuidDetails> list) {
        // The transaction makes the batch all-or-nothing: if insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every row back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.peltara.identityprotectionhostedcore.internal.breach.db.BreachDao
    public final Boolean isViewed(String str) {
        Integer num;
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT is_viewed FROM BreachGuidDetails WHERE breach_guid=?", 1);
        if (str == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Boolean bool = null;
        Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            if (query.moveToFirst()) {
                if (query.isNull(0)) {
                    num = null;
                } else {
                    num = Integer.valueOf(query.getInt(0));
                }
                if (num != null) {
                    bool = Boolean.valueOf(num.intValue() != 0);
                }
            }
            return bool;
        } finally {
            // The cursor is closed and the pooled query released even when reading throws; the
            // query must not be used after release.
            query.close();
            roomQuery.release();
        }
    }

    @Override // com.peltara.identityprotectionhostedcore.internal.breach.db.BreachDao
    public final BreachGuidDetails getDetail(String str) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM BreachGuidDetails WHERE breach_guid=?", 1);
        if (str == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        BreachGuidDetails breachGuidDetails = null;
        Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "breach_guid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "is_viewed");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "breach_version");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "breach_detail_timestamp");
            if (query.moveToFirst()) {
                // is_viewed becomes true for any nonzero integer, and getString returns null for
                // NULL guid or timestamp columns.
                breachGuidDetails = new BreachGuidDetails(query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2) != 0, query.getLong(columnIndexOrThrow3), query.getString(columnIndexOrThrow4));
            }
            return breachGuidDetails;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    @Override // com.peltara.identityprotectionhostedcore.internal.breach.db.BreachDao
    public final List<BreachGuidDetails> getAllDetails() {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM BreachGuidDetails", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "breach_guid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "is_viewed");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "breach_version");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "breach_detail_timestamp");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new BreachGuidDetails(query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2) != 0, query.getLong(columnIndexOrThrow3), query.getString(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    @Override // com.peltara.identityprotectionhostedcore.internal.breach.db.BreachDao
    public final List<String> getAllGuids() {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT breach_guid FROM BreachGuidDetails WHERE is_viewed = 0", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    @Override // com.peltara.identityprotectionhostedcore.internal.breach.db.BreachDao
    public final void updateAll(List<BreachGuidDetails> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAllAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.peltara.identityprotectionhostedcore.internal.breach.db.BreachDao
    public final void setVersion(String str, long version) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateVersionStatement.acquire();
        acquire.bindLong(1, version);
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateVersionStatement.release(acquire);
        }
    }

    @Override // com.peltara.identityprotectionhostedcore.internal.breach.db.BreachDao
    public final int updateGuidDetails(List<BreachGuidDetailUpdate> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int handleMultiple = this.updateAdapter.handleMultiple(list) + 0;
            this.database.setTransactionSuccessful();
            return handleMultiple;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.peltara.identityprotectionhostedcore.internal.breach.db.BreachDao
    public final int updateVersion(String str, long version) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateVersionAndViewedStatement.acquire();
        acquire.bindLong(1, version);
        acquire.bindLong(2, 1);
        if (str == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str);
        }
        this.database.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete() + 0;
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            this.updateVersionAndViewedStatement.release(acquire);
        }
    }

    @Override // com.peltara.identityprotectionhostedcore.internal.breach.db.BreachDao
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteUnviewedStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing in finally after endTransaction returns the shared statement to its owner
            // even when the delete throws.
            this.deleteUnviewedStatement.release(acquire);
        }
    }

    @Override // com.peltara.identityprotectionhostedcore.internal.breach.db.BreachDao
    public final void reset() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }
}
