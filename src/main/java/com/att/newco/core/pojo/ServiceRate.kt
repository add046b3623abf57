package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

/**
 * Holds a name and a rate string parsed from JSON. Both start empty.
 */
class ServiceRate {

    @SerializedName("name")
    val name: String = ""
    @SerializedName("rate")
    var rate: String = ""

    /**
     * Prints the rate first, for example {rate=10, name=basic}.
     */
    override fun toString(): String {
        return "{rate=$rate, name=$name}"
    }
}
