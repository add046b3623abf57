/*
 * Implements the detection-event store on Room. An insertion adapter writes rows with a six-column
 * INSERT OR REPLACE, two queries map cursor rows back into events, and a delete builds an IN list
 * sized to its input. The categorized URL is stored as JSON text. It is written with the
 * converter's Gson and read back through parseCategorizedUrl. Writes run inside a Room
 * transaction, and reads release their cursor and pooled query in finally blocks.
 */
package com.peltara.safebrowsingcore.internal.urldetectioneventguid

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import androidx.sqlite.db.SupportSQLiteStatement

internal class UrlDetectionEventDaoImpl(private val __db: RoomDatabase) : UrlDetectionEventDao {
    /**
     * The insertion adapter and both read paths share this converter, so a categorized URL is
     * serialized and parsed with the same Gson setup.
     */
    private val converter = CategorizedUrlConverter()

    private val __insertionAdapterOfUrlDetectionEvent: EntityInsertionAdapter<UrlDetectionEvent>

    init {
        this.__insertionAdapterOfUrlDetectionEvent = object : EntityInsertionAdapter<UrlDetectionEvent>(__db) {
            // With INSERT OR REPLACE, a row that collides with an existing one on a uniqueness
            // constraint replaces that row instead of failing. The column order here fixes the
            // bind indexes used in bind.
            public override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `UrlDetectionEvent` (`url`,`event_guid_generation_time`,`event_guid_expiry_time`,`event_guid`,`detection_count`,`categorized_url`) VALUES (?,?,?,?,?,?)"
            }

            // Bind indexes start at 1 and follow createQuery's column list: 1 url, 2 generation
            // time, 3 expiry time, 4 GUID, 5 detection count, 6 categorized URL.
            public override fun bind(statement: SupportSQLiteStatement, value: UrlDetectionEvent) {
                if (value.url == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, value.url)
                }
                statement.bindLong(2, value.generationTime)
                statement.bindLong(3, value.expiryTime)
                if (value.eventGuid == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, value.eventGuid)
                }
                statement.bindLong(5, value.detectionCount.toLong())
                // A missing categorized URL is stored as SQL NULL. Otherwise the object is stored
                // as JSON text, the same form parseCategorizedUrl reads back.
                val _tmpCategorizedUrl: String? = value.categorizedUrl?.let { converter.gson.toJson(it) }
                if (_tmpCategorizedUrl == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmpCategorizedUrl)
                }
            }
        }
    }

    /**
     * The write commits only if setTransactionSuccessful is reached. An exception skips that call,
     * and endTransaction rolls the write back. The return value is the SQLite row id of the
     * inserted or replacing row.
     */
    override fun insert(event: UrlDetectionEvent): Long {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val _result: Long = __insertionAdapterOfUrlDetectionEvent.insertAndReturnId(event)
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Returns the first matching row, or null if none matches. A null url binds SQL NULL, and url
     * = NULL is never true in SQL, so that lookup finds nothing.
     */
    override fun findByUrl(url: String?): UrlDetectionEvent? {
        val _sql: String = "SELECT * FROM UrlDetectionEvent where url=?"
        // The query object comes from Room's pool with one argument slot. It is released only
        // after the cursor closes, in the finally block.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (url == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, url)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            // Columns are found by name, not position, so SELECT * still maps correctly if the
            // column order changes. A missing column throws.
            val _cursorIndexOfUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "url")
            val _cursorIndexOfGenerationTime: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "event_guid_generation_time")
            val _cursorIndexOfExpiryTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "event_guid_expiry_time")
            val _cursorIndexOfEventGuid: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "event_guid")
            val _cursorIndexOfDetectionCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "detection_count")
            val _cursorIndexOfCategorizedUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "categorized_url")
            val _result: UrlDetectionEvent?
            if (_cursor.moveToFirst()) {
                val _tmpUrl: String
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                val _tmpGenerationTime: Long
                _tmpGenerationTime = _cursor.getLong(_cursorIndexOfGenerationTime)
                val _tmpExpiryTime: Long
                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime)
                val _tmpEventGuid: String
                _tmpEventGuid = _cursor.getString(_cursorIndexOfEventGuid)
                val _tmpDetectionCount: Int
                _tmpDetectionCount = _cursor.getInt(_cursorIndexOfDetectionCount)
                val _tmpCategorizedUrl: String?
                _tmpCategorizedUrl = _cursor.getString(_cursorIndexOfCategorizedUrl)
                // A NULL column and unparsable JSON both give a null categorized URL, so one bad
                // value does not fail the whole read.
                val _tmpCategorizedUrlConv = converter.parseCategorizedUrl(_tmpCategorizedUrl)
                _result = UrlDetectionEvent(
                    _tmpUrl,
                    _tmpGenerationTime,
                    _tmpExpiryTime,
                    _tmpEventGuid,
                    _tmpDetectionCount,
                    _tmpCategorizedUrlConv,
                )
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Reads every row into a list presized to the cursor's row count. An empty table gives an
     * empty list.
     */
    override fun getAll(): List<UrlDetectionEvent> {
        val _sql: String = "SELECT * FROM UrlDetectionEvent"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
            val _cursorIndexOfUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "url")
            val _cursorIndexOfGenerationTime: Int =
                CursorUtil.getColumnIndexOrThrow(_cursor, "event_guid_generation_time")
            val _cursorIndexOfExpiryTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "event_guid_expiry_time")
            val _cursorIndexOfEventGuid: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "event_guid")
            val _cursorIndexOfDetectionCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "detection_count")
            val _cursorIndexOfCategorizedUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "categorized_url")
            val _result: MutableList<UrlDetectionEvent> = ArrayList<UrlDetectionEvent>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: UrlDetectionEvent
                val _tmpUrl: String
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                val _tmpGenerationTime: Long
                _tmpGenerationTime = _cursor.getLong(_cursorIndexOfGenerationTime)
                val _tmpExpiryTime: Long
                _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime)
                val _tmpEventGuid: String
                _tmpEventGuid = _cursor.getString(_cursorIndexOfEventGuid)
                val _tmpDetectionCount: Int
                _tmpDetectionCount = _cursor.getInt(_cursorIndexOfDetectionCount)
                val _tmpCategorizedUrl: String?
                _tmpCategorizedUrl = _cursor.getString(_cursorIndexOfCategorizedUrl)
                val _tmpCategorizedUrlConv = converter.parseCategorizedUrl(_tmpCategorizedUrl)
                _item = UrlDetectionEvent(
                    _tmpUrl,
                    _tmpGenerationTime,
                    _tmpExpiryTime,
                    _tmpEventGuid,
                    _tmpDetectionCount,
                    _tmpCategorizedUrlConv,
                )
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Builds the placeholder list at run time. For three GUIDs the SQL becomes DELETE FROM
     * UrlDetectionEvent where event_guid in (?,?,?), with the GUIDs bound at indexes 1 to 3.
     */
    override fun deleteByGuids(eventGuids: List<String>) {
        __db.assertNotSuspendingTransaction()
        val _stringBuilder: StringBuilder = StringUtil.newStringBuilder()
        _stringBuilder.append("DELETE FROM UrlDetectionEvent where event_guid in (")
        val _inputSize = eventGuids.size
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = __db.compileStatement(_sql)
        var _argIndex = 1
        for (_item in eventGuids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, _item)
            }
            _argIndex++
        }
        // Only the execution runs inside the transaction. If it throws, endTransaction ends the
        // transaction without committing.
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }
}
