package com.norlalia.hybridlink.util

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_PHONE_STATE
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.app.ActivityCompat

/**
 * This class provides a utility for permission management.
 *
 * @property permissions The runtime permissions requested by HybridLink on this API level.
 * @property context The context used to check the permissions.
 */
class PermissionHelper(private val context: Context) {

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33. Background location is never
     * part of this list.
     */
    @SuppressLint("InlinedApi")
    val permissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
            READ_PHONE_STATE,
            ACCESS_FINE_LOCATION,
            POST_NOTIFICATIONS,
        ) else arrayOf(
            READ_PHONE_STATE,
            ACCESS_FINE_LOCATION
        )

    /**
     * An empty array counts as all granted.
     */
    fun hasGrantedPermissions(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) return false
        }

        return true
    }

    companion object {

        /** Registers a launcher for the given permissions. If fine location is granted and
         * background location is among [permissions], background location is requested next
         * and its result goes to [callback]; otherwise [callback] receives the result directly.
         * Empty results are not passed on. */
        fun provideRuntimePermissionResultLauncher(
            caller: ActivityResultCaller,
            permissions: Array<String>,
            callback: ((Map<String, Boolean>) -> Unit)
        ): ActivityResultLauncher<Array<String>> {
            // Both launchers are registered here because registerForActivityResult must be called
            // before the caller is started.
            val backgroundLauncher =
                registerRuntimePermissionResultLauncher(caller, callback)
            val permissionsLauncher =
                registerRuntimePermissionResultLauncher(caller) {
                    // Background location needs fine location, so it is asked for as a separate
                    // second step only once this result grants fine location. On that path the
                    // callback gets only the background result, not this map.
                    if (it[ACCESS_FINE_LOCATION] == true &&
                        permissions.contains(ACCESS_BACKGROUND_LOCATION)
                    )
                        backgroundLauncher.launch(
                            arrayOf(
                                ACCESS_BACKGROUND_LOCATION
                            )
                        )
                    else callback(it)
                }

            return permissionsLauncher
        }

        private fun registerRuntimePermissionResultLauncher(
            caller: ActivityResultCaller,
            callback: ((Map<String, Boolean>) -> Unit)
        ): ActivityResultLauncher<Array<String>> =
            caller.registerForActivityResult(RequestMultiplePermissions()) { result ->
                if (result.isEmpty()) return@registerForActivityResult
                callback(result)
            }

        /**
         * An empty array counts as all granted.
         */
        fun hasGrantedAllPermissions(context: Context, permissions: Array<String>): Boolean {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) return false
            }

            return true
        }

        /** Background location is requested on its own once all other requested permissions
         * are granted. */
        fun ActivityResultLauncher<Array<String>>.requestNotGrantedRuntimePermissions(
            context: Context,
            permissions: Array<String>
        ) {
            val permissionsWithoutBackgroundLocation = permissions
                .filter { it != ACCESS_BACKGROUND_LOCATION }.toTypedArray()
            // With everything else granted, only background location is asked for. Otherwise it is
            // left out here and asked for afterwards by the launcher's result handling.
            if (hasGrantedAllPermissions(
                    context,
                    permissionsWithoutBackgroundLocation
                ) &&
                permissions.contains(ACCESS_BACKGROUND_LOCATION)
            ) {
                this.launch(arrayOf(ACCESS_BACKGROUND_LOCATION))
                return
            }
            // An empty array yields an empty result, which the registered callback drops.
            this.launch(permissionsWithoutBackgroundLocation)
        }
    }
}
