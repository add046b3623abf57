package com.talradex.internal;

/** One request that {@link LatchedRequestTask} runs. */
abstract class ApiRequestor {
    protected abstract void perform() throws Exception;

    static void performRequest(ApiRequestor requestor) throws Exception {
        requestor.perform();
    }
}
