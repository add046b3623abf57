/*
 * Reads account, device and configuration data that other code has stored on the AppSingleton
 * instance, and exposes it through static helpers, most of them marked @JvmStatic for Java
 * callers. Lookups follow chains of nullable holders and fall back to null, false, zero or an
 * empty string when a link is absent. Many predicates build on getLoggedInRGInfo or
 * getAuthResponseInfo and call them again for each check, so every check reads the singleton's
 * current state at that moment. Nothing is cached here, so results reflect whatever was stored
 * before the call.
 */
package com.att.shm.helpers

import com.att.newco.core.pojo.AppRefreshDevicesPojo
import com.att.newco.core.pojo.AppRefreshDevicesWrapper
import com.att.newco.core.pojo.AppRefreshNetworkInfo
import com.att.newco.core.pojo.AppRefreshVoip
import com.att.newco.core.pojo.AuthResponseInfo
import com.att.newco.core.pojo.CVOIPDomainConfig
import com.att.newco.core.pojo.DomainConfigPojo
import com.att.newco.core.pojo.ForYouCardInfo
import com.att.newco.core.pojo.ProfileConfigPojo
import com.att.newco.core.pojo.RGInfo
import com.att.newco.core.pojo.VideoLibraryPojo

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic

import org.apache.commons.lang.StringUtils
import org.apache.commons.lang.time.DateUtils

/**
 * This is Utility class to support backend Apis
 */
