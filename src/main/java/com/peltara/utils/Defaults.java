package com.peltara.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holder for shared constants. It has no instance state.
 */
public final class Defaults {
    /**
     * Default value for integers, which we define as zero.
     */
    public static final int DEFAULT = 0;
    
    private static final Logger logger = LoggerFactory.getLogger(Defaults.class);
}
