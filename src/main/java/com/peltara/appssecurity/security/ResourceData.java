package com.peltara.appssecurity.security;

import android.text.TextUtils;

import com.peltara.android.sms.SmsResource;
import com.peltara.androidcommons.LookoutException;
import com.peltara.androidcommons.util.URIUtils;
import com.peltara.appssecurity.android.scan.ScanHeuristic;
import com.peltara.appssecurity.android.scan.ScannableApplication;
import com.peltara.appssecurity.android.scan.file.AndroidApkFile;
import com.peltara.appssecurity.db.AssessmentUtils;
import com.peltara.appssecurity.db.SecurityDB;
import com.peltara.appssecurity.util.PackageUtils;
import com.peltara.javacommons.util.HashUtils;
import com.peltara.scan.IScannableResource;
import com.peltara.scan.ScannerException;
import com.peltara.scan.file.BasicScannableFile;
import com.peltara.scan.file.IScannableFile;
import com.peltara.security.threatnet.kb.Assessment;
import com.peltara.security.threatnet.kb.AssessmentType;
import com.peltara.security.threatnet.kb.ResponseKind;
import com.peltara.security.threatnet.kb.ThreatClassification;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.jcip.annotations.NotThreadSafe;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents resource data specific to the app scan including the assigned severity
 */
@NotThreadSafe
public class ResourceData {
    public static final Logger logger = LoggerFactory.getLogger(ResourceData.class);

    public String displayName;

    public String guid;


    /**
     * Assessments of the resource
     */
    protected final List<Assessment> mAssessments;

    /**
     * File hash of the resource
     */
    public String fileHash;

    /**
     * Uri identifying the resource
     */
    public String uri;

    public Long incidentId;

    public int heuristicId;

    /**
     * Enumeration of possible user response dispositions to a ResourceData instance's recommendation.
     */
    public enum UserResponseStatus {
        UNCONFIRMED,
        CONFIRMED,
        IGNORED;


        /**
         * Matching is exact and case-sensitive. Null, empty or unknown text decodes to
         * UNCONFIRMED.
         */
        public static UserResponseStatus decode(String response) {
            if (UNCONFIRMED.encode().equals(response)) {
                return UNCONFIRMED;
            } else if (CONFIRMED.encode().equals(response)) {
                return CONFIRMED;
            } else if (IGNORED.encode().equals(response)) {
                return IGNORED;
            }
            return UNCONFIRMED;
        }

        /**
         * These strings are persisted under "response_status" and must stay in step with decode().
         */
        public String encode() {
            switch (this) {
                case UNCONFIRMED:
                default:
                    return "UNCONFIRMED";
                case IGNORED:
                    return "IGNORED";
                case CONFIRMED:
                    return "CONFIRMED";
            }
        }
    }

    public UserResponseStatus responseStatus;

    /** Creation date. */
    public final Date createdAt;

    /** Time an install intent was observed. */
    public Date installIntentObservedTimestamp;

    /**
     * Resource's scan heuristic
     */
    public ScanHeuristic scanHeuristic = ScanHeuristic.UNDEFINED;

    /**
     * Detection action
     */
    public int detectionAction;

    /**
     * Policy version (OTA timestamp)
     */
    protected long mPolicyVersion;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public Long getIncidentId() {
        return incidentId;
    }

    public UserResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(UserResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }


    public Date getInstallIntentObservedTimestamp() {
        return installIntentObservedTimestamp;
    }

    public void setInstallIntentObservedTimestamp(Date installIntentObservedTimestamp) {
        this.installIntentObservedTimestamp = installIntentObservedTimestamp;
    }

    public ScanHeuristic getScanHeuristic() {
        return scanHeuristic;
    }

    public void setScanHeuristic(ScanHeuristic scanHeuristic) {
        this.scanHeuristic = scanHeuristic;
    }

    /**
     * The given list is copied into the owned list, which is cleared first.
     */
    public void setAssessments(List<Assessment> assessments){
        mAssessments.clear();
        mAssessments.addAll(assessments);
    }

