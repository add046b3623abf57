/*
 * Encrypts and decrypts strings with AES in GCM mode, using a key kept in the Android Keystore
 * under one fixed alias. encryptText generates a new key under that alias on every call, lets the
 * cipher pick a random IV and keeps it in the iv field, from which getIv returns it as Base64.
 * decryptData and encryptTextWithIV load whatever key is stored under the alias and take the IV
 * from the caller as Base64. All three public methods catch every exception and return their input
 * string unchanged.
 */
package com.att.shm.helpers;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class EncryptDecryptUtils {

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final String SHM_TOKEN_ALIAS = "SHM_TOKEN_ALIAS";
    /**
     * IV chosen by the cipher in the latest successful encryptText call; it stays null until such
     * a call.
     */
    private byte[] iv;

    private KeyStore keyStore;

    /**
     * The AndroidKeyStore instance must be loaded before getEntry can be used, and load(null) does
     * that with no stream or password. The public methods ignore the boolean result; a failed load
     * surfaces later as an exception that their catch handles.
     */
    private boolean initKeyStore() {
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
            return true;
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
            e.printStackTrace();
            return false;
        }
    }

    public String decryptData(String encryptedData,String ivString) {
        try {
            initKeyStore();
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // 128 is the authentication tag length in bits. The IV must be the same bytes used
            // when encrypting, for example the Base64 string returned by getIv.
            GCMParameterSpec spec = new GCMParameterSpec(128, Base64.decode(ivString, Base64.DEFAULT));
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(SHM_TOKEN_ALIAS), spec);
            // doFinal checks the GCM tag, so a wrong key, a wrong IV or altered data throws, and
            // the catch then returns encryptedData as it was passed in.
            byte[] bytes = cipher.doFinal((Base64.decode(encryptedData, Base64.DEFAULT)));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return encryptedData;
        }
    }

    /**
     * If no entry exists under the alias, getEntry returns null and the next line throws a
     * NullPointerException, which the callers' catch blocks absorb.
     */
    private SecretKey getSecretKey(String alias) throws NoSuchAlgorithmException, UnrecoverableEntryException, KeyStoreException {
        final KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
        return secretKeyEntry.getSecretKey();
    }


    /**
     * Unlike encryptText, reuses the stored key, takes its IV from the caller and leaves the iv
     * field untouched.
     */
    public String encryptTextWithIV(String textToEncrypt, String ivString) {
        try {
            initKeyStore();
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            GCMParameterSpec spec = new GCMParameterSpec(128, Base64.decode(ivString, Base64.DEFAULT));
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(SHM_TOKEN_ALIAS), spec);
            return Base64.encodeToString(cipher.doFinal(textToEncrypt.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (Exception e) {
            return textToEncrypt;
        }
    }

    public String encryptText(String textToEncrypt) {
        try {
            initKeyStore();
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // A fresh key is generated and stored under the alias on each call, rather than
            // loading the existing one.
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKeyGenerate(SHM_TOKEN_ALIAS));
            // Read after init, because the cipher creates the random IV during init, and before
            // doFinal so that getIv can later return it.
            iv = cipher.getIV();
            return Base64.encodeToString(cipher.doFinal(textToEncrypt.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (Exception e) {
            return textToEncrypt;
        }
    }

    private SecretKey getSecretKeyGenerate(String alias) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException {
        final KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        keyGenerator.init(
                new KeyGenParameterSpec.Builder(
                        alias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
        return keyGenerator.generateKey();
    }

    /**
     * Returns the IV from the last successful encryptText call, Base64 encoded with line breaks as
     * Base64.DEFAULT adds them.
     */
    public String getIv() {
        return Base64.encodeToString(iv,Base64.DEFAULT);
    }
}
