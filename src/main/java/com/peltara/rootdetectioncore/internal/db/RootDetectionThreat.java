/*
 * Mutable record of one detected threat. Its fields parallel the columns of the
 * RootDetectionThreat table, and toString prints all of them for logging.
 */
package com.peltara.rootdetectioncore.internal.db;

import com.peltara.bluffdale.enums.AnomalousFirmwareClassification;
import com.peltara.bluffdale.messages.security.AnomalousFirmwareEvent;
import com.peltara.rootdetectioncore.RootDetectionStatus;
import com.peltara.security.threatnet.kb.ResponseKind;

public final class RootDetectionThreat {

    /**
     * Auto-incremented primary key.
     */
    public long mId;

    public long mAssessmentId;

    public String mEventGuid;

    /**
     * Stored by enum name. Combined with mAssessmentId, this category is unique across stored
     * threats.
     */
    public RootDetectionStatus.Category mRootDetectionCategory;

    public long mCreatedAt;

    /**
     * This and the two fields below map to nullable columns, so they may be null for threats
     * without firmware data.
     */
    public ResponseKind mResponseKind;

    public AnomalousFirmwareClassification mAnomalousFirmwareClassification;

    public AnomalousFirmwareEvent.Context mAnomalousFirmwareContext;

    @Override
    public final String toString() {
        // The 1024 is only an initial buffer size, and longer output still grows the builder.
        return new StringBuilder(1024)
                .append("RootDetectionThreat{ mId=").append(mId)
                .append(", mAssessmentId=").append(mAssessmentId)
                .append(", mEventGuid=").append(mEventGuid)
                .append(", mRootDetectionCategory=").append(mRootDetectionCategory)
                .append(", mCreatedAt=").append(mCreatedAt)
                .append(", mResponseKind=").append(mResponseKind)
                .append(", mAnomalousFirmwareClassification=").append(mAnomalousFirmwareClassification)
                .append(", mAnomalousFirmwareContext=").append(mAnomalousFirmwareContext)
                .append("}").toString();
    }
}
