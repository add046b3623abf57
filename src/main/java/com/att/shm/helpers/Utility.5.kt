package com.att.shm.helpers

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.view.inputmethod.InputMethodManager
import com.att.newco.core.pojo.AppRefreshDevicesPojo
import com.att.newco.core.pojo.AppRefreshNetworkInfo
import com.att.newco.core.pojo.AppRefreshProfilesPOJO
import com.att.newco.core.pojo.AppRefreshProfilesSchedulePOJO
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.broadcastreceiver.ShareSheetBroadcastReceiver
import com.norlalia.hybridlink.util.PermissionHelper
import java.math.BigInteger
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import org.apache.commons.lang.ArrayUtils
import org.apache.commons.lang.StringUtils

class Utility private constructor() {

    companion object {
        private var instance: Utility? = null

        /**
         * The instance is created on the first call and reused afterwards.
         */
        fun getInstance(): Utility {
            if (instance == null) {
                instance = Utility()
            }
            return instance as Utility
        }
    }

    /**
     * Example: days [Monday, Friday], start "22:30", end "6:00" give "MF_2230_600". Unknown day
     * names add nothing.
     */
    fun determineDowntimeTag(downtime: AppRefreshProfilesSchedulePOJO): String {
        val stringBuffer = StringBuffer()
        for (day in downtime.days){
            when(day){
                "Sunday"->
                    stringBuffer.append("Su")
                "Monday"->
                    stringBuffer.append("M")
                "Tuesday"->
                    stringBuffer.append("Tu")
                "Wednesday"->
                    stringBuffer.append("W")
                "Thursday"->
                    stringBuffer.append("Th")
                "Friday"->
                    stringBuffer.append("F")
                "Saturday"->
                    stringBuffer.append("Sa")
            }

        }
        // A time without ":" is left out together with its "_" separator.
        if(downtime.startTime != null && downtime.startTime!!.contains(":")){
            stringBuffer.append("_")
            stringBuffer.append(downtime.startTime!!.substring(0, downtime.startTime!!.indexOf(":")))
            stringBuffer.append(downtime.startTime!!.substring(downtime.startTime!!.indexOf(":") + 1))
        }
        if(downtime.endTime != null && downtime.endTime!!.contains(":")){
            stringBuffer.append("_")
            stringBuffer.append(downtime.endTime!!.substring(0, downtime.endTime!!.indexOf(":")))
            stringBuffer.append(downtime.endTime!!.substring(downtime.endTime!!.indexOf(":") + 1))
        }

        return stringBuffer.toString()
    }

    /**
     * Example: 2 wireless, 1 wired and 3 cellular devices give "2_wifi 1_wired 3_cellular". A MAC
     * that has no entry in the device list is not counted.
     */
    fun determineTagProfileDevices(profile: AppRefreshProfilesPOJO): String {
        var tag: StringBuffer = StringBuffer()
        var wifiDevicesSize = 0
        var wiredDevicesSize = 0
        var cellularDeviceSize = 0

        if(profile.devices != null && profile.devices!!.size > 0) {
            for (mac in profile.devices!!) {
                var device: AppRefreshDevicesPojo? = Utility.getInstance().getDeviceWithMAC(AppSingleton.getInstance().appRefreshDevicesInfo.devices, mac!!)
                if(device != null) {
                    // Connection types are compared ignoring case. Any other value, null included,
                    // counts as wired.
                    if("802.11".equals(device.connectionType, true)
                            || "Wireless".equals(device.connectionType, true)
                            || "WiFi".equals(device.connectionType, true)) {
                        wifiDevicesSize += 1
                    } else {
                        wiredDevicesSize += 1
                    }
                }
            }
        }

        if(profile.cellularDevices != null && profile.cellularDevices!!.size > 0){
            cellularDeviceSize = profile.cellularDevices!!.size
        }

        if(wifiDevicesSize > 0) {
            tag.append(wifiDevicesSize)
            tag.append("_")
            tag.append("WiFi".lowercase())
        }
        // A space is appended whenever the tag is non-empty, so a missing later part leaves the
        // output ending in spaces.
        if(tag.isNotEmpty()) {
            tag.append(" ")
        }
        if(wiredDevicesSize > 0) {
            tag.append(wiredDevicesSize)
            tag.append("_")
            tag.append("Wired".lowercase())
        }

        if(tag.isNotEmpty()) {
            tag.append(" ")
        }

        if(cellularDeviceSize > 0) {
            tag.append(cellularDeviceSize)
            tag.append("_cellular")
        }

        return tag.toString()
    }

