/*
 * Extensions that print bytes as uppercase hex and drop trailing zero bytes.
 */
package com.norlalia.hybridlink.extensions

fun ByteArray.toHexString(separator: String = " ") = joinToString(separator) { "%02X".format(it) }

fun ByteArray.toTrimmedArray(minimumSize: Int = Int.MIN_VALUE): ByteArray {
    var size = this.size -1

    // The loop stops once minimumSize bytes remain, so [1,0,0] with a minimumSize of 2 gives
    // [1,0].
    while((size) >= 0 && this[size] == 0.toByte() && size >= minimumSize) {
        size--
    }
    size++

    return this.copyOf(size)
}
