package com.att.shm.adapters

/**
 * Carries the description text of a single step.
 */
internal data class Steps(val description: String)
