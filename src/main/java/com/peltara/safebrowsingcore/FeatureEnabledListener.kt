/*
 * Callback contract reporting whether the safe browsing feature is enabled.
 */
package com.peltara.safebrowsingcore

interface FeatureEnabledListener {
    fun onSafeBrowsingFeatureEnabled(enabled: Boolean)
}
