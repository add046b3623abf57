/*
 * Implements the throttle DAO directly on Room's low-level API. insert runs the INSERT OR REPLACE
 * adapter inside its own transaction and returns the row id. findByUrl binds the url to a pooled
 * statement and builds at most one entity from the cursor. Writes store the reason and response as
 * toString text and reads parse that text with valueOf, so the two must stay inverse for rows to
 * load.
 */
package com.peltara.safebrowsingcore.internal.notificationthrottle

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.peltara.bluffdale.messages.safe_browsing.URLDeviceResponse
import com.peltara.bluffdale.messages.safe_browsing.URLReportingReason

internal class UrlNotificationThrottleDaoImpl(private val database: RoomDatabase) : UrlNotificationThrottleDao {

    private val insertionAdapter: EntityInsertionAdapter<UrlNotificationThrottleData>
    private val converter = UrlNotificationThrottleMapper()
    private val helper = NotificationThrottleHelper()
    override fun insert(data: UrlNotificationThrottleData): Long {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the insert back instead of committing it.
        try {
            val id = insertionAdapter.insertAndReturnId(data)
            database.setTransactionSuccessful()
            return id
        } finally {
            database.endTransaction()
        }
    }

    override fun findByUrl(url: String): UrlNotificationThrottleData? {
        val _sql = "SELECT * FROM UrlNotificationThrottleData where url=?"
        // Pooled query with one argument slot; it is released in the finally block below.
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindString(_argIndex, url)
        database.assertNotSuspendingTransaction()
        val _cursor = DBUtil.query(database, _statement, false, null)
        try {
            // Each lookup throws if the column is missing, so these names must match the entity's
            // column constants and the table Room created from them.
            val _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url")
            val _cursorIndexOfNotificationShownTime = CursorUtil.getColumnIndexOrThrow(_cursor, UrlNotificationThrottleData.NOTIFICATION_SHOWN_TIME)
            val _cursorIndexOfUrlReportingReason = CursorUtil.getColumnIndexOrThrow(_cursor, UrlNotificationThrottleData.URL_REPORTING_REASON)
            val _cursorIndexOfUrlDeviceResponse = CursorUtil.getColumnIndexOrThrow(_cursor, UrlNotificationThrottleData.URL_DEVICE_RESPONSE_KEY)
            val _result: UrlNotificationThrottleData?
            if (_cursor.moveToFirst()) {
                val _tmpUrl: String
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                val _tmpNotificationShownTime: Long
                _tmpNotificationShownTime = _cursor.getLong(_cursorIndexOfNotificationShownTime)
                val _tmpUrlReportingReason: URLReportingReason
                val _tmp: String
                _tmp = _cursor.getString(_cursorIndexOfUrlReportingReason)
                val _tmpUrlReportingReason_1: URLReportingReason
                // Parses the stored text with valueOf, so any text written to this column has to
                // be a name that valueOf accepts.
                _tmpUrlReportingReason_1 = URLReportingReason.valueOf(_tmp)
                _tmpUrlReportingReason = _tmpUrlReportingReason_1
                val _tmpUrlDeviceResponse: URLDeviceResponse
                val _tmp_1: String
                _tmp_1 = _cursor.getString(_cursorIndexOfUrlDeviceResponse)
                val _tmpUrlDeviceResponse_1: URLDeviceResponse
                _tmpUrlDeviceResponse_1 = URLDeviceResponse.valueOf(_tmp_1)
                _tmpUrlDeviceResponse = _tmpUrlDeviceResponse_1
                _result = UrlNotificationThrottleData(_tmpUrl, _tmpNotificationShownTime, _tmpUrlReportingReason,
                        _tmpUrlDeviceResponse)
            } else {
                _result = null
            }
            return _result
        } finally {
            // Runs on the found path, on the empty path and when parsing throws, closing the
            // cursor before the pooled statement is returned.
            _cursor.close()
            _statement.release()
        }
    }

    init {
        this.insertionAdapter = object : EntityInsertionAdapter<UrlNotificationThrottleData>(database) {
            // Columns are listed in the same order as bind indexes 1 to 4 below; OR REPLACE
            // overwrites the existing row with the same url.
            override fun createQuery(): String = "INSERT OR REPLACE INTO `UrlNotificationThrottleData` (`url`,`notification_shown_time`,`url_reporting_reason`,`url_device_response`) VALUES (?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, value: UrlNotificationThrottleData) {
                statement.bindString(1, value.url)
                statement.bindLong(2, value.notificationShownTime)
                // Stored as toString text, which findByUrl reads back with valueOf.
                statement.bindString(3, value.urlReportingReason.toString())
                statement.bindString(4, value.urlDeviceResponse.toString())
            }
        }
    }
}
