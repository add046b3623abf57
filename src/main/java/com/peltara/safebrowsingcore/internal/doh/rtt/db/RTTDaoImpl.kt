/*
 * Implements RTTDao against a RoomDatabase with explicitly bound SQL statements. Writes go through
 * an insertion adapter that maps each RTTData field to a numbered parameter and serialises the
 * probe list to JSON with Gson. Reads walk a cursor and rebuild RTTData objects, parsing that JSON
 * back. Insert and delete each run inside their own transaction, which is committed only once the
 * statement completes. Every method first asserts that the caller is not inside a suspending
 * transaction.
 */
package com.peltara.safebrowsingcore.internal.doh.rtt.db

import android.database.Cursor

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.peltara.safebrowsingcore.internal.doh.rtt.RTTProbeData

class RTTDaoImpl(
  __db: RoomDatabase
) : RTTDao {
  /**
   * Database that every statement runs against; it is assigned once in init.
   */
  private val __db: RoomDatabase

  internal val __rTTProbeDataListConverter: RTTProbeDataListConverter = RTTProbeDataListConverter()

  /**
   * Builds the INSERT OR REPLACE statement and binds one entity per call; it is created in init
   * because it needs __db.
   */
  private val __insertionAdapterOfRTTData: EntityInsertionAdapter<RTTData>

  /**
   * Reusable DELETE statement; deleteAll acquires it before use and releases it afterwards so it
   * can be shared between calls.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfRTTData = object : EntityInsertionAdapter<RTTData>(__db) {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id; any other id
      // replaces the row that has that id. Example: an entity with id 0 becomes a new row, while
      // one with id 7 overwrites row 7.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `RTTData` (`id`,`probe_start_date_time`,`probe_end_date_time`,`network_type`,`network_name`,`dns_resolver_region`,`country`,`client_ip_description`,`probe_data_list`,`connected_to_vpn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Parameter indexes must follow the column list in createQuery: 1 is the id, 2 and 3 the
      // start and end times, and so on up to 10 for the VPN flag. Nullable fields bind SQL NULL
      // instead of a value.
      protected override fun bind(statement: SupportSQLiteStatement, entity: RTTData) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.probeStartDateTime)
        statement.bindString(3, entity.probeEndDateTime)
        if (entity.networkType == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, entity.networkType.toLong())
        }
        if (entity.networkName == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.networkName)
        }
        statement.bindString(6, entity.dnsResolverRegion)
        if (entity.country == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.country)
        }
        statement.bindString(8, entity.clientIpDescription)
        // The probe list is stored as a JSON string
        val _tmp: String? = Gson().toJson(entity.probeDataList,
            object : TypeToken<List<RTTProbeData>>() {}.type)
        if (_tmp == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp)
        }
        // The VPN flag is an Int field and is widened to Long for binding.
        statement.bindLong(10, entity.connectedToVpn.toLong())
      }
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM RTTData"
    }
  }

  /**
   * The id from insertAndReturnId is returned only after setTransactionSuccessful. If the insert
   * throws, endTransaction in the finally block ends the transaction without committing it.
   */
  public override fun insert(rttData: RTTData): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfRTTData.insertAndReturnId(rttData)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Reads every row with no filter or ordering, and an empty table gives an empty list. Column
   * indexes are looked up by name once, before the loop, and getColumnIndexOrThrow fails if the
   * table lacks any of these columns.
   */
  public override fun getAll(): MutableList<RTTData> {
    val _sql: String = "SELECT * FROM RTTData"
    // Zero bind arguments, because the query has no parameters.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfProbeStartDateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
          "probe_start_date_time")
      val _cursorIndexOfProbeEndDateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
          "probe_end_date_time")
      val _cursorIndexOfNetworkType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "network_type")
      val _cursorIndexOfNetworkName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name")
      val _cursorIndexOfDnsResolverRegion: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
          "dns_resolver_region")
      val _cursorIndexOfCountry: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "country")
      val _cursorIndexOfClientIpDescription: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
          "client_ip_description")
      val _cursorIndexOfProbeDataList: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "probe_data_list")
      val _cursorIndexOfConnectedToVpn: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_to_vpn")
      // Presized to the row count so the list does not have to grow while rows are added.
      val _result: MutableList<RTTData> = ArrayList<RTTData>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: RTTData
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpProbeStartDateTime: String
        _tmpProbeStartDateTime = _cursor.getString(_cursorIndexOfProbeStartDateTime)
        val _tmpProbeEndDateTime: String
        _tmpProbeEndDateTime = _cursor.getString(_cursorIndexOfProbeEndDateTime)
        val _tmpNetworkType: Int?
        if (_cursor.isNull(_cursorIndexOfNetworkType)) {
          _tmpNetworkType = null
        } else {
          _tmpNetworkType = _cursor.getInt(_cursorIndexOfNetworkType)
        }
        val _tmpNetworkName: String?
        if (_cursor.isNull(_cursorIndexOfNetworkName)) {
          _tmpNetworkName = null
        } else {
          _tmpNetworkName = _cursor.getString(_cursorIndexOfNetworkName)
        }
        val _tmpDnsResolverRegion: String
        _tmpDnsResolverRegion = _cursor.getString(_cursorIndexOfDnsResolverRegion)
        val _tmpCountry: String?
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry)
        }
        val _tmpClientIpDescription: String
        _tmpClientIpDescription = _cursor.getString(_cursorIndexOfClientIpDescription)
        val _tmpProbeDataList: List<RTTProbeData>
        val _tmp: String
        _tmp = _cursor.getString(_cursorIndexOfProbeDataList)
        // Parses the JSON written in bind back into RTTProbeData objects; Gson writes and reads
        // ProbeError values by their enum names.
        _tmpProbeDataList = Gson().fromJson(_tmp, object : TypeToken<List<RTTProbeData>>() {}.type)
        val _tmpConnectedToVpn: Int
        _tmpConnectedToVpn = _cursor.getInt(_cursorIndexOfConnectedToVpn)
        _item = com.peltara.safebrowsingcore.internal.doh.rtt.db.RTTData(_tmpId, _tmpProbeStartDateTime,
            _tmpProbeEndDateTime, _tmpNetworkType, _tmpNetworkName, _tmpDnsResolverRegion,
            _tmpCountry, _tmpClientIpDescription, _tmpProbeDataList, _tmpConnectedToVpn)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Empties the table in one transaction. The shared statement is released in finally, after the
   * transaction ends, so it is handed back even if the delete throws.
   */
  public override fun deleteAll() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }
}
