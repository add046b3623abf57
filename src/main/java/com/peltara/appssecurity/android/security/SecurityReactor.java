/*
 * Reacts to the end of full scans for security assessments. It pushes this reactor's ThreatCounter
 * tallies into SecurityService, reads back SecurityService's scan results, and flattens the
 * remaining-threat map into parallel arrays. On success that snapshot goes to the EventProvider, a
 * threat notification is raised and a SecurityEvent is posted; on failure only the EventProvider
 * is told, along with the exception. The ThreatCounter is created lazily and dropped by reset, so
 * the next request after a reset gets a counter with empty maps.
 */
package com.peltara.appssecurity.android.security;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.androidcommons.otto.BusFactory;
import com.peltara.androidcommons.util.UuidUtils;
import com.peltara.appssecurity.db.SecurityDB;
import com.peltara.appssecurity.otto.event.SecurityEvent;
import com.peltara.appssecurity.providers.EventProvider;
import com.peltara.appssecurity.providers.NotificationProvider;
import com.peltara.appssecurity.security.AssertionReactor;
import com.peltara.appssecurity.security.ScanScope;
import com.peltara.appssecurity.security.SecurityService;
import com.peltara.newsroom.listeners.ApplicationChangeListenerList;
import com.peltara.security.threatnet.kb.Assessment;
import com.peltara.security.threatnet.kb.AssessmentType;
import com.peltara.security.threatnet.kb.ThreatClassification;
import com.squareup.otto.Bus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.jcip.annotations.NotThreadSafe;

/**
 * Reactor to assessments and scan results
 */
@NotThreadSafe
public final class SecurityReactor extends AssertionReactor {

    /**
     * Null until the first getThreatCounter call; reset sets it back to null.
     */
    @Nullable
    public ThreatCounter threatCounter = null;

    public final NotificationProvider notificationProvider;
    public final EventProvider eventProvider;
    public final Bus bus = new BusFactory().getMainThreadBus();

    public SecurityReactor(@NonNull Context context, @NonNull SecurityDB db,
            @NonNull NotificationProvider notificationProvider,
            EventProvider eventProvider,
            @NonNull UuidUtils uuidUtils) {
        // SECURITY is passed up as this reactor's assessment type, and isApplicable filters on the
        // same type.
        super(context, AssessmentType.SECURITY, db, uuidUtils);

        this.notificationProvider = notificationProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public final void onFullScanComplete(@NonNull ScanScope scope) {
        ScanSnapshot scanSnapshot = buildScanSnapshot();
        SecurityService.ScanResults scanResults = scanSnapshot.scanResults;

        int appsScanned = scanResults.getAppScannedCount();
        int totalThreats = scanResults.getTotalRemainingThreats();
        int totalIgnoredThreats = scanResults.getTotalIgnored();
        ThreatClassification[] remainingClassifications = scanSnapshot.classifications;
        int[] categoryCount = scanSnapshot.counts;

        eventProvider.onFullScan(appsScanned, totalThreats, totalIgnoredThreats, remainingClassifications,
                categoryCount, scope);

        int totalNotificationThreats = scanResults.getTotalRemainingThreats();
        notificationProvider.notifyThreatDetectedNotification(totalNotificationThreats, appsScanned);
        // The event is posted after SecurityService has been updated by buildScanSnapshot and the
        // notification raised.
        bus.post(new SecurityEvent());
    }

    @Override
    public final void onFullScanFailed(@NonNull ScanScope scope, @NonNull Exception e) {
        // Building the snapshot also pushes the current counts into SecurityService, so a failed
        // scan still records its tallies there; no notification or bus event follows.
        ScanSnapshot scanSnapshot = buildScanSnapshot();
        SecurityService.ScanResults scanResults = scanSnapshot.scanResults;

        int appsScanned = scanResults.getAppScannedCount();
        int totalThreats = scanResults.getTotalRemainingThreats();
        int totalIgnoredThreats = scanResults.getTotalIgnored();
        ThreatClassification[] remainingClassifications = scanSnapshot.classifications;
        int[] categoryCount = scanSnapshot.counts;

        eventProvider.onFullScanFailed(appsScanned, totalThreats, totalIgnoredThreats, remainingClassifications,
                categoryCount, scope, e);
    }

    @Override
    public final boolean isApplicable(@Nullable Assessment assessment) {
        // Null assessments and assessments of any type other than SECURITY are rejected.
        return assessment != null && AssessmentType.SECURITY.equals(assessment.getType());
    }

    @Override
    public final void reset() {
        // With the counter cleared first, the next getThreatCounter call creates a fresh one with
        // empty maps; listeners are then told of a "package" change.
        threatCounter = null;
        super.reset();
        ApplicationChangeListenerList.INSTANCE.onChange("package");
    }

    @Override
    public final ThreatCounter getThreatCounter() {
        // Creation is synchronized on this reactor so concurrent first callers share one counter
        // rather than each constructing and bus-registering their own.
        synchronized (this) {
            if (threatCounter == null) {
                threatCounter = new ThreatCounter(context, new BusFactory().getMainThreadBus());
            }
            return threatCounter;
        }
    }

    @NonNull
    public final ScanSnapshot buildScanSnapshot() {

        // These are the counter's own maps, not copies, and SecurityService is handed the same map
        // objects.
        HashMap<ThreatClassification, Integer> mScannedMap = getThreatCounter().detectedCounts;
        HashMap<ThreatClassification, Integer> mIgnoredMap = getThreatCounter().ignoredCounts;

        // Module status and threat counts are pushed to SecurityService before getScanResults is
        // read below.
        SecurityService.getInstance().updateModuleStatus(context);
        SecurityService.getInstance().notifyScannedThreatCounts(mScannedMap, mIgnoredMap);

        SecurityService.ScanResults scanResults = SecurityService.getInstance().getScanResults();

        // Fetch scan summary
        Set<Map.Entry<ThreatClassification, Integer>> entries = scanResults.getRemainingMap().entrySet();

        // Parallel arrays: index i of remainingClassifications pairs with categoryCount[i], in the
        // remaining map's iteration order; e.g. entries A=2 and B=1 give [A, B] with [2, 1], or
        // [B, A] with [1, 2]. An empty map gives two zero-length arrays.
        ThreatClassification[] remainingClassifications = new ThreatClassification[entries.size()];
        int[] categoryCount = new int[entries.size()];
        int counter = 0;
        for (Map.Entry<ThreatClassification, Integer> threatCategory : entries) {
            remainingClassifications[counter] = threatCategory.getKey();
            // Unboxing here throws if the map holds a null count.
            categoryCount[counter] = threatCategory.getValue().intValue();
            counter++;
        }

        return new ScanSnapshot(remainingClassifications, categoryCount, scanResults);
    }

    @NotThreadSafe
    public static final class ScanSnapshot {
        public final ThreatClassification[] classifications;
        public final int[] counts;
        public final SecurityService.ScanResults scanResults;

        public ScanSnapshot(ThreatClassification[] classifications, int[] counts,
                SecurityService.ScanResults scanResults) {
            this.classifications = classifications;
            this.counts = counts;
            this.scanResults = scanResults;
        }
    }
}
