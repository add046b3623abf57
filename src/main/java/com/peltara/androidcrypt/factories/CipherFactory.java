package com.peltara.androidcrypt.factories;

import com.peltara.androidcrypt.CryptException;
import com.peltara.androidcrypt.wrappers.CipherWrapper;

import javax.crypto.Cipher;

/**
 * Factory for creating instances of {@link Cipher}
 */
public final class CipherFactory {

    /**
     * Creates a {@link CipherWrapper} using provided transformation
     *
     * @param transformation the name of Cipher transformation
     * @return {@link CipherWrapper} instance that wraps a {@link Cipher} configured using the given transformation
     */
    public static CipherWrapper createCipher(String transformation) throws CryptException {
        // Catches Throwable, so an Error thrown while looking up the transformation also reaches
        // the caller as CryptException.
        try {
            // The cipher is returned uninitialised; the caller must call init with a mode and key
            // before use.
            Cipher cipher = Cipher.getInstance(transformation);
            return new CipherWrapper(cipher);
        } catch (Throwable e) {
            throw new CryptException(e);
        }

    }

}
