/*
 * Holds flow-processing state parsed from JSON: a response timer, the current task and a
 * completion flag.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

class ProcessingRules {
    /**
     * Nullable Long, so a missing timer reads as null rather than 0.
     */
    @SerializedName("responseTimer")
    var responseTimer: Long? = null
        private set
    @SerializedName("currentTask")
    var currentTask: String? = null
        private set
    @SerializedName("flowCompleted")
    var isFlowCompleted: Boolean = false
        private set
}
