package com.peltara.androidcrypt.wrappers;

import java.security.KeyPair;

import net.jcip.annotations.Immutable;

/**
 * An immutable wrapper class that holds a KeyPair
 */
@Immutable
public final class KeyPairWrapper {

    public final KeyPair keyPair;

    /**
     * The key pair is stored as given, with no null check.
     */
    public KeyPairWrapper(KeyPair keyPair) {
        this.keyPair = keyPair;
    }

}
