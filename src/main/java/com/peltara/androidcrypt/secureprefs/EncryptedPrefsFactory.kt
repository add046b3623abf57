/*
 * Opens the named preferences file encrypted on API 23 (M) and above, and as plain private
 * SharedPreferences below that. The SDK level comes from buildWrapper, not read directly from
 * Build.
 */
package com.peltara.androidcrypt.secureprefs

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.peltara.androidcommons.wrappers.BuildWrapper

object EncryptedPrefsFactory {
    /**
     * Opens a new Encrypted SharedPreferences instance,
     * or plain SharedPreferences on API 22 and lower.
     */
    fun openPreferences(
        context: Context,
        sharedPrefsFileName: String,
        buildWrapper: BuildWrapper
    ): SharedPreferences {
        return if (buildWrapper.getSdkInt() >= Build.VERSION_CODES.M) {
            // The master key is fetched or created under the MasterKeys AES256-GCM spec. Key names
            // use deterministic AES256-SIV, so the same name always maps to the same stored entry,
            // and values use AES256-GCM.
            EncryptedSharedPreferences.create(
                sharedPrefsFileName,
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } else {
            context.getSharedPreferences(sharedPrefsFileName, Context.MODE_PRIVATE)
        }
    }
}
