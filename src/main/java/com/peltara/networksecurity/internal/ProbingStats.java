/*
 * Keeps probing statistics in a private SharedPreferences file: per-trigger probe counts,
 * per-trigger captive portal check counts, and the time, network type and network name of the last
 * probe. Only the network name goes through SecureSharedPreferences, which the Context
 * constructors build over the same named file. Every constructor ends in the three-argument one,
 * which upgrades from the stored version to the current one, so old data is migrated before any
 * record or read.
 */
package com.peltara.networksecurity.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltara.androidcommons.util.DateUtils;
import com.peltara.androidcrypt.utils.ObfuscationUtils;
import com.peltara.bluffdale.enums.ProbingTrigger;
import com.peltara.commonclient.preferences.UpgradeableStore;
import com.peltara.commonclient.utils.SecureSharedPreferences;
import com.peltara.javacommons.Clock;
import com.peltara.networksecurity.analytics.StatsProvider;
import com.peltara.networksecurity.network.captiveportal.CaptivePortalCheckTrigger;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.Date;

/**
 * Provides a persistent storage mechanism for tracking probing related statistics.
 */
public final class ProbingStats implements StatsProvider, UpgradeableStore {

    public static final Logger logger = LoggerFactory.getLogger(ProbingStats.class);
    private static final String SHARED_PREFERENCES_NAME = "network-security_stats";

    /**
     * Version 2 is the layout with the network name kept in secure storage; a store with no
     * version key counts as version 1.
     */
    private static final int SHARED_PREFERENCE_DATASTORE_VERSION = 2;
    private static final String SHARED_PREFERENCE_DATASTORE_VERSION_KEY =
            "shared_preference_datastore_version";

    private static final String KEY_PROBING_COUNT_BY_TRIGGER = "probing_count_by_trigger_";
    private static final String KEY_LAST_PROBED_TIME = "last_probed_time";
    private static final String KEY_LAST_PROBED_NETWORK_TYPE = "last_probed_network_type";
    private static final String KEY_LAST_PROBED_NETWORK_NAME = "last_probed_network_name";

    /**
     * Captive portal counts use their own prefix, so they never collide with probe counts for a
     * trigger with the same value.
     */
    private static final String CP_KEY_PROBING_COUNT_BY_TRIGGER =
            "cp_probing_count_by_trigger_";

    public final SharedPreferences preferences;
    public final SecureSharedPreferences securePreferences;
    public final Clock clock;

    public ProbingStats(Context context) {
        this(context, new Clock());
    }

