/*
 * Notifies a listener that a reboot has finished, passing an Integer result.
 */
package com.att.homenetworkmanager.interfaces;

public interface IRebootRGCallbacks {
    public void onRebootCompleted(Integer rebootCompleted);
}
