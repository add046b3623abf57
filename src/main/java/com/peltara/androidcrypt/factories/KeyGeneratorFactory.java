package com.peltara.androidcrypt.factories;

import com.peltara.androidcrypt.CryptException;
import com.peltara.androidcrypt.wrappers.KeyGeneratorWrapper;

import javax.crypto.KeyGenerator;

/**
 * Factory for creating instances of {@link KeyGenerator}
 */
public final class KeyGeneratorFactory {

    /**
     * Creates a {@link KeyGeneratorWrapper} for AES algorithm
     *
     * @return {@link KeyGeneratorWrapper} instance that wraps a {@link KeyGenerator} configured for AES
     */
    public static KeyGeneratorWrapper createAesKeyGenerator() throws CryptException {
        // Any failure to create the generator is rethrown as CryptException, so callers handle one
        // checked type.
        try {
            // The provider's default key size and randomness apply, since init is never called
            // here.
            KeyGenerator keyGen = KeyGenerator.getInstance("AES");
            return new KeyGeneratorWrapper(keyGen);
        } catch (Exception e) {
            throw new CryptException(e);
        }
    }

}
