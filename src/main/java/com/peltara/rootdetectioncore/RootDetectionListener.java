package com.peltara.rootdetectioncore;

/**
 * Registered with {@link RootDetection} to hear of its findings.
 */
public interface RootDetectionListener {
}
