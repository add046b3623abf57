/*
 * Callback pair: onResponse receives response text; onFailure carries no detail.
 */
package com.att.halox.HaloCHotUpdate.utils;

public interface ServiceInfoListener {
    void onResponse(String response);
    void onFailure();
}
