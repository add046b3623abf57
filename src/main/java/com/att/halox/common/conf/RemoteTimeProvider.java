package com.att.halox.common.conf;

/** The time to use for time-based codes and token ages. */
public interface RemoteTimeProvider {
    long currentTimeMillis();
}
