/*
 * Scheduler task whose runs ask a LogFileEncryptionWalker, built over the given directory, to
 * encrypt its logs. Condition changes get a null result.
 */
package com.peltara.logmanagercore.internal.encryption;

import com.peltara.acron.scheduler.ExecutionParams;
import com.peltara.acron.scheduler.ExecutionResult;
import com.peltara.acron.scheduler.TaskExecutor;
import com.peltara.acron.scheduler.TaskScheduler;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.concurrent.TimeUnit;

public final class EncryptionTaskExecutor implements TaskExecutor {
    public static final Logger logger = LoggerFactory.
            getLogger(EncryptionTaskExecutor.class);
    public static final long oneMinuteMillis = TimeUnit.MINUTES.toMillis(1);
    public static final long oneDayMillis = TimeUnit.HOURS.toMillis(24);
    public final LogFileEncryptionWalker walker;
    public final TaskScheduler scheduler;

    public EncryptionTaskExecutor(TaskScheduler scheduler, String filesDir) {
        walker = new LogFileEncryptionWalker(filesDir);
        this.scheduler = scheduler;
    }

    @Override
    public ExecutionResult onRunTask(ExecutionParams params) {
        walker.encryptLogs();
        // Success is returned whatever encryptLogs did, since the call reports nothing back; only
        // an unchecked exception escaping it would end the run differently.
        return ExecutionResult.RESULT_SUCCESS;
    }

    @Override
    public ExecutionResult onTaskConditionChanged(ExecutionParams params) {
        return null;
    }
}