    public ProbingStats(Context context, Clock clock) {
        this(
                clock,
                context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE),
                new SecureSharedPreferences(
                        context.getSharedPreferences(
                                SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE),
                        ObfuscationUtils.getInstance())
        );
    }

    public ProbingStats(Clock clock, SharedPreferences preferences,
                 SecureSharedPreferences securePreferences) {
        this.preferences = preferences;
        this.securePreferences = securePreferences;
        this.clock = clock;

        upgrade(getOldVersion(), getNewVersion());
    }

    /**
     * Returns the preference key of the probing count for the trigger, or null for a null trigger
     */
    private static String getProbingCountKey(ProbingTrigger trigger) {
        // A null trigger yields a null key, which recordProbe treats as a signal not to count.
        if (trigger == null) {
            logger.warn("NullPointer in method \"bluffdale.enums.ProbingTrigger.getValue()\" ");
            return null;
        }
        return KEY_PROBING_COUNT_BY_TRIGGER + trigger.getValue();
    }

    @Override
    public void clear() {
        // This also removes the version key from the plain preferences, so the next ProbingStats
        // built on this file runs the version-2 migration again.
        preferences.edit().clear().apply();
    }

    public void recordProbe(ProbingTrigger trigger, int networkType, String networkName) {
        final String key = getProbingCountKey(trigger);

        // Increment value
        if (key != null) {
            // A missing count reads as 0, so the first probe for a trigger stores 1.
            long count = preferences.getLong(key, 0) + 1;
            preferences.edit().putLong(key, count).apply();
        }

        // Update last probed network information
        preferences.edit().putInt(KEY_LAST_PROBED_NETWORK_TYPE, networkType).apply();
        // The name is written through the secure wrapper, which is where the version-2 layout and
        // getLastProbedNetwork expect it.
        securePreferences.secureValue(KEY_LAST_PROBED_NETWORK_NAME, networkName);
        final Date lastProbingTime = new Date(clock.currentTimeMillis());
        // The time comes from the injected clock and is stored as an ISO 8601 string, which
        // getLastProbedTimestamp returns unchanged. The type, name and time are separate edits,
        // not one atomic write.
        final String timestamp = DateUtils.dateToServerIso8601(lastProbingTime);
        preferences.edit().putString(KEY_LAST_PROBED_TIME, timestamp).apply();
    }

    public void recordCaptivePortalProbe(CaptivePortalCheckTrigger trigger) {
        // Counts by the trigger's value field; as with probe counts, a missing entry starts at 0
        // and the first check stores 1.
        final String key = CP_KEY_PROBING_COUNT_BY_TRIGGER + trigger.value;
        long count = preferences.getLong(key, 0) + 1;
        preferences.edit().putLong(key, count).apply();
    }

    @Override
    public long getCaptivePortalProbingCount(CaptivePortalCheckTrigger trigger) {
        final String key = CP_KEY_PROBING_COUNT_BY_TRIGGER + trigger.value;
        return preferences.getLong(key, 0);
    }

    @Override
    public long getProbingCount(ProbingTrigger trigger) {
        final String key = getProbingCountKey(trigger);
        return preferences.getLong(key, 0);
    }

    @Override
    public long getTotalProbingCount() {
        long totalCount = 0;
        // Sums the stored counts over every ProbingTrigger value; triggers that were never
        // recorded add 0.
        for (final ProbingTrigger trigger : ProbingTrigger.values()) {
            totalCount += getProbingCount(trigger);
        }
        return totalCount;
    }

    @Override
    public String getLastProbedTimestamp() {
        // An empty string is returned when no timestamp is stored, such as before the first
        // recorded probe or after clear.
        return preferences.getString(KEY_LAST_PROBED_TIME, "");
    }

    @Override
    public int getLastProbedNetworkType() {
        return preferences.getInt(KEY_LAST_PROBED_NETWORK_TYPE, 8);
    }

    @Override
    public String getLastProbedNetwork() {
        // Read the value from the secure preferences
        return securePreferences.getSecureValue(KEY_LAST_PROBED_NETWORK_NAME, "");
    }

    @Override
    public int getOldVersion() {
        return preferences.getInt(SHARED_PREFERENCE_DATASTORE_VERSION_KEY, 1);
    }

    @Override
    public int getNewVersion() {
        return SHARED_PREFERENCE_DATASTORE_VERSION;
    }

    @Override
    public String getVersionKey() {
        return SHARED_PREFERENCE_DATASTORE_VERSION_KEY;
    }

    @Override
    public void upgrade(int oldVersion, int newVersion) {
        // Steps one version at a time from the stored version. For a store with no version key,
        // the loop runs once with version 1 and moves any stored name.
        for (int version = oldVersion; version < newVersion; version++) {
            if (version < 2) {
                // Version 2 moves the last probed network name into the secure preferences.
                String ssnSecureKeyValue =
                        preferences.getString(KEY_LAST_PROBED_NETWORK_NAME, null);

                // Only a non-empty plain name is moved. The removal of the plain entry and the
                // write of version 2 happen in the same edit, so the version key is stored only
                // when a name was moved.
                if (ssnSecureKeyValue != null && !ssnSecureKeyValue.isEmpty()) {
                    // move the value to secure preferences
                    securePreferences.secureValue(KEY_LAST_PROBED_NETWORK_NAME,
                            ssnSecureKeyValue);
                    // remove the older value and persist the new version.
                    preferences.edit().remove(
                            KEY_LAST_PROBED_NETWORK_NAME
                    )
                            .putInt(SHARED_PREFERENCE_DATASTORE_VERSION_KEY,
                                    SHARED_PREFERENCE_DATASTORE_VERSION)
                            .apply();
                }
            }
        }
    }
}