    public int getHeuristicId() {
        return heuristicId;
    }

    public void setHeuristicId(int heuristicId) {
        this.heuristicId = heuristicId;
    }

    public long getPolicyVersion() {
        return mPolicyVersion;
    }

    public void setPolicyVersion(long policyVersion) {
        mPolicyVersion = policyVersion;
    }

    public int getDetectionAction() {
        return detectionAction;
    }

    /**
     * Unboxed, so a null argument throws NullPointerException.
     */
    public void setDetectionAction(Integer emptionAction) {
        this.detectionAction = emptionAction;
    }

    /**
     * Get the assessment that should be shown to the user
     * @return the assessment to be shown
     */
    public long getAssessmentToShowId() {
        Assessment assessment = getFirstAssessment();

        // 0 stands for "no assessment". getData relies on this to omit the effective id.
        return null != assessment ? assessment.getId() : 0;
    }

    /**
     * Creates a resource data from a uri
     * @param uri uri of the resource
     */
    public ResourceData(String uri) {
        // The file hash here is "" rather than null. matches() treats these as different from a
        // null hash.
        this("", uri, null, null);
    }

    /**
     * Constructor with a file hash and an uri
     * @param fileHash file hash of the file
     * @param uri uri of the file
     */
    public ResourceData(String fileHash, String uri) {
        this(fileHash, uri, null, null);
    }

    /**
     * Constructor with a file hash and an uri where maybe no incident id is needed
     * @param fileHash file hash of the file
     * @param uri uri of the file
     * @param incidentId incident id, may be null
     * @param createdAt creation date, may be null
     */
    public ResourceData(String fileHash, String uri, Long incidentId, Date createdAt) {
        this.incidentId = incidentId;
        this.fileHash = fileHash;
        this.uri = uri;
        heuristicId = 0;
        mPolicyVersion = 0;
        responseStatus = UserResponseStatus.UNCONFIRMED;
        mAssessments = new ArrayList<Assessment>();
        // Copied so that callers cannot mutate the stored date. getCreatedAt copies again on the
        // way out.
        this.createdAt = null == createdAt ? null : new Date(createdAt.getTime());
    }

    /**
     * Create from a fileHash, uri and a JSON string
     * @param fileHash file hash of the file
     * @param uri uri of the file
     * @param data JSON of the ResourceData
     * @throws LookoutException if the JSON could not be loaded
     */
    public ResourceData(String fileHash, String uri, JSONObject data)throws LookoutException {
        this(fileHash, uri);

        if (!loadFromJson(data)) {
            throw new LookoutException("Could not load " + data);
        }
    }

    /**
     * Loads values from JSON into this ResourceData
     * @param json the values in a JSON object ready to be parsed
     */
    public final boolean loadFromJson(JSONObject json) {
        // This must be assigned before loadAssessments runs, since that call compares stored
        // policy versions against it. A missing key yields 0.
        mPolicyVersion = json.optLong("ota_timestamp");
        heuristicId=json.optInt("heuristic");
        responseStatus = UserResponseStatus.decode(json.optString("response_status"));
        // The stored integer is matched against each ScanHeuristic code. An absent or unmatched
        // value leaves UNDEFINED.
        int scanHeuristicEnum = json.optInt("scan_heuristic");
        ScanHeuristic[] scanHeuristics = ScanHeuristic.values();
        ScanHeuristic heuristic = ScanHeuristic.UNDEFINED;
        for (ScanHeuristic scanHeuristic : scanHeuristics) {
            if (scanHeuristicEnum == scanHeuristic.code) {
                heuristic = scanHeuristic;
                break;
            }
        }
        scanHeuristic = heuristic;
        detectionAction = json.optInt("detection_action", 0);
        // On false, the fields above have already been overwritten, so the object is partly
        // updated. The JSON constructors turn false into a LookoutException.
        return loadAssessments(json.optJSONArray("assessments"), json.optLong("effective_assessment_id"));
    }

