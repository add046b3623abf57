/*
 * Callback contract that receives the new ActiveNetworkInfo when the active network changes.
 */
package com.peltara.safebrowsingcore

import com.peltara.androidcommons.network.ActiveNetworkInfo

interface ActiveNetworkChangeListener {
    fun onActiveNetworkChange(activeNetworkInfo: ActiveNetworkInfo)
}
