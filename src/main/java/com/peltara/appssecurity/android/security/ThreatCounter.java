/*
 * Keeps per-classification tallies of detected and ignored threats in two maps, and registers
 * itself on the given bus when constructed. SecurityReactor reads both maps when it builds a scan
 * snapshot. The static checkScanLimit updates a stored lookup count and reports whether it is over
 * its limit, using isTlsKeyFresh to choose between counting and resetting. The static
 * incrementCount adds one to a classification's entry in whichever map it is given.
 */
package com.peltara.appssecurity.android.security;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.peltara.appssecurity.db.SecurityDB;
import com.peltara.appssecurity.security.ResourceData;
import com.peltara.appssecurity.security.warning.WarningHandler;
import com.peltara.appssecurity.util.ResourceHasher;
import com.peltara.appssecurity.util.SecurityPreferences;
import com.peltara.commonplatform.AndroidComponent;
import com.peltara.commonplatform.Components;
import com.peltara.javacommons.util.HashUtils;
import com.peltara.scan.IScannableResource;
import com.peltara.security.threatnet.kb.ThreatClassification;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;
import com.squareup.otto.Bus;

import java.util.HashMap;

import net.jcip.annotations.NotThreadSafe;

/**
 * Counts detected and ignored threats per classification.
 */
@NotThreadSafe
public final class ThreatCounter implements WarningHandler {
    public static final Logger logger = LoggerFactory.getLogger(ThreatCounter.class);

    /**
     * Keyed by classification; a missing key means zero, which is what incrementCount assumes.
     */
    @NonNull
    public final HashMap<ThreatClassification, Integer> detectedCounts =
            new HashMap<ThreatClassification, Integer>();

    @NonNull
    public final HashMap<ThreatClassification, Integer> ignoredCounts =
            new HashMap<ThreatClassification, Integer>();

    @NonNull
    public final Context context;

    @NonNull public final Bus bus;

    public ThreatCounter(@NonNull Context context, @NonNull Bus bus) {
        this.context = context;
        this.bus = bus;
        // Registration in the constructor makes each instance a bus subscriber as soon as it
        // exists.
        this.bus.register(this);
    }

    /**
     * Updates the stored lookup count and returns whether it is over the limit.
     */
    public static boolean checkScanLimit(IScannableResource resource) {
        int count;
        // When the key is not fresh, hashing and counting are skipped: the count is reset to 1 and
        // false is returned.
        if (isTlsKeyFresh()) {
            byte[] calculatedSha256 = ResourceHasher.calculateSha256(resource);

            String stringSha256 = HashUtils.asString(calculatedSha256);
            // If the hash cannot be turned into a string, the duplicate check is skipped and
            // counting goes ahead.
            if (stringSha256 != null) {
                int differentPathCount = 0;
                for (ResourceData data : SecurityDB.getInstance().getAllResourceDatasWithHash(stringSha256)) {
                    // Counts stored entries with the same hash but another URI; TextUtils.equals
                    // treats two null URIs as equal.
                    if (!TextUtils.equals(resource.getUri(), data.getUri())) {
                        differentPathCount++;
                    }
                }
                if (differentPathCount > 2) {
                    logger.error("{} entries in SecurityDB for a resource with same hash but different Uri.", differentPathCount);
                }
                // Any such entry resets the count to 1 and returns false before the limit check.
                // More than two also logs an error first, e.g. three other URIs log and then
                // return false.
                if (differentPathCount > 0) {
                    SecurityPreferences.setLookupCount(1);
                    SecurityPreferences.setLastLookupTime(System.currentTimeMillis());
                    return false;
                }
            }

            int prefsMode = SecurityPreferences.PREFS_MODE;
            // Stored value plus one, with 0 when unset; e.g. a stored 50 gives 51, which is over
            // the limit, while a stored 49 gives 50, which is not.
            count = PreferenceManager.getDefaultSharedPreferences(Components.from(AndroidComponent.class).application())
                    .getInt("at_td_key_2", 0) + 1;
            boolean isOverLimit = count > 50;

            SecurityPreferences.setLookupCount(count);
            SecurityPreferences.setLastLookupTime(System.currentTimeMillis());
            return isOverLimit;
        }
        SecurityPreferences.setLookupCount(1);
        SecurityPreferences.setLastLookupTime(System.currentTimeMillis());
        return false;
    }

    /**
     * Fresh means the stored timestamp is non-zero and less than 30 days old; a zero or missing
     * timestamp is never fresh.
     */
    public static boolean isTlsKeyFresh() {
        int prefsMode = SecurityPreferences.PREFS_MODE;
        long at_TLS_key_timestamp = PreferenceManager.getDefaultSharedPreferences(Components.from(AndroidComponent.class).application())
                .getLong("at_tls_key", 0L);
        if (at_TLS_key_timestamp != 0) {
            long now = System.currentTimeMillis();
            // 30 days is 2,592,000,000 ms; the long operands keep the product from overflowing
            // int, whose maximum is 2,147,483,647.
            long a_month_in_milliseconds = 30L * 24L * 60L * 60L * 1000L;
            // A timestamp in the future gives a negative difference and so also counts as fresh.
            return (now - at_TLS_key_timestamp) < a_month_in_milliseconds;
        } else {
            return false;
        }
    }

    /**
     * Locks on the map itself, so calls through this method on the same map run one at a time; a
     * null category is logged and skipped. E.g. an absent key becomes 1 and a key at 3 becomes 4.
     */
    public static void incrementCount(HashMap<ThreatClassification, Integer> counts, ThreatClassification cat) {
        synchronized (counts) {
            if (cat == null) {
                logger.warn("Null category");
            } else {
                Integer curCount = counts.get(cat);
                if (curCount == null) {
                    curCount = Integer.valueOf(0);
                }
                curCount = Integer.valueOf(curCount.intValue() + 1);
                counts.put(cat, curCount);
            }
        }
    }
}
