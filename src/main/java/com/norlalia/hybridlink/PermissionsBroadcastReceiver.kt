/*
 * Handles the permissions-updated broadcast and notifies the service only when the action matches,
 * READ_PHONE_STATE is in the granted list and the service is enabled.
 */
package com.norlalia.hybridlink

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PermissionsBroadcastReceiver(private val service: Service) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != HybridLink.PERMISSIONS_UPDATED_ACTION) {
            return
        }
        val grantedPermissions = intent.getStringArrayListExtra(
            HybridLink.EXTRA_GRANTED_PERMISSIONS
        )
        // A missing extra, an empty list or a list without the phone-state permission is ignored.
        if (grantedPermissions.isNullOrEmpty() ||
            Manifest.permission.READ_PHONE_STATE !in grantedPermissions) {
            return
        }
        if (service.isServiceEnabled) {
            service.onPhonePermissionGranted()
        }
    }
}
