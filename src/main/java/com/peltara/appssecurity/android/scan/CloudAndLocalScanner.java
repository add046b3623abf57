/*
 * Scans one app resource in up to two stages: a cloud scan of a single-app manifest through
 * NetworkScanner, then a local scan that hands the same resource to AppIntelScanner. The
 * split-testing provider gates each stage. The manifest is built before either stage and closed
 * however they end.
 */
package com.peltara.appssecurity.android.scan;

import com.peltara.utils.IOUtils;
import com.peltara.androidcommons.util.NetworkChecker;
import com.peltara.appssecurity.android.security.NetworkScanner;
import com.peltara.appssecurity.providers.SplitTestingProvider;
import com.peltara.appssecurity.security.AppsSecurityComponent;
import com.peltara.appssecurity.ui.dashboard.SecurityState;
import com.peltara.commonplatform.AndroidComponent;
import com.peltara.commonplatform.Components;
import com.peltara.scan.IScanContext;
import com.peltara.scan.ScannerException;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.security.cert.CertificateException;

public final class CloudAndLocalScanner extends ScanStep {

    public static final Logger logger = LoggerFactory.getLogger(CloudAndLocalScanner.class);
    public final ScannableManifestFactory manifestFactory;
    public final AppIntelScanner appIntelScanner;
    public final NetworkScanner networkScanner;
    public final NetworkChecker networkChecker;
    public final SplitTestingProvider splitTestingProvider;

    public CloudAndLocalScanner() {
        manifestFactory = new ScannableManifestFactory();
        appIntelScanner = new AppIntelScanner();
        networkScanner = new NetworkScanner();
        networkChecker = new NetworkChecker(Components.from(AndroidComponent.class).application());
        splitTestingProvider = Components.from(AppsSecurityComponent.class).splitTestingProvider();
    }

    @Override
    public final void scan(IScanContext context)
            throws ScannerException, CloneNotSupportedException, CertificateException {

        // Built even when neither stage runs, so the finally block closes it in every case.
        ScannableManifest manifest = manifestFactory.forApp(resource);
        try {
        // The cloud stage needs all three conditions: the split test allows it, a network is
        // available, and the settings do not mark the device as unregistered.
        if (splitTestingProvider.shouldCloudScan() && 
                networkChecker.isNetworkAvailable() &&
                !Components.from(AppsSecurityComponent.class).settingsProvider().isUnregistered()) {
            logger.debug("Scanning the apps in the cloud");
            networkScanner.scan(context, manifest);
        }
        // Then do a local scan.
        if (splitTestingProvider.shouldLocalScan()) {
            logger.debug("Scanning the apps on the device");
            // The dashboard switches to local scanning before the local scan starts.
            // AppIntelScanner scans only its resource field, so that field is set from this step's
            // resource right before the call.
            SecurityState.getInstance().setScanState(SecurityState.ScanState.LOCAL_SCANNING);
            appIntelScanner.resource = resource;
            appIntelScanner.scan(context);
        }

        } finally {
            IOUtils.closeQuietly(manifest);
        }
    }
}
