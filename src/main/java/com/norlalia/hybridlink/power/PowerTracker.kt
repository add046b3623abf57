/*
 * Tracks battery level, charging status and power-save mode by listening for battery-changed
 * broadcasts and publishing each reading as a PowerInfoState. Each broadcast is handled in a
 * coroutine on the given scope, which reads the intent, combines it with the previous state and
 * emits the result. Callers observe state as a Flow or read the latest value synchronously. start
 * must be called with a Context before any value other than DEFAULT appears.
 */
package com.norlalia.hybridlink.power

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import com.norlalia.hybridlink.logging.HLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Compared with strict less-than, so exactly 40 does not count as low.
 */
private const val LOW_BATTERY_THRESHOLD = 40

class PowerTracker(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob()),
) {

    /**
     * Holds DEFAULT until the first broadcast is handled.
     */
    private val _state = MutableStateFlow(value = PowerInfoState.DEFAULT)
    val state: Flow<PowerInfoState>
        get() = _state

    private val batteryInfoReceiver = object : BroadcastReceiver() {
        // Looked up once from the first broadcast that supplies a context, then reused.
        private var powerManager: PowerManager? = null
        override fun onReceive(context: Context?, intent: Intent?) {
            scope.launch(dispatcher) {
                withContext(Dispatchers.IO) {
                    if (powerManager == null) {
                        powerManager = context?.getSystemService(Context.POWER_SERVICE) as? PowerManager
                    }
                    // If no PowerManager could be obtained, the broadcast is dropped and nothing
                    // is emitted.
                    powerManager?.let {
                        val status = intent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
                        // A full battery still on the charger counts as charging.
                        val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                            status == BatteryManager.BATTERY_STATUS_FULL

                        // Only take levels on multiples of 5, unless no level has been recorded yet
                        val batteryLevel = intent?.let {
                            val batteryPercentage = getBatteryPercentage(it)
                            // Example: with 70 stored, a reading of 73 gives null and 70 is kept,
                            // while 75 is taken; if the stored level still equals the default, 73
                            // is taken.
                            when {
                                batteryPercentage % 5 == 0 -> batteryPercentage
                                _state.value.batteryLevel == PowerInfoState.DEFAULT.batteryLevel -> batteryPercentage
                                else -> null
                            }
                        } ?: _state.value.batteryLevel

                        val powerSource = getCurrentChargingSource(isCharging)
                        val state = PowerInfoState(
                            batteryLevel = batteryLevel,
                            powerSource = powerSource,
                            isPowerSaveMode = it.isPowerSaveMode
                        )

                        _state.emit(value = state)
                    }
                }
            }
        }
    }

    private val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)

    fun start(context: Context) {
        // Unregistering first keeps repeated start calls from registering the same receiver twice.
        stop(context = context)

        context.registerReceiver(batteryInfoReceiver, intentFilter)
    }

    fun stop(context: Context) {
        try {
            context.unregisterReceiver(batteryInfoReceiver)
        } catch (exception: IllegalArgumentException) {
            HLog.d("Can't unregister receiver. $exception")
        }
    }

    fun getPowerInfoState(): PowerInfoState {
        return _state.value
    }

    private fun getBatteryPercentage(intent: Intent): Int {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

        // Float division, then truncation: level 150 on scale 200 gives 75.
        return (level * 100 / scale.toFloat()).toInt()
    }

    private fun getCurrentChargingSource(isCharging: Boolean): PowerSource {
        return if (isCharging) {
            PowerSource.CHARGE
        } else {
            PowerSource.BATTERY
        }
    }

    /**
     * Uses the last stored level, so the answer only changes once a new level is accepted.
     */
    fun isLowBattery(): Boolean {
        return getPowerInfoState().batteryLevel < LOW_BATTERY_THRESHOLD
    }

    fun isCharging(): Boolean {
        return getPowerInfoState().powerSource == PowerSource.CHARGE
    }
}
