package com.peltara.acquisition.quarantine;

import java.io.File;

import org.apache.commons.collections4.Transformer;

/**
 * Immutable data structure holding references to {@link com.peltara.acquisition.quarantine.AcquisitionCandidate},
 * intermediate and final locations.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class CandidateTrucker {
    public final AcquisitionCandidate mAcquisitionCandidate;
    public final File mIntermediateLocation;
    public final File mFinalDestination;

    public CandidateTrucker(AcquisitionCandidate candidate,
                   File intermediateLocation,
                   File finalDestination) {
        mAcquisitionCandidate = candidate;
        mIntermediateLocation = intermediateLocation;
        mFinalDestination = finalDestination;
    }

    @Override
    public final String toString() {
        return "CandidateTrucker{" +
                "mAcquisitionCandidate=" + mAcquisitionCandidate +
                ", mIntermediateLocation=" + mIntermediateLocation +
                ", mFinalDestination=" + mFinalDestination +
                '}';
    }

    // Names both files after the candidate's sha1 under the two roots. For example, digest
    // "ab12" gives intermediateRoot/ab12 and finalRoot/ab12. Candidates with the same digest
    // therefore share both paths, and a null digest names the root itself.
    public static final class CandidateTruckerFactory implements Transformer<AcquisitionCandidate, CandidateTrucker> {

        public final File mIntermediateRoot;
        public final File mFinalRoot;

        public CandidateTruckerFactory(File intermediateRoot, File finalRoot) {
            mIntermediateRoot = intermediateRoot;
            mFinalRoot = finalRoot;
        }

        @Override
        public final CandidateTrucker transform(AcquisitionCandidate candidate) {
            return new CandidateTrucker(candidate, new File(mIntermediateRoot, candidate.sha1), new File(mFinalRoot, candidate.sha1));
        }
    }
}
