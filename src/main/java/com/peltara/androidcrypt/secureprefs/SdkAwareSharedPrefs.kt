/*
 * Sends every read and write to one of two stores, chosen again on each call: encryptedPrefs on
 * API 23 and above, secureStore below. Below API 23, ints, longs and booleans are written as
 * strings, and getInt parses them back. Writes to encryptedPrefs use apply(), so they show in
 * memory at once and reach disk later.
 */
package com.peltara.androidcrypt.secureprefs

import android.content.SharedPreferences
import android.os.Build
import com.peltara.androidcommons.wrappers.BuildWrapper
import com.peltara.androidcrypt.SecureSharedPrefsWrapper

/**
 * This class is just a wrapper around both SharedPreferences and EncryptedSharedPreferences
 */
@Suppress("TooManyFunctions")
class SdkAwareSharedPrefs(
    private val secureStore: SecureSharedPreferences,
    private val encryptedPrefs: SharedPreferences,
    private val buildWrapper: BuildWrapper
) : SecureSharedPrefsWrapper {
    /**
     * A missing key gives 0 from encryptedPrefs but null from secureStore. A stored string that is
     * not a number throws NumberFormatException: "12" gives 12, but "abc" throws.
     */
    override fun getInt(key: String): Int? {
        return if (useEncryptedPrefs()) {
            encryptedPrefs.getInt(key, 0)
        } else {
            secureStore.getString(key)?.toInt()
        }
    }

    /**
     * Evaluated on every call rather than stored, so every method follows whatever buildWrapper
     * reports at that moment.
     */
    private fun useEncryptedPrefs(): Boolean = buildWrapper.getSdkInt() >= Build.VERSION_CODES.M

    /**
     * A missing key gives false on both paths.
     */
    override fun getBoolean(key: String): Boolean {
        return if (useEncryptedPrefs()) {
            encryptedPrefs.getBoolean(key, false)
        } else {
            secureStore.getBoolean(key, false)
        }
    }

    /**
     * A missing key gives 0 on both paths. On the secureStore path, putLong stores the value
     * through putString.
     */
    override fun getLong(key: String): Long {
        return if (useEncryptedPrefs()) {
            encryptedPrefs.getLong(key, 0)
        } else {
            secureStore.getLong(key, 0)
        }
    }

    override fun putStringSet(key: String, value: Set<String>) {
        return if (useEncryptedPrefs()) {
            encryptedPrefs.edit().putStringSet(key, value).apply()
        } else {
            secureStore.putStringSet(key, value)
        }
    }

    override fun contains(key: String): Boolean {
        return if (useEncryptedPrefs()) {
            encryptedPrefs.contains(key)
        } else {
            secureStore.contains(key)
        }
    }

    override fun clear() {
        return if (useEncryptedPrefs()) {
            encryptedPrefs.edit().clear().apply()
        } else {
            secureStore.clear()
        }
    }

    override fun putString(key: String, value: String) {
        return if (useEncryptedPrefs()) {
            encryptedPrefs.edit().putString(key, value).apply()
        } else {
            secureStore.putString(key, value)
        }
    }

    override fun putBoolean(key: String, value: Boolean) {
        return if (useEncryptedPrefs()) {
            encryptedPrefs.edit().putBoolean(key, value).apply()
        } else {
            // Stored as the string "true" or "false" through putString, not through a boolean
            // setter.
            secureStore.putString(key, value.toString())
        }
    }

    override fun putLong(key: String, value: Long) {
        return if (useEncryptedPrefs()) {
            encryptedPrefs.edit().putLong(key, value).apply()
        } else {
            secureStore.putString(key, value.toString())
        }
    }

    override fun putInt(key: String, value: Int) {
        return if (useEncryptedPrefs()) {
            encryptedPrefs.edit().putInt(key, value).apply()
        } else {
            secureStore.putString(key, value.toString())
        }
    }

    override fun remove(key: String) {
        return if (useEncryptedPrefs()) {
            encryptedPrefs.edit().remove(key).apply()
        } else {
            secureStore.remove(key)
        }
    }

    /**
     * Returns null for a missing key on the encrypted path.
     */
    override fun getStringSet(key: String): Set<String>? {
        return if (useEncryptedPrefs()) {
            encryptedPrefs.getStringSet(key, null)
        } else {
            secureStore.getStringSet(key)
        }
    }

    override fun getString(key: String): String? {
        return if (useEncryptedPrefs()) {
            encryptedPrefs.getString(key, null)
        } else {
            secureStore.getString(key)
        }
    }
}
