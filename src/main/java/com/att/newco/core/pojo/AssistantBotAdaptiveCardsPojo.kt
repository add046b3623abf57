/*
 * Top-level card parsed from JSON: its type, its version and the ordered list of body elements.
 * Only the body list can be replaced from outside.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

class AssistantBotAdaptiveCardsPojo {
    @SerializedName("type")
    var type: String? = null
        private set
    @SerializedName("version")
    var version: String? = null
        private set
    @SerializedName("body")
    var body: List<AssistantBotAdaptiveCardsBody>? = null
}
