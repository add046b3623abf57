/*
 * Selects whether a count prints as a byte size or a bit rate.
 */
package com.norlalia.hybridlink.extensions

enum class DataFormat {
    DATA, RATE_PER_SECOND
}
