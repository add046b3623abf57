/*
 * Decides, once per app version code, whether the default policy should be enforced over an OTA
 * policy whose version, read as epoch milliseconds, is 12 or more days old. It records the version
 * code that made the decision in a private shared preferences file. isDefaultPolicyEnforced reads
 * and writes the updated_app_version key, and clearUpdatedAppVersion removes it so the next call
 * decides again.
 */
package com.peltara.policymanager.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltara.analytics.Analytics;
import com.peltara.analytics.AnalyticsComponent;
import com.peltara.analytics.AnalyticsEvent;
import com.peltara.androidcommons.AndroidCommonsComponent;
import com.peltara.androidcommons.util.NetworkChecker;
import com.peltara.commonplatform.BuildConfigWrapper;
import com.peltara.commonplatform.Components;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

public final class PolicyVersionHelper {
    public static final Logger LOGGER = LoggerFactory.getLogger(PolicyVersionHelper.class);
    public final SharedPreferences preferences;
    public final BuildConfigWrapper buildConfigWrapper;
    public final NetworkChecker networkChecker;
    public final Analytics analytics;

    /**
     * Wires the production dependencies: a private preferences file, plus build config and
     * analytics from the component registry.
     */
    public PolicyVersionHelper(Context context) {
        this(context.getSharedPreferences("policy_helper_shared_preference_file", Context.MODE_PRIVATE),
                Components.from(AndroidCommonsComponent.class).buildConfigWrapper(),
                new NetworkChecker(context),
                Components.from(AnalyticsComponent.class).analytics());

    }

    public PolicyVersionHelper(SharedPreferences sharedPreferences, BuildConfigWrapper buildConfigWrapper,
                               NetworkChecker networkChecker, Analytics analytics) {
        this.preferences = sharedPreferences;
        this.buildConfigWrapper = buildConfigWrapper;
        this.networkChecker = networkChecker;
        this.analytics = analytics;
    }

    public void clearUpdatedAppVersion() {
        preferences.edit().remove("updated_app_version").apply();
    }

    /**
     * Example: a stored 0 with version code 42 passes the first test and stores 42, so a second
     * call with code 42 returns false at once. The version is saved before the age test, so a call
     * with a recent OTA version still uses up the check for this app version. When now minus
     * otaVersion is 13 days, a LocalPolicyUpdateEnforced event with network state is sent and true
     * is returned.
     */
    public boolean isDefaultPolicyEnforced(long otaVersion) {
        int currentAppVersionCode = buildConfigWrapper.getVersionCode();
        int updatedAppVersion = preferences.getInt("updated_app_version", 0);
        if (updatedAppVersion >= currentAppVersionCode) {
            return false;
        }
        saveUpdatedAppVersion();
        // 1036800000 ms = 12 days
        if ((System.currentTimeMillis() - otaVersion) >= 1036800000L) {
            analytics.trackEvent(AnalyticsEvent
                    .eventBuilder()
                    .verbose(AnalyticsEvent.Verbose.LOW)
                    .name("LocalPolicyUpdateEnforced")
                    .addProperty("dataSavorModeStatus", networkChecker.getDataSaverModeStatus())
                    .addProperty("isNetworkMetered", networkChecker.isNetworkMetered() ? "true" : "false")
                    .addProperty("old OTA version", java.lang.Long.toString(otaVersion))
                    .addProperty("className", "PolicyVersionHelper")
                    .addProperty("message", "Default policy need to be loaded")
                    .build());
            return true;
        } else {
            return false;
        }
    }

    public void saveUpdatedAppVersion() {
        int currentAppVersionCode = buildConfigWrapper.getVersionCode();
        preferences.edit().putInt("updated_app_version", currentAppVersionCode).apply();
    }
}
