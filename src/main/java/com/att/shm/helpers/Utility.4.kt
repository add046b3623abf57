package com.att.shm.helpers

import com.att.shm.R
import com.att.shm.application.App
import java.util.Locale

// Holds the icon lookups for device types and models, the feature and alert checks on the
// logged-in account, and the mapping from connection type codes to display labels.
class Utility {

    /**
     * Returns the small icon for a device row, chosen by type and, for extenders and gateways, by
     * model.
     */
    fun getDeviceSmallIconResourceId(deviceType: String?, deviceModel: String?): Int {
        // A missing type shows the smartphone icon, the same as an unknown type.
        if (deviceType == null) {
            return R.drawable.vector_smartphone
        }
        // Case folding follows the device locale, so the labels below are compared after that
        // locale's uppercase rules. Any type not listed falls to the smartphone icon.
        when (deviceType.uppercase(Locale.getDefault())) {
            "USER", "BANK", "CREDIT", "ID", "SOCIAL", "OTHER" -> {
                return R.drawable.vector_devices_devices
            }

            "PHONE" -> {
                return R.drawable.vector_icon_phone_check
            }

            "MOBILE" -> {
                return R.drawable.vector_smartphone
            }

            "MEDICAL" -> return R.drawable.vector_icon_heart
            "PASSPORT" -> return R.drawable.vector_icon_passport
            "WEARABLE" -> {
                return R.drawable.vector_smartwatch
            }

            "EMAIL" -> {
                return R.drawable.vector_email_small
            }

            "DRIVING" -> {
                return R.drawable.vector_icon_car
            }

            "CAMERA" -> {
                return R.drawable.vector__new_camera
            }
            "WI-FI EXTENDER" -> return when (deviceModel) {
                "4921" -> R.drawable.mt_hardware_4921_small_white
                "4920" -> R.drawable.mt_hardware_4920_small_white
                "4971" -> R.drawable.mt_hardware_4971_medium
                "4981" -> R.drawable.mt_hardware_4981_small
                "4991" -> R.drawable.mt_4991_extender_small
                else -> R.drawable.vector_router
            }

            "HUB" -> {
                return R.drawable.vector_router
            }

            "ENTERTAINMENT" -> {
                return R.drawable.vector_external_speaker
            }

            "SMART DEVICE" -> {
                return R.drawable.vector_receiver_wireless
            }

            "COMPUTER" -> {
                return R.drawable.vector_laptop
            }

            "TV" -> {
                return R.drawable.vector_tv
            }

            "PRINTER" -> {
                return R.drawable.vector_printer
            }

            "DESKTOP" -> {
                return R.drawable.vector_laptop
            }
            "TABLET" -> {
                return R.drawable.vector_tablet
            }

            "GAME CONSOLE" -> {
                return R.drawable.vector_game_controller
            }

            "RG" -> {
                // Models match by substring in this order, so a model string holding two of these
                // codes takes the first one listed. The match is case-sensitive: "bgw320" falls
                // through to the generic gateway icon.
                if (deviceModel?.contains("BGW320") == true) {
                    return R.drawable.mt_hardware_320_medium
                } else if (deviceModel?.contains("BGW210") == true) {
                    return R.drawable.mt_hardware_bgw210_small_black
                } else if (deviceModel?.contains("CGW450") == true) {
                    return R.drawable.mt_hardware_cgw_450_small
                }
                return R.drawable.mt_hardware_other_small_white
            }

            else -> return R.drawable.vector_smartphone
        }
    }

