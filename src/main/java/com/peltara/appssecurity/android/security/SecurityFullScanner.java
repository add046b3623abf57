/*
 * Runs one whole-device scan over a manifest built by the factory from the package manager. It
 * announces the manifest to the scan context, may pass it to the network scanner and then to the
 * local scanner, and in a finally block reports the finish and closes the manifest. SecurityState
 * is put into HASHING with progress started before any work, and switched to LOCAL_SCANNING only
 * when the local phase begins. ScanProgressListener relies on that state to decide whether to
 * apply per-app progress. The shorter constructor builds default collaborators; the longer one
 * takes them as arguments.
 */
package com.peltara.appssecurity.android.security;

import android.content.Context;

import androidx.annotation.NonNull;

import com.peltara.androidcommons.otto.BusFactory;
import com.peltara.utils.IOUtils;
import com.peltara.androidcommons.util.NetworkChecker;
import com.peltara.appssecurity.android.scan.FullScanner;
import com.peltara.appssecurity.android.scan.ScannableManifest;
import com.peltara.appssecurity.android.scan.ScannableManifestFactory;
import com.peltara.appssecurity.db.SecurityDBSanityChecker;
import com.peltara.appssecurity.otto.event.SecurityEvent;
import com.peltara.appssecurity.providers.SplitTestingProvider;
import com.peltara.appssecurity.security.AppsSecurityComponent;
import com.peltara.appssecurity.security.AutorunFileChecker;
import com.peltara.appssecurity.ui.dashboard.SecurityState;
import com.peltara.commonplatform.Components;
import com.peltara.commonsecurity.CommonSecurityComponent;
import com.peltara.commonsecurity.runtime.RuntimeConfig;
import com.peltara.scan.IScanContext;
import com.peltara.scan.ScannerException;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;
import com.squareup.otto.Bus;

import java.security.cert.CertificateException;

/**
 * Scan the user's whole device
 */
public final class SecurityFullScanner extends FullScanner {

    public static final Logger logger = LoggerFactory.getLogger(SecurityFullScanner.class);

    @NonNull
    public final ScannableManifestFactory manifestFactory;
    @NonNull
    public final LocalScanner localScanner;
    @NonNull
    public final NetworkScanner networkScanner;
    public final AutorunFileChecker securitySettings;
    public final NetworkChecker networkChecker;
    public final SplitTestingProvider splitTestingProvider;
    public final RuntimeConfig runtimeConfig;
    public final SecurityDBSanityChecker sanityChecker;

    /**
     * Creates new local and network scanners, manifest factory and sanity checker, and takes the
     * runtime config from the CommonSecurityComponent.
     */
    public SecurityFullScanner(@NonNull Context context, AutorunFileChecker securitySettings, SplitTestingProvider splitTestingProvider) {
        this(context, new LocalScanner(), new NetworkScanner(),
                new ScannableManifestFactory(), securitySettings, splitTestingProvider, Components.from(CommonSecurityComponent.class).runtimeConfig(), new SecurityDBSanityChecker());
    }

    public SecurityFullScanner(@NonNull Context context,
            @NonNull LocalScanner localScanner,
            @NonNull NetworkScanner networkScanner,
            @NonNull ScannableManifestFactory manifestFactory,
            AutorunFileChecker securitySettings,
            SplitTestingProvider splitTestingProvider,
            RuntimeConfig runtimeConfig,
            SecurityDBSanityChecker sanityChecker) {
        super(context);
        this.securitySettings = securitySettings;
        this.localScanner = localScanner;
        this.networkScanner = networkScanner;
        this.manifestFactory = manifestFactory;
        // The NetworkChecker is always built from the context, even in the constructor that takes
        // its other collaborators as arguments.
        this.networkChecker = new NetworkChecker(context);
        this.splitTestingProvider = splitTestingProvider;
        this.runtimeConfig = runtimeConfig;
        this.sanityChecker = sanityChecker;
    }

    @Override
    public void scan(@NonNull IScanContext context)
            throws ScannerException, CloneNotSupportedException, CertificateException {
        // Progress counters are reset and published before the manifest is built, so listeners see
        // a fresh HASHING state from the start.
        SecurityState.getInstance().setCurrentAppNumber(0);
        SecurityState.getInstance().setScanState(SecurityState.ScanState.HASHING);
        SecurityState.getInstance().startProgress();

        BusFactory busFactory = new BusFactory();

        Bus bus = busFactory.getMainThreadBus();
        bus.post(new SecurityEvent());

        // The manifest is created before the try block, so if creation throws, no finish callbacks
        // fire and nothing is closed.
        final ScannableManifest manifest = manifestFactory.forPackageManager(this.mPm);
        try {

            // Notify context of the starting of the manifest (note this occurs before any
            // scanners are invoked).
            context.startingScanOf(manifest, context);

            // Names this scanner as the one handling the manifest; finishedScanWith in the finally
            // block is its matching call.
            context.startingScanWith(this, manifest, context);

            // The cloud scan needs all four conditions, checked in this order with
            // short-circuiting: enabled in runtime config, chosen by split testing, network
            // available, and the user not unregistered.
            if (runtimeConfig.isCloudScanEnabled()
                    && splitTestingProvider.shouldCloudScan()
                    && networkChecker.isNetworkAvailable()
                    && !Components.from(AppsSecurityComponent.class).settingsProvider().isUnregistered()) {
                networkScanner.scan(context, manifest);
            }

            // Local scanning is gated on its own, so one scan may run the cloud phase, the local
            // phase, both, or neither.
            if (splitTestingProvider.shouldLocalScan()) {
                SecurityState.getInstance().setScanState(SecurityState.ScanState.LOCAL_SCANNING);
                localScanner.scan(context, manifest);
            }

        } finally {
            // The finish callbacks run in reverse order of the start callbacks and fire even when
            // a scanner throws.
            context.finishedScanWith(this, manifest, context);

            context.finishedScanOf(manifest, context);

            // Be polite about closing the scan data.
            IOUtils.closeQuietly(manifest);
        }
    }
}
