/*
 * Holds one action entry of a card body as parsed from JSON. The entry carries labels, link and
 * asset fields, texts placed before and after, a form action, and a string map. A nested card
 * field can start another level of the same card structure. Every field has a private setter, so
 * after parsing the entry is read-only to other code.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AssistantBotAdaptiveCardsBodyActions :Serializable {
    @SerializedName("type")
    var type: String? = null
        private set
    @SerializedName("title")
    var title: String? = null
        private set
    @SerializedName("card")
    var card: AssistantBotAdaptiveCard? = null
        private set
    @SerializedName("id")
    var id: String? = null
        private set
    @SerializedName("url")
    var url: String? = null
        private set
    @SerializedName("name")
    var name: String? = null
        private set
    @SerializedName("nav")
    var nav: String? = null
        private set
    /**
     * Gson fills this map from a JSON object of string pairs. A nested object or array as a value
     * makes parsing throw.
     */
    @SerializedName("data")
    var data: Map<String, String>? = null
        private set
    @SerializedName("description")
    var description: String? = null
        private set
    @SerializedName("style")
    var style: String? = null
        private set
    @SerializedName("formAction")
    var formAction: String? = null
        private set
    @SerializedName("preText")
    var preText: String? = null
        private set
    @SerializedName("postText")
    var postText: String? = null
        private set
    /**
     * Kept as text. With Gson, a JSON boolean here arrives as the string true or false.
     */
    @SerializedName("inline")
    var inline: String? = null
        private set
    @SerializedName("assetUrl")
    var assetUrl: String? = null
        private set
    @SerializedName("assetUrlTitle")
    var assetUrlTitle: String? = null
        private set
}
