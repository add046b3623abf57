/*
 * Holds good, medium and loss thresholds, with a Moshi-generated JSON adapter.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QualityThreshold(val good: Int, val medium: Int, val loss: Int)
