/*
 * Internal back navigation: canGoBack reports whether a step back exists, goBack takes it.
 */
package com.att.homenetworkmanager.interfaces;

public interface IInternalBackHandler {
    boolean canGoBack();

    void goBack();
}
