/*
 * Holds a silent-input id plus five outcome strings parsed from JSON. The good, failed and noop
 * fields can be reassigned outside the class. The class is Serializable so it can be passed on
 * with the reply that holds it.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AssistantBotSilentInputPojo :Serializable{
    @SerializedName("silentInputId")
    var silentInputId: String? = null
        private set
    @SerializedName("good")
    var good: String? = null
    @SerializedName("fair")
    var fair: String? = null
        private set
    @SerializedName("bad")
    var bad: String? = null
        private set
    @SerializedName("failed")
    var failed: String? = null
    @SerializedName("noop")
    var noop: String? = null
}
