package com.peltara.androidcrypt;

/**
 * A key store, key generator or cipher could not be had.
 */
public class CryptException extends Exception {

    public CryptException(Throwable cause) {
        super(cause);
    }
}
