package com.peltara.acquisition.quarantine.tasks;

import com.peltara.acquisition.quarantine.AcquisitionCandidate;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Replaces the candidates whose sha1 is among the given names with a copy in state 3.
 */
public final class QuarantineStatusUpdater implements Runnable {

    public static final Logger logger = LoggerFactory.getLogger(QuarantineStatusUpdater.class);

    public final Collection<AcquisitionCandidate> entries;
    public final Collection<String> names;

    public QuarantineStatusUpdater(Collection<AcquisitionCandidate> entries, ArrayList<String> names) {
        this.entries = entries;
        this.names = names;
    }

    @Override
    public void run() {
        for (AcquisitionCandidate candidate : new ArrayList<>(entries)) {
            // Matching is by sha1 alone, so every candidate with a listed hash is replaced,
            // whatever its path or current state.
            if (names.contains(candidate.sha1)) {
                entries.remove(candidate);
                // Size and path are kept; only the state becomes 3.
                entries.add(new AcquisitionCandidate(candidate.sha1, candidate.size, candidate.path, 3));
                logger.debug("Marked errored candidate! {}", candidate);
            }
        }
    }
}
