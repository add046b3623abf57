/*
 * Turns service status changes and battery readings into alerts published through a state flow,
 * where null means no alert is shown. When the repository enables state notifications, two
 * coroutines start on the given dispatcher: one collects service info and compares each status
 * with the previous one, the other collects power state. Leaving a failover-active status for no
 * Wi-Fi, no mobile or non-failover standby raises the matching alert. The battery collector reads
 * the last service status to decide whether a low-battery alert applies.
 */
package com.norlalia.hybridlink

import android.content.Context

import com.norlalia.hybridlink.power.PowerTracker
import com.norlalia.hybridlink.repository.HybridLinkRepository
import com.norlalia.hybridlink.service.HybridLinkState

import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ServiceAlertManager constructor(
    context: Context,
    repository: HybridLinkRepository,
    private val service: Service,
    private val powerTracker: PowerTracker,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())
) {
    /**
     * Null means no alert; because this is a state flow, emitting a value equal to the current one
     * does not notify collectors again.
     */
    private val _state = MutableStateFlow<ServiceAlertState?>(null)
    val state: Flow<ServiceAlertState?> = _state

    /**
     * Written only by the service collector after each distinct status; the battery collector only
     * reads it.
     */
    private var lastServiceState: HybridLinkState? = null
    /**
     * Epoch millis of the last standby alert actually emitted; stays null until one is.
     */
    private var lastEmitActiveToStandby: Long? = null

    init {
        if (repository.enableStateNotifications) {
            observeServiceState()
            observeBatteryState()
        }
    }

    private val routerFixName = context.getString(R.string.router_fix_name)

    private fun observeServiceState() = scope.launch(dispatcher) {
        service.serviceInfo.collectLatest { info ->
            if (info == null) return@collectLatest
            val serviceState = info.status
            // Repeated statuses are skipped, so alerts react only to changes.
            if (lastServiceState == serviceState) return@collectLatest

            // Any status change not matched below clears the alert by emitting null.
            when {
                activeToNoWifi(serviceState) ->
                    _state.emit(ServiceAlertState.SHOW_ACTIVE_TO_NO_WIFI)
                activeToNoCell(serviceState) ->
                    _state.emit(ServiceAlertState.SHOW_ACTIVE_TO_NO_CELL)
                failoverToStandby(serviceState) -> {
                    // A suppressed standby alert still updates lastServiceState, so it is not
                    // retried for this change.
                    if (shouldEmitNewState(info.routerName, lastEmitActiveToStandby)) {
                        _state.emit(ServiceAlertState.SHOW_ACTIVE_TO_STANDBY)
                        lastEmitActiveToStandby = Date().time
                    }
                }
                else ->
                    _state.emit(null)
            }
            lastServiceState = serviceState
        }
    }

    // For the fix router, a repeated standby alert is only shown once the delay has passed.
    private fun shouldEmitNewState(routerName: String, lastSeen: Long?): Boolean {
        return if (routerName.equals(routerFixName, true)) {
            val now = Date().time
            if (lastSeen == null) return true
            // With the 180000 ms delay, a second alert 120000 ms after the first is suppressed,
            // while one at 200000 ms is shown.
            val timeSinceLastRestored = (now - lastSeen)
            timeSinceLastRestored > NOTIFICATION_DELAY_MILLIS
        } else {
            true
        }
    }

    private fun observeBatteryState() = scope.launch(dispatcher) {
        powerTracker.state.collectLatest {
            // Emits only when not charging and the last status is exactly ACTIVE.
            if (lowBattery() && lastServiceState == HybridLinkState.ACTIVE) {
                _state.emit(ServiceAlertState.SHOW_LOW_BATTERY)
            }
        }
    }

    private fun activeToNoWifi(state: HybridLinkState) =
        (lastServiceState?.isFailoverActive() == true) && state == HybridLinkState.NO_WIFI

    private fun activeToNoCell(state: HybridLinkState) =
        (lastServiceState?.isFailoverActive() == true) && state == HybridLinkState.NO_MOBILE

    private fun failoverToStandby(state: HybridLinkState) =
        (lastServiceState?.isFailoverActive() == true) && state == HybridLinkState.STANDBY_NON_FAILOVER

    private fun lowBattery() = (powerTracker.isLowBattery() && powerTracker.isCharging().not())

    companion object {
        // Three minutes: 3 × 60000 = 180000 ms.
        private const val NOTIFICATION_DELAY_MILLIS = 3 * (60 * 1000L)
    }
}
