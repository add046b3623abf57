/*
 * Reports whether a table has a column by reading the column names of an empty LIMIT 0 query; any
 * failure, such as a missing table, yields false.
 */
package com.peltara.threatcore.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ColumnChecker {
  static boolean hasColumn(SQLiteDatabase database, String tableName, String fieldName) {
    try (Cursor cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null)) {
      return cursor.getColumnIndex(fieldName) != -1;
    } catch (Exception e) { return false; }
  }
}
