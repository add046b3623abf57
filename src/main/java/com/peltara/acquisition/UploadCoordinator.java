package com.peltara.acquisition;

import com.peltara.acquisition.gate.ConditionGate;
import com.peltara.restclient.rate.RateLimitException;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.Closeable;

public final class UploadCoordinator implements Closeable {
    public static final Logger logger = LoggerFactory.getLogger(UploadCoordinator.class);

    public final UploadWorker worker;
    public final Thread thread;

    public UploadCoordinator(final ConditionGate gate,
                      final TargetRegistry registry,
                      final ChunkUploader uploader) {
        this(new UploadWorker(
                gate,
                registry,
                uploader,
                new NoOpUploadCallback()
        ));
    }

    public UploadCoordinator(final UploadWorker worker) {
        this.worker = worker;
        this.thread = new Thread(worker, "UploadCoordinatorThread");
    }

    @Override
    public final void close()
    {
        // The worker checks this flag only at the top of its loop, so a wait or upload already in
        // progress finishes first.
        worker.stopped = true;
    }

    public final void start() {
        thread.start();
    }

    public interface UploadCallback {
    }

    public static final class NoOpUploadCallback implements UploadCallback {
    }

    public static final class UploadWorker implements Runnable {

        public final ConditionGate gate;
        public final TargetRegistry registry;
        public final ChunkUploader uploader;
        public final UploadCallback callback;
        public boolean stopped = false;

        public UploadWorker(final ConditionGate gate,
                     final TargetRegistry registry,
                     final ChunkUploader uploader,
                     final NoOpUploadCallback callback) {
            this.gate = gate;
            this.registry = registry;
            this.uploader = uploader;
            this.callback = callback;
        }

        @Override
        public final void run() {
            try {
                while(!stopped) {
                    logger.trace("[Acquisition] waiting for files ready for upload");
                    gate.awaitOpen();
                    logger.trace("[Acquisition] files ready for upload");
                    try {
                        uploadNext();
                    } catch (RateLimitException ignore) {
                        final long minTimeoutMillis = 1000;
                        // The sleep lasts at least 1000 ms. A wait time of 0 sleeps 1000 ms, and
                        // 5000 sleeps 5000 ms.
                        long timeout = Math.max(minTimeoutMillis, ignore.getLoadShedPolicy().getWaitTime());
                        logger.warn("[Acquisition] sleeping for {} ms", timeout);
                        // fails when no callback is set
                        ((NoOpUploadCallback) callback).getClass();
                        Thread.sleep(timeout);
                    }
                }
            } catch(InterruptedException ignore) {
            }
            logger.trace("[Acquisition] no upload task");
        }

        public final void uploadNext() throws RateLimitException {
            AcquisitionEntry acquisitionEntry = null;
            synchronized (registry.lock) {
                AcquisitionEntry selected = null;
                // Only entries with both a priority and a token are eligible, and the highest
                // priority wins. Ties go to whichever entry the HashMap yields first.
                for (AcquisitionEntry entry : registry.targets.values()) {
                    // prioritize the upload of entries with a priority token
                    if (entry.priority != null
                            && entry.priorityToken != null
                            && (selected == null
                            || entry.priority.intValue() > selected.priority.intValue())) {
                        selected = entry;
                    }
                }
                if (selected != null) {
                    // The target is removed before uploading, so the registry does not hold it
                    // while the upload runs. The gate closes if no prioritized entry remains.
                    acquisitionEntry = registry.targets.remove(selected.file.getSha1());
                    registry.updateGate();
                    registry.logTargets();
                }
            }
            if (acquisitionEntry != null) {
                try {
                    logger.trace("[Acquisition] scheduling upload of target with priority token {}",
                            acquisitionEntry.priorityToken);
                    // 1: the target is kept for another attempt
                    if (uploader.upload(acquisitionEntry) == 1) {
                        registry.retainTarget(acquisitionEntry);
                        return;
                    }
                } catch (ChunkUploader.AccessDeniedException e) {
                    // Put back without priority, so this target is not picked again until a batch
                    // assigns one.
                    registry.putTarget(acquisitionEntry);
                } catch (RateLimitException e) {
                    logger.warn("[Acquisition] rate limited while uploading chunks for target: {}", e);
                    registry.retainTarget(acquisitionEntry);
                    // Rethrown after retaining the target so run() sleeps for the policy's wait
                    // time.
                    throw e;
                } catch (Exception e) {
                    logger.warn("[Acquisition] error uploading chunks for target: {}", e);
                    registry.retainTarget(acquisitionEntry);
                }
            }
        }
    }
}
