/*
 * Holds one SIM card's slot, carrier, names, ICC ID, subscription and data-SIM flag. Its toString
 * renders a multi-line summary that shows UNAVAILABLE for a null ICC ID and leaves out the
 * subscription ID.
 */
package com.norlalia.hybridlink.cellular

public data class SimCardInfo(
    val simSlotIndex: Int,
    val carrierName: String,
    val displayName: String,
    val iccId: String?,
    val subscriptionId: Int,
    val isDataSim: Boolean
) {
    companion object {
        private const val UNAVAILABLE: String = "UNAVAILABLE"
    }

    override fun toString(): String {
        val noAvailableString = UNAVAILABLE
        return """
            - SIM card ($simSlotIndex) details:
            Carrier Name: $carrierName
            Display Name: $displayName
            ICC ID: ${iccId ?: noAvailableString}
            Is Data SIM? $isDataSim
        """.trimIndent()
    }
}
