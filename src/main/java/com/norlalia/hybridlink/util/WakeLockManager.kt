/*
 * Keeps the CPU awake with one lazily created partial wake lock while a service connection is up.
 * Both methods check isHeld first, so repeated enable or release calls do nothing extra.
 */
package com.norlalia.hybridlink.util

import android.content.Context
import android.os.PowerManager

import com.norlalia.hybridlink.logging.HLog

private const val WAKE_LOCK_TAG = "hybridlink:HLink;"
/**
 * 1 × 60 × 60 × 1000 = 3,600,000 ms; once this passes, the system drops the lock by itself even if
 * releaseWakeLock is never called.
 */
private const val WAKE_LOCK_TIMEOUT: Long = 1 * 60L * 60 * 1000 // hold the lock for up to an hour

class WakeLockManager(private val applicationContext: Context) {

    private val powerManager: PowerManager by lazy {
        applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    @Suppress("DEPRECATION")
    private val wakeLock: PowerManager.WakeLock by lazy {
        powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG)
    }

    fun enableWakeLock() {
        if (!wakeLock.isHeld) {
            HLog.d("service now connected. enable wake lock")
            wakeLock.acquire(WAKE_LOCK_TIMEOUT)
        }
    }

    fun releaseWakeLock() {
        if (wakeLock.isHeld) {
            try {
                HLog.d("service was connected, now disconnected. disable wake lock")
                wakeLock.release()
            } catch (re: RuntimeException) {
                HLog.e("Disabled wake lock")
            }
        }
    }
}
