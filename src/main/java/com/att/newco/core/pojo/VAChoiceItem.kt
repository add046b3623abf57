/*
 * Gson fills this title and value pair from JSON; missing keys stay null.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

class VAChoiceItem {
    @SerializedName("title") var title: String? = null
    @SerializedName("value") var value: String? = null
}
