/*
 * Holds a backup device's active flag, its list of line numbers and the number in use, all mapped
 * from JSON.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class BackupPhoneDevice {
    @SerializedName("active")
    var active: Boolean = false
        private set
    @SerializedName("ctns")
    var ctns: ArrayList<String>? = null
    /**
     * Starts as an empty string and has no setter. A missing key therefore reads as empty, not
     * null.
     */
    @SerializedName("inUseCTN")
    val inuse: String = ""
}
