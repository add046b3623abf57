package com.peltara.acquisition;

import com.peltara.acquisition.gate.ConditionGate;
import com.peltara.acquisition.quarantine.BackupManager;
import com.peltara.acquisition.quarantine.QuarantineListener;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import net.jcip.annotations.GuardedBy;

public final class TargetRegistry implements QuarantineListener {

    public static final Logger logger = LoggerFactory.getLogger(TargetRegistry.class);

    /**
     * Reads and writes here happen while holding lock. UploadCoordinator also synchronizes on the
     * same lock before touching this map.
     */
    @GuardedBy("mTargetsLock")
    public final HashMap<String, AcquisitionEntry> targets = new HashMap<>();

    public final Object lock = new Object();
    public final ConditionGate gate;
    public final BackupManager quarantine;

    public TargetRegistry(final ConditionGate gate,
                   final BackupManager quarantine) {
        this.gate = gate;
        this.quarantine = quarantine;
        // The map is empty at construction, so this closes the gate.
        updateGate();
    }

    /**
     * The gate is open exactly when at least one entry has a non-null priority. An empty map
     * closes it.
     */
    public final void updateGate() {
        synchronized(lock) {
            for (AcquisitionEntry entry : targets.values()) {
                if (entry.priority != null) {
                    gate.open();
                    return;
                }
            }
            gate.close();
        }
    }

    /**
     * Entries are sorted only when debug is enabled, although each line is logged at trace level.
     */
    public final void logTargets() {
        if (logger.isDebugEnabled()) {
            synchronized(lock) {
                final ArrayList<AcquisitionEntry> sortedEntries = new ArrayList<>();
                sortedEntries.addAll(targets.values());
                Collections.sort(sortedEntries, new EntryComparator());
                for (AcquisitionEntry entry: sortedEntries) {
                    logger.trace("[Acquisition] register target priority {} {} {}",
                            new Object[] {entry.priority, entry.file.getSha1(), entry.file.getPath()});
                }
            }
        }
    }

    /**
     * Keeps any existing priority and token. The file is swapped only when there is no old entry
     * or the old file is replaceable. A new sha1 gets a null priority, so the worker never selects
     * it.
     */
    public final void putTarget(final AcquisitionEntry acquisitionEntry) {
        final String sha1 = acquisitionEntry.file.getSha1();
        synchronized(lock) {
            final AcquisitionEntry oldEntry = targets.get(sha1);
            final AcquisitionFile file;
            if (oldEntry == null || oldEntry.file.isReplaceable()) {
                file = acquisitionEntry.file;
            } else {
                file = oldEntry.file;
            }
            // reuse old priority and priority token
            final AcquisitionEntry targetEntry = oldEntry == null
                    ? new AcquisitionEntry(file, null, null)
                    : new AcquisitionEntry(file, oldEntry.priority, oldEntry.priorityToken);
            targets.put(sha1, targetEntry);
            logTargets();
        }
    }

    // called by the background upload task
    public final void retainTarget(final AcquisitionEntry acquisitionEntry) {
        final String sha1 = acquisitionEntry.file.getSha1();
        synchronized(lock) {
            final AcquisitionEntry oldEntry = targets.get(sha1);
            // prefer oldEntry priority and priority token
            final AcquisitionEntry targetEntry = (oldEntry != null && oldEntry.priority != null)
                    ? oldEntry
                    : acquisitionEntry;
            final AcquisitionFile file = (oldEntry == null || oldEntry.file.isReplaceable())
                    ? acquisitionEntry.file
                    : oldEntry.file;
            targets.put(sha1, new AcquisitionEntry(file, targetEntry.priority, targetEntry.priorityToken));
            logTargets();
            updateGate();
        }
    }

    /**
     * Entries with a priority are registered and quarantined, and entries without one are removed.
     * Quarantine calls happen after the lock is released. If a sha1 repeats in one batch, the last
     * entry wins in the map.
     */
    public final void applyBatch(final ArrayList<AcquisitionEntry> acquisitionBatch) {

        final ArrayList<String> deletedFileSha1Strings = new ArrayList<>();
        final ArrayList<AcquisitionFile> quarantinedFiles = new ArrayList<>();

        synchronized(lock) {
            for (AcquisitionEntry acquisitionEntry: acquisitionBatch) {
                final String sha1 = acquisitionEntry.file.getSha1();
                if (acquisitionEntry.priority != null) {
                    quarantinedFiles.add(acquisitionEntry.file);
                    final AcquisitionEntry oldEntry = targets.get(sha1);
                    // if existing file, then keep it accessible and assign a priority
                    if (oldEntry != null) {
                        acquisitionEntry = new AcquisitionEntry(
                                oldEntry.file, acquisitionEntry.priority, acquisitionEntry.priorityToken);
                    }
                    targets.put(sha1, acquisitionEntry);
                } else {
                    targets.remove(sha1);
                    deletedFileSha1Strings.add(sha1);
                }
            }
            logTargets();
            updateGate();
        }

        quarantine.removeFiles(deletedFileSha1Strings);
        quarantine.quarantineFiles(quarantinedFiles, this);
    }

}
