package com.att.halox.common.rsa;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * HaloXRSA on an RSA key pair in the Android key store. Texts are Base64 of the RSA/PKCS#1
 * cipher text; a text that can't be processed gives null.
 */
public class HaloXSecurityAgent implements HaloXRSA {

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String ALIAS = "HaloXRSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static HaloXSecurityAgent instance;

    private HaloXSecurityAgent() {
    }

    public static synchronized HaloXSecurityAgent getHaloXRSAInstance(Context context) {
        if (instance == null) {
            instance = new HaloXSecurityAgent();
        }
        return instance;
    }

    /** Creates the key pair if the key store has none; false when the key store can't. */
    public boolean ensureKey() {
        try {
            KeyStore ks = KeyStore.getInstance(KEY_STORE);
            ks.load(null);
            if (!ks.containsAlias(ALIAS)) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEY_STORE);
                generator.initialize(new KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .setKeySize(2048)
                        .build());
                generator.generateKeyPair();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String encrypt(String value, Context context) {
        if (value == null || !ensureKey()) {
            return null;
        }
        try {
            KeyStore ks = KeyStore.getInstance(KEY_STORE);
            ks.load(null);
            PublicKey key = ks.getCertificate(ALIAS).getPublicKey();
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String decrypt(String value, Context context) {
        if (value == null || !ensureKey()) {
            return null;
        }
        try {
            KeyStore ks = KeyStore.getInstance(KEY_STORE);
            ks.load(null);
            PrivateKey key = (PrivateKey) ks.getKey(ALIAS, null);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
