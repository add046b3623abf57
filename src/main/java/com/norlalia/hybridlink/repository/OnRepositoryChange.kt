package com.norlalia.hybridlink.repository

/**
 * Callback for when the given [key] is updated with [newValue]
 */
internal fun interface OnRepositoryChange {
    /**
     * Handlers must accept a null newValue, and its type is not fixed.
     */
    fun onPropertyChange(key: String, newValue: Any?)
}