    /**
     * Null or unrecognised types map to the localised "other" string.
     */
    fun getDeviceType(type: String?): String {
        var deviceType = App.getAppContext().getString(R.string.device_type_other)
        if (type != null) {
            when (type) {
                "MOBILE" -> deviceType = App.getAppContext().getString(R.string.device_type_mobile)
                "TABLET" -> deviceType = App.getAppContext().getString(R.string.device_type_tablet)
                "WEARABLE" -> deviceType = App.getAppContext().getString(R.string.device_type_wearable)
                "HUB" -> deviceType = App.getAppContext().getString(R.string.device_type_hub)
                "DESKTOP" -> deviceType = App.getAppContext().getString(R.string.device_type_desktop)
                "TV" -> deviceType = App.getAppContext().getString(R.string.device_type_tv)
                "PRINTER" -> deviceType = App.getAppContext().getString(R.string.device_type_printer)
                "GAME CONSOLE" -> deviceType = App.getAppContext().getString(R.string.device_type_game_console)
                "CAMERA" -> deviceType = App.getAppContext().getString(R.string.device_type_camera)
                "WI-FI EXTENDER" -> deviceType = App.getAppContext().getString(R.string.device_type_wifi_extender)
                "ENTERTAINMENT" -> deviceType = App.getAppContext().getString(R.string.device_type_entertainment)
                "OTHER" -> deviceType = App.getAppContext().getString(R.string.device_type_other)
                "SMART DEVICE"-> deviceType = App.getAppContext().getString(R.string.device_type_smart_home_device)
            }
        }
        return deviceType
    }

    /**
     * Matches against the localised strings, so it only inverts getDeviceType for the current
     * locale. If two resource strings are equal, the first branch wins. Unmatched input gives
     * "OTHER".
     */
    fun getDeviceTypeForBackend(type: String): String {
        return when (type) {
            App.getAppContext().getString(R.string.device_type_mobile) -> "MOBILE"
            App.getAppContext().getString(R.string.device_type_desktop) -> "DESKTOP"
            App.getAppContext().getString(R.string.device_type_entertainment) -> "ENTERTAINMENT"
            App.getAppContext().getString(R.string.device_type_tv) -> "TV"
            App.getAppContext().getString(R.string.device_type_printer) -> "PRINTER"
            App.getAppContext().getString(R.string.device_type_game_console) -> "GAME CONSOLE"
            App.getAppContext().getString(R.string.device_type_camera) -> "CAMERA"
            App.getAppContext().getString(R.string.device_type_smart_home_device)->"SMART DEVICE"
            App.getAppContext().getString(R.string.device_type_wifi_extender) -> "WI-FI EXTENDER"
            App.getAppContext().getString(R.string.device_type_tablet) -> "TABLET"
            App.getAppContext().getString(R.string.device_type_wearable) -> "WEARABLE"
            App.getAppContext().getString(R.string.device_type_hub) -> "HUB"
            App.getAppContext().getString(R.string.device_type_other) -> "OTHER"
            else -> "OTHER"
        }
    }

