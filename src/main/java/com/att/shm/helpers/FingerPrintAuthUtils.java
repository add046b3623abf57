package com.att.shm.helpers;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import timber.log.Timber;

/**
 * Fingerprint helpers for the biometric login: whether the sensor can be used, and the cipher,
 * bound to a key in the Android key store that needs the user's fingerprint, that
 * {@link FingerprintHandler} authenticates with.
 */
public class FingerPrintAuthUtils {

    private static final String TAG = "FingerPrintAuthUtils";
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_NAME = "shm_fingerprint_key";

    private FingerPrintAuthUtils() {
    }

    /**
     * True when the device has a fingerprint sensor, at least one fingerprint is enrolled and the
     * lock screen is secured.
     */
    public static boolean checkSensorState(Context context) {
        try {
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            return fingerprintManager != null && fingerprintManager.isHardwareDetected()
                    && fingerprintManager.hasEnrolledFingerprints()
                    && keyguardManager != null && keyguardManager.isKeyguardSecure();
        } catch (SecurityException e) {
            Timber.tag(TAG).e("Fingerprint state not readable: %s", e.getMessage());
            return false;
        }
    }

    /**
     * A cipher initialised with the fingerprint key (created when missing), or null when the key
     * store can't give one, e.g. after new fingerprints invalidated the key.
     */
    public static FingerprintManager.CryptoObject getCryptoObject() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            if (!keyStore.containsAlias(KEY_NAME)) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
                keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build());
                keyGenerator.generateKey();
            }
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey(KEY_NAME, null));
            return new FingerprintManager.CryptoObject(cipher);
        } catch (Exception e) {
            Timber.tag(TAG).e("No fingerprint cipher: %s", e.getMessage());
            return null;
        }
    }

    /**
     * Removes the fingerprint key, so that the next getCryptoObject makes a new one.
     */
    public static void deleteKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            keyStore.deleteEntry(KEY_NAME);
        } catch (Exception e) {
            Timber.tag(TAG).e("Fingerprint key not deleted: %s", e.getMessage());
        }
    }
}
