package com.peltara.acquisition.quarantine;

import com.peltara.acquisition.AcquisitionFile;
import com.peltara.acquisition.TargetRegistry;
import com.peltara.acquisition.quarantine.tasks.QuarantineAcquisitionSync;
import com.peltara.acquisition.quarantine.tasks.QuarantineMerger;
import com.peltara.acquisition.quarantine.tasks.QuarantineStatusUpdater;
import com.peltara.acquisition.quarantine.tasks.QuarantineTaskConfig;
import com.peltara.acquisition.quarantine.tasks.SweepTask;
import com.peltara.newsroom.storage.PersistentCollection;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Schedules tasks to create and manage the acquisition backups in the background.
 *
 * Upon calling {@link #close()}, {@link #executor} gets shut down and rejected task
 * executions are ignored; any task execution upon the closed {@link #executor} logs a warning.
 */
public final class BackupScheduler implements BackupManager {

    public static final Logger logger = LoggerFactory.getLogger(BackupScheduler.class);

    public final ScheduledExecutorService executor;
    public final QuarantineTaskConfig taskContext;
    public final Collection<AcquisitionCandidate> candidates;

    public BackupScheduler(PersistentCollection sqlContext,
                    QuarantineTaskConfig context,
                    ScheduledExecutorService scheduledExecutorService) {
        // Every task is handed this same collection, so tasks share it and all changes to it go
        // through them.
        candidates = sqlContext;
        taskContext = context;
        executor = scheduledExecutorService;
    }

    /**
     * Registers intent of creating backups of the mentioned acquisitionFiles
     * @param actualAcquisitionFiles List of acquisitionFiles to be counted to the open collection
     *                               (will be ignored if they are exempt acquisitionFiles).
     * @param installedTargetRegistry The TargetRegistry at time of witnessing creation of backups.
     */
    @Override
    public final void createBackupsFor(ArrayList actualAcquisitionFiles,
                                 TargetRegistry installedTargetRegistry) {
        // The capacity is an upper bound, because exempt installs are skipped.
        ArrayList<AcquisitionCandidate> actualCandidates = new ArrayList<AcquisitionCandidate>(actualAcquisitionFiles.size());

        for (AcquisitionFile target : (ArrayList<AcquisitionFile>) actualAcquisitionFiles) {
            if (target instanceof ExemptInstall) {
                continue;
            }
            // New candidates start at status 1, which CandidateStatusCodec names TO_COPY.
            AcquisitionCandidate candidate = new AcquisitionCandidate(
                    target.getSha1(), target.getSize(), target.getInstalledPath(), 1);
            actualCandidates.add(candidate);
        }

        // The merge is queued before the sweep, so on a single-threaded executor the sweep sees
        // the merged candidates. If the merge is rejected, the sweep is never submitted. If only
        // the sweep is rejected, the merge still runs.
        try {
            executor.submit(new QuarantineMerger(candidates, actualCandidates));
            executor.submit(new SweepTask(candidates, taskContext, installedTargetRegistry));
        } catch (RejectedExecutionException e) {
            logger.warn("ExecutorService already closed, not accepting new tasks {}", "(createBackupsFor)");
        }
    }

    /**
     * Registers intent to make available the backups of the acquisitionFiles at the time of calling
     * @param targetRegistry of the acquisitionFiles from which acquisition backups can be declared available to the open collection.
     */
    @Override
    public final void declareBackups(TargetRegistry targetRegistry) {
        try {
            // The directories are read from taskContext at submit time, not when the task runs.
            executor.submit(new QuarantineAcquisitionSync(candidates, taskContext.finalDirectory, taskContext.intermediateDirectory, targetRegistry));
        } catch (RejectedExecutionException e) {
            logger.warn("ExecutorService already closed, not accepting new tasks {}", "(declareBackups)");
        }
    }

    /**
     * Deletes backups of the acquisitionFiles from the open collection.
     * @param deletedAcquisitionFiles List of acquisitionFiles for which the backup should be discarded.
     */
    @Override
    public final void purgeBackupsOf(ArrayList deletedAcquisitionFiles) {
        try {
            executor.submit(new QuarantineStatusUpdater(candidates, deletedAcquisitionFiles));
        } catch (RejectedExecutionException e) {
            logger.warn("ExecutorService already closed, not accepting new tasks {}", "(purgeBackupsOf)");
        }
    }

    /**
     * Starts scheduling periodic sweeps on the open collection every 60 minutes, cleaning up rubbish.
     */
    @Override
    public final void scheduleSweep() {
        try {
            // A zero initial delay runs the first sweep at once. The registry is null here, unlike
            // the sweep in createBackupsFor. If one run throws, scheduleAtFixedRate runs no
            // further sweeps.
            executor.scheduleAtFixedRate(
                    new SweepTask(candidates, taskContext, null),
                    0, 60, TimeUnit.MINUTES);
        } catch (RejectedExecutionException e) {
            logger.warn("ExecutorService already closed, not accepting new tasks {}", "(scheduleSweep)");
        }
    }

    /**
     * Called when the scheduler is discarded.
     *
     * Shuts down the {@link #executor}, disabling any further scheduling.
     */
    @Override
    public final void close() {
        // This does not wait for tasks to finish. Later calls to the methods above are rejected,
        // and each logs a warning.
        executor.shutdown();
    }
}
