/*
 * Schedules a PERIODIC_PROBING task through the shared task scheduler, with
 * NetworkSecurityStatusChecker.Factory as its task class, but only while the module's periodic
 * probing flag is set. The latency window comes from the probing strategy and depends on whether
 * the device is on Wi-Fi when this runs. The window therefore stays fixed until the task is
 * scheduled again.
 */
package com.peltara.networksecurity.internal;

import android.app.job.JobInfo;

import com.peltara.acron.scheduler.TaskSchedulerAccessor;
import com.peltara.acron.scheduler.task.TaskInfo;
import com.peltara.androidcommons.util.NetworkChecker;
import com.peltara.networksecurity.ProbingStrategy;
import com.peltara.networksecurity.deviceconfig.MitmConfigProvider;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

/**
 * Schedules the periodic probing service
 */
public final class PeriodicProbingScheduler {

    public final MitmConfigProvider configProvider;
    public final NetworkChecker networkChecker;
    public final TaskSchedulerAccessor schedulerAccessor;
    public final NetworkSecurityModule moduleState;

    public static final Logger logger = LoggerFactory.getLogger(PeriodicProbingScheduler.class);


    /**
     * Constructor to pass dependencies
     *
     * @param configProvider  a class that provides mitm config.
     * @param schedulerAccessor the scheduler get accessor
     * @param networkChecker allows checking the network type
     * @param moduleState shared reference to the module to check whether periodic probing is enabled
     */
    public PeriodicProbingScheduler(
            MitmConfigProvider configProvider,
            TaskSchedulerAccessor schedulerAccessor,
            NetworkChecker networkChecker,
            NetworkSecurityModule moduleState) {

        this.configProvider = configProvider;
        this.networkChecker = networkChecker;
        this.schedulerAccessor = schedulerAccessor;
        this.moduleState = moduleState;
    }


    /**
     * Schedule periodic probing of the network security endpoints
     */
    public void schedulePeriodicProbing() {
        boolean enabled;
        // The flag is read under the module's monitor and copied into a local, so the scheduling
        // work below runs without holding that lock.
        synchronized (moduleState) {
            enabled = moduleState.periodicProbingEnabled;
        }

        if (enabled) {
            TaskInfo.Builder taskBuilder =
                    new TaskInfo.Builder(
                            "PERIODIC_PROBING", NetworkSecurityStatusChecker.Factory
                            .class);

            boolean isConnectedToWifi = networkChecker.isConnectedToWifi();
            final ProbingStrategy probingStrategy = configProvider.getProbingStrategy();
            // For example, on Wi-Fi the task gets the Wi-Fi minimum as its earliest start and the
            // Wi-Fi maximum as its deadline; on any other connection, or none, both mobile values
            // are used.
            long minProbingInterval = isConnectedToWifi ? probingStrategy
                    .getWifiMinProbingInterval() : probingStrategy.getMobileMinProbingInterval();
            long maxProbingInterval = isConnectedToWifi ? probingStrategy
                    .getWifiMaxProbingInterval() : probingStrategy.getMobileMaxProbingInterval();

            // The task may run on any network type; the connection type checked above affects only
            // the latency window.
            TaskInfo taskInfo = taskBuilder
                    .setMinLatency(minProbingInterval)
                    .setMaxLatency(maxProbingInterval)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .build();

            schedulerAccessor.get().schedule(taskInfo);
        }
        // Logged whether or not a task was scheduled, including when periodic probing is disabled.
        logger.debug("Network Security Got the task Scheduler instance");
    }
}
