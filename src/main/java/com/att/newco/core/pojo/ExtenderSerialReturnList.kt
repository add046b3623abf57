/*
 * Wraps a list of serial strings written under the key extenderSerialList. The list is private and
 * has a setter but no getter.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class ExtenderSerialReturnList : Serializable {

    @SerializedName("extenderSerialList")
    private var extenderSerials: ArrayList<String>? = null

    /**
     * Stores the given reference as is. A null list stays null.
     */
    fun setExtenderSerials(extenderSerials: ArrayList<String>?) {
        this.extenderSerials = extenderSerials
    }
}
