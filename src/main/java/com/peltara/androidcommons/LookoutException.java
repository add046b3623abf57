package com.peltara.androidcommons;

/**
 * A failure of the SDK's own work (loading, encrypting, storing) that callers must handle.
 */
public class LookoutException extends Exception {

    public LookoutException(String message) {
        super(message);
    }
}
