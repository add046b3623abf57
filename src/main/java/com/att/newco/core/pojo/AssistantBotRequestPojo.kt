/*
 * Holds the data of an assistant bot request. Each constructor sets paramType and paramValue,
 * while variableParams starts null until assigned after construction.
 */
package com.att.newco.core.pojo

import org.json.JSONObject

class AssistantBotRequestPojo {
    var chatId: String? = null
    /**
     * Every constructor assigns this, so reading it on a built object never throws for being
     * uninitialized.
     */
    lateinit var paramType: String
    var paramValue: String? = null
    var extraParams: AssistantExtraParamsRequestPojo? = null
    var variableParams: JSONObject? = null

    constructor(chatId: String?, paramType: String, paramValue: String?) {
        this.chatId = chatId
        this.paramType = paramType
        this.paramValue = paramValue
    }

    constructor(chatId: String?, paramType: String, paramValue: String, extraParams: AssistantExtraParamsRequestPojo?) {
        this.chatId = chatId
        this.paramType = paramType
        this.paramValue = paramValue
        this.extraParams = extraParams
    }

    /**
     * chatId and extraParams stay null with this constructor.
     */
    constructor(paramType: String, paramValue: String) {
        this.paramType = paramType
        this.paramValue = paramValue
    }

}
