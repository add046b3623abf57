/*
 * Translates scanner callbacks into updates of the shared SecurityState singleton, then posts a
 * SecurityEvent on the main-thread bus and refreshes the deep-scan notification, so the UI and the
 * notification follow the same values. onScanStart marks a multi-app scan as running and starts
 * progress. startingScanWith and onAppProgress write the current item name, counts and fraction.
 * onTotalApps treats the total as the end of the scan, clearing progress and recording the finish
 * time. In every method the state is written before the event is posted, so bus subscribers read
 * the new values.
 */
package com.peltara.appssecurity.android.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;

import com.peltara.androidcommons.otto.BusFactory;
import com.peltara.appssecurity.android.scan.ScanListenerBase;
import com.peltara.appssecurity.android.scan.ScannableApplication;
import com.peltara.appssecurity.android.scan.ScannableSplitApkFile;
import com.peltara.appssecurity.otto.event.SecurityEvent;
import com.peltara.appssecurity.providers.EventProvider;
import com.peltara.appssecurity.providers.NotificationProvider;
import com.peltara.appssecurity.security.SecurityService;
import com.peltara.appssecurity.ui.dashboard.SecurityState;
import com.peltara.scan.IScanContext;
import com.peltara.scan.IScannableResource;
import com.peltara.scan.IScanner;
import com.squareup.otto.Bus;

/**
 * Maintains user-facing security states in response to updates from the
 * {@link com.peltara.scan.IScanner}
 */
public final class ScanProgressListener extends ScanListenerBase {

    public final NotificationProvider notificationProvider;
    public final Bus bus;

    public ScanProgressListener(@NonNull Context context, @NonNull NotificationProvider notificationProvider, EventProvider eventProvider) {
        super(context, context.getPackageManager(), eventProvider);

        this.notificationProvider = notificationProvider;
        BusFactory bf = new BusFactory();
        this.bus = bf.getMainThreadBus();
    }

    @Override
    public void onScanStart() {
        SecurityState securityState = SecurityState.getInstance();

        securityState.setMultipleScanInProgress(true);
        // An empty name clears any item left over from a previous scan before the first per-item
        // callback arrives.
        securityState.setScanningItemName("");
        securityState.startProgress();

        notificationProvider.notifyDeepScanStarted(context);
        bus.post(new SecurityEvent());
    }

    @Override
    public void startingScanWith(@NonNull IScanner scanner,
                                    @NonNull IScannableResource object,
                                    @NonNull IScanContext iScanContext) {
        // Only callbacks from LocalScanner are reported; any other scanner passed through the
        // context causes no state change or notification.
        if (scanner instanceof LocalScanner) {
            // The counts are read back from SecurityState rather than taken from the callback, so
            // this refreshes the item name and recomputes the fraction from the last values
            // written, for example by onAppProgress.
            int currentApp = SecurityState.getInstance().getCurrentAppNumber();
            int totalApps = SecurityState.getInstance().getTotalNumApps();
            // Applications use their own name, split APKs use the name of their base APK, and any
            // other resource gets an empty string.
            String packageName = (object instanceof ScannableApplication) ? ((ScannableApplication) object).getName() : (object instanceof ScannableSplitApkFile)? ((ScannableSplitApkFile) object).getBaseApk().getName() : "";

            // Fraction in 0..1 with a zero total guarded, since float division by zero would give
            // NaN or infinity; e.g. 12 of 48 apps gives 0.25.
            float scanPercentage = (totalApps == 0) ? 0.0f : (float) currentApp / (float) totalApps;

            SecurityState securityState = SecurityState.getInstance();

            securityState.setScanningItemName(packageName);
            securityState.setCurrentAppNumber(currentApp);
            securityState.setTotalNumApps(totalApps);
            securityState.setScanPercentage(scanPercentage);

            bus.post(new SecurityEvent());

            // The fraction is turned into a whole percent by truncation, so 0.257 becomes 25.
            notificationProvider.notifyDeepScanProgress(context, (int) (securityState.getScanPercentage() * 100.0f));
        }
    }

    @Override
    public void onAppProgress(int totalApps, int appsScanned, ApplicationInfo info) {
        // Per-app progress is applied only in LOCAL_SCANNING, which SecurityFullScanner sets just
        // before the local scanner runs; updates arriving while the state is still HASHING are
        // dropped.
        if (SecurityState.getInstance().getScanState() == SecurityState.ScanState.LOCAL_SCANNING) {
            float scanPercentage = (totalApps == 0) ? 0.0f : (float) appsScanned / (float) totalApps;

            // The user-visible label from the package manager is shown rather than the package
            // name.
            String appName = info.loadLabel(packageManager).toString();

            SecurityState securityState = SecurityState.getInstance();

            securityState.setScanningItemName(appName);
            securityState.setCurrentAppNumber(appsScanned);
            securityState.setTotalNumApps(totalApps);
            securityState.setScanPercentage(scanPercentage);

            bus.post(new SecurityEvent());

            notificationProvider.notifyDeepScanProgress(context, (int) (securityState.getScanPercentage() * 100.0f));
        }
    }

    @Override
    public void onTotalApps(int totalApps) {
        synchronized (ScanProgressListener.class) {
        }
        SecurityState securityState = SecurityState.getInstance();

        // The total goes to SecurityService first; progress fields are then put back to their idle
        // values so the next scan starts from zero.
        SecurityService.getInstance().notifyTotalAppsScanned(totalApps);

        securityState.stopProgress();
        securityState.setMultipleScanInProgress(false);
        securityState.setScanningItemName("");
        securityState.setScanPercentage(0);
        securityState.setCurrentAppNumber(0);
        // Stored as epoch milliseconds from the system clock.
        securityState.setLastScanTime(System.currentTimeMillis());

        notificationProvider.notifyDeepScanComplete(context);
        bus.post(new SecurityEvent());
    }
}
