/*
 * Data-access contract for stored threats: counting, inserting, updating, looking up by
 * assessment, category or response kind, and deleting by response kind. The database hands out a
 * RootDetectionThreatDao2 instance for it.
 */
package com.peltara.rootdetectioncore.internal.db;

import com.peltara.bluffdale.enums.AnomalousFirmwareClassification;
import com.peltara.rootdetectioncore.RootDetectionStatus;
import com.peltara.security.threatnet.kb.ResponseKind;

import java.util.List;

public interface RootDetectionThreatDao {

    int count();

    int countByResponseKind(ResponseKind kind);

    long insert(RootDetectionThreat entity);

    /**
     * Returns the single threat for an assessment and category, since the unique index allows at
     * most one.
     */
    RootDetectionThreat findThread(long assessmentId, RootDetectionStatus.Category category);

    List<RootDetectionThreat> findThreatsByAssessmentId(long assessmentId);

    List<RootDetectionThreat> findThreatsByCategory(RootDetectionStatus.Category category);

    List<AnomalousFirmwareClassification> findFirmwareClassifications(ResponseKind kind);

    void update(RootDetectionThreat entity);

    void deleteByResponseKind(ResponseKind kind);
}
