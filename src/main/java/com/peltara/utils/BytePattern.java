/*
 * Concrete Pattern whose toBytes returns its own bytes array. StreamDecoder reads bytes and both
 * short tables directly through package access.
 */
package com.peltara.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BytePattern extends Pattern {
    private static final Logger logger = LoggerFactory.getLogger(StreamDecoder.class);

    byte[] bytes;
    short[] shortTable;
    short[] indexTable;

    /*
     * (non-Javadoc)
     * @see com.peltara.utils.Pattern#toBytes()
     */
    @Override
    public final byte[] toBytes () { return bytes; }
}
