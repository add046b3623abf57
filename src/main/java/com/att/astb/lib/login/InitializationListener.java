package com.att.astb.lib.login;

/**
 * InitializationListener
 * notifies the app when the initialization is complete.
 * method: onComplete
 */
public interface InitializationListener {
    /**
     * Carries no result, only the signal that initialization finished.
     */
    void onComplete();
}
