/*
 * Converts an AcquisitionCandidate to and from a row of the AcquisitionCandidate table. The status
 * is stored as its name through CandidateStatusCodec, and the path is stored in the sourceDir
 * column.
 */
package com.peltara.acquisition.quarantine;

import android.content.ContentValues;
import android.database.Cursor;

import com.peltara.newsroom.storage.TableSerializer;

public final class CandidateTableSerializer extends TableSerializer<AcquisitionCandidate> {

    /**
     * The two arrays pair up by index, so a column added here needs its type at the same position.
     */
    public final static String[] columnNames = { "sha1", "size", "status", "sourceDir" };
    public final static ColumnType[] columnTypes = { ColumnType.TEXT, ColumnType.INTEGER, ColumnType.TEXT, ColumnType.TEXT };

    public CandidateTableSerializer() {
        super( "AcquisitionCandidate", columnNames, columnTypes );
    }

    @Override
    public final ContentValues serialize( AcquisitionCandidate candidate ) {
        ContentValues row = new ContentValues();
        row.put( "sha1", candidate.sha1 );
        row.put( "size", candidate.size );
        row.put( "status", CandidateStatusCodec.toName( candidate.state) );
        row.put( "sourceDir", candidate.path );
        return row;
    }

    @Override
    public final AcquisitionCandidate deserialize( Cursor cursor ) {
        String sha1 = cursor.getString( cursor.getColumnIndex( "sha1" ) );
        long size = cursor.getLong( cursor.getColumnIndex( "size" ) );
        // Columns are looked up by name, so their order in the table does not matter. A stored
        // status name the codec does not know makes deserialize throw.
        int status = CandidateStatusCodec.fromName( cursor.getString( cursor.getColumnIndex( "status" ) ) );
        String sourceDir = cursor.getString( cursor.getColumnIndex( "sourceDir" ) );
        return new AcquisitionCandidate( sha1, size, sourceDir, status );
    }

}
