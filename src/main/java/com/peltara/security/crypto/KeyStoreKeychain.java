/*
 * Holds a Java KeyStore and its password and hands out two kinds of key material from it. One is a
 * secret key reached through a two-step unlock. The other is a private key with its certificate
 * and an intermediate certificate, bundled as a Notary.Keychain. Subclasses share the store and
 * password through protected fields. Security and I/O exceptions are rethrown as
 * KeychainException.
 */
package com.peltara.security.crypto;

import com.peltara.utils.Hex;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.crypto.SecretKey;

public abstract class KeyStoreKeychain {
    protected KeyStore ks;
    protected char[] ksProt;

    public KeyStoreKeychain(KeyStore ks, char[] password) {
        ksProt = password;
        this.ks = ks;
    }

    public KeyStoreKeychain(String filename, String password) throws KeychainException {
        this(filename, password.toCharArray());
    }

    public KeyStoreKeychain(String filename, char[] password) throws KeychainException {
        ksProt = password;
        try {
            // Loading is delegated to Notary.loadKeyStore, and both its checked exception types
            // are wrapped the same way.
            ks = Notary.loadKeyStore(filename, ksProt);
        } catch (GeneralSecurityException e) {
            throw new KeychainException(e);
        } catch (IOException e) {
            throw new KeychainException(e);
        }
    }

    public SecretKey getPolicyCipher() throws KeychainException {

        SecretKey cipher = null;

        try {
            // The "sw" entry is unlocked with the store password. The hex text of its encoded
            // bytes then serves as the password for the "sp" entry, so "sp" cannot be read without
            // first reading "sw".
            Key ciphersplit1 = (SecretKey) ks.getKey("sw", ksProt);
            String split1 = new String(Hex.encode(ciphersplit1.getEncoded())); // convert from Bytes to ascii

            // the hex form of the first key protects the second key

            KeyStore.PasswordProtection ppCipher = new KeyStore.PasswordProtection(split1.toCharArray());
            // PasswordProtection only wraps the hex characters here, and getPassword hands the
            // same characters back to getKey.
            SecretKey ciphersplit2 = (SecretKey) ks.getKey("sp", ppCipher.getPassword());
            cipher = ciphersplit2;

        } catch (GeneralSecurityException e) {
            throw new KeychainException(e);
        }

        return cipher;
    }

    public Notary.Keychain loadChain(String chainCert, String intermedCert) throws KeychainException {
        try {
            // parameter chainCert is an alias used for both the certificate and the private key
            X509Certificate certificate;
            X509Certificate intermediate;
            PrivateKey key;

            certificate = (X509Certificate)ks.getCertificate(chainCert);
            intermediate = (X509Certificate)ks.getCertificate(intermedCert);
            // The private key sits under the same alias as the leaf certificate and is unlocked
            // with the store password.
            key = (PrivateKey)ks.getKey(chainCert, ksProt);

            // When no certificate exists under the intermediate alias, the leaf certificate fills
            // both slots of the Keychain.
            if (intermediate == null) {
                intermediate = certificate;
            }
            return new Notary.Keychain(key, certificate, intermediate);
        } catch (GeneralSecurityException e) {
            throw new KeychainException(e);
        }
    }
}