    /**
     * Returns the hardware image for network equipment. Any type other than an extender or "RG"
     * gets the router icon.
     */
    fun getHardwareIconResourceId(deviceType: String, deviceModel: String): Int {
        var deviceDrawable: Int? = null
        if (deviceType.equals("Wi-Fi Extender", ignoreCase = true)) {

            // Extender models are uppercased before matching, so letter case in a model code does
            // not matter here.
            when (deviceModel.uppercase(Locale.getDefault())) {

                "4920" -> {
                    deviceDrawable = R.drawable._4920_extender
                    return deviceDrawable
                }

                "4921" -> {
                    deviceDrawable = R.drawable._4921_extender
                    return deviceDrawable
                }

                "4971" -> {
                    deviceDrawable = R.drawable._4971_extender
                    return deviceDrawable
                }

                "4981" -> {
                    deviceDrawable = R.drawable._4981_booster
                    return deviceDrawable
                }

                "4991" -> {
                    deviceDrawable = R.drawable.mt_4991_extender_small
                    return deviceDrawable
                }


                else -> deviceDrawable = R.drawable.vector_router
            }
        }
        if (deviceType.equals("RG", ignoreCase = true)) {
            // Substring checks run in order and are case-sensitive. The first code found in the
            // model wins.
            if (deviceModel.contains("BGW320")) {
                deviceDrawable = R.drawable._320_gateway
                return deviceDrawable
            } else if (deviceModel.contains("BGW210")) {
                deviceDrawable = R.drawable._210_gateway
                return deviceDrawable
            } else if (deviceModel.contains("CGW450")) {
                deviceDrawable = R.drawable._450_hub
                return deviceDrawable
            } else if (deviceModel.contains("BGW530")) {
                deviceDrawable = R.drawable.mt_hardware_bgw_530_small_white
                return deviceDrawable
            } else if (deviceModel.contains("BGW830")) {
                deviceDrawable = R.drawable._830_hub_small
                return deviceDrawable
            } else if (deviceModel.contains("BGW620")) {
                deviceDrawable = R.drawable.mt_620_hub_small
                return deviceDrawable
            }
            // Any "RG" model not named above gets this gateway image.
            deviceDrawable = R.drawable._5268_gateway
            return deviceDrawable
        }
        return R.drawable.vector_router
    }

    /**
     * Returns the large pictogram for a device detail view. A null type takes the else branch and
     * gets the smartphone pictogram.
     */
    fun getDeviceLargeIconResourceId(deviceType: String?, deviceModel: String?): Int {

        val strDeviceType = deviceType?.uppercase(Locale.getDefault())
        when (strDeviceType) {
            "MOBILE" -> {
                return R.drawable.vector_devices_smartphone_pictogram
            }

            "TABLET" -> {
                return R.drawable.vector_devices_tablet_pictogram
            }

            "GAME CONSOLE" -> {
                return R.drawable.vector_devices_game_controller_pictogram
            }

            "ENTERTAINMENT" -> {
                return R.drawable.vector_devices_external_speaker_pictogram
            }

            "SMART DEVICE" -> {
                return R.drawable.vector_devices_receiver_wireless_pictogram
            }

            "COMPUTER", "DESKTOP" -> {
                return R.drawable.vector_devices_laptop_pictogram
            }

            "WI-FI EXTENDER" -> return when (deviceModel) {
                "4921" -> R.drawable.mt_hardware_4921_large_white
                "4920" -> R.drawable.mt_hardware_4920_large_white
                "4971" -> R.drawable.mt_hardware_4971_large_white
                "4981" -> R.drawable.mt_hardware_4981_large
                "4991" -> R.drawable.mt_4991_extender
                else -> R.drawable.vector_devices_router_pictogram
            }
            "TV" -> {
                return R.drawable.vector_devices_tv_pictogram
            }

            "HUB" -> {
                return R.drawable.vector_devices_router_pictogram
            }

            "WEARABLE" -> {
                return R.drawable.vector_devices_smartwatch_pictogram
            }

            "OTHER" -> {
                return R.drawable.vector_devices_pictogram
            }
            "PRINTER" -> {
                return R.drawable.vector_devices_printer_pictogram
            }
            "CAMERA" -> {
                return R.drawable.vector_devices_camera_pictogram
            }
            "RG" -> {
                // This is the image for an "RG" model that none of the substring checks below
                // match.
                var deviceDrawable = R.drawable.mt_hardware_other_large_black
                if (deviceModel?.contains("BGW320") == true) {
                    return R.drawable.mt_hardware_bgw320_large_white
                } else if (deviceModel?.contains("BGW210") == true) {
                    return R.drawable.mt_hardware_bgw210_large_black
                } else if (deviceModel?.contains("CGW450") == true) {
                    return R.drawable.mt_hardware_cgw_450_large
                } else if (deviceModel?.contains("BGW530") == true) {
                    return R.drawable.mt_hardware_bgw_530_large_white
                } else if (deviceModel?.contains("BGW830") == true) {
                    return R.drawable.mt_hardware_bgw_530_large_white
                } else if (deviceModel?.contains("BGW620") == true) {
                    // Unlike the other branches, this one does not return here. The value is
                    // returned after the chain.
                    deviceDrawable = R.drawable.mt_620_large
                }
                return deviceDrawable
            }

            else -> {
                return R.drawable.vector_devices_smartphone_pictogram
            }
        }
    }

