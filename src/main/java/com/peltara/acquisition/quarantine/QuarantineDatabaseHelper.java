/*
 * Opens quarantine.db at schema version 1. When the database is first created, it builds the
 * candidate table from the serializer's create statement.
 */
package com.peltara.acquisition.quarantine;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peltara.newsroom.storage.TableSerializer;

public final class QuarantineDatabaseHelper extends SQLiteOpenHelper {

    public final TableSerializer<AcquisitionCandidate> serializer;

    public QuarantineDatabaseHelper( Context context, CandidateTableSerializer nameToColumnMapper ) {
        super( context, "quarantine.db", null, 1);
        serializer = nameToColumnMapper;
    }

    @Override
    public final void onCreate( SQLiteDatabase db ) {
        db.execSQL( serializer.getCreateIfNotExistsTable() );
    }

    /**
     * A version change leaves the existing table as it is; only onCreate defines the schema.
     */
    @Override
    public final void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {
        // do nothing here!!!
    }

}
