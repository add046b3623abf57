package com.lanvotro.instrument;

/**
 * Single-method callback; T is the result type passed to onResult.
 */
public interface LanvoTroAsyncListener<T> {
    /**
     * Asynchronous listener receiving a result.
     * The T parameter is the type of the result.
     */
    void onResult(T result);
}
