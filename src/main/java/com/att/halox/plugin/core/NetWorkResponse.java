/*
 * Callback receiving response text and an optional listener for the next step.
 */
package com.att.halox.plugin.core;

public interface NetWorkResponse {

    public String onResponse(String txt, ResponseHandlerListener responseHandler);

}
