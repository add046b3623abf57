/*
 * Reads and writes the resolved_threats table. getThreats and getThreatsByUri run a filtered,
 * newest-first query, read the rows through ResolvedThreatCursor and return an empty list if the
 * query fails. saveThreat turns a ResolvedThreat's ResourceData into column values with
 * ResourceDataCursor.toContentValues, renames or drops some columns, and skips any threat whose
 * guid is already stored. upgradeTable adds the assessment_type and severity columns, loads every
 * row, and writes each one again through saveThreat. The class is marked not thread safe, and the
 * query methods take their database from the SecurityDB singleton.
 */
package com.peltara.appssecurity.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peltara.androidcommons.util.DateUtils;
import com.peltara.appssecurity.security.ResolvedThreat;
import com.peltara.appssecurity.security.ResourceData;
import com.peltara.security.threatnet.kb.Assessment;
import com.peltara.security.threatnet.kb.AssessmentType;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Date;

import net.jcip.annotations.NotThreadSafe;

import org.apache.commons.lang3.StringUtils;

@NotThreadSafe
public final class ResolvedThreatsTable {
    public static final Logger logger = LoggerFactory.getLogger(ResolvedThreatsTable.class);

    /**
     * Null arguments add no filter, and the two filters are joined with AND. For example, with a
     * type whose id is 4 and only that filter, the query is "SELECT * FROM resolved_threats WHERE
     * assessment_type = 4 ORDER BY resolved_at DESC;".
     */
    public static ArrayList<ResolvedThreat> getThreats(AssessmentType assessmentType, Assessment.Severity severity) {
        SQLiteDatabase db = SecurityDB.getInstance().getDB();

        String query = "SELECT * FROM resolved_threats";
        if (assessmentType != null) {
            query += " WHERE assessment_type = " + assessmentType.getID();
        }
        if (severity != null) {
            // The severity filter keeps rows whose stored value is at least severity.getValue(),
            // and it opens with WHERE only when no type clause was added before it.
            query += (assessmentType == null ? " WHERE " : " AND ") + "severity >= " + severity.getValue();
        }
        query += " ORDER BY resolved_at DESC;";

        ArrayList<ResolvedThreat> output = new ArrayList<ResolvedThreat>();
        Cursor cur = null;
        ResolvedThreatCursor rdc = null;

        // If the query or readAll throws, the exception is logged and output stays empty, because
        // addAll only runs after readAll succeeds.
        try {
            cur = db.rawQuery(query, null);
            rdc = new ResolvedThreatCursor(cur);
            output.addAll(rdc.readAll());
        } catch (Exception e) {
            logger.error("Unable to query ResolveThreatsTable", e);
        } finally {
            // Both closes run in finally, so the cursors are released on the error path as well.
            if (rdc != null) {
                rdc.cursor.close();
            }
            if (cur != null) {
                cur.close();
            }
        }
        return output;
    }

    public static ArrayList<ResolvedThreat> getThreatsByUri(String uri) {
        SQLiteDatabase db = SecurityDB.getInstance().getDB();

        ArrayList<ResolvedThreat> output = new ArrayList<ResolvedThreat>();
        Cursor cursor = null;
        ResolvedThreatCursor rdc = null;
        String query =
                "SELECT * FROM resolved_threats WHERE uri=? ORDER BY resolved_at DESC;";
        try {
            // String.valueOf turns a null uri into the text "null", so the bound argument is never
            // null.
            cursor = db.rawQuery(query, new String[]{String.valueOf(uri)});
            rdc = new ResolvedThreatCursor(cursor);
            output.addAll(rdc.readAll());
        } catch (Exception e) {
            logger.error("Unable to query ResolveThreatsTable", e);
        } finally {
            if (rdc != null) {
                rdc.cursor.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return output;
    }

    /**
     * A threat whose non-blank guid is already in the table counts as saved: the method returns
     * true without writing anything.
     */
    public static boolean saveThreat(SQLiteDatabase db, ResolvedThreat threat) {
        if (existsByGuid(db, threat.resourceData)) {
            return true;
        }

        ContentValues values =
                ResourceDataCursor.toContentValues(threat.resourceData);
        Date prevResolvedAt = threat.getResolvedAt();
        if (prevResolvedAt != null) {
            values.put("resolved_at", DateUtils.dateToServerIso8601(prevResolvedAt));
        }
        // When the resource has no creation date, the resolved date is used in its place.
        if (!values.containsKey("created_at") || values.getAsString("created_at") == null) {
            values.put("created_at", DateUtils.dateToServerIso8601(prevResolvedAt));
        }
        // toContentValues always puts an ignored value, and it is removed here so the written row
        // does not carry it.
        if (values.containsKey("ignored")) {
            values.remove("ignored");
        }
        // The resource's incident id, which toContentValues stores under _id, is moved to
        // incident_id, so this table's own _id is not taken from it.
        if (values.containsKey("_id")) {
            values.put("incident_id",
                    values.getAsInteger("_id"));
            values.remove("_id");
        }

        long res = -1;
        try {
            // replace returns the new row id, or -1 on error, and any exception leaves res at -1,
            // so the method returns false in both cases.
            res = db.replace("resolved_threats", null, values);
        } catch(Exception e) {
            logger.error("Exception when replacing row", e);
        }
        return res != -1;
    }

    /**
     * A blank or null guid returns false at once, so a resource without a guid never counts as a
     * duplicate.
     */
    public static boolean existsByGuid(SQLiteDatabase db, ResourceData threat) {
        String key = threat.getGuid();
        if(StringUtils.isBlank(key)) {
            return false;
        }

        boolean exists = false;
        Cursor cur = null;
        String query = "SELECT * FROM resolved_threats WHERE guid = ?;";
        try {
            cur = db.rawQuery(query, new String[]{key});
            if(cur.getCount() > 0) {
                exists = true;
            }
        } catch (Exception e) {
            logger.error("Unable to query ResolveThreatsTable", e);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return exists;
    }

    public static void upgradeTable(SQLiteDatabase db) {
        // These ALTER statements run outside any try block, so a failure here leaves the method
        // before any row is rewritten.
        db.execSQL("ALTER TABLE resolved_threats ADD COLUMN assessment_type INTEGER;");
        db.execSQL("ALTER TABLE resolved_threats ADD COLUMN severity INTEGER;");

        ArrayList<ResolvedThreat> saved = new ArrayList<ResolvedThreat>();
        Cursor cur = null;
        ResolvedThreatCursor rdc = null;

        try {
            // The whole table is read into memory before any row is deleted or written again.
            cur = db.rawQuery("SELECT * FROM resolved_threats;", null);
            rdc = new ResolvedThreatCursor(cur);
            saved.addAll(rdc.readAll());
        } catch (Exception e) {
            logger.error("Unable to query ResolveThreatsTable", e);
        } finally {
            if (rdc != null) {
                rdc.cursor.close();
            }
            if (cur != null) {
                cur.close();
            }
        }

        // Each row goes through saveThreat. A row with a guid is removed first so that saveThreat
        // writes it again with the new columns.
        for (ResolvedThreat r : saved) {
            String guid = r.resourceData.getGuid();
            if (!StringUtils.isBlank(guid)) {
                db.delete("resolved_threats", "guid = ?", new String[]{guid});
            }
            saveThreat(db, r);
        }
    }
}
