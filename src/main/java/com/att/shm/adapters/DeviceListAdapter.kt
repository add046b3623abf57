/*
 * Builds a filtered and sorted private copy of device records, taken from backend data or from a
 * list the caller passes in, and renders each record as a rounded CustomOptionsMenuItemComponent
 * row. The init block picks the source list by model and calls sortData once; getView and the
 * click handlers then only read that list by position, so it is never re-sorted or refreshed after
 * construction. The nullable showLastConnectedDevices acts as three modes that choose the filter,
 * the sort, the right header or image, and whether the signal icon is kept. Tapping a row opens
 * device settings through the listener, and tapping the priority image hands the device to
 * DevicePriorityUtility.
 */
package com.att.shm.adapters

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout

import androidx.core.view.children

import com.att.newco.core.pojo.AppRefreshDevicesPojo
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.helpers.AnimationUtility
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.DevicePriorityUtility
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.IRefreshScreen
import com.att.shm.interfaces.OnFragmentInteractionListener
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent
import com.squareup.picasso.Picasso

import java.util.Comparator

import org.apache.commons.lang.StringUtils

/**
 * model 0 selects the backend device list, and the caller's apConnectedDevices list replaces it if
 * given; any other value selects the mobile device list. showLastConnectedDevices is read as null,
 * true or false, and each value picks a different mode.
 */
