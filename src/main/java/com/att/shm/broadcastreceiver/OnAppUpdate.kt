/*
 * When the app's own package is replaced, re-enables hybrid mode if the saved flag for the last
 * hybrid key reads "hybrid_on".
 */
package com.att.shm.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.att.shm.application.App
import com.att.shm.helpers.Utility
import timber.log.Timber

class OnAppUpdate : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("OnAppUpdate",intent)
        try {
            val action = intent.action
            action?.let {
                if (TextUtils.equals(intent.action, Intent.ACTION_MY_PACKAGE_REPLACED)) {
                    // "hybrid_last" holds a suffix, and the flag is read under "hybrid" plus that
                    // suffix, so a suffix "x" reads key "hybridx".
                    val lastKey = Utility.instance.readPreferences("hybrid_last", context)
                    if ("hybrid_on" == Utility.instance.readPreferences("hybrid" + lastKey, context)) {
                        App.getHybrid().enable()
                        Timber.tag("Hybrid Update Enabled").d("Hybrid update enabled")
                    }

                }
            }
        } catch (ignored: Exception) {
        }
    }
}