    /**
     * Reports whether the logged-in account's gateway lists this feature. Any null link in the
     * chain yields false rather than throwing.
     */
    fun isFeatureSupportedOnThisBan(strFeatureName: String?): Boolean {
        if ((AppSingleton.getInstance().networkService != null) &&
            (AppSingleton.getInstance().networkService.authResponseInfo != null) &&
            (AppSingleton.getInstance().networkService.authResponseInfo.rgInfoForLoggedInBan != null) &&
            (AppSingleton.getInstance().networkService.authResponseInfo.rgInfoForLoggedInBan.features != null) &&
            (AppSingleton.getInstance().networkService.authResponseInfo.rgInfoForLoggedInBan.features.contains(
                strFeatureName
            ))
        ) {
            return true
        }
        return false
    }

    /**
     * Reports whether the last device refresh carried this alert. Missing refresh data or a
     * missing alert list counts as absent.
     */
    fun isRiverReturningAlert(strAlertName: String?): Boolean {
        if ((AppSingleton.getInstance().appRefreshDevicesInfo != null) &&
            (AppSingleton.getInstance().appRefreshDevicesInfo.alerts != null) &&
            (AppSingleton.getInstance().appRefreshDevicesInfo.alerts.contains(strAlertName))) {
            return true
        }
        return false
    }

    /**
     * Does nothing when there is no refresh data or no alert list.
     */
    fun removeRiverAlert(strAlertName: String?) {
        if ((AppSingleton.getInstance().appRefreshDevicesInfo != null) &&
            (AppSingleton.getInstance().appRefreshDevicesInfo.alerts != null)
        ) {
            AppSingleton.getInstance().appRefreshDevicesInfo.alerts.remove(strAlertName);
        }
    }

    /**
     * Maps a raw connection type to its display label. Matching is exact and case-sensitive, which
     * is why both "Ethernet" and "ethernet" are listed. A variant such as "ETHERNET" still gets
     * the "Other" label.
     */
    fun getConnectionType(type: String?): String {
        if (type != null) {
            when (type) {
                "802.11" -> return App.getAppContext().getString(R.string.device_settings_connection_type_wifi)
                "Ethernet" -> return App.getAppContext().getString(R.string.device_settings_connection_type_wired)
                "ethernet" -> return App.getAppContext().getString(R.string.device_settings_connection_type_wired)
                "HPNA" -> return App.getAppContext().getString(R.string.device_settings_connection_type_hpna)
                "Other" -> return App.getAppContext().getString(R.string.device_type_other)
                "homeplug" -> return App.getAppContext().getString(R.string.device_settings_connection_type_home_plug)
                "usb" -> return App.getAppContext().getString(R.string.device_settings_connection_type_usb)
                "hpna" -> return App.getAppContext().getString(R.string.device_settings_connection_type_hpna)
                "homepna" -> return App.getAppContext().getString(R.string.device_settings_connection_type_home_pna)
                "WiFi" -> return App.getAppContext().getString(R.string.device_settings_connection_type_wifi)
                "Wired" -> return App.getAppContext().getString(R.string.device_settings_connection_type_wired)
                "Wireless" -> return App.getAppContext().getString(R.string.device_settings_connection_type_wireless)
                "Not Connected" -> return App.getAppContext().getString(R.string.device_settings_connection_type_not_connected)
            }
        }
        // A null or unlisted type shows the same label as "Other".
        return App.getAppContext().getString(R.string.device_type_other)
    }
}
