/*
 * Treats a probe response as a normal connection only when it has HTTP 200 and a body containing
 * "success" exactly twice, ignoring case; anything else counts as a captive portal.
 */
package com.peltara.networksecurity.network.captiveportal;

import com.peltara.networksecurity.probing.ConnectionResult;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public final class AppleCaptivePortalCheck extends CaptivePortalCheck {
    @Override
    public final boolean isCaptivePortalResponse(ConnectionResult responseStats) {
        String body = responseStats.body;
        Locale locale = Locale.US;
        // Lowercasing both sides with Locale.US makes the count case-insensitive, so a third
        // occurrence also fails.
        boolean validBody = StringUtils.countMatches(body.toLowerCase(locale), "Success".toLowerCase(locale)) == 2;
        return !(responseStats.responseCode == 200 && validBody);
    }

    public AppleCaptivePortalCheck() {
        super("http://captive.apple.com/");
    }
}
