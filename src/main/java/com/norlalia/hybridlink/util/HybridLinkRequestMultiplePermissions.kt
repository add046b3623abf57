/*
 * Turns a permission request into a map from each permission to whether it was granted. On both
 * the synchronous path and the dialog path, it passes the granted subset to
 * HybridLink.notifyPermissionsGranted with the constructor context. getSynchronousResult answers
 * directly only when every permission is already held. Otherwise it returns null, so the framework
 * launches the intent from createIntent and later calls parseResult.
 */
package com.norlalia.hybridlink.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions.Companion.ACTION_REQUEST_PERMISSIONS
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions.Companion.EXTRA_PERMISSIONS
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions.Companion.EXTRA_PERMISSION_GRANT_RESULTS
import androidx.core.content.ContextCompat
import com.norlalia.hybridlink.HybridLink

/**
 * This class mirrors the standard RequestMultiplePermissions contract with HybridLink specific
 * handling, namely [HybridLink] notification with the granted permissions.
 *
 * @property context The context for which the permissions are being requested
 */
class HybridLinkRequestMultiplePermissions(private val context: Context) :
    ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent =
        Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled or empty result gives an empty map and sends no notification.
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        if (permissions == null || grantResults == null) return emptyMap()

        // zip stops at the shorter array, and a repeated permission keeps its last result.
        val permissionMap = permissions.zip(grantResults.toTypedArray()).associate { (p, g) ->
            p to (g == PackageManager.PERMISSION_GRANTED)
        }
        val result = permissionMap.filter { pair ->
            pair.value
        }.map { it.key }

        HybridLink.notifyPermissionsGranted(context, result)

        return permissionMap
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // Empty input returns at once, without notifying HybridLink.
        if (input.isEmpty()) return SynchronousResult(emptyMap())
        val permissionMap = input.associateWith {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        val result = permissionMap.filter {
            it.value
        }.map { it.key }
        HybridLink.notifyPermissionsGranted(context, result)
        // Permissions that are already granted were reported above, so parseResult may report them
        // again after the dialog; returning null here sends the request on to the dialog.
        if (!permissionMap.values.all { it }) return null
        return SynchronousResult(permissionMap)
    }
}
