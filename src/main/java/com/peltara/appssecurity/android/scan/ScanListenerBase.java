/*
 * Maps the scan engine's IScanListener callbacks onto three abstract hooks for subclasses: scan
 * start, per-app progress and the total app count at the end. When a resource finishes, it also
 * runs the assertion reactor for top-level resources and notifies the EventProvider outside full
 * scans. Every callback is final except startingScanWith.
 */
package com.peltara.appssecurity.android.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.peltara.appssecurity.providers.EventProvider;
import com.peltara.appssecurity.security.ScanScope;
import com.peltara.appssecurity.ui.dashboard.SecurityState;
import com.peltara.scan.IAssertionReactor;
import com.peltara.scan.IAssertionReactorFactory;
import com.peltara.scan.IScanContext;
import com.peltara.scan.IScanListener;
import com.peltara.scan.IScannableResource;
import com.peltara.scan.IScanner;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.security.cert.CertificateException;

/**
 * Base class for an IScanListener that reports scan progress.
 */
public abstract class ScanListenerBase implements IScanListener {

    public static final Logger logger = LoggerFactory.getLogger(ScanListenerBase.class);

    public final Context context;
    public final PackageManager packageManager;
    public final EventProvider eventProvider;

    public ScanListenerBase(Context context,
                            PackageManager packageManager,
                            EventProvider eventProvider) {
        this.context = context;
        this.packageManager = packageManager;
        this.eventProvider = eventProvider;
    }
    
    /**
     * Takes the total first and the current count second, matching how progress passes them; it is
     * called only for ScannableApplication resources.
     */
    public abstract void onAppProgress(int totalResources, int resourceNumber, ApplicationInfo applicationInfo);
    public abstract void onScanStart();
    public abstract void onTotalApps(int totalApps);

    @Override
    public final void finishedScan(IScanContext context) {
        logger.debug("Scan has finished");
        // The total comes from SecurityState rather than from the context, so it is whatever count
        // the dashboard state holds when the scan ends.
        onTotalApps(SecurityState.getInstance().getTotalNumApps());
    }

    @Override
    public final void finishedScanOf(IScannableResource resource, IScanContext context)
            throws CloneNotSupportedException, CertificateException {
        // Only resources without a parent get their behaviors analyzed; a missing reactor factory
        // or a null reactor skips this step.
        if (resource.getParent() == null) {
            logger.debug("Analyzing behaviors of {}", resource.getUri());
            IAssertionReactorFactory factory = context.getAssertionReactorFactory();
            if (factory != null) {
                IAssertionReactor reactor = factory.forResource(resource);
                if (reactor != null) {
                    reactor.execute(resource, context);
                }
            }
        }

        boolean isFullScan;
        // A missing scan_scope property counts as a partial scan. Each resource is then reported
        // to the EventProvider; a full scan reports none.
        ScanScope scanScope = (ScanScope) context.getProperty("scan_scope");
        if (scanScope == null) {
            isFullScan = false;
        } else {
            isFullScan = scanScope.isFullScan();
        }
        if (!isFullScan) {
            eventProvider.onResourceScanned(resource);
        }
    }

    @Override
    public final void finishedScanWith(IScanner scanner, IScannableResource resource, IScanContext context) {
    }

    @Override
    public final void progress(IScanner scanner, IScanContext context, IScannableResource resource,
            int progress, int total) {

        // A progress value of zero marks the scan's start; any other value becomes app progress,
        // carrying the package's application info.
        if (progress == 0) {
            onScanStart();
        } else {
            if (resource instanceof ScannableApplication) {
                onAppProgress(total, progress, ((ScannableApplication) resource).getPackageInfo().applicationInfo);
            }
        }
    }

    @Override
    public final void startingScan(IScanContext context) {
        logger.debug("Scan is starting");
    }

    @Override
    public final void startingScanOf(IScannableResource resource, IScanContext context) {
        if (resource instanceof ScannableApplication) {
            ScannableApplication app = (ScannableApplication) resource;
            logger.info("scanning {}, cls={}", app.getPackageName(), app.getName());
        }
    }

    @Override
    public void startingScanWith(IScanner scanner, IScannableResource resource, IScanContext context) {
    }
}
