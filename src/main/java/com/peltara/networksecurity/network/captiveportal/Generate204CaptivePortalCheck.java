package com.peltara.networksecurity.network.captiveportal;

import com.peltara.networksecurity.probing.ConnectionResult;

import org.apache.commons.lang3.StringUtils;

public final class Generate204CaptivePortalCheck extends CaptivePortalCheck {
    @Override
    public final boolean isCaptivePortalResponse(ConnectionResult responseStats) {
        // StringUtils.isEmpty treats a null body as empty, so only a 204 with no body content
        // yields false.
        boolean emptyBody = StringUtils.isEmpty(responseStats.body);
        return !(responseStats.responseCode == 204 && emptyBody);
    }

    public Generate204CaptivePortalCheck() {
        super("http://connectivitycheck.android.com/generate_204");
    }
}
