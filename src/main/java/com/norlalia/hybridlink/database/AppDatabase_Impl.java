package com.norlalia.hybridlink.database;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase (schema version 7): the Gateway and TrafficInfo tables, in
 * the shape that AppDatabase.MIGRATIONS leaves them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile GatewayDao _gatewayDao;

  private volatile TrafficInfoDao _trafficInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Gateway` (`mac` TEXT NOT NULL, `name` TEXT NOT NULL, `manufacturer` TEXT NOT NULL DEFAULT '', `model` TEXT NOT NULL DEFAULT '', `authState` INTEGER NOT NULL, `ssid` TEXT NOT NULL DEFAULT '', `numOfActivationsSent` INTEGER NOT NULL DEFAULT 0, `ackTimestamp` INTEGER DEFAULT NULL, `provisioningServerInfo` TEXT, `trafficServerInfo` TEXT, `approvedTimestamp` INTEGER DEFAULT -1, PRIMARY KEY(`mac`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrafficInfo` (`type` INTEGER NOT NULL, `upstream_bytes` INTEGER NOT NULL, `downstream_bytes` INTEGER NOT NULL, `upstreamBytesPerSecond` INTEGER NOT NULL, `downstreamBytesPerSecond` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d1c1b7a2e4f4a0f9b3c6d8e7f1a2b3c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Gateway`");
        _db.execSQL("DROP TABLE IF EXISTS `TrafficInfo`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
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
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsGateway = new HashMap<String, TableInfo.Column>(11);
        _columnsGateway.put("mac", new TableInfo.Column("mac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGateway.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGateway.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGateway.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGateway.put("authState", new TableInfo.Column("authState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGateway.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGateway.put("numOfActivationsSent", new TableInfo.Column("numOfActivationsSent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGateway.put("ackTimestamp", new TableInfo.Column("ackTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGateway.put("provisioningServerInfo", new TableInfo.Column("provisioningServerInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGateway.put("trafficServerInfo", new TableInfo.Column("trafficServerInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGateway.put("approvedTimestamp", new TableInfo.Column("approvedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoGateway = new TableInfo("Gateway", _columnsGateway, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingGateway = TableInfo.read(_db, "Gateway");
        if (! _infoGateway.equals(_existingGateway)) {
          return new RoomOpenHelper.ValidationResult(false, "Gateway(com.norlalia.hybridlink.gateway.Gateway).\n"
                  + " Expected:\n" + _infoGateway + "\n"
                  + " Found:\n" + _existingGateway);
        }
        final HashMap<String, TableInfo.Column> _columnsTrafficInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsTrafficInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrafficInfo.put("upstream_bytes", new TableInfo.Column("upstream_bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrafficInfo.put("downstream_bytes", new TableInfo.Column("downstream_bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrafficInfo.put("upstreamBytesPerSecond", new TableInfo.Column("upstreamBytesPerSecond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrafficInfo.put("downstreamBytesPerSecond", new TableInfo.Column("downstreamBytesPerSecond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoTrafficInfo = new TableInfo("TrafficInfo", _columnsTrafficInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingTrafficInfo = TableInfo.read(_db, "TrafficInfo");
        if (! _infoTrafficInfo.equals(_existingTrafficInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "TrafficInfo(com.norlalia.hybridlink.datacap.TrafficInfo).\n"
                  + " Expected:\n" + _infoTrafficInfo + "\n"
                  + " Found:\n" + _existingTrafficInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d1c1b7a2e4f4a0f9b3c6d8e7f1a2b3c", "5d1c1b7a2e4f4a0f9b3c6d8e7f1a2b3c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Gateway","TrafficInfo");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Gateway`");
      _db.execSQL("DELETE FROM `TrafficInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GatewayDao.class, GatewayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrafficInfoDao.class, TrafficInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @androidx.annotation.NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public GatewayDao gatewayDao() {
    if (_gatewayDao != null) {
      return _gatewayDao;
    } else {
      synchronized(this) {
        if(_gatewayDao == null) {
          _gatewayDao = new GatewayDao_Impl(this);
        }
        return _gatewayDao;
      }
    }
  }

  @Override
  public TrafficInfoDao trafficInfoDao() {
    if (_trafficInfoDao != null) {
      return _trafficInfoDao;
    } else {
      synchronized(this) {
        if(_trafficInfoDao == null) {
          _trafficInfoDao = new TrafficInfoDao_Impl(this);
        }
        return _trafficInfoDao;
      }
    }
  }
}
