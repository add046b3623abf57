/*
 * Pairs two QualityThreshold sets, read from the JSON keys wifi_thresholds and mobile_thresholds,
 * and provides a built-in DEFAULT instance.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QualityThresholds (
  @Json(name ="wifi_thresholds")
  val wifiThreshold: QualityThreshold,
  @Json(name = "mobile_thresholds")
  val mobileThreshold: QualityThreshold,
) {
  companion object {
    /**
     * Each default keeps good < medium < loss: wifi is 4, 12, 20 and mobile is 50, 100, 150.
     */
    val DEFAULT = QualityThresholds(
        wifiThreshold = QualityThreshold(
            good = 4,
            medium = 12,
            loss = 20
        ),
        mobileThreshold = QualityThreshold(
            good = 50,
            medium = 100,
            loss = 150
        ),
    )
  }
}
