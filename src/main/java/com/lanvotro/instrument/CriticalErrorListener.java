package com.lanvotro.instrument;

/**
 * Callback for critical errors; the message string is the only detail delivered.
 */
public interface CriticalErrorListener {

    /**
     * Implement this interface to receive critical error messages.
     */

    void onError(String message);
}
