package com.peltara.acquisition.quarantine.tasks;

import com.peltara.acquisition.quarantine.AcquisitionCandidate;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Adds the source {@link AcquisitionCandidate}s that are missing from the targets.
 */
public final class QuarantineMerger implements Runnable {
    public final Collection<AcquisitionCandidate> targets;
    public final Collection<AcquisitionCandidate> sources;

    public QuarantineMerger(Collection<AcquisitionCandidate> targets,
            ArrayList<AcquisitionCandidate> sources) {
        this.targets = targets;
        this.sources = sources;
    }

    @Override
    public void run() {
        for (AcquisitionCandidate candidate : sources) {
            // Membership is tested with the targets' own contains(), so a candidate already
            // present, or repeated in sources, is added only once.
            if (!targets.contains(candidate)) {
                targets.add(candidate);
            }
        }
    }
}
