/*
 * Builds a LogEncryptor over a new RsaKeyWrapper and AesHelper on each call.
 */
package com.peltara.logmanagercore.internal.encryption;

public final class LogEncryptorFactory {
    public static LogEncryptor create() {
        return new LogEncryptor(new RsaKeyWrapper(), new AesHelper());
    }
}
