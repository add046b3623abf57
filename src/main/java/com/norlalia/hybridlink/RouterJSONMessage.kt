/*
 * Holds one router message, with an optional source and destination, for diagnostic output.
 */
package com.norlalia.hybridlink

import com.norlalia.hybridlink.diagnostics.Diagnostic
import com.norlalia.hybridlink.gateway.ServerInfo
import java.util.Date

data class RouterJSONMessage(
    val sourceAddress: ServerInfo?,
    val destinationAddress: ServerInfo?,
    val date: Date,
    val payload: String
) {

    /**
     * A null address prints as "null", and the payload goes on the line after the header.
     */
    override fun toString(): String {
        val formattedDate = Diagnostic.formatDiag(date)
        return "$formattedDate - $sourceAddress > $destinationAddress" + "\n" + payload
    }
}
