package com.peltara.androidcrypt.factories;

import com.peltara.androidcrypt.CryptException;
import com.peltara.androidcrypt.wrappers.KeyStoreWrapper;

import java.security.KeyStore;

/**
 * Factory for creating instances of {@link KeyStore}
 */
public final class KeyStoreFactory {

    /**
     * Creates a {@link KeyStoreWrapper} for Android Key Store provider.<br/>
     * Returned {@link KeyStore} is already loaded.
     *
     * @return {@link KeyStoreWrapper} instance that wraps a {@link KeyStore} configured for "AndroidKeyStore" provider
     * @throws CryptException if the key store cannot be created or loaded
     */
    public static KeyStoreWrapper createAndroidKeyStore() throws CryptException {
        // Lookup and load share one try, so failure in either step surfaces as a single
        // CryptException.
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // A KeyStore must be loaded before any query, or it throws KeyStoreException; this
            // store takes no stream or password, hence null.
            keyStore.load(null);

            return new KeyStoreWrapper(keyStore);
        } catch (Throwable e) {
            throw new CryptException(e);
        }
    }

}
