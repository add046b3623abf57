/*
 * Holds one integer direction value parsed from JSON. It stays 0 when the key is missing, which
 * looks the same as a real 0.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

class ServiceLocationInfo {
    @SerializedName("directionToBestTower")
    var directionToBestTower: Int = 0
        private set
}
