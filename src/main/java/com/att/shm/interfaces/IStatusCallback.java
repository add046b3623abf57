/*
 * Declares one callback that passes a status message string to its implementer.
 */
package com.att.shm.interfaces;

public interface IStatusCallback {
    void onStatusUpdate(String message);
}
