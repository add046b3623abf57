/*
 * Gson-mapped, serializable video library root: a version string and a publicly settable list of
 * categories.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoLibraryPojo : Serializable {
    @SerializedName("version")
    var version: String? = null
        private set

    @SerializedName("videoCategories")
    var videoCategoriesArrayList: ArrayList<VideoCategories>? = null

}
