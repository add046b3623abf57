/*
 * Converts a dotted IPv4 string into one packed Int, with the first part in the top byte, and
 * returns null when it cannot parse the string.
 */
package com.norlalia.bonding

internal fun String.ipAddressStringToIntOrNull(): Int? {
    try {
        val ipAddressByte = split(".")
        // Fewer than four parts gives null; any parts after the fourth are ignored.
        if (ipAddressByte.size < 4) {
            return null
        }

        val byte1 = ipAddressByte[0].toInt() shl 24
        val byte2 = ipAddressByte[1].toInt() shl 16
        val byte3 = ipAddressByte[2].toInt() shl 8
        val byte4 = ipAddressByte[3].toInt()

        return (byte1 + byte2) or byte3 or byte4
    } catch (e: NumberFormatException) {
        return null
    }
}
