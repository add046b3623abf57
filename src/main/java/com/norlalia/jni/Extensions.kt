/*
 * Packs a dotted IPv4 string into one Int, with the first part in the top byte, and returns null
 * when there are fewer than four parts or a part is not a number.
 */
package com.norlalia.jni

fun String.ipAddressStringToIntOrNull(): Int? {
    return try {
        val numsStr = this.split(".")
        if (numsStr.size < 4) return null
        var address = 0
        address += (numsStr[0].toInt() shl 24) + (numsStr[1].toInt() shl 16)
        address = address or (numsStr[2].toInt() shl 8) or numsStr[3].toInt()
        address
    } catch (e: NumberFormatException) {
        null
    }
}
