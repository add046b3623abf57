package com.peltara.acquisition.quarantine.tasks;

import com.peltara.acquisition.quarantine.CandidateTrucker;
import com.peltara.acquisition.quarantine.quota.QuotaPredicate;
import com.peltara.newsroom.acquisition.quarantine.camouflage.Camouflage;
import com.peltara.newsroom.acquisition.quarantine.camouflage.XorCamouflage;

import org.apache.commons.collections4.Predicate;

/**
 * A {@link com.peltara.acquisition.quarantine.tasks.QuarantineRelocator}
 * configuration descriptor.
 *
 */
public final class QuarantineTaskConfig {

    /** NOOP {@link Runnable} */
    public static final Runnable _SHUTDOWN_QUARANTINE = new Runnable() {
        @Override
        public void run() { /* NOOP */ }
    };

    /**
     * Typed against QuarantineRelocator or a supertype, so the predicate can inspect a relocator's
     * trucker and candidate before it moves anything.
     */
    public final Predicate<? super QuarantineRelocator> predicate;
    public final CandidateTrucker.CandidateTruckerFactory pathResolver;
    public final Camouflage camouflage;

    /**
     * Prepare a {@link com.peltara.acquisition.quarantine.tasks.QuarantineRelocator}
     * configuration from the {@link com.peltara.acquisition.quarantine.CandidateTrucker} factory,
     * the {@link com.peltara.acquisition.quarantine.quota.QuotaPredicate} and the camouflage.
     */
    public QuarantineTaskConfig(CandidateTrucker.CandidateTruckerFactory pathResolver,
                                final QuotaPredicate quotaPredicate,
                                final XorCamouflage camouflage) {

        // The constructor accepts only a quota predicate and an XOR camouflage, while consumers
        // see the general interfaces.
        this.predicate = quotaPredicate;
        this.pathResolver = pathResolver;
        this.camouflage = camouflage;
    }
}