    /**
     * Constructor ResourceData for a scanned resource.
     * @param fileHash file hash of the file
     * @param uri uri of the file
     * @param data JSON of the ResourceData
     * @param incidentId incident id
     * @param createdAt creation date, may be null
     * @throws LookoutException if the JSON could not be loaded
     */
    public ResourceData(String fileHash, String uri, JSONObject data, long incidentId, Date createdAt)
            throws LookoutException {
        // The long is boxed, so instances built here always have an incident id.
        this(fileHash, uri, incidentId, createdAt);

        if (!loadFromJson(data)) {
            throw new LookoutException("Could not load " + data);
        }
    }

    /**
     * Adds the assessments with the given ids from the database to mAssessments.
     * @param assessments ids of the assessments to add.
     */
    public void setAssessmentsID(Long[] assessments) {
        // Appends to the current list without clearing it. Ids that are not found in SecurityDB
        // are skipped with a warning.
        Long id;
        SecurityDB securityDB = SecurityDB.getInstance();
        for (Long anAssessment : assessments) {
            id = anAssessment;
            Assessment assessment = securityDB.getAssessmentById(id);
            if (null == assessment) {
                logger.warn("Assessment with id={} not found in the DB", id);
                continue;
            }
            mAssessments.add(assessment);
        }
    }

    public boolean setData(JSONObject json) {
        return loadFromJson(json);
    }

    /**
     * Serialises into the same keys that loadFromJson reads. "assessments" is written only when
     * non-empty, and "effective_assessment_id" only when non-zero. On JSONException, the JSON
     * built so far is still returned.
     */
    public String getData() {
        JSONObject json = new JSONObject();
        try {
            json.put("response_status", responseStatus.encode());
            json.put("ota_timestamp", getPolicyVersion());

            json.put("heuristic", heuristicId);
            json.put("scan_heuristic", scanHeuristic.code);
            json.put("detection_action", detectionAction);
            if (null != mAssessments) {
                JSONArray assessments = new JSONArray();
                for (Assessment assessment : mAssessments) {
                    if (null != assessment) {
                        assessments.put(AssessmentUtils.assessmentToJSON(assessment));
                    }
                }
                if (assessments.length() > 0) {
                    json.put("assessments", assessments);
                }
            }

            long id = getAssessmentToShowId();
            if (id != 0) {
                json.put("effective_assessment_id", id);
            }
        } catch (JSONException e) {
            logger.error("AppIntel encoding", e);
        }

        return json.toString();
    }

    public String getName() {
        return URIUtils.getPrettyFileNameFromURI(uri);
    }

    public boolean isIgnored() {
        return responseStatus == ResourceData.UserResponseStatus.IGNORED;
    }

    /**
     * True only when an incident id is set and the first assessment's response is not NO_ACTION.
     * Clearing the incident id therefore makes this false.
     */
    public boolean isTrackable() {
        boolean hasIncident = null != getIncidentId();
        Assessment assessment = getFirstAssessment();
        boolean isTrackableThreat = trackableAssessment(assessment);
        return hasIncident && isTrackableThreat;
    }

    public boolean trackableAssessment(Assessment assessment) {
        final boolean ret;

        // null assessments are not trackable
        if (null == assessment) {
            ret = false;
        } else {
            ret = !ResponseKind.NO_ACTION.equals(assessment.getResponse());
        }

        return ret;
    }

    /**
     * The first entry is treated as the effective assessment by display, tracking, severity,
     * equals and hashCode.
     */
    public Assessment getFirstAssessment() {
        if (null != mAssessments && !mAssessments.isEmpty()) {
            return mAssessments.get(0);
        }

        return null;
    }

    public void removeAssessment(Assessment assessment) {
        mAssessments.remove(assessment);
    }

    /**
     * reset the latest incidentId and use the class as though it has never seen an incidentId
     */
    public void resetIncidentId() {
        incidentId = null;

    }

    /**
     * Returns the live list, so changes made by the caller alter this object's assessments, equals
     * and hashCode.
     */
    public List<Assessment> getAssessments() {
        return mAssessments;
    }

