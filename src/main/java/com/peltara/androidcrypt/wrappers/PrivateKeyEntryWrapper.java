/*
 * Holds a KeyStore private-key entry in a public final field, fixed at construction.
 */
package com.peltara.androidcrypt.wrappers;

import java.security.KeyStore;

public final class PrivateKeyEntryWrapper {

    public final KeyStore.PrivateKeyEntry privateKeyEntry;

    public PrivateKeyEntryWrapper(KeyStore.PrivateKeyEntry privateKeyEntry) {
        this.privateKeyEntry = privateKeyEntry;
    }

}
