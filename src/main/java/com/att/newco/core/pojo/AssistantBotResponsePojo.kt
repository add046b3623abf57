/*
 * Holds one assistant reply parsed from JSON: chat and lookup ids, an action, timers, answer text,
 * transcript, silent-input outcomes and input flags. Only agentName and adaptiveCards have public
 * setters. The integer and boolean fields fall back to 0 and false when their keys are missing.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class AssistantBotResponsePojo {
    @SerializedName("chatId")
    var chatId: String? = null
        private set

    @SerializedName("lookupKey")
    var lookupKey: String? = null
        private set

    /**
     * Starts as userinput and has no setter. When the object is serialized, Gson writes it under
     * the paramType key.
     */
    @SerializedName("paramType")
    val paramType = "userinput"
    @SerializedName("updateModel")
    var updateModel: String? = null
        private set

    @SerializedName("missingState")
    var missingState: Boolean = false
        private set

    @SerializedName("action")
    var action: AssistantBotActionsPojo? = null
        private set
    @SerializedName("responseTimer")
    var responseTimer: Int = 0
        private set
    @SerializedName("agentName")
    var agentName: String? = null
    /**
     * Its value is kept as read from the JSON. This class does not use it to wait or schedule
     * anything.
     */
    @SerializedName("delay")
    var delay: Int = 0
        private set
    @SerializedName("adaptiveCards")
    var adaptiveCards: AssistantBotAdaptiveCardsPojo? = null
    /**
     * Nested lists of strings. Either level may be null or empty, so readers must check both
     * before indexing.
     */
    @SerializedName("answerText")
    var answerText: ArrayList<ArrayList<String>>? = null
        private set
    @SerializedName("transcript")
    var transcript: String? = null
        private set
    @SerializedName("silentinput")
    var silentinput: AssistantBotSilentInputPojo? = null
        private set
    @SerializedName("lastinput")
    var lastinput: String? = null
        private set
    @SerializedName("blockInput")
    var blockInput: Boolean = false
        private set
}
