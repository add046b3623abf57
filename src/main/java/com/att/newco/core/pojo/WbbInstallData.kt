/*
 * Gson-mapped wireless broadband install payload. The signal, location and rule objects have
 * private setters and are filled by Gson; only the tower list has a public setter.
 */
package com.att.newco.core.pojo

import com.google.gson.annotations.SerializedName

class WbbInstallData {

    @SerializedName("signalQualityTestInfo")
    var signalQualityTestInfo: SignalQualityTestInfo? = null
        private set

    @SerializedName("serviceLocationInfo")
    var serviceLocationInfo: ServiceLocationInfo? = null
        private set

    @SerializedName("processingRules")
    var processingRules: ProcessingRules? = null
        private set

    @SerializedName("mobileTowerLocations")
    var mobileTowerLocations: ArrayList<LocationDetails>? = null

}
