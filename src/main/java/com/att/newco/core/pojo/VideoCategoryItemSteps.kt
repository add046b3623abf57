/*
 * Holds one step's message parsed from JSON. It is read-only outside the class and Serializable.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoCategoryItemSteps : Serializable {
    @SerializedName("message")
    var message: String? = null
        private set
}
