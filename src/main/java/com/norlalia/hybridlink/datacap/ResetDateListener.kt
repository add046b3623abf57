/*
 * Declares a single callback that fires when the cap's reset day changes.
 */
package com.norlalia.hybridlink.datacap

interface ResetDateListener {
    fun onResetDayChanged()
}
