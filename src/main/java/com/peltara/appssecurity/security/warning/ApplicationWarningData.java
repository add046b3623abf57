/*
 * Warning data for a scanned application that records its event type. Because the constant is on
 * the left of the comparison, a null eventType is handled without error and counts as a threat,
 * like every value except "privacy_scan_report".
 */
package com.peltara.appssecurity.security.warning;

import com.peltara.appssecurity.android.scan.ScannableApplication;

/**
 * A WarningData implementation for an Application
 *
 */
public final class ApplicationWarningData extends WarningData {
    public final String eventType;
    public ApplicationWarningData(ScannableApplication scannableApplication, String eventType) {
        super(scannableApplication);
        this.eventType = eventType;
    }

    @Override
    public final boolean isSecurityThreat() {
        return !"privacy_scan_report".equals(eventType);
    }
}
