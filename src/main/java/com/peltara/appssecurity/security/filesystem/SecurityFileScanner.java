/*
 * Filesystem scanner that filters resources by media type before passing them to the base scanner.
 * Files and input streams go through only when the SecurityService singleton's shouldScan accepts
 * their MediaType. Any other kind of resource is dropped without a scan or an error.
 */
package com.peltara.appssecurity.security.filesystem;

import com.peltara.appssecurity.security.SecurityService;
import com.peltara.scan.IScanContext;
import com.peltara.scan.IScannableResource;
import com.peltara.scan.ScannableInputStream;
import com.peltara.scan.ScannerException;
import com.peltara.scan.file.IScannableFile;
import com.peltara.scan.filesystem.FileSystemScanner;

import java.security.cert.CertificateException;

import org.apache.tika.mime.MediaType;

/**
 * Do media type check before files get sent to a worker
 *
 */
public final class SecurityFileScanner extends FileSystemScanner
{
    /**
     * Scan a single file if supported
     */
    @Override
    @SuppressWarnings({ "fb-contrib:EXS_EXCEPTION_SOFTENING_HAS_CHECKED", "fb-contrib:EXS_EXCEPTION_SOFTENING_NO_CHECKED" })
    public final void scanFile(final IScannableResource scannableFile, final IScanContext scanContext)
        throws ScannerException, CloneNotSupportedException, CertificateException {
        // The two branches differ only in the cast. Each reads the resource's MediaType, and a
        // false result from shouldScan returns before super.scanFile is reached.
        if (scannableFile instanceof IScannableFile) {
            MediaType type = ((IScannableFile) scannableFile).getType();
            if (!SecurityService.getInstance().shouldScan(type)) {
                return;
            }
        }
        else if (scannableFile instanceof ScannableInputStream ) {
            MediaType type = ((ScannableInputStream) scannableFile).getType();
            if (!SecurityService.getInstance().shouldScan(type)) {
                return;
            }
        }
        else {
            // Resources that are neither files nor input streams are never scanned.
            return;
        }

        super.scanFile(scannableFile, scanContext);
    }
    
    /**
     * {@inheritDoc}
     */
    public SecurityFileScanner(IScannableResource resource) {
        super(resource);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setResource(IScannableResource resource) {
        this.resource = resource;
    }
}
