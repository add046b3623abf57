package com.peltara.acquisition.quarantine.quota;

import com.peltara.acquisition.quarantine.CandidateTrucker;
import com.peltara.acquisition.quarantine.tasks.QuarantineRelocator;
import com.peltara.androidcommons.util.FsUtils;

import java.io.File;

import org.apache.commons.collections4.Predicate;
import org.apache.commons.io.FileUtils;

/**
 * Predicate evaluating whether an {@link com.peltara.acquisition.quarantine.AcquisitionCandidate} can be added to the
 * Quarantine collection without exceeding either the
 * {@link QuotaPredicate#quotaBytes} limit or the available space in
 * {@link QuotaPredicate#directory}'s volume.
 */
public final class QuotaPredicate implements Predicate {

    public final File directory;
    public final long quotaBytes;
    public final FsUtils fsUtils;

    public QuotaPredicate(File filesDir, long quotaBytes, FsUtils fsUtils) {
        directory = filesDir;
        this.quotaBytes = quotaBytes;
        this.fsUtils = fsUtils;
    }


    @Override
    public final boolean evaluate(Object o) {
        CandidateTrucker trucker = ((QuarantineRelocator) o).trucker;
        long candidateFileSize = new File(trucker.mAcquisitionCandidate.path).length();
        long spaceAllowedByQuota = quotaBytes - FileUtils.sizeOfDirectory(directory);
        return candidateFileSize <= spaceAllowedByQuota && candidateFileSize <= fsUtils.getAvailableBytesAt(directory);
    }
}