class BackendDataUtility {
    companion object {

        /**
         * Classifies a service date string against today and returns "DD" for the same calendar
         * day, "PostDD" for an earlier day, "PreDD" for a later day, and "" if the string cannot
         * be parsed.
         */
        fun getServiceDateValue(serviceDateStr: String): String {
            val dateSchedule: Date
            val currentDate = Date()
            try {
                // The pattern expects a day name, a full month name, the day, a comma and the
                // year, and Locale.US means those names must be English whatever the device locale
                // is.
                dateSchedule =
                    SimpleDateFormat("E MMMM dd, yyyy", Locale.US).parse(serviceDateStr)
            } catch (e: ParseException) {
                e.printStackTrace()
                return ""
            }
            catch (e: NullPointerException) {
                return ""
            }

            // The same-day test must come first because the parsed value falls at midnight of its
            // day, so today's date is always before the current time and would otherwise be
            // reported as "PostDD".
            return if (DateUtils.isSameDay(dateSchedule, currentDate)) {
                "DD"
            } else if (dateSchedule.before(currentDate)) {
                "PostDD"
            } else {
                "PreDD"
            }
        }

        /**
         * Get Auth response for user
         */
        @JvmStatic
        fun getAuthResponseInfo(): AuthResponseInfo? {
            // Returns null when no network service is set on the singleton.
            val networkService = AppSingleton.getInstance().networkService
            return networkService?.authResponseInfo
        }

        /**
         * Get RG info of the logged in BAN
         */
        @JvmStatic
        fun getLoggedInRGInfo(): RGInfo? {
            // Returns null when either the network service or its auth response is missing.
            val networkService = AppSingleton.getInstance().networkService
            if (networkService != null) {
                val authResponseInfo = networkService.authResponseInfo
                if (authResponseInfo != null) {
                    return authResponseInfo.rgInfoForLoggedInBan
                }
            }
            return null
        }


        fun getRGDeviceModel(): String {
            // Calls getLoggedInRGInfo up to three times, and each call reads the singleton again;
            // it returns "" when there is no RG info or no model.
            return if (getLoggedInRGInfo() != null && getLoggedInRGInfo()!!.getModel() != null) {
                getLoggedInRGInfo()!!.getModel()
            } else {
                ""
            }
        }

        fun getRGSrno(): String {
            // Returns the first entry of the shipment's RG serial list, or "" when the shipment
            // info or list is missing or the list is empty.
            return if (AppSingleton.getInstance().shipmentDeliveryInfo != null && AppSingleton.getInstance().shipmentDeliveryInfo.getRgSerialList() != null) {
                val list = AppSingleton.getInstance().shipmentDeliveryInfo.getRgSerialList()
                if (list != null && list.size > 0) {
                    list[0]
                } else {
                    ""
                }
            } else {
                ""
            }
        }

        fun getSRNOFromShipment(): String {
            val srno = getRGSrno()
            if (!StringUtils.isEmpty(srno)) {
                // Only the first dash counts, and only at a position above zero: "AB-12345" gives
                // "12345", "A-B-C" gives "B-C", and "-123" is returned whole because its index is
                // 0.
                val index = srno.indexOf("-")
                if (index > 0) {
                    return srno.substring(index + 1)
                }
                return srno
            }
            return ""
        }

        /**
         * Get RG info list for user
         */
        @JvmStatic
        fun getRGInfoList(): ArrayList<RGInfo>? {
            // Follows the same null chain as getLoggedInRGInfo but returns the whole RG list.
            val networkService = AppSingleton.getInstance().networkService
            if (networkService != null) {
                val authResponseInfo = networkService.authResponseInfo
                if (authResponseInfo != null) {
                    return authResponseInfo.rgInfo
                }
            }
            return null
        }

        /**
         * Get devices wrapper
         */
        @JvmStatic
        fun getDevicesWrapper(): AppRefreshDevicesWrapper? {
            return AppSingleton.getInstance().appRefreshDevicesInfo
        }

        /**
         * Get devices
         */
        @JvmStatic
        fun getDevices(): ArrayList<AppRefreshDevicesPojo>? {
            // A missing wrapper gives null, and the wrapper's own list is passed through
            // unchanged, so it may be null as well; the mobile and VoIP getters below follow the
            // same pattern.
            val devicesWrapper = getDevicesWrapper()
            return if (devicesWrapper != null) {
                devicesWrapper.devices
            } else null
        }

        /**
         * Get mobile devices
         */
        @JvmStatic
        fun getMobileDevices(): ArrayList<AppRefreshDevicesPojo>? {
            val devicesWrapper = getDevicesWrapper()
            return if (devicesWrapper != null) {
                devicesWrapper.mobile
            } else null
        }

        /**
         * Get voip device lines
         */
        @JvmStatic
        fun getDeviceVoipLines(): ArrayList<AppRefreshVoip>? {
            val devicesWrapper = getDevicesWrapper()
            return if (devicesWrapper != null) {
                devicesWrapper.voipLines
            } else null
        }

        /**
         * Get Video Library Data
         */
        @JvmStatic
        fun getVideoLibraryData(): VideoLibraryPojo? {
            return AppSingleton.getInstance().videoLibraryPojo
        }

        /**
         * Returns if Currently Logged In user is AIA User
         */
        @JvmStatic
        fun isAIAUser(): Boolean {
            // The check is a case-sensitive substring match on the model, so any model that
            // contains "CGW", "BGW530" or "BGW830" anywhere counts.
            return getLoggedInRGInfo() != null && getLoggedInRGInfo()!!.model != null && (getLoggedInRGInfo()!!.model!!.contains(
                "CGW"
            ) || getLoggedInRGInfo()!!.model!!.contains("BGW530") || getLoggedInRGInfo()!!.model!!.contains(
                "BGW830"
            ))
        }

        /**
         * Returns if Currently Logged In user has a VOIP line
         */
        @JvmStatic
        fun hasVOIPLine(): Boolean {
            // The flag alone is not enough: isHasVOIP set with a null or empty voipLines list
            // returns false.
            return getLoggedInRGInfo() != null && getLoggedInRGInfo()!!.isHasVOIP && getLoggedInRGInfo()!!.voipLines != null && getLoggedInRGInfo()!!.voipLines!!.size > 0
        }

        /**
         * Returns if account of Currently Logged In user is suspended
         */
        @JvmStatic
        fun isSuspended(): Boolean {
            // With no auth response, the account is treated as not suspended.
            return getAuthResponseInfo() != null && getAuthResponseInfo()!!.isItSuspendedAccount
        }

        /**
         * Returns if Currently Logged In user is SMB User
         */
        @JvmStatic
        fun isSMBUser(): Boolean {
            return getLoggedInRGInfo() != null && getLoggedInRGInfo()!!.isSmallBusinessAccount
        }

        /**
         * Returns if Currently Logged In user is Enriched Fiber User
         */
        @JvmStatic
        fun isEnrichedFiber(): Boolean {
            return getLoggedInRGInfo() != null && getLoggedInRGInfo()!!.isEnrichedFiber
        }

        /**
         * Returns if Currently Logged In user is Complete Connectivity User
         */
        @JvmStatic
        fun isCompleteConnectivity(): Boolean {
            return getLoggedInRGInfo() != null && getLoggedInRGInfo()!!.isCompleteConnectivity
        }

        /**
         * Returns if Currently Logged In user is EF or FB or Complete Connectivity
         */
        @JvmStatic
        fun isCompleteConnectivityOREnrichedFiberOrFiberBolt(): Boolean {
            // Short-circuits in the order shown, and each check reads the RG info separately.
            return isCompleteConnectivity() || isEnrichedFiber() || isFiberBolt()
        }

        /**
         * Returns if Currently Logged In user is Fiber Bolt User
         */
        @JvmStatic
        fun isFiberBolt(): Boolean {
            return getLoggedInRGInfo() != null && getLoggedInRGInfo()!!.isFiberBolt
        }

        @JvmStatic
        fun forYouCardList(): ArrayList<ForYouCardInfo>? {
            val forYouCardsAPIPojo = AppSingleton.getInstance().forYouCardsAPIPojo
            return forYouCardsAPIPojo?.forYouCardInfoArrayList
        }

        /**
         * Counts cards whose isHideInForYou is exactly true, so a null flag counts as not hidden;
         * a missing list gives 0.
         */
        fun getForYouHiddenCount(): Int {
            var forYouHiddenCount = 0
            if (BackendDataUtility.forYouCardList() != null)
            {
                // The index range is fixed when the loop starts, but the list is fetched again for
                // each element.
                for( x in forYouCardList()?.indices!! )
                {
                    if (BackendDataUtility.forYouCardList()?.get(x)?.isHideInForYou == true) {
                        forYouHiddenCount++
                    }
                }
            }
            return forYouHiddenCount
        }

        @JvmStatic
        fun isForYouCardListNotEmpty(): Boolean {
            return forYouCardList() != null && forYouCardList()!!.size > 0
        }

        @JvmStatic
        fun isWirelessAccountNumberEmptyFromBackend(): Boolean {
            // True when there is no auth response, or when its wireless account number is null or
            // empty.
            return if (getAuthResponseInfo() == null) true else getAuthResponseInfo() != null && getAuthResponseInfo()!!.wirelessAccountNumber.isNullOrEmpty()
        }

        @JvmStatic
        fun getDomainConfig(): DomainConfigPojo? {
            return AppSingleton.getInstance().domainConfigPojo
        }

        @JvmStatic
        fun getCVOIPDomainConfig(): CVOIPDomainConfig? {
            val domainConfig = getDomainConfig()
            return if (domainConfig != null) {
                // Null when no domain config is stored.
                domainConfig.getCVOIPDomainConfig()
            } else null
        }

        @JvmStatic
        fun getProfileConfig(): ProfileConfigPojo? {
            return AppSingleton.getInstance().profileConfigPojo
        }
        @JvmStatic
        fun getMaxDeviceInProfile(): Int {
            // The stored value is converted with toInt(), and a missing profile config or value
            // gives 0.
            return if (getProfileConfig()?.maxDevicesInProfile != null) getProfileConfig()?.maxDevicesInProfile!!.toInt() else 0
        }

        @JvmStatic
        fun isExtenderReconnecting(): Boolean {
            // True only when the task exists and its wifi hardware reports restartingExtenders as
            // true; a null hardware object or flag counts as false.
            val flopAsyncTask = AppSingleton.getInstance().appRefreshFlopAsyncTask
            return flopAsyncTask != null && flopAsyncTask.getmWifiHardware()?.restartingExtenders == true
        }

        @JvmStatic
        fun getOnlineExtendersMacAddress(): ArrayList<String>? {
            val flopAsyncTask = AppSingleton.getInstance().appRefreshFlopAsyncTask
            // Null when no flop task is stored on the singleton.
            return flopAsyncTask?.onlineExtendermacs
        }

        @JvmStatic
        fun isRiverApiFinished(): Boolean {
            // Despite the local name, this reads appRefreshDevicesCallAsyncTask, and it returns
            // false when no such task exists.
            val flopAsyncTask = AppSingleton.getInstance().appRefreshDevicesCallAsyncTask
            return flopAsyncTask != null && flopAsyncTask.isFinished
        }

        @JvmStatic
        fun getNetworkList(): ArrayList<AppRefreshNetworkInfo>? {
            // Null when no last status call has been stored.
            return AppSingleton.getInstance().lastAppRefreshStatusCall?.mainNetworkList
        }
    }
}
