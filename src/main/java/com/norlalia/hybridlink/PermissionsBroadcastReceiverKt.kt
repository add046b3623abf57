/*
 * Registers the permissions receiver for the permissions-updated action as non-exported, so
 * broadcasts from other apps are not delivered to it, and returns any matching sticky intent.
 * Unregistering catches the exception thrown for a receiver that was never registered and logs it.
 */
@file:JvmName("PermissionsBroadcastReceiverKt")

package com.norlalia.hybridlink

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.core.content.ContextCompat

import com.norlalia.hybridlink.logging.HLog

fun PermissionsBroadcastReceiver.register(context: Context): Intent? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.registerReceiver(
            this,
            IntentFilter(HybridLink.PERMISSIONS_UPDATED_ACTION),
            Context.RECEIVER_NOT_EXPORTED
        )
    } else {
        ContextCompat.registerReceiver(
            context,
            this,
            IntentFilter(HybridLink.PERMISSIONS_UPDATED_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

fun PermissionsBroadcastReceiver.unregister(context: Context) {
    try {
        context.unregisterReceiver(this)
    } catch (e: IllegalArgumentException) {
        HLog.e("PermissionsBroadcastReceiver not registered. $e")
    }
}
