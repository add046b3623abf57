/*
 * Room database holding a single RootDetectionThreat table at schema version 4. It hands out one
 * lazily created threat DAO per database. Its open helper creates the table, drops it, validates
 * it and reports open events to any registered callbacks. The invalidation tracker watches only
 * that table. clearAllTables empties the table inside a transaction, then checkpoints the
 * write-ahead log and compacts the file.
 */
package com.peltara.rootdetectioncore.internal.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class RootDetectionDatabase_Impl extends RootDetectionDatabase {
  /**
   * volatile makes the double-checked locking in getThreatDao publish a fully built DAO to other
   * threads.
   */
  private volatile RootDetectionThreatDao _rootDetectionThreatDao;

  @Override
  public RootDetectionThreatDao getThreatDao() {
    // The fast path skips locking once the DAO exists. The second null check under the lock
    // ensures that threads racing on the first call create only one RootDetectionThreatDao2.
    if (_rootDetectionThreatDao != null) {
      return _rootDetectionThreatDao;
    } else {
      synchronized(this) {
        if(_rootDetectionThreatDao == null) {
          _rootDetectionThreatDao = new RootDetectionThreatDao2(this);
        }
        return _rootDetectionThreatDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made from the main thread, because this does blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Removes every row but keeps the table and its unique index.
      _db.execSQL("DELETE FROM `RootDetectionThreat`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is closed even if the delete throws.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an enclosing transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables;
    _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables, so only writes to RootDetectionThreat trigger
    // invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RootDetectionThreat");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // 4 is the schema version. Changing the table means changing this number, the CREATE
    // statement, the validation below and both hashes together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RootDetectionThreat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `assessment_id` INTEGER NOT NULL, `event_guid` TEXT NOT NULL, `root_detection_type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `response_kind` INTEGER, `firmware_classification` INTEGER, `anomalous_firmware_context` BLOB)");
        // The unique index allows at most one row per pair of assessment_id and
        // root_detection_type.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RootDetectionThreat_assessment_id_root_detection_type` ON `RootDetectionThreat` (`assessment_id`, `root_detection_type`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash, which RoomOpenHelper compares with the expected hash
        // passed below to detect a mismatched schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd283295ab3a86ae15837e9e3c9df2351')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Used for destructive migration: the table is dropped and each callback is told so it can
        // react.
        _db.execSQL("DROP TABLE IF EXISTS `RootDetectionThreat`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set up before user callbacks run, so
        // callbacks see a usable database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase _db) {
        // Rebuilds the expected table shape and compares it with what is actually on disk. On a
        // mismatch, the failure message includes both the expected and the found descriptions.
        final HashMap<String, TableInfo.Column> _columnsRootDetectionThreat = new HashMap<String, TableInfo.Column>(8);
        // Only id has primary key position 1, and the others use 0. The notNull flags mirror the
        // NOT NULL clauses in the CREATE statement.
        _columnsRootDetectionThreat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRootDetectionThreat.put("assessment_id", new TableInfo.Column("assessment_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRootDetectionThreat.put("event_guid", new TableInfo.Column("event_guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRootDetectionThreat.put("root_detection_type", new TableInfo.Column("root_detection_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRootDetectionThreat.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRootDetectionThreat.put("response_kind", new TableInfo.Column("response_kind", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRootDetectionThreat.put("firmware_classification", new TableInfo.Column("firmware_classification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRootDetectionThreat.put("anomalous_firmware_context", new TableInfo.Column("anomalous_firmware_context", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRootDetectionThreat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRootDetectionThreat = new HashSet<TableInfo.Index>(1);
        _indicesRootDetectionThreat.add(new TableInfo.Index("index_RootDetectionThreat_assessment_id_root_detection_type", true, Arrays.asList("assessment_id","root_detection_type")));
        final TableInfo _infoRootDetectionThreat = new TableInfo("RootDetectionThreat", _columnsRootDetectionThreat, _foreignKeysRootDetectionThreat, _indicesRootDetectionThreat);
        final TableInfo _existingRootDetectionThreat = TableInfo.read(_db, "RootDetectionThreat");
        if (! _infoRootDetectionThreat.equals(_existingRootDetectionThreat)) {
          return new RoomOpenHelper.ValidationResult(false, "RootDetectionThreat(com.peltara.rootdetectioncore.internal.db.RootDetectionThreat).\n"
                  + " Expected:\n" + _infoRootDetectionThreat + "\n"
                  + " Found:\n" + _existingRootDetectionThreat);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d283295ab3a86ae15837e9e3c9df2351", "d0e8370ccf09ac5da785e638c27b88a6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the Room configuration builds the helper, using the configured database
    // name and the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
