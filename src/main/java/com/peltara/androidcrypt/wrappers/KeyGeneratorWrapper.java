/*
 * Holds a KeyGenerator in a public final field so callers use it directly.
 */
package com.peltara.androidcrypt.wrappers;

import javax.crypto.KeyGenerator;

public final class KeyGeneratorWrapper {

    public final KeyGenerator keyGenerator;

    public KeyGeneratorWrapper(KeyGenerator keyGenerator) {
        this.keyGenerator = keyGenerator;
    }

}
