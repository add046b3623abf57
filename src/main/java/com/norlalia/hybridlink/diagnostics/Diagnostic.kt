/*
 * Builds a plain-text diagnostic report and the file name it is saved under. `fromDetails`
 * collects the phone id, a colon-free router MAC, the current time and a payload. The payload is
 * built from gateway, server, cellular and traffic sources. When the gateway or server manager is
 * stopped, the last diagnostic text stored in `SharedPreferenceHelper` is used in place of a live
 * one. The file name is built from the same phone id, MAC and a UTC timestamp, plus an optional
 * support code.
 */
package com.norlalia.hybridlink.diagnostics

import com.norlalia.hybridlink.GatewayHistoryManager
import com.norlalia.hybridlink.GatewayManager
import com.norlalia.hybridlink.cellular.CellularState
import com.norlalia.hybridlink.helpers.SharedPreferenceHelper
import com.norlalia.hybridlink.server.ServerManager
import com.norlalia.hybridlink.service.HybridLinkState
import com.norlalia.hybridlink.trafficwatchers.NativeTrafficDataWatcher
import com.norlalia.jni.NativeBridge
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

data class Diagnostic(
    val phoneId: String,
    val routerMac: String,
    val date: Date,
    var payload: String
) {
    /**
     * Gives "<prefix>_<code>.txt" when a code is given, for example "<prefix>_1234567.txt", and
     * "<prefix>.txt" when it is null.
     */
    fun generateFilename(supportCode: Int?): String {
        return if (supportCode != null) {
            "${fileNamePrefix}_$supportCode$DIAGNOSTIC_FILE_SUFFIX"
        } else {
            "$fileNamePrefix$DIAGNOSTIC_FILE_SUFFIX"
        }
    }

    /**
     * Recomputed on every access from the three identity fields, joined by underscores; the
     * timestamp part has the shape "yyyy-MM-dd_HH.mm.ss_UTC".
     */
    private val fileNamePrefix: String
        get() = "${phoneId}_${routerMac}_${date.formatDiagFilename()}"

    /**
     * Each call puts one separator line before the new text but adds no newline after it, so
     * callers must end their text with a newline if more sections will follow.
     */
    fun appendToPayload(string: String) {
        payload = payload + SEPARATOR + string
    }

    companion object {
        private const val DIAGNOSTIC_FILE_SUFFIX = ".txt"
        /**
         * Ends in a newline, so whatever follows starts on a fresh line; the text before it must
         * end in a newline for the dashes to stand on their own line.
         */
        private const val SEPARATOR = "------------\n"
        /**
         * The timestamp and payload are both captured at call time, so the report is a snapshot of
         * the state passed in at that moment.
         */
        internal fun fromDetails(
            privacy: Boolean,
            isFull: Boolean,
            hybridLinkState: HybridLinkState,
            sharedPreferenceHelper: SharedPreferenceHelper,
            gatewayManager: GatewayManager,
            server: ServerManager?,
            cellularState: CellularState,
            cellTrafficWatcher: NativeTrafficDataWatcher,
            wifiTrafficWatcher: NativeTrafficDataWatcher,
            isVpnDetected: Boolean
        ): Diagnostic {
            return Diagnostic(
                phoneId = sharedPreferenceHelper.getPhoneId(),
                routerMac = getRouterMac(gatewayManager, sharedPreferenceHelper, privacy),
                date = Date(),
                payload = generatePayload(
                    privacy,
                    isFull,
                    hybridLinkState,
                    sharedPreferenceHelper,
                    gatewayManager,
                    server,
                    cellularState,
                    cellTrafficWatcher,
                    wifiTrafficWatcher,
                    isVpnDetected
                )

            )
        }

        private fun generatePayload(
            privacy: Boolean,
            isFull: Boolean,
            hybridLinkState: HybridLinkState,
            sharedPreferenceHelper: SharedPreferenceHelper,
            gatewayManager: GatewayManager,
            server: ServerManager?,
            cellularState: CellularState,
            cellTrafficWatcher: NativeTrafficDataWatcher,
            wifiTrafficWatcher: NativeTrafficDataWatcher,
            isVpnDetected: Boolean
        ): String {
            // This may be null when a stored basic diagnostic is missing, and a Kotlin string
            // template then renders it as the text "null".
            val lastDiagnostic = getLastDiagnostic(gatewayManager, isFull, privacy, sharedPreferenceHelper)
            // "No server" covers both a missing server and a stopped server with no stored
            // diagnostic text.
            val lastServerDiagnostic = getLastServerDiagnostic(server, isFull, sharedPreferenceHelper) ?: "No server"
            // A full report lists state, service uptime, VPN flag, native traffic bytes, gateway,
            // server, cellular and both traffic watchers, in that order; a basic report keeps only
            // state, gateway and server. `ifBlank { null }.orEmpty()` turns a blank section into
            // an empty string.
            return if (isFull) {
                "HybridLinkState: $hybridLinkState\n" +
                        "Service enabled since: ${sharedPreferenceHelper.serviceUptime}\n\n" +
                        "VPN Detected: ${if (isVpnDetected) "Yes" else "No"}\n\n" +
                        NativeBridge.getTrafficBytes().toDiagnostic().ifBlank { null }.orEmpty() + "\n\n" +
                        "\n$lastDiagnostic$SEPARATOR" + lastServerDiagnostic + SEPARATOR +
                        cellularState.toDiagnostic().ifBlank { null }.orEmpty() + "\n------------\n" +
                        cellTrafficWatcher.toDiagnostic() + wifiTrafficWatcher.toDiagnostic()
            } else {
                "HybridLinkState: $hybridLinkState\n\n${lastDiagnostic}$SEPARATOR$lastServerDiagnostic"
            }
        }

        /**
         * Prefers the active gateway's MAC and falls back to the last connected one from
         * preferences. In privacy mode, the chosen MAC is passed through `maskMacAddress`. Colons
         * are stripped in both cases so the value fits a file name, for example "aa:bb:cc" becomes
         * "aabbcc".
         */
        private fun getRouterMac(
            gatewayManager: GatewayManager,
            sharedPreferenceHelper: SharedPreferenceHelper,
            privacy: Boolean
        ): String {
            return if (privacy) {
                (gatewayManager.activeGateway?.mac?.let {
                    GatewayHistoryManager.maskMacAddress(
                        it
                    )
                }
                    ?: GatewayHistoryManager.maskMacAddress(sharedPreferenceHelper.lastConnectedGatewayMac))
                    .replace(":", "")
            } else {
                (gatewayManager.activeGateway?.mac
                    ?: sharedPreferenceHelper.lastConnectedGatewayMac).replace(":", "")
            }
        }

        private fun getLastDiagnostic(
            gatewayManager: GatewayManager,
            isFull: Boolean,
            privacy: Boolean,
            sharedPreferenceHelper: SharedPreferenceHelper
        ): String? {
            // A stopped manager has no live data, so one of four stored strings is chosen by
            // privacy and detail level. Only the full variants get a header line.
            return if (gatewayManager.gatewayDetails.value.state == GatewayManager.State.STOPPED) {
                if (privacy) {
                    if (isFull) {
                        "Gateway manager stopped. Last recorded Gateway Diagnostic: \n${sharedPreferenceHelper.lastFullPrivateGatewayDiagnostic}"
                    } else {
                        sharedPreferenceHelper.lastBasicPrivateGatewayDiagnostic
                    }
                } else {
                    if (isFull) {
                        "Gateway manager stopped. Last recorded Gateway Diagnostic: \n${sharedPreferenceHelper.lastFullGatewayDiagnostic}"
                    } else {
                        sharedPreferenceHelper.lastBasicGatewayDiagnostic
                    }
                }
            } else {
                gatewayManager.toDiagnostic(isFull, privacy)
            }
        }

        private fun getLastServerDiagnostic(
            server: ServerManager?,
            isFull: Boolean,
            sharedPreferenceHelper: SharedPreferenceHelper
        ): String? {
            // For a null server, `server?.state` is null, which is not equal to STOPPED, so the
            // explicit null check is what sends a null server to the else branch; it also
            // smart-casts `server` for the next line.
            return if (server?.state != ServerManager.State.STOPPED && server != null) {
                server.toDiagnostic(isFull)
            } else {
                if (isFull) {
                    // A full report adds the header only when stored text exists. Otherwise it
                    // returns null, which the caller replaces with "No server".
                    if (sharedPreferenceHelper.lastFullServerDiagnostic != null) {
                        "Server manager stopped. Last recorded Server Diagnostic: \n${sharedPreferenceHelper.lastFullServerDiagnostic}"
                    } else null
                } else {
                    sharedPreferenceHelper.lastBasicServerDiagnostic
                }
            }
        }

        fun formatDiag(date: Date): String {
            // A new formatter is made per call because `SimpleDateFormat` is not thread-safe and
            // should not be shared.
            val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            // Fixing the zone to UTC makes the output independent of the device's time zone.
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(date) + " UTC"
        }

        private fun Date.formatDiagFilename(): String {
            // Turns "yyyy/MM/dd HH:mm:ss UTC" into "yyyy-MM-dd_HH.mm.ss_UTC" by replacing the
            // characters that are awkward in file names.
            return formatDiag(this).replace(":", ".").replace("/", "-").replace(Regex("\\s"), "_")
        }
    }
}
