/*
 * Builds a SecureSharedPrefsWrapper that holds two stores over the same file name: a
 * SecureSharedPreferences over plain private prefs, and the store from EncryptedPrefsFactory.
 */
package com.peltara.androidcrypt.factories

import android.content.Context
import com.peltara.androidcommons.wrappers.BuildWrapper
import com.peltara.androidcrypt.SecureSharedPrefsWrapper
import com.peltara.androidcrypt.secureprefs.EncryptedPrefsFactory
import com.peltara.androidcrypt.secureprefs.SdkAwareSharedPrefs
import com.peltara.androidcrypt.secureprefs.SecureSharedPreferences
import com.peltara.androidcrypt.utils.ObfuscationUtils

class SecureSharedPrefsWrapperFactory {
    companion object {
        /**
         * Creates the SharedPreferences Wrapper
         * @param context the application Context
         * @param sharedPrefsFileName the name of the shared preferences file
         */
        fun getSecureSharedPrefsWrapper(
            context: Context,
            sharedPrefsFileName: String,
            buildWrapper: BuildWrapper,
        ): SecureSharedPrefsWrapper {
            val sharedPrefs = SecureSharedPreferences(
                context.getSharedPreferences(sharedPrefsFileName, Context.MODE_PRIVATE),
                ObfuscationUtils.getInstance()
            )
            val encryptedPrefs = EncryptedPrefsFactory.openPreferences(
                context,
                sharedPrefsFileName,
                buildWrapper
            )
            // Both stores are opened here at every API level. SdkAwareSharedPrefs then sends each
            // call to only one of them, based on the SDK level from buildWrapper.
            return SdkAwareSharedPrefs(sharedPrefs, encryptedPrefs, buildWrapper)
        }
    }
}