    fun getMacAddress(
        context: Context,
        devicesPojoArrayList: ArrayList<AppRefreshDevicesPojo>?
    ): String {
        // Below API 30 the address is read straight from the wlan0 interface. From 30 on, it is
        // looked up in the device list by this phone's Wi-Fi IP.
        if (Build.VERSION.SDK_INT < 30) {
            try {
                val all = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif in all) {
                    if (StringUtils.equalsIgnoreCase("wlan0", nif.getName())) {

                        // A wlan0 with no hardware address gives the same placeholder as an
                        // exception or a missing wlan0.
                        val macBytes = nif.hardwareAddress ?: return "02:00:00:00:00:00"

                        val res1 = StringBuilder()
                        for (b in macBytes) {
                            // Formatter adds 256 to a negative Byte under %X, so -1 prints as "FF"
                            // rather than a sign-extended value.
                            res1.append(String.format("%02X:", b))
                        }

                        // Each byte adds a trailing colon, so the last one is dropped: bytes 0A 1B
                        // FF become "0A:1B:FF".
                        if (res1.isNotEmpty()) {
                            res1.deleteCharAt(res1.length - 1)
                        }
                        return res1.toString()
                    }
                }
            } catch (ex: Exception) {
                // falls back to the placeholder address below
            }
            return "02:00:00:00:00:00"
        }
        return getDeviceMACWithIP(devicesPojoArrayList,getIpAddress(context))
    }

    fun getIpAddress(context: Context): String {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo!!

        if (wifiInfo != null) {
            val ip = BigInteger.valueOf(wifiInfo.ipAddress.toLong()).toByteArray()
            ArrayUtils.reverse(ip)
            return try {
                // getByAddress accepts only 4 or 16 bytes. Any other array length from toByteArray
                // throws here and returns the fallback address.
                InetAddress.getByAddress(ip).hostAddress!!
            } catch (ex: Exception) {
                "192.0.0.4"
            }
        }
        return "192.0.0.4"
    }

    // check Hybrid permission
    fun hasHybridPermission(context: Activity): Boolean {
        // Without an application context, permissions are reported as not granted.
        if (context.applicationContext == null) return false
        return PermissionHelper.hasGrantedAllPermissions(context, App.getHybrid().permissions)
    }

    fun shareMyWifi(appRefreshNetworkInfo: AppRefreshNetworkInfo, isMainWifi: Boolean, shouldSendTags: Boolean) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        var toSend = ""

        // An empty passphrase, ignoring case, is treated like null and uses the text without a
        // password.
        if (appRefreshNetworkInfo.passphrase != null && !appRefreshNetworkInfo.passphrase!!.equals("", true)) {
            toSend = String.format(
                App.getAppContext().resources.getString(R.string.invite_guest_text),
                appRefreshNetworkInfo.ssid, appRefreshNetworkInfo.passphrase
            )
            sendIntent.putExtra(Intent.EXTRA_TEXT, toSend)
        } else {
            toSend = String.format(
                App.getAppContext().resources.getString(R.string.invite_guest_text_no_password),
                appRefreshNetworkInfo.ssid
            )
            sendIntent.putExtra(Intent.EXTRA_TEXT, toSend)
        }

        if (sendIntent.resolveActivity(App.getAppContext().packageManager) != null) {

            var shareIntent: Intent? = null

            if(shouldSendTags){

                var shareAppName :String = ""
                if(isMainWifi){
                    shareAppName = "myWiFiShareWiFi_MainShare"
                }else{
                    shareAppName = "myWiFiShareWiFi_GuestShare"
                }

                val pendingIntent: PendingIntent

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    // Android 12 or newer: the caller has to include FLAG_MUTABLE or FLAG_IMMUTABLE
                    pendingIntent = PendingIntent.getBroadcast(App.getAppContext(), 999,
                        Intent(App.getAppContext(), ShareSheetBroadcastReceiver::class.java).putExtra("myWiFiShareAppName", shareAppName),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE )
                } else {
                     pendingIntent = PendingIntent.getBroadcast(App.getAppContext(), 999,
                        Intent(App.getAppContext(), ShareSheetBroadcastReceiver::class.java).putExtra("myWiFiShareAppName", shareAppName),
                        PendingIntent.FLAG_UPDATE_CURRENT)
                }


                var auditTag = ""

                if(isMainWifi) {
                    auditTag = "myWiFiShareWiFiViaText_Main"
                } else {
                    auditTag = "myWiFiShareWiFiViaText_Guest"
                }
                // The audit tag goes out when the chooser opens, whether or not the user finishes
                // sharing.
                sendAuditTags(App.getAppContext(), auditTag)

                // The chooser reports the picked target through this IntentSender, which
                // broadcasts to ShareSheetBroadcastReceiver.
                shareIntent = Intent.createChooser(sendIntent, null, pendingIntent.intentSender)

            }
            else{
                 shareIntent = Intent.createChooser(sendIntent, null)
            }

            // Starting from the application context needs a new task.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.getAppContext().startActivity(shareIntent!!)

        } else {
            getInstance().showToastComponent(null,"No web browser installed", null, null, false)
        }
    }

    fun getKeyboardHeight(context: Context): Int {
        // In multi-window mode, 0 is reported instead of a measured height.
        if(App.activity!=null && App.activity.isInMultiWindowMode){
            return 0
        }
        val inputMethodManager by lazy {
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        // the visible keyboard height is only reachable through a hidden method
        val m = InputMethodManager::class.java
        // getMethod throws if the platform lacks this method, and nothing here catches it.
        return m.getMethod("getInputMethodWindowVisibleHeight").invoke(inputMethodManager) as Int
    }
}
