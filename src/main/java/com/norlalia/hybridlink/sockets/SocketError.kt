/*
 * Holds one timestamped socket error, printed as the formatted time followed by the error text.
 */
package com.norlalia.hybridlink.sockets

import com.norlalia.hybridlink.diagnostics.Diagnostic

import java.util.Date

data class SocketError(val time: Date, val error: String){
    override fun toString(): String{
        return "${Diagnostic.formatDiag(time)}: error=${this.error}"
    }
}
