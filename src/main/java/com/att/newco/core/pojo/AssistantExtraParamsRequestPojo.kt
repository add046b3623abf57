/*
 * Collects client-side context for a request into private fields: OS version, selected device,
 * playback address, local time, flow key, signal reading, guest and VPN flags, user input, an id,
 * a speed-test result, a settings map and a list string. Each value is set on its own through its
 * setter. Three constructors let callers start with nothing, a flow key, or a flow key plus
 * dataHogList. Any field not set stays null or false. Only the selected device and the VPN flag
 * have getters.
 */
package com.att.newco.core.pojo

import java.io.Serializable

class AssistantExtraParamsRequestPojo : Serializable {

    private var OSVersion: String? = null
    private var i_selectedDevice: String? = null
    private var playBackURL: String? = null
    private var clientLocalTime: String? = null
    private var i_flowkey: String? = null
    private var RSSI: String? = null
    private var guestMode : Boolean = false
    private var isOnVPN: Boolean = false
    private var userinput: String? = null
    private var slid : String? = null
    private var deviceSpeedTestResponse : String? = null
    /**
     * The setter stores the caller's map reference without copying it, so later changes by the
     * caller show up here. Java serialization of this object throws if any map value is not
     * Serializable.
     */
    private var uiControlledSettings: HashMap<String, Any>? = null
    private var dataHogList: String? = null

    fun setI_selectedDevice(i_selectedDevice: String?) {
        this.i_selectedDevice = i_selectedDevice
    }

    fun isOnVPN(): Boolean {
        return isOnVPN
    }

    fun setOnVPN(onVPN: Boolean) {
        this.isOnVPN = onVPN
    }
    /**
     * The parameter is non-null, so passing null from Java throws instead of clearing the map.
     */
    fun setUiControlledSettings(map: HashMap<String, Any>) {
        this.uiControlledSettings = map
    }

    fun setClientLocalTime(clientLocalTime: String?){
        this.clientLocalTime= clientLocalTime
    }
    fun setPlayBackURL(s: String?) {
        this.playBackURL = s
    }

    fun setI_flowkey(s: String?) {
        this.i_flowkey = s
    }

    fun setOSVersion(s: String?) {
        this.OSVersion = s
    }
   fun setSlid(s: String?) {
        this.slid = s
    }

    /**
     * Reads the value stored by setI_selectedDevice. It is null until that setter is called.
     */
    fun getISelectDevice():String? {
        return this.i_selectedDevice
    }
    /**
     * Leaves every field other than the flow key and dataHogList at null or false.
     */
    constructor(flowKey: String?, dataHogList: String?) {
        this.i_flowkey = flowKey
        this.dataHogList = dataHogList
    }

    constructor(flowKey: String?) {
        this.i_flowkey = flowKey

    }

    constructor()

    fun setDeviceSpeedTestResponse(s: String?) {
        this.deviceSpeedTestResponse = s
    }

    fun setRSSI(RSSI: String?) {
        this.RSSI = RSSI
    }

    fun setGuestModeON(value: Boolean){
       this.guestMode = value
    }
    /**
     * Unlike the other setters, this one takes a non-null String, so a null passed from Java
     * throws before the assignment.
     */
    fun setUserInput(s: String) {
        this.userinput  = s
    }

}
