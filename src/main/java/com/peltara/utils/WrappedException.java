package com.peltara.utils;

/**
 * Wraps an exception thrown by a nested operation as its cause.
 */
public final class WrappedException extends Exception {
    public WrappedException(Exception cause) {
        // No message is set. The wrapped exception is reachable only through getCause().
        initCause(cause);
    }
}
