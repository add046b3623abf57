package com.peltara.io;

import java.security.MessageDigest;

/**
 * A common interface to wrap details on the range and digest of a ByteBuffer.
 */
public interface Digestible {
    /** Return the delegate ByteBuffer's start position as an abstract address. */
    long start();

    /** Return the end position of the abstract representation; that is, this address + the size of the underlying buffer. */
    long end();

    /**
     * Feed the entire delegate ByteBuffer into the given digest.
     *
     * @param digest The digest
     */
    void digest(MessageDigest digest);

    /**
     * Feeds the bytes at abstract addresses from start up to, but not including, end.
     */
    void digestRange(MessageDigest digest, long start, long end);
}
