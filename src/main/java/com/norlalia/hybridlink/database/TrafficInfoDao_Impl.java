/*
 * Room-backed data access for TrafficInfo rows: one write path inserts or replaces a row, and two
 * read paths look up a single row by its integer type, either once or as a Flow that re-queries
 * when the table changes. Both readers share the same SQL and the same column-to-constructor
 * mapping, and both return null when no row matches. Every call goes through the RoomDatabase held
 * in __db, and the insertion adapter is built once in the constructor and reused for each insert.
 */
package com.norlalia.hybridlink.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norlalia.hybridlink.datacap.TrafficInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrafficInfoDao_Impl implements TrafficInfoDao {
  private final RoomDatabase __db;

  // Wraps a compiled INSERT statement that Room reuses across inserts; it is created once per DAO
  // and tied to __db.
  private final EntityInsertionAdapter<TrafficInfo> __insertionAdapterOfTrafficInfo;

  public TrafficInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrafficInfo = new EntityInsertionAdapter<TrafficInfo>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that collides on a unique or primary key is replaced, so insert
        // does not fail on a duplicate key; the five placeholders are bound in bind below in this
        // exact column order.
        return "INSERT OR REPLACE INTO `TrafficInfo` (`type`,`upstream_bytes`,`downstream_bytes`,`upstreamBytesPerSecond`,`downstreamBytesPerSecond`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TrafficInfo value) {
        // Indexes are 1-based and must follow the column list in createQuery: dataSent goes to
        // upstream_bytes and dataReceived to downstream_bytes, the same pairing load uses when it
        // reads rows back.
        stmt.bindLong(1, value.getType());
        stmt.bindLong(2, value.getDataSent());
        stmt.bindLong(3, value.getDataReceived());
        stmt.bindLong(4, value.getUpstreamBytesPerSecond());
        stmt.bindLong(5, value.getDownstreamBytesPerSecond());
      }
    };
  }

  @Override
  public long insert(final TrafficInfo trafficUse) {
    // Throws before any work starts if this blocking call is made from inside a coroutine-based
    // Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row. The transaction is marked successful only
      // after the insert returns, so an exception leaves it unmarked and endTransaction rolls it
      // back.
      long _result = __insertionAdapterOfTrafficInfo.insertAndReturnId(trafficUse);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TrafficInfo load(final int type) {
    // The int type is bound as a long at placeholder 1; the statement comes from Room's pool and
    // must be released, which the finally block does.
    final String _sql = "SELECT * FROM TrafficInfo WHERE type LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no cancellation signal (null) and without copying the cursor
    // (false).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so SELECT * works whatever the table's column order; a
      // missing column makes this throw.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDataSent = CursorUtil.getColumnIndexOrThrow(_cursor, "upstream_bytes");
      final int _cursorIndexOfDataReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "downstream_bytes");
      final int _cursorIndexOfUpstreamBytesPerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "upstreamBytesPerSecond");
      final int _cursorIndexOfDownstreamBytesPerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "downstreamBytesPerSecond");
      final TrafficInfo _result;
      // Only the first row is read; any further rows with the same type are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpDataSent;
        _tmpDataSent = _cursor.getLong(_cursorIndexOfDataSent);
        final long _tmpDataReceived;
        _tmpDataReceived = _cursor.getLong(_cursorIndexOfDataReceived);
        final long _tmpUpstreamBytesPerSecond;
        _tmpUpstreamBytesPerSecond = _cursor.getLong(_cursorIndexOfUpstreamBytesPerSecond);
        final long _tmpDownstreamBytesPerSecond;
        _tmpDownstreamBytesPerSecond = _cursor.getLong(_cursorIndexOfDownstreamBytesPerSecond);
        _result = new TrafficInfo(_tmpType,_tmpDataSent,_tmpDataReceived,_tmpUpstreamBytesPerSecond,_tmpDownstreamBytesPerSecond);
      } else {
        // A missing row yields null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on both the normal and
      // the exceptional path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<TrafficInfo> trafficInfo(final int type) {
    final String _sql = "SELECT * FROM TrafficInfo WHERE type LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // Room runs the callable when the Flow is collected and again each time the TrafficInfo table
    // is invalidated, emitting every result, including null while the row is absent; false means
    // the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"TrafficInfo"}, new Callable<TrafficInfo>() {
      @Override
      public TrafficInfo call() throws Exception {
        // Each run opens and closes its own cursor, but all runs share the bound statement, so it
        // is not released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDataSent = CursorUtil.getColumnIndexOrThrow(_cursor, "upstream_bytes");
          final int _cursorIndexOfDataReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "downstream_bytes");
          final int _cursorIndexOfUpstreamBytesPerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "upstreamBytesPerSecond");
          final int _cursorIndexOfDownstreamBytesPerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "downstreamBytesPerSecond");
          final TrafficInfo _result;
          if(_cursor.moveToFirst()) {
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpDataSent;
            _tmpDataSent = _cursor.getLong(_cursorIndexOfDataSent);
            final long _tmpDataReceived;
            _tmpDataReceived = _cursor.getLong(_cursorIndexOfDataReceived);
            final long _tmpUpstreamBytesPerSecond;
            _tmpUpstreamBytesPerSecond = _cursor.getLong(_cursorIndexOfUpstreamBytesPerSecond);
            final long _tmpDownstreamBytesPerSecond;
            _tmpDownstreamBytesPerSecond = _cursor.getLong(_cursorIndexOfDownstreamBytesPerSecond);
            _result = new TrafficInfo(_tmpType,_tmpDataSent,_tmpDataReceived,_tmpUpstreamBytesPerSecond,_tmpDownstreamBytesPerSecond);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable itself is garbage collected,
      // because the Flow may query again at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed because every column maps to an int or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
