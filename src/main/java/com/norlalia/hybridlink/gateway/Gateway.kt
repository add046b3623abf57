/*
 * Holds a registered gateway's identity, SSID, authorisation state and its last known provisioning
 * and traffic server strings. createGateway builds a gateway from a RegistrationResponse and
 * attaches a GatewayListener. approve, deny and remove then report back through that listener.
 * updateDetailsIfRequired merges a later response into an existing instance and reports whether
 * anything changed. Equality and hashing depend on name alone.
 */
package com.norlalia.hybridlink.gateway

import com.norlalia.hybridlink.server.ServerManager

class Gateway (
    val mac: String,
    var name: String,
    var manufacturer: String,
    var model: String,

    authState: AuthorisationStatus = AuthorisationStatus.default,

    var ssid: String,

    var numOfActivationsSent: Int,

    var ackTimestamp: Long?,

    var provisioningServerInfo: String? = null,
    var trafficServerInfo: String? = null
) {
    var approvedTimestamp: Long? = null

    /**
     * Only code inside the class can write this, so state changes go through approve or deny, and
     * both of them notify the listener.
     */
    var authState = authState
        private set

    /**
     * Set by createGateway. While it is null, approve and deny still change authState but no one
     * is notified.
     */
    internal var listener : GatewayListener? = null

    fun approve() {
        authState = AuthorisationStatus.APPROVED
        listener?.onAuthorisationStateChange(this)

    }

    fun deny() {
        authState = AuthorisationStatus.DENIED
        listener?.onAuthorisationStateChange(this)

    }

    /**
     * Only asks the listener to delete the gateway and leaves the gateway unchanged. With no
     * listener this returns null.
     */
    fun remove() = listener?.onDeleteRequest(this)

    fun isApproved(): Boolean = (authState == AuthorisationStatus.APPROVED)

    fun isDenied(): Boolean = (authState == AuthorisationStatus.DENIED)

    fun isPending(): Boolean = (authState == AuthorisationStatus.PENDING)

    /**
     * Only name is compared, so gateways with the same name are equal even when their mac, SSID or
     * state differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Gateway

        if (name != other.name) return false

        return true
    }

    /**
     * Hashes name only, to match equals.
     */
    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "Gateway(" +
                "mac='$mac', " +
                "name='$name', " +
                "ssid='$ssid', " +
                "manufacturer = $manufacturer, " +
                "model = $model, " +
                "authState=$authState, " +
                "listener=$listener, " +
                "ackTimestamp=$ackTimestamp, " +
                "numOfActivationsSent=$numOfActivationsSent, " +
                "ps='$provisioningServerInfo', " +
                "ts='$trafficServerInfo')"
    }

    enum class AuthorisationStatus(val id: Int) {
        APPROVED(0),
        PENDING(1),
        DENIED(2);

        companion object {
            val default: AuthorisationStatus = PENDING
            /**
             * Searches the three values in order; any id other than 0, 1 or 2 yields null.
             */
            fun fromId(searchId: Int): AuthorisationStatus? {
                values().forEach {
                    if (it.id == searchId) return it
                }
                return null
            }
        }
    }

    companion object {

        fun createGateway(
            response: RegistrationResponse,
            authorisationStatus: AuthorisationStatus,
            listener: GatewayListener,
            ssid: String
        ): Gateway {
            // Throws IllegalArgumentException when the response has no mac. The activation count
            // starts at zero, and server info stays null until updateDetailsIfRequired runs.
            return Gateway(
                mac = requireNotNull(response.mac),
                name = response.name,
                manufacturer = response.manufacturer,
                model = response.model,
                authState = authorisationStatus,
                ssid = ssid,
                numOfActivationsSent = 0,
                ackTimestamp = null
            ).also { it.listener = listener }
        }

        private fun Gateway.matchesResponseDetails(response: RegistrationResponse): Boolean {
            return response.name == name &&
                    response.manufacturer == manufacturer &&
                    response.model == model
        }

        fun Gateway.updateDetailsIfRequired(response: RegistrationResponse, newSsid: String?): Boolean {
            var hasChanged = false
            // If any one of name, manufacturer or model differs, all three are copied from the
            // response.
            if (!matchesResponseDetails(response)) {
                name = response.name
                manufacturer = response.manufacturer
                model = response.model

                hasChanged = true
            }

            // A null or blank SSID, or the "<unknown ssid>" placeholder, never overwrites the
            // stored SSID.
            if (newSsid?.isNotBlank() == true && newSsid != "<unknown ssid>" && ssid != newSsid) {
                ssid = newSsid

                hasChanged = true
            }

            // Server info is updated on every call, even when name, manufacturer, model or SSID
            // changed.
            return hasChanged or handleServerResponse(response)
        }
    }

    private fun handleServerResponse(response: RegistrationResponse): Boolean {
        // A response without server info changes nothing and returns false.
        val server = response.server ?: return false
        val serverInfoString = server.toString()
        var hasChanged = false

        // Ports in PROVISIONING_SERVER_PORTS update provisioningServerInfo; any other port is
        // stored as traffic server info. Both are compared by their toString text.
        if (ServerManager.PROVISIONING_SERVER_PORTS.contains(server.port)) {
            if (this.provisioningServerInfo != serverInfoString) {
                this.provisioningServerInfo = serverInfoString
                hasChanged = true
            }
        } else if (this.trafficServerInfo != serverInfoString) {
            this.trafficServerInfo = serverInfoString
            hasChanged = true
        }

        return hasChanged
    }
}
