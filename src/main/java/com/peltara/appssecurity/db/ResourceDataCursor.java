/*
 * Converts between table rows and ResourceData in both directions. readRow builds one ResourceData
 * from the row the cursor is on, using getString, getColumnIndex and the cursor field inherited
 * from AbstractTableCursor. toContentValues turns a ResourceData into the column values that
 * ResourceDataTable and ResolvedThreatsTable write.
 */
package com.peltara.appssecurity.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.peltara.androidcommons.util.DateUtils;
import com.peltara.appssecurity.security.ResourceData;
import com.peltara.security.threatnet.kb.Assessment;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public final class ResourceDataCursor extends AbstractTableCursor<ResourceData> {
    public static final Logger logger = LoggerFactory.getLogger(ResourceDataCursor.class);

    public ResourceDataCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public final ResourceData readRow() {
        ResourceData resource = null;
        try {
            JSONObject data = new JSONObject(getString("data"));
            String hash = getString("hash");
            String uri = getString("uri");
            // When getColumnIndex returns null for _id, the incident id is null, so the method can
            // read a result that has no _id column.
            Integer idIndex = getColumnIndex("_id");
            Long incidentId;
            if (idIndex == null) {
                incidentId = null;
            } else {
                incidentId = cursor.getLong(idIndex);
            }
            String createdAtString = getString("created_at");
            Date createdAt;
            if (createdAtString != null) {
                try {
                    createdAt = DateUtils.serverIso8601ToDate(createdAtString);
                } catch (ParseException e) {
                    // An unparseable creation date is treated as absent
                    createdAt = null;
                }
            } else {
                createdAt = null;
            }
            // The guid and display name are set after the constructor and may be null.
            resource = new ResourceData(hash, uri, incidentId, createdAt);
            resource.setData(data);
            resource.setGuid(getString("guid"));
            resource.setDisplayName(getString("display_name"));
        } catch (Exception e) {
            logger.error("Error creating JSONObject", e);
        }
        return resource;
    }

    /**
     * Throws IllegalArgumentException before any other work when resource or its uri is null.
     */
    public static ContentValues toContentValues(ResourceData resource) {
        ContentValues cv = new ContentValues();

        if(resource == null || resource.getUri() == null) {
            throw new IllegalArgumentException("Resource could not have null uri");
        }

        Long resourceId = resource.getIncidentId();
        if (resourceId != null) {
            // _id is put only when an incident id is known.
            cv.put("_id", resourceId);
        }
        cv.put("uri", resource.getUri());
        cv.put("hash", resource.getFileHash());
        // The policy version is stored in the ota_version column.
        cv.put("ota_version", Long.valueOf(resource.getPolicyVersion()));
        cv.put("data", resource.getData());
        Date createdAt = resource.getCreatedAt();
        if (createdAt != null) {
            cv.put("created_at", DateUtils.dateToServerIso8601(createdAt));
        }

        String displayName = resource.getDisplayName();
        if (displayName != null) {
            cv.put("display_name", displayName);
        }
        // The ignored flag is always written, and ResolvedThreatsTable.saveThreat removes it
        // again.
        cv.put("ignored", resource.isIgnored());
        // Only the first assessment is stored. If it has a type id of 3 and a severity value of 2,
        // the row gets assessment_type 3 and severity 2. With no assessments both columns are set
        // to NULL, so an update also clears any values stored before.
        if (resource.getAssessments() != null && resource.getAssessments().size() > 0) {
            Assessment firstAssessment = resource.getFirstAssessment();
            cv.put("assessment_type", firstAssessment.getType().getID());
            cv.put("severity", firstAssessment.getSeverity().getValue());
        } else {
            cv.putNull("assessment_type");
            cv.putNull("severity");
        }
        // guid is left out when it is null or empty, so an update keeps whatever guid is already
        // stored.
        if(!StringUtils.isEmpty(resource.getGuid())) {
            cv.put("guid", resource.getGuid());
        }
        Date timestamp = resource.getInstallIntentObservedTimestamp();
        if (timestamp != null) {
            cv.put("install_intent_observed_timestamp",
                    DateUtils.dateToServerIso8601(timestamp));
        }
        return cv;
    }
}
