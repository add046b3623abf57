/*
 * Stores sideloaded-app threats in the SQLite table "sideloaded_app_threats". toContentValues
 * turns an L4eThreat into row values, createTable and initialize build the full current schema,
 * and queryThreats maps rows to SideloadedAppThreatData. The version 11 upgrade step creates the
 * table with every column. The version 12, 16 and 17 steps therefore check hasColumn before each
 * ALTER, so a table just created in full is not altered again. This table has no description or
 * response columns.
 */
package com.peltara.threatcore.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.peltara.androidcommons.util.Iso8601Date;
import com.peltara.androidcommons.util.URIUtils;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;
import com.peltara.threatcore.IThreatData;
import com.peltara.threatcore.L4eThreat;
import com.peltara.threatcore.model.SideloadedAppThreatData;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SideloadedThreatTable {
    static final Logger logger = LoggerFactory.getLogger(SideloadedThreatTable.class);

    final SQLiteDatabase database;
    SideloadedThreatTable(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Same mapping as the blacklisted table, without description or response. getDetectedAt() and
     * getActionType() must be non-null. closed_at is put explicitly as NULL, so an update clears
     * an earlier closed date. The classification columns are left out when there are no details.
     */
    static ContentValues toContentValues(L4eThreat threat) {
        ContentValues cv = new ContentValues();
        cv.put("package_name", threat.getPackageName());
        cv.put("app_name", threat.getAppName());
        cv.put("package_path", threat.getFileSystemPath());
        cv.put("detected_at", threat.getDetectedAt().toString());
        cv.put("guid", threat.getThreatGuid());
        cv.put("threat_id", threat.getThreatId());
        cv.put("state", threat.getState());
        cv.put("details", threat.getPolicyViolationsNames());
        cv.put("action_type", threat.getActionType().getNumberVal());
        cv.put("user_ignored", 0); // user has not ignored the threat yet
        cv.put("severity", threat.getSeverity());

        if (threat.getLesClassificationDetails() != null) {
            cv.put("app_signer", threat.getLesClassificationDetails().getSigner());
            cv.put("app_version", threat.getLesClassificationDetails().getVersion());
        }

        Iso8601Date date = threat.getClosedAt();
        if (date != null) {
            cv.put("closed_at", date.toString());
        } else {
            cv.putNull("closed_at");
        }
        return cv;
    }

    /**
     * Used when the database is first created, giving the table its full schema at once.
     */
    static void initialize(SQLiteDatabase database) {
        createTable(database);
    }

    /**
     * Runs the steps for versions oldVersion+1 through newVersion in order. For example, old 10
     * and new 17 creates the full table at step 11, after which steps 12, 16 and 17 find every
     * column present and skip their ALTERs.
     */
    public static void upgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Object[] args = {"[SideloadedAppThreatTable]", oldVersion, newVersion};

        int version = oldVersion;
        while (++version <= newVersion) {
            if (version == 11) {
                createTable(database);
            }
            if (version == 12 && !hasColumn(database, "user_ignored")) {
                database.beginTransaction();
                try {
                    database.execSQL("ALTER TABLE sideloaded_app_threats ADD user_ignored INTEGER DEFAULT 0");
                    database.setTransactionSuccessful();
                } catch (SQLiteException e) {
                    logger.error("Failed to add column: " + e);
                } finally {
                    database.endTransaction();
                }
            }
            // These ALTERs run without an explicit transaction, so each statement commits on its
            // own, and a failure is only logged.
            if (version == 16 && !hasColumn(database, "severity")) {
                try {
                    database.execSQL("ALTER TABLE sideloaded_app_threats ADD severity TEXT");
                } catch (SQLiteException e) {
                    logger.error("Failed to create table: " + e);
                }
            }
            if (version == 17) {
                if (!hasColumn(database, "app_version")) {
                    try {
                        database.execSQL("ALTER TABLE sideloaded_app_threats ADD app_version TEXT");
                    } catch (SQLiteException e) {
                        logger.error("Failed to create table: " + e);
                    }
                }
                // The two columns are checked and added separately, so one can be added even if
                // the other already exists or fails.
                if (!hasColumn(database, "app_signer")) {
                    try {
                        database.execSQL("ALTER TABLE sideloaded_app_threats ADD app_signer TEXT");
                    } catch (SQLiteException e) {
                        logger.error("Failed to create table: " + e);
                    }
                }
            }
        }
    }

    /**
     * Reads column names from an empty LIMIT 0 result. When the query fails, for example because
     * the table is missing, it returns false, and the ALTER that follows then fails and is logged.
     */
    private static boolean hasColumn(SQLiteDatabase database, String fieldName) {
        Cursor cursor = null;
        boolean hasColumn = false;
        try {
            String query = "SELECT * FROM sideloaded_app_threats LIMIT 0";
            cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getColumnIndex(fieldName) != -1) {
                hasColumn = true;
            }
        } catch (Exception ignore) {
            // a failing query means the column is treated as missing
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return hasColumn;
    }

    /**
     * Creates the table in one statement with every column that the upgrade steps produce. A
     * failure is logged, and the transaction ends without being marked successful.
     */
    private static void createTable(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            final StringBuilder sql = new StringBuilder();
            sql.append("CREATE TABLE ");
            sql.append("sideloaded_app_threats");
            sql.append(" (").append("_id").append(" INTEGER PRIMARY KEY autoincrement");
            sql.append(", ").append("app_name").append(" TEXT"); // Nullable
            sql.append(", ").append("package_name").append(" TEXT NOT NULL");
            sql.append(", ").append("package_path").append(" TEXT NOT NULL");
            sql.append(", ").append("detected_at").append(" TEXT NOT NULL");
            sql.append(", ").append("user_ignored").append(" INTEGER DEFAULT 0");
            sql.append(", ").append("threat_id").append(" INTEGER");
            sql.append(", ").append("guid").append(" TEXT"); // Nullable
            sql.append(", ").append("state").append(" TEXT NOT NULL");
            sql.append(", ").append("closed_at").append(" TEXT"); // Nullable
            sql.append(", ").append("details").append(" TEXT"); // Nullable
            sql.append(", ").append("action_type").append(" INTEGER DEFAULT 0");
            sql.append(", ").append("severity").append(" TEXT");
            sql.append(", ").append("app_signer").append(" TEXT");
            sql.append(", ").append("app_version").append(" TEXT").append(")");
            db.execSQL(sql.toString());
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            logger.error("Failed to create table: " + e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Each clause embeds the quoted enum text, for example state='open'. openPackageNameQuery
     * needs an escaped literal appended to it.
     */
    static final String openStateClause = "state=" + ThreatState.OPEN.quotedValue();
    private static final String ignoredStateClause = "state=" + ThreatState.IGNORED.quotedValue();
    static final String resolvedStateClause = "state=" + ThreatState.RESOLVED.quotedValue();
    private static final String openPackageNameQuery = openStateClause + " AND package_name=";
    private static final String openIdQuery = openStateClause + " AND _id=?";

    /**
     * Uses the text after the last '/', or the whole string when there is none, and escapes it as
     * a SQL literal. Returns the first open row for that package in unspecified order, or null
     * when none matches.
     */
    public final IThreatData findByPath(String path) {
        String packageName = path.substring(path.lastIndexOf('/') + 1);
        List<IThreatData> result = queryThreats(openPackageNameQuery + DatabaseUtils.sqlEscapeString(packageName));
        if (result.isEmpty()) {
            return null;
        }
        return result.get(0);
    }

    /**
     * Takes the first row with that threat_id in any state. Returns null when no row matches or
     * its package_name is NULL.
     */
    final String getAppUriByThreatId(long threatId) {
        Cursor cursor = database.query("sideloaded_app_threats",
                new String[]{"_id", "package_name"},
                "threat_id=?",
                new String[]{String.valueOf(threatId)},
                null, null, null);
        String packageName = null;
        if (cursor.moveToFirst()) {
            packageName = cursor.getString(cursor.getColumnIndex("package_name"));
        }
        cursor.close();
        if (packageName == null) {
            return null;
        }
        return URIUtils.getAppUriFromPackageName(packageName);
    }

    /**
     * The selection is a raw WHERE clause with no bound arguments. Rows whose dates do not parse
     * are logged and skipped, and an empty list is returned when nothing matches.
     */
    final List<IThreatData> queryThreats(String selection) {
        final List<IThreatData> result = new ArrayList<IThreatData>();
        Cursor cursor = database.query("sideloaded_app_threats",
                new String[]{
                "_id", "app_name", "package_name",
                        "package_path",
                        "detected_at", "user_ignored",
                        "closed_at", "guid",
                        "details", "action_type",
                        "severity", "app_version",
                        "app_signer"
        },
                selection, null, null, null, null);

        while (cursor.moveToNext()) {
            String appName = cursor.getString(cursor.getColumnIndex("app_name"));
            String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
            String appUri = URIUtils.getAppUriFromPackageName(packageName);
            String packagePath = cursor.getString(cursor.getColumnIndex("package_path"));

            // Map the persistent representation to a {@link SideloadedAppThreatData} object
            Iso8601Date detectedAt;
            Iso8601Date closedAt = null;
            String dateStr = cursor.getString(cursor.getColumnIndex("detected_at"));
            try {
                detectedAt = new Iso8601Date(dateStr);
            } catch (ParseException e) {
                logger.error("Can not parse detection date " + dateStr);
                continue;
            }
            // Only the value 1 counts as ignored. A NULL is read as 0, which counts as not
            // ignored.
            boolean userIgnored = cursor.getInt(cursor.getColumnIndex("user_ignored")) == 1;

            dateStr = cursor.getString(cursor.getColumnIndex("closed_at"));
            String threatGuid = cursor.getString(cursor.getColumnIndex("guid"));
            String policyViolationsNames = cursor.getString(cursor.getColumnIndex("details"));
            int actionType = cursor.getInt(cursor.getColumnIndex("action_type"));

            String severity = cursor.getString(cursor.getColumnIndex("severity"));
            String appSigner = cursor.getString(cursor.getColumnIndex("app_signer"));
            String appVersion = cursor.getString(cursor.getColumnIndex("app_version"));

            // A blank or NULL closed_at leaves closedAt null, meaning the threat is unclosed.
            if (!StringUtils.isBlank(dateStr)) {
                try {
                    closedAt = new Iso8601Date(dateStr);
                } catch (ParseException e) {
                    logger.error("Can not parse closed date " + dateStr);
                    continue;
                }
            }

            // Unlike the blacklisted model, the package name is passed separately from the URI.
            // The state column is not read.
            result.add(new SideloadedAppThreatData(appUri, appName,
                    packageName, packagePath, detectedAt.getDate(), userIgnored,
                    closedAt != null ? closedAt.getDate() : null,
                    threatGuid, "sideloaded_app",
                    policyViolationsNames, actionType, severity, appVersion, appSigner));
        }
        cursor.close();
        return result;
    }
}
