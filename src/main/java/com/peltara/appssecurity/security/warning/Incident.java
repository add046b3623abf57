/*
 * Record of one security incident: its numeric id and guid, the resource examined, the heuristic
 * and its source id, the creation time, and its assessments. The constructor copies the date and
 * stores the assessments as a read-only view, which is never null. Equality covers every field,
 * while hashing covers every field except the guid. The class is marked as not thread safe.
 */
package com.peltara.appssecurity.security.warning;

import com.peltara.appssecurity.android.scan.ScanHeuristic;
import com.peltara.scan.IScannableResource;
import com.peltara.security.threatnet.kb.Assessment;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.jcip.annotations.NotThreadSafe;

/**
 * Represents a security incident.
 *
 */
@NotThreadSafe
public class Incident {
    public final long incidentId;
    public final IScannableResource resource;
    public final ScanHeuristic scanHeuristic;
    public final Date createdAt;
    public final int heuristicSourceId;
    public final List<Assessment> allAssessments;
    public final String incidentGuid;

    public Incident(long incidentId, String incidentGuid, IScannableResource resource,
                    ScanHeuristic scanHeuristic, int heuristicSourceId,
                    Date createdAt, List<Assessment> allAssessments) {
        this.incidentId = incidentId;
        this.incidentGuid = incidentGuid;
        this.resource = resource;
        this.scanHeuristic = scanHeuristic;
        // The Date is copied, so later changes to the caller's Date do not alter the incident; a
        // null createdAt throws a NullPointerException here.
        this.createdAt = new Date(createdAt.getTime());
        this.heuristicSourceId = heuristicSourceId;
        // A null list becomes an empty list, so getFirstAssessment and toString can iterate
        // without null checks. Otherwise the view reflects the caller's list but cannot be
        // modified through it.
        this.allAssessments = allAssessments == null ? Collections.<Assessment>emptyList() : Collections.unmodifiableList(allAssessments);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Incident incident = (Incident) o;

        // Objects must be of exactly the same class to be equal, and scanHeuristic is compared by
        // reference rather than with equals.
        return scanHeuristic == incident.scanHeuristic &&
                heuristicSourceId == incident.heuristicSourceId &&
                incidentId == incident.incidentId &&
                (incidentGuid != null ? incidentGuid.equals(incident.incidentGuid) : incident.incidentGuid == null) &&
                (createdAt != null ? createdAt.equals(incident.createdAt) : incident.createdAt == null) &&
                (resource != null ? resource.equals(incident.resource) : incident.resource == null) &&
                (allAssessments != null ? allAssessments.equals(incident.allAssessments) : incident.allAssessments == null);

    }

    /**
     * Gets all the assessments associated with the incident.
     */
    public List<Assessment> getAllAssessments() {
        return allAssessments;
    }

    /**
     * Get the incident creation date/time.
     */
    public Date getCreatedAt() {
        // Returns the stored Date instance itself, not the copy made per call.
        return createdAt;
    }

    /**
     * Gets the incident's first assessment.
     */
    public Assessment getFirstAssessment() {
        // Returns null when the incident has no assessments.
        if (allAssessments.size() == 0) return null;
        else return allAssessments.get(0);
    }

    /**
     * Gets the source id of the heuristic which generated the incident.
     */
    public int getHeuristicSourceId() {
        return heuristicSourceId;
    }

    /**
     * Gets the incident guid.
     */
    public String getIncidentGuid() {
        return incidentGuid;
    }

    /**
     * Gets the id of the incident.
     */
    public long getIncidentId() {
        return incidentId;
    }

    /**
     * Gets the resource analyzed for the incident.
     */
    public IScannableResource getResource() {
        return resource;
    }

    /**
     * Gets the heuristic which generated the incident.
     */
    public ScanHeuristic getScanHeuristic() {
        return scanHeuristic;
    }

    @Override
    public int hashCode() {
        final long incidentId = this.incidentId;

        // The 64-bit id is folded by xoring its halves, so id 5 starts the result at 5. Each later
        // field is added after multiplying by 31. incidentGuid is left out, which still keeps
        // equal incidents at equal hashes.
        int result = (int) (incidentId ^ (incidentId >>> 32));
        result = result * 31 + (resource == null ? 0 : resource.hashCode());
        result = result * 31 + (scanHeuristic == null ? 0 : scanHeuristic.hashCode());
        // The hash code of Integer.valueOf(x) is x itself, so this adds heuristicSourceId
        // directly.
        result = result * 31 + Integer.valueOf(heuristicSourceId).hashCode();
        result = result * 31 + (createdAt == null ? 0 : createdAt.hashCode());
        result = result * 31 + (allAssessments == null ? 0 : allAssessments.hashCode());

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Incident{");
        sb.append("mIncidentId=").append(incidentId);
        sb.append(", mResource=").append(resource);
        sb.append(", mScanHeuristic=").append(scanHeuristic);
        sb.append(", mCreatedAt=").append(createdAt);
        sb.append(", mHeuristicSourceId=").append(heuristicSourceId);
        sb.append(", mAllAssessments=(");
        // Each assessment is followed by a comma, so two assessments print as "(a,b,)".
        // incidentGuid does not appear in the text.
        for (Assessment a : allAssessments) {
            sb.append(a).append(",");
        }
        sb.append(")};");
        return sb.toString();
    }
}
