/*
 * Holds an expanded category parsed from JSON: a header, an image address and its items. Only the
 * item list can be replaced from outside.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class ExpandedCategory : Serializable {

    @SerializedName("header")
    var header: String? = null
        private set

    @SerializedName("androidImageUrl")
    var androidImageUrl: String? = null
        private set

    /**
     * Mapped from the JSON key items, not from the property name.
     */
    @SerializedName("items")
    var videoCategoryItems: ArrayList<VideoCategoryItems>? = null
}
