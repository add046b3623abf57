package com.peltara.acquisition.presence.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class InstalledPackageDatabase_Impl extends InstalledPackageDatabase {
  /**
   * volatile so the lock-free fast path in dao() only ever sees a fully built DAO.
   */
  public volatile InstalledPackageDao_Impl _installedPackageDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. Its identity hash must match the one written into room_master_table below,
    // or Room rejects the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id autoincrements. uri and sha1 are NOT NULL, so inserts must supply both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InstalledPackage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT NOT NULL, `sha1` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea3c8e3ecdc8d7a2e12bf710ff5bfe3b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `InstalledPackage`");
        // Callbacks hear of the destructive migration only after the table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before any callback runs, so
        // both can use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Must match the columns created in createAllTables(). id is primary key position 1, and
        // every column is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsInstalledPackage = new HashMap<String, TableInfo.Column>(3);
        _columnsInstalledPackage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledPackage.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstalledPackage.put("sha1", new TableInfo.Column("sha1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstalledPackage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstalledPackage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstalledPackage = new TableInfo("InstalledPackage", _columnsInstalledPackage, _foreignKeysInstalledPackage, _indicesInstalledPackage);
        final TableInfo _existingInstalledPackage = TableInfo.read(_db, "InstalledPackage");
        // A mismatch fails validation, and the message includes both the expected and the found
        // table layout.
        if (! _infoInstalledPackage.equals(_existingInstalledPackage)) {
          return new RoomOpenHelper.ValidationResult(false, "InstalledPackage(com.peltara.acquisition.presence.InstalledPackage).\n"
                  + " Expected:\n" + _infoInstalledPackage + "\n"
                  + " Found:\n" + _existingInstalledPackage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ea3c8e3ecdc8d7a2e12bf710ff5bfe3b", "eed32534a9b6fcd5101f8a00a251e133");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only InstalledPackage is watched for changes. There are no views or shadow tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "InstalledPackage");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      _db.execSQL("DELETE FROM `InstalledPackage`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // The checkpoint flushes the WAL into the main file even if the delete failed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters.
    _typeConvertersMap.put(InstalledPackageDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public InstalledPackageDao dao() {
    // Double-checked creation: at most one DAO is built, and later calls skip the lock.
    if (_installedPackageDao != null) {
      return _installedPackageDao;
    } else {
      synchronized(this) {
        if(_installedPackageDao == null) {
          _installedPackageDao = new InstalledPackageDao_Impl(this);
        }
        return _installedPackageDao;
      }
    }
  }
}
