/*
 * Stores and queries ResourceData rows in the scannable_resource table. saveResource updates the
 * row for a uri, or inserts one, inside a transaction. The read methods build SQL filters on
 * assessment_type, severity and ignored, and read the results through ResourceDataCursor.
 * countResources then filters those rows again in Java by computed severity and classification. On
 * failure the methods return different things: an empty list, null, or Severity.NONE.
 */
package com.peltara.appssecurity.db;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.peltara.appssecurity.security.ResourceData;
import com.peltara.security.threatnet.kb.Assessment;
import com.peltara.security.threatnet.kb.AssessmentType;
import com.peltara.security.threatnet.kb.ThreatClassification;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Database operations on ResourceData
 */
public final class ResourceDataTable {
    public static final Logger logger = LoggerFactory.getLogger(ResourceDataTable.class);

    /**
     * The update and the possible insert happen in one transaction, which is committed only when
     * setTransactionSuccessful is reached.
     */
    public static boolean saveResource(SQLiteDatabase db, ResourceData resource) {
        ContentValues cv = ResourceDataCursor.toContentValues(resource);
        long rows = -1;
        db.beginTransaction();
        try {
            try {
                rows = db.updateWithOnConflict("scannable_resource", cv,
                                               "uri=?",
                                               new String[]{resource.getUri()},
                                               SQLiteDatabase.CONFLICT_ABORT);

                // An update count of 0 means no row has this uri, so replace inserts the row and
                // rows becomes the new row id, or -1 if it fails.
                if (rows == 0) {
                    // No rows were updated, meaning the row doesn't exist. So insert it.
                    rows = db.replace("scannable_resource", null, cv);
                } else if (rows != 1) {
                    logger.error("Tried to update ResourceData for:" + resource.getUri() + ", for multiple rows");
                    // When more than one row matched, the method returns before
                    // setTransactionSuccessful, so endTransaction in finally rolls the multi-row
                    // update back.
                    return false;
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // After an exception the transaction is not marked successful, so endTransaction
                // rolls it back.
                logger.warn("Couldn't save resource to DB", e);
            }
        } finally {
            db.endTransaction();
        }
        return rows != -1;
    }

    /**
     * Returns an empty list when queryResources gives back null after a failed query.
     */
    public static ArrayList<ResourceData> getAllResources(SQLiteDatabase db) {
        ResourceDataCursor cursor = null;
        try {
            cursor = queryResources(db, null, null, null);
            if (cursor != null) {
                return cursor.readAll();
            }
        } finally {
            closeCursor(cursor);
        }
        return new ArrayList<ResourceData>();
    }

    public static ArrayList<ResourceData> getResourcesByHash(String hash) {
        SQLiteDatabase db = SecurityDB.getInstance().getDB();
        ResourceDataCursor cursor = null;
        try {
            String query =
                "SELECT * FROM scannable_resource WHERE hash=" + DatabaseUtils.sqlEscapeString(hash);
            cursor = new ResourceDataCursor(db.rawQuery(query, null));
        } catch (Exception e) {
            logger.warn("ResourceDataTable error", e);
        }
        if(cursor != null) {
            ArrayList<ResourceData> data = cursor.readAll();
            cursor.cursor.close();
            return data;
        }

        // Unlike getAllResources, this returns null rather than an empty list when the cursor
        // could not be created.
        return null;
    }

    // Reads one non-ignored resource of this type that carries the maximum stored severity
    public static Assessment.Severity getHighestSeverity(AssessmentType assessmentType) {
        SQLiteDatabase db = SecurityDB.getInstance().getDB();
        ResourceDataCursor cursor = null;

        try {
            // A null assessmentType throws inside the try, which is logged, and the method then
            // returns NONE.
            String where = " WHERE assessment_type = " + assessmentType.getID() + " AND ignored = 0";
            String maxSeverityQuery = "SELECT max(severity) FROM scannable_resource" + where;
            // The subquery finds the highest stored severity among non-ignored rows of this type,
            // and LIMIT 1 keeps one row with that value. When no row matches, max is NULL,
            // "severity = NULL" matches nothing, and the result stays NONE.
            String query = "SELECT * FROM scannable_resource" + where + " AND severity = ("
                    + maxSeverityQuery + ") LIMIT 1;";
            cursor = new ResourceDataCursor(db.rawQuery(query, null));
        } catch (Exception e) {
            logger.warn("ResourceDataTable error", e);
        }
        Assessment.Severity maxSeverity = Assessment.Severity.NONE;
        if (cursor != null) {
            ArrayList<ResourceData> data = cursor.readAll();
            if (data.size() > 0) {
                // The severity returned is worked out from the resource's assessments by
                // getHighestSeverity, not read from the stored severity column.
                maxSeverity = data.get(0).getHighestSeverity(assessmentType);
            }
            cursor.cursor.close();
        }
        return maxSeverity;
    }

    /**
     * Null arguments add no filter. For a type with id 2, a severity value of 3 and isIgnored
     * true, the query is "SELECT * FROM scannable_resource WHERE assessment_type = 2 AND severity
     * >= 3 AND ignored = 1". The method returns null on error, and the caller must close the
     * cursor it gets.
     */
    public static ResourceDataCursor queryResources(SQLiteDatabase db, Assessment.Severity sev,
            AssessmentType type, Boolean isIgnored) {
        ResourceDataCursor cursor = null;
        try {
            String query = "SELECT * FROM scannable_resource";
            boolean needsAnd = false;
            if (type != null) {
                query = appendWhere(query, "assessment_type = " + type.getID(),
                        needsAnd);
                needsAnd = true;
            }
            if (sev != null) {
                query = appendWhere(query, "severity >= " + sev.getValue(),
                        needsAnd);
                needsAnd = true;
            }
            if (isIgnored != null) {
                query = appendWhere(query,
                        "ignored = " + (isIgnored ? 1 : 0),
                        needsAnd);
            }
            cursor = new ResourceDataCursor(db.rawQuery(query, null));
        } catch (Exception e) {
            logger.warn("ResourceDataTable error", e);
        }
        return cursor;
    }

    /** Count threats of a given type and severity that have/have not been ignored */
    public static int countResources(boolean is_ignored, AssessmentType type, ThreatClassification classification, Assessment.Severity minSeverity) {
        SQLiteDatabase db = SecurityDB.getInstance().getDB();

        List<ResourceData> data = new ArrayList<ResourceData>();
        ResourceDataCursor cursor = null;

        try {
            cursor = queryResources(db, minSeverity, type, is_ignored);
            if (cursor != null) {
                data = cursor.readAll();
            }
        } catch (Exception e) {
            logger.error("ResourceDataTable error", e);
        } finally {
            closeCursor(cursor);
        }

        int count = 0;
        for (ResourceData res : data) {
            Assessment firstAssessment = res.getFirstAssessment();
            // Resources with no first assessment are never counted.
            if (firstAssessment == null) {
                continue;
            }

            // Severity is checked a second time here, using the severity worked out from the
            // assessments rather than the single stored column.
            if (minSeverity == null || res.getHighestSeverity(type).atLeast(minSeverity)) {
                if (classification != null) {
                    ThreatClassification assessmentClassification = firstAssessment.getClassification();
                    if (assessmentClassification == null) {
                        continue;
                    }
                    //noinspection SimplifiableIfStatement
                    if (classification.isaCategory()
                            ? !StringUtils.equals(classification.getCategoryName(),
                                    assessmentClassification.getCategoryName())
                            : !classification.equals(assessmentClassification)) {
                        continue;
                    }
                }

                count++;
            }
        }
        return count;
    }

    /**
     * needsAnd chooses the joining word. For example, appendWhere("SELECT * FROM t", "x = 1",
     * false) gives "SELECT * FROM t WHERE x = 1".
     */
    public static String appendWhere(String query, String clause, boolean needsAnd) {
        String andClause;
        if (!needsAnd) {
            andClause = " WHERE ";
        } else {
            andClause = " AND ";
        }
        return query + andClause + clause;
    }

    public static void closeCursor(final ResourceDataCursor cursor) {
        if (cursor != null) {
            cursor.cursor.close();
        }
    }

    public static ResourceData getResourceByUri(String uri) {
        SQLiteDatabase db = SecurityDB.getInstance().getDB();
        ResourceData data = null;
        ResourceDataCursor cursor = null;

        try {
            cursor = new ResourceDataCursor(
                    db.rawQuery("select * from scannable_resource where uri=?", new String[]{uri}));
            // When several rows share the uri, the count is logged and only the first row is read.
            if(cursor.cursor.getCount() > 1) {
                logger.error("{} entries found in resource data table for a given Uri", cursor.cursor.getCount());
            }
            try {
                if(cursor.cursor.moveToFirst()) {
                    // Returns null when no row matches, when readRow fails, or when the query
                    // throws.
                    data = cursor.readRow();
                }
            } catch (SQLiteException e) {
                AbstractTableCursor.logger.error("Cursor exception", e);
            }
        } catch (Exception e) {
            logger.error("ResourceDataTable error", e);
        } finally {
            closeCursor(cursor);
        }
        return data;
    }

    /**
     * Returns null rather than an empty list if the query or readAll throws.
     */
    public static ArrayList<ResourceData> getResourcesByUriAndHash(String uri, String hash) {
        ArrayList<ResourceData> data = null;
        ResourceDataCursor cursor = null;

        try {
            SQLiteDatabase db = SecurityDB.getInstance().getDB();
            cursor = new ResourceDataCursor(
                    db.rawQuery("select * from scannable_resource where uri=? AND hash=?",
                            new String[]{uri, hash}));
            data = cursor.readAll();
        } catch (Exception e) {
            logger.error("ResourceDataTable error", e);
        } finally {
            closeCursor(cursor);
        }
        return data;
    }

}
