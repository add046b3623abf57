package com.peltara.androidcrypt.wrappers;

import java.security.PrivateKey;

import net.jcip.annotations.Immutable;

/**
 * An immutable wrapper class that holds a PrivateKey
 */
@Immutable
public final class PrivateKeyWrapper {

    // The wrapped PrivateKey
    public final PrivateKey privateKey;

    /**
     * The parameter holds a single private key, not a pair.
     */
    public PrivateKeyWrapper(PrivateKey keyPair) {
        this.privateKey = keyPair;
    }

}
