/*
 * Holds a video category parsed from JSON: header, message, image address and a nested expanded
 * category. Every field has a private setter, so the entry is read-only to other code. It is
 * Serializable so it can be passed whole.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoCategories : Serializable {
    @SerializedName("header")
    var header: String? = null
        private set

    @SerializedName("message")
    var message: String? = null
        private set

    @SerializedName("androidImageUrl")
    var androidImageUrl: String? = null
        private set

    @SerializedName("expandedCategory")
    var expandedCategory: ExpandedCategory? = null
        private set
}
