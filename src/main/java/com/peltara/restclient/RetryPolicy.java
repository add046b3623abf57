package com.peltara.restclient;

/**
 * How long a request may take, how often a failed send is retried, and how the wait between
 * attempts grows.
 */
public class RetryPolicy {

    public static final RetryPolicy DEFAULT_RETRY = new RetryPolicy(30000, 1, 1.0f);
    /** For requests that may wait: more attempts, doubling waits. */
    public static final RetryPolicy RELAX_RETRY = new RetryPolicy(60000, 3, 2.0f);

    private static final long BASE_WAIT_MILLIS = 1000;

    private final int timeoutMillis;
    private final int maxNumRetries;
    private final float backoffMultiplier;

    public RetryPolicy(int timeoutMillis, int maxNumRetries, float backoffMultiplier) {
        this.timeoutMillis = timeoutMillis;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getMaxNumRetries() {
        return maxNumRetries;
    }

    /**
     * @param attempt the attempt that failed, from 1
     */
    public long getWaitTimeInMillis(int attempt) {
        return (long) (BASE_WAIT_MILLIS * Math.pow(backoffMultiplier, Math.max(0, attempt - 1)));
    }
}
