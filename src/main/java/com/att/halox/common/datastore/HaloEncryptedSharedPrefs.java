package com.att.halox.common.datastore;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import java.io.IOException;
import java.security.GeneralSecurityException;

/** Values kept encrypted on the device. */
public interface HaloEncryptedSharedPrefs {

    void saveAndEncryptStringData(String key, String value);

    void saveAndEncryptIntData(String key, Integer value);

    void saveAndEncryptFloatData(String key, Float value);

    void saveAndEncryptLongData(String key, Long value);

    void saveAndEncryptBooleanData(String key, Boolean value);

    String getStringData(String key, String defaultValue);

    Integer getIntData(String key, Integer defaultValue);

    Float getFloatData(String key, Float defaultValue);

    Long getLongData(String key, Long defaultValue);

    Boolean getBooleanData(String key, Boolean defaultValue);

    void clearPreferences();
}
