/*
 * Holds a KeyStore in a public final field and passes alias checks and private-key entry lookups
 * straight to it, wrapping the entries it returns.
 */
package com.peltara.androidcrypt.wrappers;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;

/**
 * A non-immutable wrapper class that holds KeyStore and exposes common APIs
 */
public final class KeyStoreWrapper {

    // KeyStore
    public final KeyStore keyStore;

    public KeyStoreWrapper(KeyStore keyStore) {
        this.keyStore = keyStore;
    }

    public final boolean containsAlias(String keyAlias) throws KeyStoreException {
        return keyStore.containsAlias(keyAlias);
    }

    /**
     * Passes no protection parameter; a missing alias gives a wrapper holding null, and an entry
     * that is not a private-key entry throws ClassCastException.
     */
    public final PrivateKeyEntryWrapper getPrivateKeyEntry(String alias) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
        return new PrivateKeyEntryWrapper((KeyStore.PrivateKeyEntry)keyStore.getEntry(alias, null));
    }

}
