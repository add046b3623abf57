package com.peltara.acquisition.quarantine.tasks;

import com.peltara.acquisition.AcquisitionFile;
import com.peltara.acquisition.TargetRegistry;
import com.peltara.acquisition.quarantine.AcquisitionCandidate;
import com.peltara.acquisition.quarantine.CandidateTrucker;
import com.peltara.acquisition.quarantine.ExemptInstall;
import com.peltara.acquisition.quarantine.QuarantineListener;
import com.peltara.newsroom.acquisition.quarantine.camouflage.Camouflage;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Registers the relocated quarantine candidates as targets and prunes all others.
 */
public final class QuarantineAcquisitionSync implements Runnable {

    public static final Logger logger = LoggerFactory.getLogger(QuarantineAcquisitionSync.class);

    public final Collection<AcquisitionCandidate> entries;
    public final CandidateTrucker.CandidateTruckerFactory pathResolver;
    public final QuarantineListener cache;
    public final Camouflage camouflage;

    public QuarantineAcquisitionSync(Collection<AcquisitionCandidate> entries,
                              Camouflage camouflage,
                              CandidateTrucker.CandidateTruckerFactory pathResolver,
                              TargetRegistry cache) {

        this.entries = entries;
        this.camouflage = camouflage;
        this.pathResolver = pathResolver;
        this.cache = cache;
    }

    @Override
    public void run() {
        // Pruned candidates are collected and removed after the loop, because removing from
        // entries while iterating over it would break the iteration.
        ArrayList<AcquisitionCandidate> pruneable = new ArrayList<AcquisitionCandidate>(entries.size());

        for (AcquisitionCandidate candidate : entries) {
            // state 2: relocated
            if (candidate.state == 2) {
                CandidateTrucker trucker = pathResolver.transform(candidate);
                AcquisitionFile entry = new ExemptInstall(candidate.sha1, candidate.size,
                        trucker.finalDestination.getPath(), camouflage);
                // The constructor only accepts a TargetRegistry, so the cast below holds.
                logger.debug("Adding candidate to Acquisition: {}", candidate);
                ((TargetRegistry) cache).addTarget(entry);
            } else {
                logger.debug("Ignoring candidate for Acquisition: {}", candidate);
                pruneable.add(candidate);
            }
        }
        // Every other state is dropped, so after a run entries holds only state-2 candidates.
        entries.removeAll(pruneable);
    }
}
