/*
 * Stores blacklisted-app threats in the SQLite table "blacklisted_threats". toContentValues turns
 * an L4eThreat into row values, and createTable builds the full current schema in one statement.
 * upgrade replays per-version steps from oldVersion+1 through newVersion so that older databases
 * reach the same columns. Reads go through queryThreats, which maps each matching row to a
 * BlacklistedAppThreatData; findByPath filters it to open rows for one package. The schema methods
 * are static and take the database as an argument, while the query methods use the database passed
 * to the constructor.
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
import com.peltara.threatcore.model.BlacklistedAppThreatData;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BlacklistedThreatTable {

    static final Logger logger = LoggerFactory.getLogger(BlacklistedThreatTable.class);

    final SQLiteDatabase database;
    BlacklistedThreatTable(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds the row for an insert or update. getDetectedAt() and getActionType() must be non-null
     * or this throws. user_ignored is always written as 0, so every row built here starts out not
     * ignored. closed_at is put explicitly as NULL when the threat is unclosed, so an update
     * clears an earlier closed date.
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
        cv.put("response", threat.getResponse());
        cv.put("description", threat.getDescription());
        cv.put("details", threat.getPolicyViolationsNames());
        cv.put("action_type", threat.getActionType().getNumberVal());
        cv.put("user_ignored", 0); // user has not ignored the threat yet
        cv.put("severity", threat.getSeverity());

        // Without classification details, app_version and app_signer are left out of the values.
        // An insert then stores NULL in them, and an update keeps whatever they held before.
        if (threat.getLesClassificationDetails() != null) {
            cv.put("app_version", threat.getLesClassificationDetails().getVersion());
            cv.put("app_signer", threat.getLesClassificationDetails().getSigner());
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
     * Creates the table with every column that the upgrade steps add up to, so fresh and upgraded
     * databases both answer the column list in queryThreats. On SQLiteException the error is
     * logged and swallowed, and the transaction ends without being marked successful, so nothing
     * is created.
     */
    static void createTable(SQLiteDatabase database) {
        database.beginTransaction();
        try {
            final StringBuilder sql = new StringBuilder();
            sql.append("CREATE TABLE ");
            sql.append("blacklisted_threats");
            sql.append(" (").append("_id").append(" INTEGER PRIMARY KEY autoincrement");
            sql.append(", ").append("app_name").append(" TEXT");
            sql.append(", ").append("package_name").append(" TEXT NOT NULL");
            sql.append(", ").append("package_path").append(" TEXT NOT NULL");
            sql.append(", ").append("detected_at").append(" TEXT NOT NULL");
            sql.append(", ").append("user_ignored").append(" INTEGER DEFAULT 0");
            sql.append(", ").append("threat_id").append(" INTEGER");
            sql.append(", ").append("guid").append(" TEXT");
            sql.append(", ").append("state").append(" TEXT NOT NULL");
            sql.append(", ").append("closed_at").append(" TEXT"); // Nullable
            sql.append(", ").append("details").append(" TEXT"); // Nullable
            sql.append(", ").append("action_type").append(" INTEGER DEFAULT 0");
            sql.append(", ").append("description").append(" TEXT");
            sql.append(", ").append("response").append(" INTEGER");
            sql.append(", ").append("severity").append(" TEXT");
            sql.append(", ").append("app_version").append(" TEXT");
            sql.append(", ").append("app_signer").append(" TEXT").append(")");
            database.execSQL(sql.toString());
            database.setTransactionSuccessful();
        } catch (SQLiteException e) {
           logger.error("Failed to create table: " + e);
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The pre-increment runs each step for versions oldVersion+1 through newVersion in ascending
     * order, and versions without a step do nothing. For example, old 9 and new 13 runs the
     * version 10 step (state) and the version 13 step (response, description). Each step catches
     * its own SQLiteException, so a failed step is logged and the later steps still run.
     */
    public static void upgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        int version = oldVersion;
        while (++version <= newVersion) {
            // The first version of the table has only a subset of the columns. The later steps
            // append app_name, action_type, state, response, description, severity, app_version
            // and app_signer.
            if (version == 6) {
                database.beginTransaction();
                try {
                    final StringBuilder sql = new StringBuilder();
                    sql.append("CREATE TABLE ");
                    sql.append("blacklisted_threats");
                    sql.append(" (").append("_id").append(" INTEGER PRIMARY KEY autoincrement");
                    sql.append(", ").append("package_name").append(" TEXT NOT NULL");
                    sql.append(", ").append("package_path").append(" TEXT NOT NULL");
                    sql.append(", ").append("detected_at").append(" TEXT NOT NULL");
                    sql.append(", ").append("user_ignored").append(" INTEGER DEFAULT 0");
                    sql.append(", ").append("threat_id").append(" INTEGER");
                    sql.append(", ").append("guid").append(" TEXT");
                    sql.append(", ").append("closed_at").append(" TEXT"); // Nullable
                    sql.append(", ").append("details").append(" TEXT").append(")"); // Nullable
                    database.execSQL(sql.toString());
                    database.setTransactionSuccessful();
                } catch (SQLiteException e) {
                   logger.error("Failed to create table: " + e);
                } finally {
                    database.endTransaction();
                }
            }
            // ALTER TABLE appends these columns after the existing ones, so column order differs
            // from createTable. Reads look columns up by name, so the order does not matter.
            if (version == 7) {
                database.beginTransaction();
                try {
                    database.execSQL("ALTER TABLE blacklisted_threats ADD app_name TEXT DEFAULT NULL");
                    database.execSQL("ALTER TABLE blacklisted_threats ADD action_type INTEGER DEFAULT 0");
                    database.setTransactionSuccessful();
                } catch (SQLiteException e) {
                    logger.error("Failed to add columns: " + e);
                } finally {
                    database.endTransaction();
                }
            }

            // Unlike the other steps, this one must backfill existing rows, so it is handled by a
            // separate method.
            if (version == 10) {
                addStateColumn(database);
            }

            if (version == 13) {
                database.beginTransaction();
                try {
                    database.execSQL("ALTER TABLE blacklisted_threats ADD response INTEGER");
                    database.execSQL("ALTER TABLE blacklisted_threats ADD description TEXT DEFAULT NULL");
                    database.setTransactionSuccessful();
                } catch (SQLiteException e) {
                    logger.error("Failed to add column: " + e);
                } finally {
                    database.endTransaction();
                }
            }

            if (version == 16) {
                database.beginTransaction();
                try {
                    database.execSQL("ALTER TABLE blacklisted_threats ADD severity TEXT DEFAULT NULL");
                    database.setTransactionSuccessful();
                } catch (SQLiteException e) {
                    logger.error("Failed to add column: " + e);
                } finally {
                    database.endTransaction();
                }
            }

            // Both columns are added in one transaction, so a failure on either leaves neither
            // column.
            if (version == 17) {
                database.beginTransaction();
                try {
                    database.execSQL("ALTER TABLE blacklisted_threats ADD app_version TEXT DEFAULT NULL");
                    database.execSQL("ALTER TABLE blacklisted_threats ADD app_signer TEXT DEFAULT NULL");
                    database.setTransactionSuccessful();
                } catch (SQLiteException e) {
                    logger.error("Failed to add columns: " + e);
                } finally {
                    database.endTransaction();
                }
            }
        }
    }

    /**
     * Adds state and backfills it in the same transaction: rows with a closed_at become resolved,
     * the rest become open. Updates match on _id, so each row gets the state derived from its own
     * closed_at.
     */
    private static void addStateColumn(SQLiteDatabase database) {
        database.beginTransaction();
        try {
            database.execSQL("ALTER TABLE blacklisted_threats ADD state TEXT DEFAULT NULL");

            // The rows are read inside the same transaction that added the column, so the backfill
            // and the ALTER commit or roll back together.
            Cursor c = database.query("blacklisted_threats",
                    new String[]{"_id", "threat_id", "closed_at"},
                    null, null, null, null, null);

            if (c != null) {
                while (c.moveToNext()) {
                    ContentValues cv = new ContentValues();
                    String closedDate = c.getString(c.getColumnIndex("closed_at"));
                    cv.put("state", closedDate != null ? ThreatState.RESOLVED.value
                            : ThreatState.OPEN.value);
                    // The _id is passed as a bound argument, so each update touches exactly the
                    // row that was just read.
                    String rowId = String.valueOf(c.getLong(c.getColumnIndex("_id")));
                    database.update("blacklisted_threats", cv, "_id=?", new String[]{rowId});
                }
            }
            c.close();

            database.setTransactionSuccessful();
        } catch (SQLiteException e) {
            // Because SQLite DDL is transactional, a failure here also undoes the ALTER, leaving
            // the table without a state column.
            logger.error("Failed to add columns: " + e);
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Each clause embeds the quoted enum text, for example openStateClause becomes state='open'.
     */
    private static final String ignoredStateClause = "state=" + ThreatState.IGNORED.quotedValue();
    static final String openStateClause = "state=" + ThreatState.OPEN.quotedValue();
    static final String resolvedStateClause = "state=" + ThreatState.RESOLVED.quotedValue();
    /**
     * The text ends in "package_name=", so the caller must append an already escaped literal.
     */
    private static final String openPackageNameQuery = openStateClause + " AND package_name=";
    private static final String openIdQuery = openStateClause + " AND _id=?";

    /**
     * Uses the text after the last '/', for example "/data/app/com.example.app" gives
     * "com.example.app". If there is no '/', lastIndexOf returns -1 and the whole string is used.
     * Only open rows match, and the first of several is returned in an unspecified order, because
     * the query has no ORDER BY. Returns null when no row matches.
     */
    public final IThreatData findByPath(String path) {
        String packageName = path.substring(path.lastIndexOf('/') + 1);
        // sqlEscapeString quotes the name and doubles any single quote, for example it's becomes
        // 'it''s', so the name stays a literal inside the raw selection.
        List<IThreatData> result = queryThreats(openPackageNameQuery + DatabaseUtils.sqlEscapeString(packageName));
        if (result.isEmpty()) {
            return null;
        }
        return result.get(0);
    }

    /**
     * Looks at the first row with the given threat_id, whatever its state. Returns null when no
     * row matches or its package_name is NULL; otherwise returns the app URI built from the
     * package name.
     */
    final String getAppUriByThreatId(long threatId) {
        Cursor cursor = database.query("blacklisted_threats",
                new String[] {"_id", "package_name"},
                "threat_id=?",
                new String[] { String.valueOf(threatId) },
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
     * The selection is a raw WHERE clause with no bound arguments, so any literal in it must
     * already be escaped. Returns an empty list when nothing matches. Rows whose detected_at or
     * closed_at does not parse are logged and left out rather than failing the whole read.
     */
    final List<IThreatData> queryThreats(String selection) {
        final List<IThreatData> result = new ArrayList<IThreatData>();
        Cursor cursor = database.query("blacklisted_threats",
                new String[] {"_id", "app_name",
                        "package_name",
                        "package_path",
                        "detected_at", "user_ignored",
                        "closed_at", "guid",
                        "details", "action_type",
                        "description",
                        "response",
                        "severity",
                        "app_version",
                        "app_signer" },
                selection, null, null, null, null);

        while (cursor.moveToNext()) {
            String appName = cursor.getString(cursor.getColumnIndex("app_name"));
            String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
            String appUri = URIUtils.getAppUriFromPackageName(packageName);
            String packagePath = cursor.getString(cursor.getColumnIndex("package_path"));

            // Map the persistent representation to a {@link BlacklistedAppThreatData} object
            Iso8601Date detectedAt;
            Iso8601Date closedAt = null;
            String dateStr = cursor.getString(cursor.getColumnIndex("detected_at"));
            try {
                detectedAt = new Iso8601Date(dateStr);
            } catch (ParseException e) {
                logger.error("Can not parse detection date " + dateStr);
                continue;
            }
            // Only the value 1 counts as ignored. A 0 or NULL, which getInt reads as 0, counts as
            // not ignored.
            boolean userIgnored = cursor.getInt(cursor.getColumnIndex("user_ignored")) == 1;

            dateStr = cursor.getString(cursor.getColumnIndex("closed_at"));
            String threatGuid = cursor.getString(cursor.getColumnIndex("guid"));
            String policyViolationsNames = cursor.getString(cursor.getColumnIndex("details"));
            int actionType = cursor.getInt(cursor.getColumnIndex("action_type"));
            String description = cursor.getString(cursor.getColumnIndex("description"));
            // A NULL response, as left by rows added before the version 13 step, is read as 0.
            int response = cursor.getInt(cursor.getColumnIndex("response"));
            String severity = cursor.getString(cursor.getColumnIndex("severity"));
            String appVersion = cursor.getString(cursor.getColumnIndex("app_version"));
            String appSigner = cursor.getString(cursor.getColumnIndex("app_signer"));

            // A NULL, empty or whitespace-only closed_at means the threat is still unclosed, so
            // closedAt stays null.
            if (!StringUtils.isBlank(dateStr)) {
                try {
                    closedAt = new Iso8601Date(dateStr);
                } catch (ParseException e) {
                    logger.error("Can not parse closed date " + dateStr);
                    continue;
                }
            }

            // The type string is fixed for this table. The state column is not read, so the
            // returned object is built without it.
            result.add(new BlacklistedAppThreatData(appUri, appName,
                    packagePath, detectedAt.getDate(), userIgnored,
                    closedAt != null ? closedAt.getDate() : null,
                    threatGuid, "blacklisted_app",
                    policyViolationsNames, actionType, description, response, severity, packageName, appVersion, appSigner));
        }
        cursor.close();
        return result;
    }
}
