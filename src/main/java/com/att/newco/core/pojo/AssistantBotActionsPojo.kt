/*
 * Holds an action parsed from JSON: a url, two integer delays and a flag. When a key is missing
 * from the JSON, the delays stay 0 and the flag stays false.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

class AssistantBotActionsPojo {
    @SerializedName("url")
    var url: String? = null
        private set

    @SerializedName("preDelay")
    var preDelay: Int = 0
        private set

    @SerializedName("postDelay")
    var postDelay: Int = 0
        private set

    /**
     * The JSON key lacks the is prefix that the Kotlin property and its getter carry.
     */
    @SerializedName("autoReturnToVa")
    var isAutoReturnToVa: Boolean = false
        private set
}
