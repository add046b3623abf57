/*
 * Holds one body element of a card tree parsed from JSON, with nested action and item lists and
 * form headings. The class is Serializable so the parsed element can be passed on by Java
 * serialization.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AssistantBotAdaptiveCardsBody : Serializable{
    /**
     * The only field with a public setter, so code outside the class can retype an element after
     * parsing.
     */
    @SerializedName("type")
    var type: String? = null
    @SerializedName("style")
    var style: String? = null
        private set
    @SerializedName("actions")
    var actions: List<AssistantBotAdaptiveCardsBodyActions>? = null
        private set
    @SerializedName("items")
    var items: List<AssistantBotAdaptiveCardsBodyItems>? = null
        private set
    @SerializedName("id")
    var id: String? = null
        private set
    @SerializedName("formTitle")
    var formTitle: String? = null
        private set
    @SerializedName("formSubHeading")
    var formSubHeading: String? = null
        private set
}