class DeviceListAdapter(private val context: Activity,private val listener: OnFragmentInteractionListener?,private val showLastConnectedDevices:Boolean?, apConnectedDevices: List<AppRefreshDevicesPojo>? = null, private val model : Int) :
    BaseAdapter() {

    /**
     * Starts empty and stays empty when the chosen source list is null. sortData filters it in
     * place, and every position from getView and navigateToDeviceDetailPage indexes into it.
     */
    private var appRefreshDevicesPojoArrayList= arrayListOf<AppRefreshDevicesPojo>()
    private val devicePriorityUtility = DevicePriorityUtility.instance
    /**
     * Read once when the adapter is built. Besides being a possible row source, the priority click
     * handler scans this whole list, not just the shown rows, for a device whose priority change
     * is still in progress.
     */
    private val devices = BackendDataUtility.getDevices()
    private val mobileDevices = BackendDataUtility.getMobileDevices()

    init {
        // work on copies so that filtering does not change the shared lists
        if (model == 0 && devices != null) {
            appRefreshDevicesPojoArrayList = ArrayList(devices)
            // Only checked inside the non-null devices branch, so apConnectedDevices is used only
            // when the backend device list is also non-null; otherwise the row list stays empty.
            if (apConnectedDevices != null) { appRefreshDevicesPojoArrayList = ArrayList(apConnectedDevices) }
        } else if (model != 0 && mobileDevices != null) {
            appRefreshDevicesPojoArrayList = ArrayList(mobileDevices)
        }

        // Must run after the source is copied, because it removes entries from that copy and
        // orders what is left.
        sortData()

        // DevicePriorityUtility is set up only when the hosting activity implements
        // IRefreshScreen.
        if (context is IRefreshScreen) {
            devicePriorityUtility.initialize(context)
        }
    }

    /**
     * null mode drops router and extender entries and keeps the source order. true mode also drops
     * online devices and sorts the rest by recency. false mode drops router and extender entries,
     * drops offline ones too when model is 0, and sorts by usage. The name sort replaces the other
     * sort when the feature flag is off.
     */
    private fun sortData() {
        if (showLastConnectedDevices == null) {
            // remove all POJOs that are RG or airties
            appRefreshDevicesPojoArrayList.removeIf { appRefreshPOJO -> appRefreshPOJO.isRG || appRefreshPOJO.isAirTiesExtender }
        } else if (showLastConnectedDevices) {
            // remove devices that are connected or RG
            appRefreshDevicesPojoArrayList.removeIf {  appRefreshPOJO -> appRefreshPOJO.isRG || appRefreshPOJO.isAirTiesExtender
                    || appRefreshPOJO.isOnline }

            if (Utility.instance.isFeatureSupportedOnThisBan("lastConnected") == true) {
                // sort "disconnected" list by last connected time
                appRefreshDevicesPojoArrayList.sortWith(Comparator { one, other ->
                    val oneTime = one!!.lastConnectedTime
                    // Newest first, and null times go last. For example, times 100, null and 300
                    // come out as 300, 100, null.
                    val otherTime = other!!.lastConnectedTime
                    when {
                        oneTime == null -> if (otherTime == null) 0 else 1
                        otherTime == null -> -1
                        else -> otherTime.compareTo(oneTime)
                    }
                })
            } else {
                // sort "disconnected" list by display name
                appRefreshDevicesPojoArrayList.sortWith(Comparator.comparing {it.displayName ?: ""})
            }
        } else {
            // remove devices that are disconnected or RG
            appRefreshDevicesPojoArrayList.removeIf { appRefreshPOJO -> appRefreshPOJO.isRG || appRefreshPOJO.isAirTiesExtender }

            if (model == 0) {
                appRefreshDevicesPojoArrayList.removeIf { appRefreshPOJO -> appRefreshPOJO.isOnline.not() }
            }

            if (Utility.instance.isFeatureSupportedOnThisBan("wifiUsage") == true) {
                // sort "connected" list by data usage
                appRefreshDevicesPojoArrayList.sortWith(Comparator{ one, other ->
                    val oneUsage = one!!.dataUsage24hRaw
                    // Highest 24-hour usage first, and null usage goes last. For example, 5, null
                    // and 20 come out as 20, 5, null.
                    val otherUsage = other!!.dataUsage24hRaw
                    when {
                        oneUsage == null -> if (otherUsage == null) 0 else 1
                        otherUsage == null -> -1
                        else -> otherUsage.compareTo(oneUsage)
                    }
                })
            } else {
                // sort "connected" list by display name
                appRefreshDevicesPojoArrayList.sortWith(Comparator.comparing {it.displayName ?: ""})
            }
        }
    }


    override fun getCount(): Int {
        return appRefreshDevicesPojoArrayList.size
    }

    override fun getItem(position: Int): AppRefreshDevicesPojo {
        return appRefreshDevicesPojoArrayList[position]
    }

    /**
     * Row ids are only positions, so the id of a device changes whenever the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Reuses convertView when it is given and binds every part of the row again, because a
     * recycled row still shows the previous device's images, texts and badge until they are
     * overwritten.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val returnView: View
        val deviceListHolder: DeviceListHolder?

        if (convertView == null) {
            returnView = CustomOptionsMenuItemComponent(App.activity, true)
            deviceListHolder = DeviceListHolder(returnView)

            // The 16dp vertical padding is applied only when the row is first created, because a
            // recycled row keeps it.
            val container = deviceListHolder.coMenuItem?.getChildAt(0)
            val padding = Utility.instance.getPixelFromDpY(App.activity, 16.0)
            for (view in (container as RelativeLayout).children) {
                view.setPadding(view.paddingLeft, padding, view.paddingRight, padding)
            }

            returnView.tag = deviceListHolder
        } else {
            returnView = (convertView)
            // If the tag is not a holder, the component is null, so every ?. call below is skipped
            // and the row only gets a new click listener.
            deviceListHolder = (if (returnView.tag is DeviceListHolder) returnView.tag else null) as DeviceListHolder?
        }

        val coMenuItemComponent = deviceListHolder?.coMenuItem

        val appRefreshDevicesPojo = appRefreshDevicesPojoArrayList[position]

        // A new white drawable with rounded corners is made for each bind and assigned near the
        // end of this method.
        val background = GradientDrawable()
        background.setColor(ColorStateList.valueOf(Utility.instance.getColorWrapper(context, R.color.colorAlwaysWhite)))
        background.mutate()
        background.cornerRadius = context.resources.getDimension(R.dimen.corner_radius_L)

        // This local hides the constructor's model. Here it is the device's own model string, with
        // null turned into "", and it is passed to the icon lookup.
        val model = appRefreshDevicesPojoArrayList[position].model ?: ""

        //region set image
        // A load still pending for the device this row showed before must not land on it later.
        coMenuItemComponent?.leftImage?.let { Picasso.get().cancelRequest(it) }
        // Three cases: no ctn gives a local icon chosen by type and model on a grey rounded
        // background; a ctn without an image URL clears the image over a transparent background; a
        // ctn with a URL loads the image. StringUtils.isEmpty treats null and "" the same.
        if (StringUtils.isEmpty(appRefreshDevicesPojoArrayList[position].ctn)) {
            val drawable =
                Utility.instance.getDeviceSmallIconResourceId(appRefreshDevicesPojoArrayList[position].type, model)
            coMenuItemComponent?.setLeftImage(drawable)
            coMenuItemComponent?.setLeftImageBackground(
                context.resources.getDimensionPixelSize(R.dimen.margin_5XL),
                Utility.instance.getBackgroundWrapper(context, R.drawable.rounded_corner_grey2_xds)
            )
        } else if (StringUtils.isEmpty(appRefreshDevicesPojoArrayList[position].imageURL)) {
            coMenuItemComponent?.leftImage?.setImageDrawable(null)
            coMenuItemComponent?.setLeftImageBackground(
                context.resources.getDimensionPixelSize(R.dimen.margin_5XL),
                Utility.instance.getBackgroundWrapper(context, R.drawable.mt_transparent)
            )
        } else {
            // Picasso loads the image asynchronously. The cancelRequest call above stops an
            // earlier load for this recycled image view from replacing it.
            Picasso.get().load(appRefreshDevicesPojoArrayList[position].imageURL).into(coMenuItemComponent?.leftImage)
            coMenuItemComponent?.setLeftImageBackground(
                context.resources.getDimensionPixelSize(R.dimen.margin_5XL),
                Utility.instance.getBackgroundWrapper(context, R.drawable.mt_transparent)
            )
        }
        //endregion

        //region right image/right header
        if (showLastConnectedDevices == true) {
            val lastConnectedTime = appRefreshDevicesPojo.lastConnectedTime
            // A null or negative time shows an empty right header instead of an elapsed-time text.
            if (lastConnectedTime != null && lastConnectedTime > -1) {
                coMenuItemComponent?.setRightHeader(Utility.instance.calculateTimeElapsed(lastConnectedTime!!))
                coMenuItemComponent?.updateRightLayoutMarginAndRightHeaderStyle(context.resources.getDimensionPixelSize(R.dimen.margin))
            } else {
                coMenuItemComponent?.setRightHeader("")
            }
        } else {
            // The priority toggle appears only for devices without a ctn and only when the feature
            // is on. A filled or empty selector shows the current state, and it is drawn disabled
            // while the device is paused.
            if (Utility.instance.isFeatureSupportedOnThisBan("devicePriority") && StringUtils.isEmpty(appRefreshDevicesPojo.ctn)) {
                if (appRefreshDevicesPojo.isPriority) {
                    coMenuItemComponent?.setRightImage(
                        !appRefreshDevicesPojo.isPausedOrSchedulePaused,
                        Utility.instance.getDrawableWrapper(
                            context,
                            R.drawable.selector_filled_priority_image_enabled_disabled
                        )
                    )
                    setUpDevicePriorityListener(coMenuItemComponent, appRefreshDevicesPojo)
                } else {
                    coMenuItemComponent?.setRightImage(
                        !appRefreshDevicesPojo.isPausedOrSchedulePaused,
                        Utility.instance.getDrawableWrapper(
                            context,
                            R.drawable.selector_empty_priority_image_enabled_disabled
                        )
                    )
                    setUpDevicePriorityListener(coMenuItemComponent, appRefreshDevicesPojo)
                }
            } else {
                coMenuItemComponent?.hideRightImage()
            }

            // Sets a provisional header end image: a signal icon built from rssi for WiFi, a wired
            // icon for Wired, hidden for other types. A null type leaves it alone here, and the
            // blocked/paused section below decides the final image in every case.
            val connectionType = appRefreshDevicesPojo.connectionType
            if (connectionType != null) {
                if (connectionType.equals("WiFi", ignoreCase = true)) {
                    val signalDrawable =
                        Utility.instance.getSignalDrawable(context, connectionType, "" + appRefreshDevicesPojo.rssi)
                    coMenuItemComponent?.setHeaderEndImage(signalDrawable)
                } else if (connectionType.equals("Wired", ignoreCase = true)) {
                    coMenuItemComponent?.setHeaderEndImage(R.drawable.vector_network_wired)
                } else {
                    coMenuItemComponent?.hideHeaderEndImage()
                }
            }
        }
        //endregion
        
        //region blocked/paused
        if (appRefreshDevicesPojo.isBlocked) {
            if (StringUtils.isEmpty(appRefreshDevicesPojo.ctn)) {
                coMenuItemComponent?.setHeaderEndImage(R.drawable.restricted_16)

            } else {
                coMenuItemComponent?.setHeaderEndImage(R.drawable.vector_block_outline)
            }
            coMenuItemComponent?.hideRightImage()
            coMenuItemComponent?.hideMiddleSubHeader()
        } else if (appRefreshDevicesPojo.isPausedOrSchedulePaused) {
            // The pause icon replaces any WiFi or Wired icon set above.
            coMenuItemComponent?.setMiddleSubHeader(context.getString(R.string.label_5682))
            coMenuItemComponent?.setHeaderEndImage(R.drawable.pause_circle_filled_16)
        } else {
            coMenuItemComponent?.hideMiddleSubHeader()

            // Only here does the signal or wired icon survive. In last-connected mode, or for any
            // other connection type, the end image is hidden.
            if (showLastConnectedDevices != true && ("WiFi".equals(appRefreshDevicesPojo.connectionType, true) || "Wired".equals(appRefreshDevicesPojo.connectionType, true))) {
                // the state of the header end image was set above

            } else {
                coMenuItemComponent?.hideHeaderEndImage()
            }
        }
        //endregion
        
        //region set/hide texts
        coMenuItemComponent?.setMiddleHeader(appRefreshDevicesPojo.displayName)

        val displayCTN = Utility.instance.formatCTN(appRefreshDevicesPojo.ctn)
        // With a nickname, the nickname becomes the header and the sub header shows the display
        // name and the formatted ctn on two lines. Without one, the display name is the header and
        // the ctn is the sub header, or the ctn alone is the header when there is no name.
        if (!StringUtils.isEmpty(appRefreshDevicesPojo.ctn)) {
            if (!StringUtils.isEmpty(appRefreshDevicesPojo.nickName)) {
                coMenuItemComponent?.setMiddleHeader(appRefreshDevicesPojo.nickName)

                if (!StringUtils.isEmpty(appRefreshDevicesPojo.displayName)) {
                    coMenuItemComponent?.setMiddleSubHeader(appRefreshDevicesPojo.displayName+"\n"+displayCTN)
                } else {
                    coMenuItemComponent?.setMiddleSubHeader(displayCTN)
                }
            } else {
                if (StringUtils.isEmpty(appRefreshDevicesPojo.displayName)) {
                    coMenuItemComponent?.setMiddleHeader(displayCTN)
                } else {
                    coMenuItemComponent?.setMiddleHeader(appRefreshDevicesPojo.displayName)
                    coMenuItemComponent?.setMiddleSubHeader(displayCTN)
                }
            }

            // Here paused is checked before blocked, so a ctn row that is both shows the paused
            // label in this line.
            if (appRefreshDevicesPojo.isPausedOrSchedulePaused) {
                coMenuItemComponent?.setMiddleSubSubHeader(context.getString(R.string.label_5682))
            } else if (appRefreshDevicesPojo.isBlocked) {
                coMenuItemComponent?.setMiddleSubSubHeader(context.getString(R.string.label_6321))
            } else {
                coMenuItemComponent?.hideMiddleSubSubHeader()
            }
        } else {
            coMenuItemComponent?.hideMiddleSubSubHeader()
        }
        coMenuItemComponent?.updateMiddleHeaderTextLimit()
        //endregion

        coMenuItemComponent?.addTopMarginToContainer()

        // Assigned on every bind, so a recycled row always gets the white rounded background.
        coMenuItemComponent?.background = background

        //region badge
        if (appRefreshDevicesPojo.isBlocked.not() && appRefreshDevicesPojo.isNew) {
            coMenuItemComponent?.badge?.setTvBadge(R.string.label_6218)
        } else if (appRefreshDevicesPojo.isBlocked.not() && appRefreshDevicesPojo.isVpn) {
            coMenuItemComponent?.badge?.setTvBadge(R.string.header_5617)
        } else if (appRefreshDevicesPojo.isBlocked.not() && "suspended".equals(appRefreshDevicesPojo.status, true)) {
            coMenuItemComponent?.badge?.setTvBadge(context.getString(R.string.label_6222))
        } else {
            coMenuItemComponent?.badgeVisibility(View.GONE)
        }
        //endregion

        returnView.setOnClickListener { navigateToDeviceDetailPage(position) }
        return returnView
    }

    /**
     * Each bind replaces the click listener, so it always acts on the device now shown. A tap is
     * ignored while a swipe-down refresh is running or while the backend scan finds a device whose
     * priority change is in progress. Otherwise the spinner is shown before the work starts.
     */
    private fun setUpDevicePriorityListener(
        coMenuItemComponent: CustomOptionsMenuItemComponent?,
        device: AppRefreshDevicesPojo
    ) {
        coMenuItemComponent?.rightImageView?.setOnClickListener {
            if (AnimationUtility.isSwipeDownLoadingInProgress == false) {
                val devicePriorityInProgressDevice =
                    devices?.singleOrNull { appRefreshPOJO -> appRefreshPOJO.isDevicePriorityInProgress }
                if (devicePriorityInProgressDevice == null) {
                    coMenuItemComponent.showOrHideLoading(true)
                    DevicePriorityUtility.instance.startExecute(device)
                }
            }
        }

        // The spinner is set from the device's own flag on each bind, so a recycled row does not
        // keep a spinner from another device.
        coMenuItemComponent?.showOrHideLoading(device.isDevicePriorityInProgress)
    }

    private fun navigateToDeviceDetailPage(position: Int) {
        // Taps are ignored during a swipe-down refresh and for positions past the current list
        // size.
        if (!AnimationUtility.isSwipeDownLoadingInProgress && appRefreshDevicesPojoArrayList.size > position) {
            // The device is identified by its macId when that is non-empty, and by its ctn
            // otherwise.
            listener?.navigateTo(
                1,
                "FRAGMENT_TAG_DEVICE_SETTINGS",
                if (!StringUtils.isEmpty(appRefreshDevicesPojoArrayList[position].macId)) appRefreshDevicesPojoArrayList[position].macId else appRefreshDevicesPojoArrayList[position].ctn,
                null
            )

            // The audit tag is sent whenever the guard passes, even when listener is null and no
            // navigation happens.
            Utility.instance.sendAuditTags(App.getAppContext(), "navigationViewConnectedDevice", "", "", "")
        }
    }


    class DeviceListHolder(row: View?) {
        /**
         * Null when the row is not a CustomOptionsMenuItemComponent. getView then skips all
         * binding for that row.
         */
        val coMenuItem = row as? CustomOptionsMenuItemComponent
    }
}
