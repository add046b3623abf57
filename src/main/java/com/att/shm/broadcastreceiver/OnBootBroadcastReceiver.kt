/*
 * Reacts to device boot by reading the stored last connection type, looking up that type's hybrid
 * setting in preferences, and enabling the hybrid component only when the setting is on.
 */
package com.att.shm.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.att.shm.application.App
import com.att.shm.helpers.Utility

import timber.log.Timber

class OnBootBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                Timber.d("OnBootcomplete", intent)
                val connectionType: String =
                    Utility.getInstance().readPreferences("hybrid_last", context)
                // The key is the stored type appended to "hybrid", so a stored "X" gives
                // "hybridX".
                val hybridPreferenceKey = "hybrid" + connectionType
                val hybridPreferenceValue: String? = Utility.getInstance().readPreferences(hybridPreferenceKey, context)
                // The match is case-sensitive, so a null, differently cased or other value returns
                // without enabling.
                if (!"hybrid_on".equals(hybridPreferenceValue, ignoreCase = false)) return

                Timber.tag("Hybrid Boot Enabled").d("Hybrid boot enabled")
                App.getHybrid().enable()
            }
        }
    }
}
