/*
 * Keeps assessment records for scanned resources in a local SQLite database named threatstore.db,
 * whose single table ThreatStoreOpenHelper creates at schema version 1. Each row is keyed by uri
 * and holds a signer hash, an ignore flag, a comma-separated list of assessment ids, an assessment
 * type and a severity. toThreatRecord turns one cursor row into an AssessmentKey and expects the
 * cursor's columns in the order of columnNames. The helper is opened with the application and
 * closed when this object is finalized.
 */
package com.peltara.appssecurity.security;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peltara.commonplatform.Components;
import com.peltara.newsroom.NewsroomComponent;
import com.peltara.security.threatnet.kb.Assessment;
import com.peltara.security.threatnet.kb.AssessmentType;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

/**
 * Provides access to the {@code ThreatStore} database.
 */
public final class ThreatStoreDatabase {
    public static final Logger LOGGER = LoggerFactory.getLogger(ThreatStoreDatabase.class);
    public final ThreatStoreOpenHelper helper;

    /**
     * Order of the columns returned by our queries.
     */
    public static final String[] columnNames = {
        TableEntry.URI,
        TableEntry.SIGNER_HASH,
        TableEntry.IGNORE,
        TableEntry.ASSESSMENT_IDS,
        TableEntry.ASSESSMENT_TYPE,
        TableEntry.SEVERITY
    };

    @Deprecated
    public ThreatStoreDatabase(Application application) {
        this.helper = new ThreatStoreOpenHelper(application);
    }

    public static AssessmentKey toThreatRecord(final Cursor cursor) {
        // pos advances once per read, so the getters below must stay in column order.
        int pos = 0;
        String uri = cursor.getString(pos++);
        String signerHash = cursor.getString(pos++);
        boolean ignore = (cursor.getInt(pos++) != 0);
        String assessment_ids = cursor.getString(pos++);
        // The assessments value must be a non-null, comma-separated list of decimal longs; for
        // example, "12,40" gives [12, 40], and a null value or a non-numeric part throws.
        String[] dbIdList = assessment_ids.split(",");
        long[] assessmentIdxList = new long[dbIdList.length];
        for(int i = 0; i < dbIdList.length; i++) {
            assessmentIdxList[i] = Long.parseLong(dbIdList[i]);
        }
        String assessmentTypeStr = cursor.getString(pos++);
        AssessmentType assessmentType = null;
        // Only the first letter decides the type: S gives SECURITY, P gives PRIVACY, and any other
        // value or null leaves it null.
        if (assessmentTypeStr != null) {
            if (assessmentTypeStr.startsWith("S")) {
                assessmentType = AssessmentType.SECURITY;
            } else if (assessmentTypeStr.startsWith("P")) {
                assessmentType = AssessmentType.PRIVACY;
            }
        }
        int severityLevel = cursor.getInt(pos++);

        Assessment.Severity severity = Assessment.Severity.NONE;
        // A row with no recognised type gets Severity.NONE, and its stored severity is ignored.
        if (assessmentType != null) {
            severity = new Assessment.Severity(severityLevel);
        }
        return new AssessmentKey(uri, ignore, assessmentIdxList, signerHash, assessmentType, severity);
    }

    @Override
    public final void finalize() {
        helper.close();
    }

    /**
     * {@link SQLiteOpenHelper} for the threat store.
     *
     * @see SQLiteOpenHelper
     */
    public static final class ThreatStoreOpenHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "threatstore.db";
        private static final int DATABASE_VERSION = 1;

        /**
         * Constructor.
         *
         * @param context the application context
         */
        public ThreatStoreOpenHelper(final Application context) {
            // Version 1 with no cursor factory; raising the version would reach onUpgrade, which
            // does nothing.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public final void onCreate(final SQLiteDatabase db) {
            db.execSQL("CREATE TABLE "
                    + TableEntry.TABLE_NAME
                    + " ("
                    + TableEntry.URI
                    + " TEXT PRIMARY KEY NOT NULL, "
                    + TableEntry.SIGNER_HASH
                    + " TEXT, "
                    + TableEntry.IGNORE
                    + " INTEGER NOT NULL, "
                    + TableEntry.ASSESSMENT_IDS
                    + " TEXT, "
                    + TableEntry.ASSESSMENT_TYPE
                    + " TEXT NOT NULL, "
                    + TableEntry.SEVERITY
                    + " TEXT NOT NULL);");
        }

        @Override
        public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        }

        @Override
        public final void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            // Downgrades go to the newsroom handler under the name IdentifiedThreatStoreDB rather
            // than this helper's database name.
            Components.from(NewsroomComponent.class).databaseDowngradeHandler()
                    .onDowngrade("IdentifiedThreatStoreDB", oldVersion, newVersion);
        }
    }

    /**
     * Defines the database table for our threat entries.
     */
    private static class TableEntry {
        /** Table name. */
        private static final String TABLE_NAME = "threatstore";
        /** Column for uri. */
        private static final String URI = "uri";
        /** Column for signerHash. */
        private static final String SIGNER_HASH = "signer_hash";
        /** Column for ignore. */
        private static final String IGNORE = "ignore";
        /** Column for assessmentId list as comma separated values. */
        private static final String ASSESSMENT_IDS = "assessments";
        /** Column for assessment type. */
        private static final String ASSESSMENT_TYPE = "assessment_type";
        /** Column for severity **/
        private static final String SEVERITY = "severity";
    }
}
