/*
 * Concrete SdkRoomDatabase that defines schema version 1 with the single jsonwebkeyset table and
 * connects it to Room's open, validation and invalidation handling. createOpenHelper wraps a
 * delegate that creates, drops and checks the table, and hands it to the configured SQLite helper
 * factory. clearAllTables deletes every row and then compacts the file. jsonWebKeySetDao lazily
 * hands out one DAO bound to this database.
 */
package com.att.astb.lib.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SdkRoomDatabase_Impl extends SdkRoomDatabase {
   /**
    * volatile so the double-checked creation in jsonWebKeySetDao publishes a fully constructed DAO
    * to other threads.
    */
   private volatile JsonWebKeySetDao _jsonWebKeySetDao;

   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The delegate declares schema version 1 and supplies the create, drop, open and validation
      // steps the open helper calls.
      RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         public void createAllTables(SupportSQLiteDatabase _db) {
            // kid is the NOT NULL primary key that insert replaces on and that update and
            // findByKid match on; every other column is nullable text.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `jsonwebkeyset` (`kid` TEXT NOT NULL, `key_use` TEXT, `key_algorithm` TEXT, `family_algorithm` TEXT, `modulus` TEXT, `exponent` TEXT, `key_cert` TEXT, `cert_thumbprint` TEXT, `cert_s256` TEXT, PRIMARY KEY(`kid`))");
            // The master table holds the identity hash that the open helper compares against the
            // hash passed to its constructor.
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '631f2b2866ede9a2dad19f80c84c2f1b')");
         }

         // Runs on a destructive migration. It drops the table, then notifies every registered
         // callback.
         public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `jsonwebkeyset`");
            if (SdkRoomDatabase_Impl.this.mCallbacks != null) {
               // The loop body is empty; each callback's onDestructiveMigration is invoked in the
               // update clause, once per registered callback.
               for(Iterator iterator = SdkRoomDatabase_Impl.this.mCallbacks.iterator(); iterator.hasNext(); ((RoomDatabase.Callback)iterator.next()).onDestructiveMigration(_db)) {
               }
            }

         }

         public void onCreate(SupportSQLiteDatabase _db) {
            if (SdkRoomDatabase_Impl.this.mCallbacks != null) {
               for(Iterator iterator = SdkRoomDatabase_Impl.this.mCallbacks.iterator(); iterator.hasNext(); ((RoomDatabase.Callback)iterator.next()).onCreate(_db)) {
               }
            }

         }

         public void onOpen(SupportSQLiteDatabase _db) {
            // The opened database is stored before the invalidation tracker is set up and
            // callbacks run, so both see a usable database.
            SdkRoomDatabase_Impl.this.mDatabase = _db;
            SdkRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
            if (SdkRoomDatabase_Impl.this.mCallbacks != null) {
               for(Iterator iterator = SdkRoomDatabase_Impl.this.mCallbacks.iterator(); iterator.hasNext(); ((RoomDatabase.Callback)iterator.next()).onOpen(_db)) {
               }
            }

         }

         public void onPreMigrate(SupportSQLiteDatabase _db) {
            DBUtil.dropFtsSyncTriggers(_db);
         }

         public void onPostMigrate(SupportSQLiteDatabase _db) {
         }

         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // Expected shape of each column: kid is not null and is position 1 of the primary key;
            // the others are nullable and have key position 0, meaning not part of the key.
            HashMap<String, TableInfo.Column> _columnsJsonwebkeyset = new HashMap(9);
            _columnsJsonwebkeyset.put("kid", new TableInfo.Column("kid", "TEXT", true, 1, (String)null, 1));
            _columnsJsonwebkeyset.put("key_use", new TableInfo.Column("key_use", "TEXT", false, 0, (String)null, 1));
            _columnsJsonwebkeyset.put("key_algorithm", new TableInfo.Column("key_algorithm", "TEXT", false, 0, (String)null, 1));
            _columnsJsonwebkeyset.put("family_algorithm", new TableInfo.Column("family_algorithm", "TEXT", false, 0, (String)null, 1));
            _columnsJsonwebkeyset.put("modulus", new TableInfo.Column("modulus", "TEXT", false, 0, (String)null, 1));
            _columnsJsonwebkeyset.put("exponent", new TableInfo.Column("exponent", "TEXT", false, 0, (String)null, 1));
            _columnsJsonwebkeyset.put("key_cert", new TableInfo.Column("key_cert", "TEXT", false, 0, (String)null, 1));
            _columnsJsonwebkeyset.put("cert_thumbprint", new TableInfo.Column("cert_thumbprint", "TEXT", false, 0, (String)null, 1));
            _columnsJsonwebkeyset.put("cert_s256", new TableInfo.Column("cert_s256", "TEXT", false, 0, (String)null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysJsonwebkeyset = new HashSet(0);
            HashSet<TableInfo.Index> _indicesJsonwebkeyset = new HashSet(0);
            TableInfo _infoJsonwebkeyset = new TableInfo("jsonwebkeyset", _columnsJsonwebkeyset, _foreignKeysJsonwebkeyset, _indicesJsonwebkeyset);
            // The table is read from the actual file and compared with the expected description.
            // Any difference fails validation, with a message listing both shapes.
            TableInfo _existingJsonwebkeyset = TableInfo.read(_db, "jsonwebkeyset");
            if (!_infoJsonwebkeyset.equals(_existingJsonwebkeyset)) {
               return new RoomOpenHelper.ValidationResult(false, "jsonwebkeyset(com.att.astb.lib.room.JsonWebKeySet).\n Expected:\n" + _infoJsonwebkeyset + "\n Found:\n" + _existingJsonwebkeyset);
            } else {
               return new RoomOpenHelper.ValidationResult(true, (String)null);
            }
         }
      }, "631f2b2866ede9a2dad19f80c84c2f1b", "6ba764258a2ee43ab675aa0defe1f9c0");
      Context context = configuration.context;
      // The helper is built with the configured name and this open helper as its callback, so the
      // create, open and validate steps above run when the file is opened.
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(_openHelper).build();
      SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
      return _helper;
   }

   protected InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> _shadowTablesMap = new HashMap(0);
      HashMap<String, Set<String>> _viewTables = new HashMap(0);
      // Only jsonwebkeyset is tracked for changes; the empty maps mean there are no shadow tables
      // or views.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"jsonwebkeyset"});
   }

   public void clearAllTables() {
      // Must be called off the main thread, since it does blocking disk work.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

      try {
         super.beginTransaction();
         // The delete runs in a transaction, so a failure leaves every row in place.
         _db.execSQL("DELETE FROM `jsonwebkeyset`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // After the transaction ends, a full WAL checkpoint is run and its cursor closed. VACUUM
         // follows only if no transaction is open, because SQLite refuses to VACUUM inside one.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }

      }

   }

   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
      // Maps the DAO class to its converter list, which is empty for this DAO.
      _typeConvertersMap.put(JsonWebKeySetDao.class, JsonWebKeySetDaoImpl.getRequiredConverters());
      return _typeConvertersMap;
   }

   /**
    * No auto-migration specs are needed, and getAutoMigrations returns an empty list.
    */
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
      return new ArrayList();
   }

   /**
    * Double-checked lazy creation. After the first call, every caller gets the same
    * JsonWebKeySetDaoImpl bound to this database.
    */
   public JsonWebKeySetDao jsonWebKeySetDao() {
      if (this._jsonWebKeySetDao != null) {
         return this._jsonWebKeySetDao;
      } else {
         synchronized(this) {
            if (this._jsonWebKeySetDao == null) {
               this._jsonWebKeySetDao = new JsonWebKeySetDaoImpl(this);
            }

            return this._jsonWebKeySetDao;
         }
      }
   }
}
