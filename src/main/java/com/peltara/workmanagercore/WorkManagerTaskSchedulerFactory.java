/*
 * Builds a WorkManagerTaskScheduler from the five collaborators given at construction and returns
 * it typed as a TaskScheduler. The scheduler is created on the first get call and cached in a
 * field. Later calls return that instance unchanged for as long as the field stays set.
 */
package com.peltara.workmanagercore;

import com.peltara.acron.scheduler.TaskScheduler;
import com.peltara.androidcommons.wrappers.SystemWrapper;
import com.peltara.workmanagercore.internal.WorkManagerTaskScheduler;
import com.peltara.workmanagercore.internal.WorkRequestConverter;
import com.peltara.workmanagercore.internal.persistence.TaskExecutionInfoStore;
import com.peltara.workmanagercore.internal.persistence.TaskInfoStore;

public class WorkManagerTaskSchedulerFactory {
    public final WorkRequestConverter workRequestConverter;
    public final WorkManagerFactory workManagerFactory;
    public final TaskInfoStore taskInfoStore;
    public final TaskExecutionInfoStore taskExecutionInfoStore;
    public final SystemWrapper systemWrapper;
    /**
     * Null until the first get call creates it; it is public and not final, so other code can also
     * assign it.
     */
    public WorkManagerTaskScheduler scheduler;

    public WorkManagerTaskSchedulerFactory(WorkRequestConverter workRequestConverter,
                                           WorkManagerFactory workManagerFactory,
                                           TaskInfoStore taskInfoStore,
                                           TaskExecutionInfoStore taskExecutionInfoStore,
                                           SystemWrapper systemWrapper) {
        this.workRequestConverter = workRequestConverter;
        this.workManagerFactory = workManagerFactory;
        this.taskInfoStore = taskInfoStore;
        this.taskExecutionInfoStore = taskExecutionInfoStore;
        this.systemWrapper = systemWrapper;
    }

    public TaskScheduler get() {
        // The collaborators are passed to the scheduler only here, on the first call while the
        // field is null.
        if (scheduler == null) {
            scheduler = new WorkManagerTaskScheduler(
                    workRequestConverter,
                    workManagerFactory,
                    taskInfoStore,
                    taskExecutionInfoStore,
                    systemWrapper
            );
        }
        return scheduler;
    }
}
