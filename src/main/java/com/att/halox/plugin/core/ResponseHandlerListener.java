package com.att.halox.plugin.core;

/**
 * Receives the result text handed back after a response has been handled.
 */
public interface ResponseHandlerListener {
    /**
     * In AkaHttpRequester, a non-empty resultTxt starts the second request.
     */
    public void onResult(String resultTxt);
}
