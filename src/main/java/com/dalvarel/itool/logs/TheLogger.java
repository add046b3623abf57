package com.dalvarel.itool.logs;

/** The log a lifecycle writes to. */
public interface TheLogger {
    void info(String logs);

    void debug(String logs);

    void error(String logs);
}
