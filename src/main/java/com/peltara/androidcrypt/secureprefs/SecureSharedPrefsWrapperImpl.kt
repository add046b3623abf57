/*
 * Sends each preference read and write to one of two stores, picked by the device's SDK level on
 * every call. From SDK 23 up, calls go to an encrypted store. Below that, they go to a
 * SecureSharedPreferences wrapper over a private plain file. Both stores are opened in the
 * constructor under the same file name. On the fallback path, ints, longs and booleans are written
 * as strings.
 */
package com.peltara.androidcrypt.secureprefs

import android.content.Context
import android.content.SharedPreferences
import android.os.Build.VERSION_CODES.M

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.peltara.androidcommons.wrappers.BuildWrapper
import com.peltara.androidcrypt.SecureSharedPrefsWrapper
import com.peltara.androidcrypt.utils.ObfuscationUtils

import java.io.IOException
import java.security.GeneralSecurityException

internal class SecureSharedPrefsWrapperImpl private constructor(
    private val obfuscatedPrefs: SecureSharedPreferences,
    private val encryptedPrefs: SharedPreferences,
    private val buildWrapper: BuildWrapper
) : SecureSharedPrefsWrapper {
    /**
     * This is the public entry point. It may throw IOException or GeneralSecurityException,
     * because building the encrypted store loads or creates a master key and opens the encrypted
     * file.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    constructor(
        context: Context,
        sharedPrefsFileName: String,
        buildWrapper: BuildWrapper
    ) : this(
        SecureSharedPreferences(
            context.getSharedPreferences(
                sharedPrefsFileName,
                Context.MODE_PRIVATE
            ),
            ObfuscationUtils.getInstance()
        ),
        createEncryptedPrefs(context, sharedPrefsFileName, buildWrapper),
        buildWrapper
    )

    private fun isEncryptedStorageSupported(): Boolean = buildWrapper.getSdkInt() >= M

    override fun clear() {
        if (isEncryptedStorageSupported())
            // apply() updates the in-memory copy at once and writes to disk in the background, so
            // later reads see the change even before the write finishes.
            encryptedPrefs.edit().clear().apply()
        else
            obfuscatedPrefs.clear()
    }

    override fun contains(key: String): Boolean =
        if (isEncryptedStorageSupported())
            encryptedPrefs.contains(key)
        else
            obfuscatedPrefs.contains(key)

    override fun getBoolean(key: String): Boolean =
        if (isEncryptedStorageSupported())
            encryptedPrefs.getBoolean(key, false)
        else
            obfuscatedPrefs.getBoolean(key, false)

    /**
     * A missing key gives different results on the two paths: the encrypted store returns 0, while
     * the fallback returns null. On the fallback path, a stored string that is not a number makes
     * toInt throw NumberFormatException.
     */
    override fun getInt(key: String): Int? =
        if (isEncryptedStorageSupported())
            encryptedPrefs.getInt(key, 0)
        else
            obfuscatedPrefs.getString(key)?.toInt()

    override fun getLong(key: String): Long =
        if (isEncryptedStorageSupported())
            encryptedPrefs.getLong(key, 0L)
        else
            obfuscatedPrefs.getLong(key, 0L)

    override fun getString(key: String): String? =
        if (isEncryptedStorageSupported())
            encryptedPrefs.getString(key, null)
        else
            obfuscatedPrefs.getString(key)

    override fun getStringSet(key: String): Set<String>? =
        if (isEncryptedStorageSupported())
            encryptedPrefs.getStringSet(key, null)
        else
            obfuscatedPrefs.getStringSet(key)

    /**
     * Below SDK 23, this setter and the int and long setters store the value as text, so true
     * becomes "true" and 42L becomes "42".
     */
    override fun putBoolean(key: String, value: Boolean) {
        if (isEncryptedStorageSupported())
            encryptedPrefs.edit().putBoolean(key, value).apply()
        else
            obfuscatedPrefs.putString(key, value.toString())
    }

    override fun putInt(key: String, value: Int) {
        if (isEncryptedStorageSupported())
            encryptedPrefs.edit().putInt(key, value).apply()
        else
            obfuscatedPrefs.putString(key, value.toString())
    }

    override fun putLong(key: String, value: Long) {
        if (isEncryptedStorageSupported())
            encryptedPrefs.edit().putLong(key, value).apply()
        else
            obfuscatedPrefs.putString(key, value.toString())
    }

    override fun putString(key: String, value: String) {
        if (isEncryptedStorageSupported())
            encryptedPrefs.edit().putString(key, value).apply()
        else
            obfuscatedPrefs.putString(key, value)
    }

    override fun putStringSet(key: String, value: Set<String>) {
        if (isEncryptedStorageSupported())
            encryptedPrefs.edit().putStringSet(key, value).apply()
        else
            obfuscatedPrefs.putStringSet(key, value)
    }

    override fun remove(key: String) {
        if (isEncryptedStorageSupported())
            encryptedPrefs.edit().remove(key).apply()
        else
            obfuscatedPrefs.remove(key)
    }

    companion object {
        /**
         * @return EncryptedSharedPreferences on API 23 and above; plain SharedPreferences below that
         */
        private fun createEncryptedPrefs(
            context: Context,
            sharedPrefsFileName: String,
            buildWrapper: BuildWrapper
        ): SharedPreferences =
            if (buildWrapper.getSdkInt() >= M)
                /**
                 * MasterKeys.getOrCreate returns the master key held in the Android Keystore,
                 * creating it on first use. AES256_SIV encrypts keys deterministically, so a given
                 * key always maps to the same stored name and lookups work. AES256_GCM encrypts
                 * each value with authentication.
                 */
                EncryptedSharedPreferences.create(
                    sharedPrefsFileName,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            else {
                context.getSharedPreferences(sharedPrefsFileName, Context.MODE_PRIVATE)
            }
    }
}
