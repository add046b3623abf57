/*
 * Declares one callback that fires when a reboot finishes and passes an Integer status.
 */
package com.att.shm.interfaces;

public interface IRebootCallbacks{
    void onRebootCompleted(Integer rebootStatus);
}
