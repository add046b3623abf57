package com.norlalia.hybridlink.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norlalia.hybridlink.gateway.Gateway;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for the Gateway table, keyed by MAC address. The authorisation state is stored as
 * its id through AuthorisationStatusConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GatewayDao_Impl implements GatewayDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Gateway> __insertionAdapterOfGateway;

  private final AuthorisationStatusConverter __authorisationStatusConverter = new AuthorisationStatusConverter();

  private final EntityDeletionOrUpdateAdapter<Gateway> __deletionAdapterOfGateway;

  private final EntityDeletionOrUpdateAdapter<Gateway> __updateAdapterOfGateway;

  public GatewayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGateway = new EntityInsertionAdapter<Gateway>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Gateway` (`mac`,`name`,`manufacturer`,`model`,`authState`,`ssid`,`numOfActivationsSent`,`ackTimestamp`,`provisioningServerInfo`,`trafficServerInfo`,`approvedTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gateway value) {
        bindGateway(stmt, value);
      }
    };
    this.__deletionAdapterOfGateway = new EntityDeletionOrUpdateAdapter<Gateway>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Gateway` WHERE `mac` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gateway value) {
        stmt.bindString(1, value.getMac());
      }
    };
    this.__updateAdapterOfGateway = new EntityDeletionOrUpdateAdapter<Gateway>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `Gateway` SET `mac` = ?,`name` = ?,`manufacturer` = ?,`model` = ?,`authState` = ?,`ssid` = ?,`numOfActivationsSent` = ?,`ackTimestamp` = ?,`provisioningServerInfo` = ?,`trafficServerInfo` = ?,`approvedTimestamp` = ? WHERE `mac` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gateway value) {
        bindGateway(stmt, value);
        stmt.bindString(12, value.getMac());
      }
    };
  }

  // Bind positions 1 to 11 follow the column list of the insert and update queries.
  private void bindGateway(SupportSQLiteStatement stmt, Gateway value) {
    stmt.bindString(1, value.getMac());
    stmt.bindString(2, value.getName());
    stmt.bindString(3, value.getManufacturer());
    stmt.bindString(4, value.getModel());
    stmt.bindLong(5, __authorisationStatusConverter.toId(value.getAuthState()));
    stmt.bindString(6, value.getSsid());
    stmt.bindLong(7, value.getNumOfActivationsSent());
    if (value.getAckTimestamp() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindLong(8, value.getAckTimestamp());
    }
    if (value.getProvisioningServerInfo() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getProvisioningServerInfo());
    }
    if (value.getTrafficServerInfo() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getTrafficServerInfo());
    }
    if (value.getApprovedTimestamp() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindLong(11, value.getApprovedTimestamp());
    }
  }

  @Override
  public Object insert(final Gateway gateway, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfGateway.insertAndReturnId(gateway);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Gateway gateway, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfGateway.handle(gateway);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Gateway gateway, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfGateway.handle(gateway);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The Flow runs the query again each time the Gateway table changes.
  @Override
  public Flow<List<Gateway>> loadAllGateways() {
    final String _sql = "SELECT * FROM Gateway";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Gateway"}, new Callable<List<Gateway>>() {
      @Override
      public List<Gateway> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfAuthState = CursorUtil.getColumnIndexOrThrow(_cursor, "authState");
          final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
          final int _cursorIndexOfNumOfActivationsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "numOfActivationsSent");
          final int _cursorIndexOfAckTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ackTimestamp");
          final int _cursorIndexOfProvisioningServerInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "provisioningServerInfo");
          final int _cursorIndexOfTrafficServerInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "trafficServerInfo");
          final int _cursorIndexOfApprovedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "approvedTimestamp");
          final List<Gateway> _result = new ArrayList<Gateway>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Gateway _item = new Gateway(
                _cursor.getString(_cursorIndexOfMac),
                _cursor.getString(_cursorIndexOfName),
                _cursor.getString(_cursorIndexOfManufacturer),
                _cursor.getString(_cursorIndexOfModel),
                __authorisationStatusConverter.fromId(_cursor.getInt(_cursorIndexOfAuthState)),
                _cursor.getString(_cursorIndexOfSsid),
                _cursor.getInt(_cursorIndexOfNumOfActivationsSent),
                _cursor.isNull(_cursorIndexOfAckTimestamp) ? null : _cursor.getLong(_cursorIndexOfAckTimestamp),
                _cursor.isNull(_cursorIndexOfProvisioningServerInfo) ? null : _cursor.getString(_cursorIndexOfProvisioningServerInfo),
                _cursor.isNull(_cursorIndexOfTrafficServerInfo) ? null : _cursor.getString(_cursorIndexOfTrafficServerInfo));
            _item.setApprovedTimestamp(_cursor.isNull(_cursorIndexOfApprovedTimestamp) ? null : _cursor.getLong(_cursorIndexOfApprovedTimestamp));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Arrays.asList();
  }
}
