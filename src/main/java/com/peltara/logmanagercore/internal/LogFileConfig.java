package com.peltara.logmanagercore.internal;

import com.peltara.commonplatform.Components;
import com.peltara.logmanagercore.LogManagerComponent;

/**
 * Configuration POJO holding the log files directory path
 */
public final class LogFileConfig {

    public final String logDirectoryPath;

    /**
     * Creates a new LogFileConfig instance from the log manager provider
     */
    public LogFileConfig() {
        // Settings are read once from the LogManagerComponent's provider. Later provider changes
        // do not reach this object.
        this(Components.from(LogManagerComponent.class).logManagerProvider().getLogFileMaxSize(),
             Components.from(LogManagerComponent.class).logManagerProvider().getMaxNumberOfLogFiles(),
             Components.from(LogManagerComponent.class).logManagerProvider().getLogFilesDirectoryPath());
    }

    public LogFileConfig(final int logFileMaxSize, final int maxNumberOfLogFiles, final String logFilesDirectoryPath) {
        this.logDirectoryPath = logFilesDirectoryPath;
    }
}
