/*
 * Stores and reads typed key-value pairs in an encrypted SharedPreferences file, with keys
 * encrypted by AES256-SIV and values by AES256-GCM under an androidx.security MasterKey.
 * getInstance creates one process-wide instance lazily and shares it with all callers. Each save
 * method writes one entry through its own editor, and each get method returns the stored value or
 * the given default.
 */
package com.att.halox.common.datastore;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class HaloDataStore implements HaloEncryptedSharedPrefs {

    /**
     * Set by the first successful getInstance call and never reset.
     */
    private static HaloDataStore haloDataStore =null;
    private SharedPreferences sharedPreferences = null;


    /**
     * If creation fails, an IllegalStateException is thrown and no instance is kept, so a later
     * call to getInstance tries again.
     */
    private HaloDataStore(Context context, String fileName) {
        try {
            // Creates or opens the master key and the named file; earlier entries can be read back
            // only with the same file name and key.
            sharedPreferences = EncryptedSharedPreferences.create(
                    context,
                    fileName,
                    new MasterKey.Builder(context)
                            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                            .build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Unable to create encrypted preferences", e);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to create encrypted preferences", e);
        }
    }

    /**
     *  App will receive an instance of HaloDataStore class with this api.
     *  @param mContext not null
     *  @param fileName not null
     *  @return HaloDataStore instance
     * */

    public static HaloDataStore getInstance(Context mContext, String fileName) {
        // The check is not synchronized, and only the first file name is used: a later call with
        // another name still returns the store for the first file.
        if (haloDataStore == null) {
            haloDataStore = new HaloDataStore(mContext, fileName);
        }
        return haloDataStore;
    }


    @Override
    public void saveAndEncryptStringData(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // it sees the new value.
        sharedPreferences.edit().putString(key, value).apply();

    }

    @Override
    public void saveAndEncryptIntData(String key, Integer value) {
        // The Integer is unboxed, so a null value throws NullPointerException. The other boxed
        // savers and the getters' defaults behave the same way.
        sharedPreferences.edit().putInt(key, value).apply();

    }

    @Override
    public void saveAndEncryptFloatData(String key, Float value) {
        sharedPreferences.edit().putFloat(key, value).apply();

    }

    @Override
    public void saveAndEncryptLongData(String key, Long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    @Override
    public void saveAndEncryptBooleanData(String key, Boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public String getStringData(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    @Override
    public Integer getIntData(String key, Integer defaultValue) {
        // Returns the default when the key is absent; a key stored with another type throws
        // ClassCastException.
        return sharedPreferences.getInt(key, defaultValue);
    }

    @Override
    public Float getFloatData(String key, Float defaultValue) {
        return sharedPreferences.getFloat(key, defaultValue);
    }

    @Override
    public Long getLongData(String key, Long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    @Override
    public Boolean getBooleanData(String key, Boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public void clearPreferences() {
        // Removes every entry in this file for all users of the shared instance.
        sharedPreferences.edit().clear().apply();
    }

}
