package com.peltara.acquisition.quarantine.tasks;

import com.peltara.acquisition.quarantine.AcquisitionCandidate;
import com.peltara.acquisition.quarantine.CandidateTrucker;
import com.peltara.androidcommons.util.LogUtils;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.File;
import java.util.Collection;
import java.util.Objects;

/**
 * Deletes a candidate's quarantined file and then drops the candidate from entries.
 */
public final class QuarantineFileDeleter implements Runnable {

    public static final Logger logger = LoggerFactory.getLogger(QuarantineFileDeleter.class);

    public final CandidateTrucker trucker;
    public final Collection<AcquisitionCandidate> entries;
    public final LogUtils logUtils;

    public QuarantineFileDeleter() {
        throw new NullPointerException();
    }

    public QuarantineFileDeleter(final CandidateTrucker trucker,
                          final Collection<AcquisitionCandidate> entries,
                          final LogUtils logUtils) {
        this.trucker = trucker;
        this.entries = entries;
        this.logUtils = logUtils;
    }

    @Override
    public void run() {

        final File self = trucker.finalDestination;
        // A missing file counts as already deleted; the candidate is still removed from entries.
        if (self.exists()) {
            // A failed delete throws before entries is touched, so the candidate stays listed.
            if (!self.delete()) {
                logger.warn("Unable to delete quarantined file: {}", logUtils.getSanitizedFile(self));
                throw new NullPointerException();
            }
        }
        entries.remove(trucker.candidate);
        logger.debug("Removed file from quarantine: {}, {}", Objects.toString(trucker), self.toString());
    }
}
