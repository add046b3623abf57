/*
 * Maps a bare sha1 string to and from one row of the CachedPriority table, whose single TEXT
 * column is also named sha1; serialize builds the ContentValues for a write and deserialize reads
 * that column back from the cursor's current row.
 */
package com.peltara.acquisition;

import android.content.ContentValues;
import android.database.Cursor;

import com.peltara.newsroom.storage.TableSerializer;

/**
 * (De)serializer for the hex string representation of a sha1 hash.
 */
public final class CachedPrioritySerializer extends TableSerializer<String> {
    public static final String[] COLUMNS = { "sha1" };
    public static final ColumnType[] COLUMN_TYPES = { ColumnType.TEXT };

    public CachedPrioritySerializer() {
        super("CachedPriority", COLUMNS, COLUMN_TYPES);
    }

    @Override
    public final String deserialize(Cursor cursor) {
        // The column is looked up by name on each call, so the cursor must include a sha1 column
        // and be positioned on a row.
        final int sha1Field = cursor.getColumnIndex("sha1");

        String sha1 = cursor.getString(sha1Field);

        return sha1;
    }

    @Override
    public final ContentValues serialize(String sha1) {
        final ContentValues contentValues = new ContentValues();

        contentValues.put("sha1", sha1);

        return contentValues;
    }
}