    public Date getCreatedAt() {
        return null == createdAt ? null : new Date(createdAt.getTime());
    }

    public IScannableResource getScannableResource() {

        PackageUtils packageUtils = PackageUtils.getInstance();

        return packageUtils.getResourceByUri(getUri());
    }

    public String toString() {
        return uri;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if ((o instanceof ResourceData) == false) {
            return false;
        }
        ResourceData other = (ResourceData) o;
        if (this.fileHash == null ? other.fileHash != null : !this.fileHash.equals(other.fileHash)) {
            return false;
        }
        if (this.uri == null ? other.uri != null : !this.uri.equals(other.uri)) {
            return false;
        }

        // Beyond the first assessment, which is compared next, the lists are compared by size
        // only.
        if(this.mAssessments == null ? other.mAssessments != null: !(this.mAssessments.size() == other.mAssessments.size())) {
          return false;
        }
        
        Assessment thisFirst = getFirstAssessment();
        Assessment otherFirst = other.getFirstAssessment();
        if ((thisFirst == null) ? (otherFirst != null) : !(thisFirst.equals(otherFirst))) {
            return false;
        }

        if (this.guid == null ? other.guid != null : !this.guid.equals(other.guid)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = hash * 31 + (null == fileHash ? 0 : fileHash.hashCode());
        hash = hash * 31 + (null == uri ? 0 : uri.hashCode());
        hash = hash * 31 + (null == mAssessments ? 0 : mAssessments.size());
        Assessment assessment = getFirstAssessment();
        hash = hash * 31 + (null == assessment ? 0 : assessment.hashCode());
        hash = hash * 31 + (null == guid ? 0 : guid.hashCode());
        return hash;
    }

    public boolean matches(ScannableApplication sApp) {
        // The stored hash is compared as text against the application's hash converted with
        // HashUtils.asString.
        return TextUtils.equals(uri, sApp.getUri()) && TextUtils.equals(fileHash, HashUtils.asString(sApp.getFileHash()));
    }

    /**
     * Returns true if this ResourceData represents the same resource.
     * @param sFile file to match
     * @return true if the resource data represents the same file
     */
    public boolean matches(IScannableFile sFile) {
        // Only APK and basic files supply a hash. For any other file, or when getHash fails, the
        // hash stays null. Such a file then matches only an instance whose own hash is null.
        String fileHash = null;
        if (sFile instanceof AndroidApkFile) {
            fileHash = HashUtils.asString(((AndroidApkFile) sFile).getFileHash());
        } else if (sFile instanceof BasicScannableFile) {
            try {
                fileHash = HashUtils.asString(((BasicScannableFile) sFile).getHash());
            } catch (ScannerException e) {
                logger.warn("Failed to get file hash with", e);
            }
        }
        return TextUtils.equals(uri, sFile.getUri()) && TextUtils.equals(this.fileHash, fileHash);
    }

    public boolean matches(SmsResource smsResource) {
        return TextUtils.equals(uri, smsResource.getUri());
   }

    public boolean matches(IScannableResource scannable) {
        // ScannableApplication is checked first. A resource that is also an IScannableFile is
        // therefore matched by the application rule.
        if (scannable instanceof ScannableApplication) {
            return matches((ScannableApplication) scannable);
        } else if (scannable instanceof IScannableFile) {
            return matches((IScannableFile) scannable);
        } else if (scannable instanceof SmsResource) {
          return matches((SmsResource) scannable);
       }

        return false;
    }

    /**
     * Rebuilds the assessment list from JSON, replacing whatever it held before. Returns false if
     * any object entry could be neither found in SecurityDB nor parsed. Entries that are not JSON
     * objects are skipped and do not affect the result. Callers must set mPolicyVersion first,
     * because staleness is judged against it.
     */
    public final boolean loadAssessments(final JSONArray assessments, final long effectiveAssessmentId) {
        mAssessments.clear();

        boolean assessmentsData = true;
        if (null != assessments) {
            int assessmentsLength = assessments.length();
            for (int i = 0; i < assessmentsLength; i++) {
                JSONObject assessmentJSON = assessments.optJSONObject(i);
                if (null == assessmentJSON) {
                    continue;
                }
                final long assessmentId = assessmentJSON.optLong("id");
                Assessment assessment = SecurityDB.getInstance().getAssessmentById(assessmentId);
                // A stored assessment is kept only if its policy version is at least
                // mPolicyVersion. For example, with ota_timestamp 5, a stored version 4 is
                // re-parsed, while versions 5 and 6 are reused as they are.
                if (null == assessment || assessment.getPolicyVersion() < mPolicyVersion) {
                    // parse the assessment from JSON and store it if it is missing or outdated
                    long policyVersion = mPolicyVersion;
                    Assessment parsed = new Assessment();
                    try {
                        // Unlike the optLong lookup above, getInt throws when "id" is missing.
                        // That drops the parse, and with it any copy built from this entry.
                        parsed.setId(assessmentJSON.getInt("id"));
                        parsed.setPolicyVersion(policyVersion);
                        parsed.setSeverity(new Assessment.Severity(assessmentJSON.getInt("severity")));
                        parsed.setResponse(ResponseKind.create("", assessmentJSON.getInt("response_id")));
                        // A threat classification is built only when both "classification" and
                        // "category" are non-empty. Otherwise the default category is used.
                        parsed.setClassification(!StringUtils.isEmpty(assessmentJSON.optString("classification"))
                                && !StringUtils.isEmpty(assessmentJSON.optString("category"))
                                ? ThreatClassification.create(assessmentJSON.optString("classification"),
                                assessmentJSON.optString("category")) : ThreatClassification.CATEGORY_DEFAULT);
                        parsed.setPlatform("Android");
                        parsed.setTag(assessmentJSON.optString("tag"));
                        parsed.setVariant(assessmentJSON.optString("variant"));
                        parsed.setName(assessmentJSON.getString("name"));
                        String type = assessmentJSON.getString("type");
                        try {
                            // "type" is tried first as a numeric id, and only then as a type name.
                            parsed.setType(AssessmentType.createById(Integer.parseInt(type)));
                        } catch (NumberFormatException e) {
                            parsed.setType(AssessmentType.create(type));
                        }
                    } catch (JSONException e) {
                        // Any missing required field discards the parse: id, severity,
                        // response_id, name or type. If an outdated copy was found in the DB, that
                        // stale copy is still used below. The result is only false when nothing
                        // exists at all.
                        parsed = null;
                    }
                    if (null != parsed) {
                        // Storing the parsed copy lets later id lookups find this version:
                        // setAssessmentsID, the effective-id fallback and future loads.
                        SecurityDB.getInstance().replaceAssessment(parsed);
                        assessment = parsed;
                    }
                }
                if (null == assessment) {
                    assessmentsData = false;
                } else {
                    mAssessments.add(assessment);
                }

            }
        }
        // if we don't have any assessment
        // try to add effective assessment id to the mAssessments list
        if (getFirstAssessment() == null && effectiveAssessmentId != 0) {
            Assessment assessment = SecurityDB.getInstance().getAssessmentById(effectiveAssessmentId);
            // A missing effective assessment is only logged and does not make the method return
            // false.
            if (null == assessment) {
                logger.warn("Assessment with id={} not found in the DB", Long.toString(effectiveAssessmentId));
            } else {
                mAssessments.add(assessment);
            }
        }

        return assessmentsData;
    }

    /**
     * Only the first assessment is consulted. A null type accepts any type. Anything else that
     * does not match yields Severity.NONE.
     */
    public Assessment.Severity getHighestSeverity(AssessmentType assessmentType) {
        // Check if the assessmentType passed matches with any of the assessment.
        //Essentially we want to filter out assessments based on assessmentType
        final Assessment firstAssessment = getFirstAssessment();
        if(firstAssessment != null && (assessmentType == null || assessmentType.equals(firstAssessment.getType()))) {
            return firstAssessment.getSeverity();
        }
        return Assessment.Severity.NONE;
    }
}
