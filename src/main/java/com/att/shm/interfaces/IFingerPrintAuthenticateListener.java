package com.att.shm.interfaces;

/**
 * Interface to give an option to the user to login using finger print.
 */
public interface IFingerPrintAuthenticateListener {
    /**
     * It will be fire when there is an error during authentication like error, attempts exceeds all.
     * @param errMsg Error message to show the user
     */
    void onFingerPrintAuthenticateError(String errMsg);

    /**
     * It will be fire when there no match found between touched finger and finger available in the device.
     */
    void onFingerPrintAuthenticateFailed();

    /**
     * It will be callback when authentication succeeded.
     */
    void onFingerPrintAuthenticateSucceeded();
}
