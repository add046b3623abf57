/*
 * Each constant names one pair of reporting reason and device response and exposes both parts as
 * public final fields that callers read directly.
 */
package com.peltara.safebrowsingcore;

import com.peltara.bluffdale.messages.safe_browsing.URLDeviceResponse;
import com.peltara.bluffdale.messages.safe_browsing.URLReportingReason;

/**
* This enum contains all possible variations of the tuple <code>{URLReportingReason, URLDeviceResponse}</code>.
*/
public enum UrlReportingAction {
    /**
     * The twelve constants cover four reasons, each paired once with BLOCKED,
     * REDIRECTED_USER_MAY_PROCEED and NONE; the NONE pairs come last, so ordinal order puts them
     * after all blocked and redirected pairs.
     */
    ONE(URLReportingReason.PHISHING, URLDeviceResponse.BLOCKED),
    TWO(URLReportingReason.PHISHING, URLDeviceResponse.REDIRECTED_USER_MAY_PROCEED),
    THREE(URLReportingReason.MALICIOUS, URLDeviceResponse.BLOCKED),
    FOUR(URLReportingReason.MALICIOUS, URLDeviceResponse.REDIRECTED_USER_MAY_PROCEED),
    FIVE(URLReportingReason.OBJECTIONABLE_CONTENT, URLDeviceResponse.BLOCKED),
    SIX(URLReportingReason.OBJECTIONABLE_CONTENT, URLDeviceResponse.REDIRECTED_USER_MAY_PROCEED),
    SEVEN(URLReportingReason.BLACKLISTED, URLDeviceResponse.BLOCKED),
    EIGHT(URLReportingReason.BLACKLISTED, URLDeviceResponse.REDIRECTED_USER_MAY_PROCEED),
    NINE(URLReportingReason.PHISHING, URLDeviceResponse.NONE),
    TEN(URLReportingReason.MALICIOUS, URLDeviceResponse.NONE),
    ELEVEN(URLReportingReason.OBJECTIONABLE_CONTENT, URLDeviceResponse.NONE),
    TWELVE(URLReportingReason.BLACKLISTED, URLDeviceResponse.NONE);

    public final URLReportingReason reportingReason;
    public final URLDeviceResponse deviceResponse;
    /**
     * The reason and response are stored as given and never reassigned.
     */
    UrlReportingAction(URLReportingReason reason, URLDeviceResponse response) {
        this.reportingReason = reason;
        this.deviceResponse = response;
    }
}
