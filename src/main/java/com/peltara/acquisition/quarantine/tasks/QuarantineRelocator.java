package com.peltara.acquisition.quarantine.tasks;

import com.peltara.acquisition.AcquisitionFile;
import com.peltara.acquisition.TargetRegistry;
import com.peltara.acquisition.quarantine.AcquisitionCandidate;
import com.peltara.acquisition.quarantine.CandidateTrucker;
import com.peltara.acquisition.quarantine.ExemptInstall;
import com.peltara.acquisition.quarantine.QuarantineListener;
import com.peltara.acquisition.quarantine.camouflage.CamouflageInputStream;
import com.peltara.utils.IOUtils;
import com.peltara.androidcommons.util.LogUtils;
import com.peltara.newsroom.acquisition.quarantine.camouflage.Camouflage;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;

import org.apache.commons.collections4.Predicate;
import org.apache.commons.io.FileUtils;

/**
 * Relocates a quarantine candidate to its final destination, camouflaging its contents.
 */
public final class QuarantineRelocator implements Runnable {

    public static final Logger logger = LoggerFactory.getLogger(QuarantineRelocator.class);

    public final QuarantineListener callback;
    public final Collection<AcquisitionCandidate> entries;
    public final CandidateTrucker trucker;
    public final Camouflage camouflage;
    public final Predicate<? super QuarantineRelocator> predicate;
    public final LogUtils logUtils;

    public QuarantineRelocator() {
        throw new NullPointerException();
    }

    public QuarantineRelocator(CandidateTrucker trucker,
                        Collection<AcquisitionCandidate> candidates,
                        Predicate<? super QuarantineRelocator> predicate,
                        Camouflage camouflage,
                        QuarantineListener listener,
                        LogUtils logUtils) {
        this.trucker = trucker;
        this.entries = candidates;
        this.callback = listener;
        this.camouflage = camouflage;
        this.predicate = predicate;
        this.logUtils = logUtils;
    }

    @Override
    public void run() {
        try {
            relocate();
        } catch (IOException e) {
            throw new NullPointerException();
        }
    }

    /**
     * Relocate a single {@link AcquisitionCandidate} and update the {@link AcquisitionCandidate}
     * footprint, unless the predicate rejects it.
     */
    public void relocate() throws IOException {
        // The copy goes to this intermediate file first and is then moved, so a failed copy never
        // leaves a partial file at the final destination.
        final File tmp = trucker.intermediateLocation;

        try {
            // The predicate receives the whole relocator, so it can inspect the trucker before any
            // file is touched; a rejection leaves entries unchanged.
            if (!predicate.evaluate(this)) {
                logger.warn("Predicate enforcement blocked candidate shuffle");
                return;
            }

            copyCamouflaged(new File(trucker.candidate.path), tmp, camouflage);
            // moveFile refuses to overwrite an existing destination and throws, in which case
            // entries are not updated.
            FileUtils.moveFile(tmp, trucker.finalDestination);

            // Candidates are replaced, not mutated: the old one is removed by equals() and a
            // state-2 copy is added, only after the file has moved.
            entries.remove(trucker.candidate);
            AcquisitionCandidate candidate = trucker.candidate;
            // state 2: relocated
            entries.add(new AcquisitionCandidate(candidate.sha1, candidate.size, candidate.path, 2));

            // Registration happens after the entries update; a null listener skips it.
            updateCache();
        } catch (FileNotFoundException e) {
            throw new NullPointerException();
        } finally {
            // Runs on every exit, including a predicate rejection; after a successful move the
            // intermediate file is gone, so only leftovers of a failed copy are deleted.
            if (tmp.exists() && !tmp.delete()) {
                logger.warn("Unable to delete intermediate file: {}", logUtils.getSanitizedFile(tmp));
            }
        }
    }

    /**
     * Update the dependent acquisition controllers.
     */
    public void updateCache() {
        // A non-null listener must also be a TargetRegistry, or the cast below throws
        // ClassCastException.
        if (callback != null) {
            AcquisitionFile entry = new ExemptInstall(
                    trucker.candidate.sha1, trucker.candidate.size, trucker.finalDestination.getPath(), camouflage);
            ((TargetRegistry) callback).addTarget(entry);
        }
    }

    /**
     * Copies the source file to the sink file, reading it through the given camouflage.
     *
     * @param source file to read
     * @param sink file to write
     * @param camouflage {@link Camouflage} instance
     *
     * @throws IOException
     */
    public static void copyCamouflaged(final File source,
                                       final File sink,
                                       final Camouflage camouflage) throws IOException {

        // Both streams start as null so the finally block can close whichever were opened,
        // including the input when the sink cannot be opened.
        BufferedOutputStream outputStream = null;
        CamouflageInputStream inputStream = null;
        try {
            inputStream = new CamouflageInputStream(new BufferedInputStream(
                    new FileInputStream(source)), camouflage);
            outputStream = new BufferedOutputStream(new FileOutputStream(sink));
            // Every byte passes through the camouflage, so the sink holds transformed contents,
            // not a plain copy.
            org.apache.commons.io.IOUtils.copy(inputStream, outputStream);
        } finally {
            IOUtils.closeQuietly(inputStream);
            // Closing the buffered output flushes it, so the sink is complete only after this
            // call.
            IOUtils.closeQuietly(outputStream);
        }
    }
}
