/*
 * Base for the app scanners: subclasses supply scan, and scanResource runs the policy for one
 * resource between paired start and finish callbacks on the context.
 */
package com.peltara.appssecurity.android.scan;

import com.peltara.scan.IPolicy;
import com.peltara.scan.IScanContext;
import com.peltara.scan.IScannableResource;
import com.peltara.scan.IScanner;
import com.peltara.scan.ScannerException;

import java.security.cert.CertificateException;

/**
 * Base class of the scanners.
 */
public abstract class ScannerBase implements IScanner {

    /**
     * Runs the scan specific to each scanner.
     */
    @Override
    public abstract void scan(IScanContext context)
            throws ScannerException, CloneNotSupportedException, CertificateException;

    /**
     * Scan a single resource with the policy for it.
     */
    public void scanResource(IScannableResource resource, IScanContext context)
            throws ScannerException, CloneNotSupportedException, CertificateException {
        // On entry the callbacks go resource, then scanner; on exit, scanner, then resource. The
        // finally block runs the exits and clears the assertions even if the policy throws, and a
        // null policy skips every callback.
        IPolicy policy = context.getPolicyFactory().forResource(resource);
        if (policy != null) {
            try {
                context.startingScanOf(resource, context);
                context.startingScanWith(this, resource, context);
                synchronized (context.getPolicyExecutionLock()) {
                    policy.execute(resource, context);
                }
            } finally {
                context.finishedScanWith(this, resource, context);
                context.finishedScanOf(resource, context);
                context.resetAssertions();
            }
        }
    }
}
