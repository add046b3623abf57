/*
 * Records which app the user picked in a share chooser: the name comes from the
 * "myWiFiShareAppName" extra and the package from EXTRA_CHOSEN_COMPONENT, and both are sent as
 * audit tags.
 */
package com.att.shm.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.att.shm.helpers.Utility

class ShareSheetBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val selectedAppName = intent.extras?.get("myWiFiShareAppName")
        val selectedAppPackageName = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)?.packageName
        // A missing name or package is passed as an empty string.
        Utility.instance.sendAuditTags(context, selectedAppName as String? ?: "", "", selectedAppPackageName ?: "", "")
    }
}
