/*
 * Maps JsonWebKeySet objects to rows of the jsonwebkeyset table and back. The constructor builds
 * two statement adapters once. Each binds the entity's nine string fields to positional parameters
 * in table column order. insert and update run those adapters inside a transaction on the shared
 * RoomDatabase. getAll and findByKid run SELECTs and copy each column into a fresh JsonWebKeySet,
 * keeping SQL NULL as Java null. Every public method calls assertNotSuspendingTransaction before
 * it touches the database.
 */
package com.att.astb.lib.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class JsonWebKeySetDaoImpl implements JsonWebKeySetDao {
  /**
   * The database every adapter and query runs against, as passed to the constructor; both adapters
   * are built against this same instance.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<JsonWebKeySet> __insertionAdapterOfJsonWebKeySet;

  private final EntityDeletionOrUpdateAdapter<JsonWebKeySet> __updateAdapterOfJsonWebKeySet;

  public JsonWebKeySetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE keys on kid, the table's primary key, so inserting an entity whose kid
    // already exists overwrites that row instead of failing. The bind order below must match the
    // column list in createQuery, because parameters are positional.
    this.__insertionAdapterOfJsonWebKeySet = new EntityInsertionAdapter<JsonWebKeySet>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, JsonWebKeySet entity) {
        // Each field is checked so that a null is written with bindNull rather than bindString.
        // The table declares kid NOT NULL with no default, so a null kid makes the write fail
        // instead of storing a row.
        if (entity.kid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.kid);
        }
        if (entity.keyUse == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.keyUse);
        }
        if (entity.keyAlgorithm == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.keyAlgorithm);
        }
        if (entity.familyAlgorithm == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.familyAlgorithm);
        }
        if (entity.modulus == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.modulus);
        }
        if (entity.exponent == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.exponent);
        }
        if (entity.keyCert == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.keyCert);
        }
        if (entity.certThumbprint == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.certThumbprint);
        }
        if (entity.certS256 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.certS256);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `jsonwebkeyset` (`kid`,`key_use`,`key_algorithm`,`family_algorithm`,`modulus`,`exponent`,`key_cert`,`cert_thumbprint`,`cert_s256`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    // UPDATE OR ABORT finds the row by kid and overwrites all nine columns. If no row has that
    // kid, nothing changes. If a constraint is broken, the statement is rolled back and an
    // exception is raised.
    this.__updateAdapterOfJsonWebKeySet = new EntityDeletionOrUpdateAdapter<JsonWebKeySet>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement stmt, JsonWebKeySet entity) {
        if (entity.kid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.kid);
        }
        if (entity.keyUse == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.keyUse);
        }
        if (entity.keyAlgorithm == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.keyAlgorithm);
        }
        if (entity.familyAlgorithm == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.familyAlgorithm);
        }
        if (entity.modulus == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.modulus);
        }
        if (entity.exponent == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.exponent);
        }
        if (entity.keyCert == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.keyCert);
        }
        if (entity.certThumbprint == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.certThumbprint);
        }
        if (entity.certS256 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.certS256);
        }
        // Parameter 10 is the WHERE key, bound from the same kid as parameter 1. Because of this,
        // update never moves a row to a new kid; it can only rewrite the other columns of the row
        // it matched.
        if (entity.kid == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.kid);
        }
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `jsonwebkeyset` SET `kid` = ?,`key_use` = ?,`key_algorithm` = ?,`family_algorithm` = ?,`modulus` = ?,`exponent` = ?,`key_cert` = ?,`cert_thumbprint` = ?,`cert_s256` = ? WHERE `kid` = ?";
      }
    };
  }

  @Override
  public void update(final JsonWebKeySet type) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfJsonWebKeySet.handle(type);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final JsonWebKeySet type) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfJsonWebKeySet.insert(type);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<JsonWebKeySet> getAll() {
    final String _sql = "SELECT * FROM jsonwebkeyset";
    // The query is taken with zero arguments and must be released once the cursor is done; the
    // finally block below does that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before any row is read, so a missing column
      // throws at once rather than part way through the rows.
      final int _cursorIndexOfKid = CursorUtil.getColumnIndexOrThrow(_cursor, "kid");
      final int _cursorIndexOfKeyUse = CursorUtil.getColumnIndexOrThrow(_cursor, "key_use");
      final int _cursorIndexOfKeyAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "key_algorithm");
      final int _cursorIndexOfFamilyAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "family_algorithm");
      final int _cursorIndexOfModulus = CursorUtil.getColumnIndexOrThrow(_cursor, "modulus");
      final int _cursorIndexOfExponent = CursorUtil.getColumnIndexOrThrow(_cursor, "exponent");
      final int _cursorIndexOfKeyCert = CursorUtil.getColumnIndexOrThrow(_cursor, "key_cert");
      final int _cursorIndexOfCertThumbprint = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_thumbprint");
      final int _cursorIndexOfCertS256 = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_s256");
      // The row count only sizes the list. An empty table gives an empty list, never null.
      final List<JsonWebKeySet> _result = new ArrayList<JsonWebKeySet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JsonWebKeySet _item;
        _item = new JsonWebKeySet();
        // isNull is checked first so that a NULL column becomes a null field and not whatever
        // getString would return for it.
        if (_cursor.isNull(_cursorIndexOfKid)) {
          _item.kid = null;
        } else {
          _item.kid = _cursor.getString(_cursorIndexOfKid);
        }
        if (_cursor.isNull(_cursorIndexOfKeyUse)) {
          _item.keyUse = null;
        } else {
          _item.keyUse = _cursor.getString(_cursorIndexOfKeyUse);
        }
        if (_cursor.isNull(_cursorIndexOfKeyAlgorithm)) {
          _item.keyAlgorithm = null;
        } else {
          _item.keyAlgorithm = _cursor.getString(_cursorIndexOfKeyAlgorithm);
        }
        if (_cursor.isNull(_cursorIndexOfFamilyAlgorithm)) {
          _item.familyAlgorithm = null;
        } else {
          _item.familyAlgorithm = _cursor.getString(_cursorIndexOfFamilyAlgorithm);
        }
        if (_cursor.isNull(_cursorIndexOfModulus)) {
          _item.modulus = null;
        } else {
          _item.modulus = _cursor.getString(_cursorIndexOfModulus);
        }
        if (_cursor.isNull(_cursorIndexOfExponent)) {
          _item.exponent = null;
        } else {
          _item.exponent = _cursor.getString(_cursorIndexOfExponent);
        }
        if (_cursor.isNull(_cursorIndexOfKeyCert)) {
          _item.keyCert = null;
        } else {
          _item.keyCert = _cursor.getString(_cursorIndexOfKeyCert);
        }
        if (_cursor.isNull(_cursorIndexOfCertThumbprint)) {
          _item.certThumbprint = null;
        } else {
          _item.certThumbprint = _cursor.getString(_cursorIndexOfCertThumbprint);
        }
        if (_cursor.isNull(_cursorIndexOfCertS256)) {
          _item.certS256 = null;
        } else {
          _item.certS256 = _cursor.getString(_cursorIndexOfCertS256);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws, so neither leaks on
      // failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public JsonWebKeySet findByKid(final String kid) {
    final String _sql = "SELECT * FROM jsonwebkeyset WHERE kid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (kid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKid = CursorUtil.getColumnIndexOrThrow(_cursor, "kid");
      final int _cursorIndexOfKeyUse = CursorUtil.getColumnIndexOrThrow(_cursor, "key_use");
      final int _cursorIndexOfKeyAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "key_algorithm");
      final int _cursorIndexOfFamilyAlgorithm = CursorUtil.getColumnIndexOrThrow(_cursor, "family_algorithm");
      final int _cursorIndexOfModulus = CursorUtil.getColumnIndexOrThrow(_cursor, "modulus");
      final int _cursorIndexOfExponent = CursorUtil.getColumnIndexOrThrow(_cursor, "exponent");
      final int _cursorIndexOfKeyCert = CursorUtil.getColumnIndexOrThrow(_cursor, "key_cert");
      final int _cursorIndexOfCertThumbprint = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_thumbprint");
      final int _cursorIndexOfCertS256 = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_s256");
      final JsonWebKeySet _result;
      // moveToFirst is false on an empty result, which is the not-found case that yields null.
      if(_cursor.moveToFirst()) {
        _result = new JsonWebKeySet();
        if (_cursor.isNull(_cursorIndexOfKid)) {
          _result.kid = null;
        } else {
          _result.kid = _cursor.getString(_cursorIndexOfKid);
        }
        if (_cursor.isNull(_cursorIndexOfKeyUse)) {
          _result.keyUse = null;
        } else {
          _result.keyUse = _cursor.getString(_cursorIndexOfKeyUse);
        }
        if (_cursor.isNull(_cursorIndexOfKeyAlgorithm)) {
          _result.keyAlgorithm = null;
        } else {
          _result.keyAlgorithm = _cursor.getString(_cursorIndexOfKeyAlgorithm);
        }
        if (_cursor.isNull(_cursorIndexOfFamilyAlgorithm)) {
          _result.familyAlgorithm = null;
        } else {
          _result.familyAlgorithm = _cursor.getString(_cursorIndexOfFamilyAlgorithm);
        }
        if (_cursor.isNull(_cursorIndexOfModulus)) {
          _result.modulus = null;
        } else {
          _result.modulus = _cursor.getString(_cursorIndexOfModulus);
        }
        if (_cursor.isNull(_cursorIndexOfExponent)) {
          _result.exponent = null;
        } else {
          _result.exponent = _cursor.getString(_cursorIndexOfExponent);
        }
        if (_cursor.isNull(_cursorIndexOfKeyCert)) {
          _result.keyCert = null;
        } else {
          _result.keyCert = _cursor.getString(_cursorIndexOfKeyCert);
        }
        if (_cursor.isNull(_cursorIndexOfCertThumbprint)) {
          _result.certThumbprint = null;
        } else {
          _result.certThumbprint = _cursor.getString(_cursorIndexOfCertThumbprint);
        }
        if (_cursor.isNull(_cursorIndexOfCertS256)) {
          _result.certS256 = null;
        } else {
          _result.certS256 = _cursor.getString(_cursorIndexOfCertS256);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The entity has only string columns, so no type converters are needed.
   * SdkRoomDatabase_Impl.getRequiredTypeConverters reports this list for the DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
