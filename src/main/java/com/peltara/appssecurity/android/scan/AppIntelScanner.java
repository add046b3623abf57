/*
 * Scans one resource with the local policy. The caller sets the public resource field and then
 * calls scan. scan looks up the stored record and the file hash, then either executes the policy
 * or re-asserts the assessments already stored for the resource. Both paths run under the
 * context's policy execution lock. The stored record is refreshed afterwards only when that step
 * finished without throwing.
 */
package com.peltara.appssecurity.android.scan;

import com.peltara.android.dex.scan.SignatureContext;
import com.peltara.androidcommons.util.URIUtils;
import com.peltara.appssecurity.db.SecurityDB;
import com.peltara.appssecurity.scan.AssessmentLookup;
import com.peltara.appssecurity.security.ResourceData;
import com.peltara.appssecurity.security.appintel.AppIntelChecker;
import com.peltara.appssecurity.util.ResourceUtils;
import com.peltara.commonplatform.Components;
import com.peltara.javacommons.util.HashUtils;
import com.peltara.policymanager.PolicyManagerComponent;
import com.peltara.policymanager.PolicyManagerProvider;
import com.peltara.scan.HasAssessment;
import com.peltara.scan.IPolicy;
import com.peltara.scan.IScanContext;
import com.peltara.scan.IScannableResource;
import com.peltara.scan.ScannerException;
import com.peltara.security.threatnet.kb.Assessment;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.security.cert.CertificateException;

/**
 * The App Intel specific Scanner. Runs the policy on the resource, or asserts the
 * assessments already stored for it.
 */
public final class AppIntelScanner extends ScannerBase {

    public static final Logger logger = LoggerFactory.getLogger(AppIntelScanner.class);

    public final SecurityDB securityDb;
    public final PolicyManagerProvider policyManagerProvider;
    /**
     * Must be set before scan; when it is null, scan logs a warning and returns. It is not cleared
     * after a scan, so a later scan reuses it.
     */
    public IScannableResource resource;

    public AppIntelScanner() {
        this(SecurityDB.getInstance(), Components.from(PolicyManagerComponent.class)
                .policyManagerProvider());
    }

    public AppIntelScanner(SecurityDB securityDb, PolicyManagerProvider policyManagerProvider) {
        this.securityDb = securityDb;
        this.policyManagerProvider = policyManagerProvider;
    }

    @Override
    public final void scan(IScanContext context)
            throws ScannerException, CloneNotSupportedException, CertificateException {

        if (resource == null) {
            logger.warn("Scan with no resource");
            return;
        }
        // With no policy for the resource nothing runs, no scan callbacks fire and the stored
        // record is left as it is.
        IPolicy policy = context.getPolicyFactory().forResource(resource);
        if (policy != null) {
            ResourceData data = securityDb.getResourceDataByURI(resource.getUri());
            // Computed once, before the policy runs; the same string is checked against the stored
            // record and written back to it afterwards.
            String fileHash = HashUtils.asString(ResourceUtils
                    .getFileHash(resource));
            // Stays false if startingScanWith, the checker or the policy throws, which blocks the
            // record update in the finally block.
            boolean completed = false;
            try {
                context.startingScanWith(this, resource, context);
                synchronized (context.getPolicyExecutionLock()) {
                    // The checker compares the stored record with the current hash; when no fresh
                    // run is needed, the stored assessments are asserted into the context instead.
                    if (AppIntelChecker.shouldScan(data, fileHash)) {
                        policy.execute(resource, context);
                    } else {
                        assertAssessments(context, resource, data);
                    }
                }
                completed = true;
            } finally {
                // Runs even if the policy throws. Only after a completed scan does the stored record
                // get the current V3 policy version, file hash and display name. An app URI without
                // a record gets a new one.
                // Other URIs without a record stay unstored.
                context.finishedScanWith(this, resource, context);
                String resourceURI = resource.getUri();
                // Re-read after the scan rather than reusing data, so the update starts from the
                // record as the database holds it once the scan is over.
                ResourceData existData = securityDb.getResourceDataByURI(resourceURI);
                if (existData == null && URIUtils.isAppURI(resourceURI)) {
                    existData = new ResourceData(resourceURI);
                }
                if (existData != null && completed) {
                    existData.setPolicyVersion(policyManagerProvider.getSecurityV3PolicyVersion());
                    existData.setFileHash(fileHash);
                    existData.setDisplayName(ResourceUtils.getDisplayName(existData));
                    securityDb.replaceResourceData(existData);
                }
            }
        }
    }

    /**
     * Turns each assessment in a stored record into a HasAssessment assertion on the resource,
     * each with its own AssessmentLookup and an empty-array signature context. A null assessment
     * list asserts nothing, but data itself is dereferenced and must not be null.
     */
    public static void assertAssessments(IScanContext context, IScannableResource resource,
            ResourceData data) {
        if (data.getAssessments() != null) {
            for (Assessment assessment : data.getAssessments()) {
                long id = assessment.getId();
                if (logger.isTraceEnabled()) {
                    logger.trace("Asserting that resource has assessment: {} from heuristic: {}", 
                            id, data.getHeuristicId());
                }
                HasAssessment assertion
                    = new HasAssessment(id, new AssessmentLookup());
                assertion.setAssertionContext(new SignatureContext(new byte[0]));
                context.assertThat(resource, assertion);
            }
        }
    }
}
