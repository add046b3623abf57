package com.peltara.androidcrypt.wrappers;

import javax.crypto.Cipher;

/**
 * A non-immutable wrapper class that holds a Cipher
 */
public final class CipherWrapper {

    // The Cipher
    public final Cipher cipher;

    /**
     * Cipher holds mutable state after init, so this wrapper is not marked immutable.
     */
    public CipherWrapper(Cipher cipher) {
        this.cipher = cipher;
    }

}
