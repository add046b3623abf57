package com.norlalia.hybridlink.helpers

import com.norlalia.hybridlink.GatewayManager
import com.norlalia.hybridlink.gateway.Gateway
import com.norlalia.hybridlink.logging.HLog

/**
 * A utility object responsible for determining the appropriate broadcast message
 * frequency based on the current state and conditions of the client.
 */
internal object BroadcastIntervalUtils {

    /**
     * Determines the message broadcast frequency or whether broadcasts
     * should be stopped based on client state.
     *
     * @param gatewayState The current state of the client (e.g., STANDBY, PENDING, ACTIVE).
     * @param gatewayAuthStatus The current authorization status of the client.
     * @param timeSinceLastResponse The time elapsed since the last response was received.
     * @param isInStartupWindow A boolean indicating if the client is within a startup window.
     * @param isMonitoring A boolean indicating if the client is actively monitoring.
     * @param isAppInForeground A boolean indicating if the app is currently in the foreground.
     * @param isForegroundPerformanceEnabled A boolean indicating if performance mode is enabled in the foreground.
     * @return A [MessageFrequencyResult] indicating either a new frequency or a command to stop broadcasting.
     */
    fun calculateMessageFrequency(
        gatewayState: GatewayManager.State,
        gatewayAuthStatus: Gateway.AuthorisationStatus?,
        timeSinceLastResponse: Long,
        isInStartupWindow: Boolean,
        isMonitoring: Boolean,
        isAppInForeground: Boolean,
        isForegroundPerformanceEnabled: Boolean
    ): MessageFrequencyResult {
        HLog.d("Calculating new message frequency for state: $gatewayState, timeSinceLastResponse: $timeSinceLastResponse")

        // Checks run in priority order: monitoring beats the startup window, which beats
        // foreground, which beats gateway state.
        if (isMonitoring) {
            return MessageFrequencyResult.NewFrequency(BroadcastInterval.MONITORING_ACTIVE_MILLIS)
        }

        // Like monitoring above, this returns before the state check, so even STOPPED or DENIED
        // keep broadcasting during startup.
        if (isInStartupWindow) {
            return MessageFrequencyResult.NewFrequency(BroadcastInterval.FAILOVER_STARTING_MILLIS)
        }

        // In the foreground, NO_GATE gets 1000 ms whatever its auth status, and performance mode
        // gets 1000 ms in any state. In the background, NO_GATE falls through to the backoff
        // below.
        if (isAppInForeground && (gatewayState == GatewayManager.State.NO_GATE || isForegroundPerformanceEnabled)) {
            return MessageFrequencyResult.NewFrequency(BroadcastInterval.FOREGROUND_PERFORMANCE_MILLIS)
        }

        return when (gatewayState) {
            GatewayManager.State.ACTIVE ->
                MessageFrequencyResult.NewFrequency(BroadcastInterval.FAILOVER_ACTIVE_MILLIS)

            GatewayManager.State.STANDBY_FAILOVER ->
                MessageFrequencyResult.NewFrequency(BroadcastInterval.FAILOVER_STANDBY_MILLIS)

            GatewayManager.State.STANDBY_STARTING ->
                MessageFrequencyResult.NewFrequency(BroadcastInterval.FAILOVER_STARTING_MILLIS)

            GatewayManager.State.STANDBY ->
                MessageFrequencyResult.NewFrequency(BroadcastInterval.FAILOVER_INACTIVE_MILLIS)

            GatewayManager.State.PENDING ->
                MessageFrequencyResult.NewFrequency(BroadcastInterval.PENDING_AUTH_MILLIS)

            GatewayManager.State.NO_GATE -> {
                when {
                    // Approval is checked before elapsed time, so an approved client polls every
                    // three minutes however long it has waited.
                    gatewayAuthStatus == Gateway.AuthorisationStatus.APPROVED ->
                        MessageFrequencyResult.NewFrequency(BroadcastInterval.NO_RESPONSE_AUTH_MILLIS)

                    // Strictly greater: at exactly 120,000 ms it still retries every second, while
                    // 120,001 ms switches to 15 minutes.
                    timeSinceLastResponse > BroadcastInterval.NO_RESPONSE_INITIAL_RETRY_TIMEOUT_MILLIS ->
                        MessageFrequencyResult.NewFrequency(BroadcastInterval.NO_RESPONSE_RETRY_MILLIS)

                    else ->
                        MessageFrequencyResult.NewFrequency(BroadcastInterval.NO_RESPONSE_INITIAL_RETRY_MILLIS)
                }
            }

            // Both listed states and any unlisted state stop broadcasting.
            GatewayManager.State.STOPPED,
            GatewayManager.State.DENIED ->
                MessageFrequencyResult.Stop

            else ->
                MessageFrequencyResult.Stop
        }
    }
}
