/*
 * Formats a count as a readable byte size or bit rate, scaling by powers of 1024 and showing one
 * decimal place.
 */
package com.norlalia.hybridlink.extensions

import kotlin.math.log2
import kotlin.math.pow

fun Long.toDataFormat(format: DataFormat): String {
    if(this < 1024)
        return dataFormatString(this, format)
    // For 1536 the scale factor is 1, which gives "1.5 KB"; 2048 formats as "2.0 KB" and removing
    // ".0" leaves "2 KB".
    return String.format(dataFormatStringScaled(format), scaledValue(this), units(this)).replace(".0", "")
}

private fun dataFormatString(value: Long, format: DataFormat): String = when(format) {
    DataFormat.DATA -> "$value Bytes"
    DataFormat.RATE_PER_SECOND -> "$value bps"
}

private fun dataFormatStringScaled(format : DataFormat) = when(format) {
    DataFormat.DATA -> "%.1f %sB"
    DataFormat.RATE_PER_SECOND -> "%.1f %sbps"
}

private fun scaledValue(value : Long) = (value / 1024.0.pow(formattedScaleFactor(value)))

private fun units(value : Long) : String = arrayOf("K", "M", "G", "T", "P", "E")[formattedScaleFactor(value) - 1]

/**
 * Counts whole steps of 1024 by truncating the base-1024 logarithm, e.g. 1 for 1536.
 */
private fun formattedScaleFactor(value: Long): Int = (log2(value.toDouble()) / log2(1024.0)).toInt()
