/*
 * Contract for components whose setup is triggered by a single initialize call.
 */
package com.peltara.safebrowsingcore

interface Initializable {
    /** Initialization method. */
    fun initialize()
}
