/*
 * Shows one list row per phone number in the given backup record, so a list view can display which
 * of its numbers are in use. getCount and getItem read the record's ctns list. getView builds or
 * recycles a CustomOptionsMenuItemComponent and fills it with a device image, the formatted
 * number, a loading spinner and an in-use badge. The image and spinner depend on shared globals in
 * AppSingleton and App: known mobile devices, the network service number and the link status.
 * Recycled rows keep a DeviceListHolder in their tag, so the one-time setup runs only when a row
 * is created.
 */
package com.att.shm.adapters

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout

import androidx.core.view.children

import com.att.newco.core.pojo.BackupPhoneDevice
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.Utility
import com.att.shm.userInterfaceElements.CustomOptionsMenuItemComponent
import com.norlalia.hybridlink.service.HybridLinkState
import com.squareup.picasso.Picasso

/**
 * The constructor record is read in two ways: through appRefreshDevicesPojoArrayList for numbers
 * and the in-use value, and directly through backUpDevices for the active flag.
 */
class BackupListAdapter(private val context: Activity, private val backUpDevices: BackupPhoneDevice?) : BaseAdapter() {

    private var appRefreshDevicesPojoArrayList: BackupPhoneDevice? = null

    init {
        this.appRefreshDevicesPojoArrayList = backUpDevices
    }

    override fun getCount(): Int {
        // A missing record or a missing ctns list counts as zero rows, so an empty backup shows an
        // empty list.
        if (appRefreshDevicesPojoArrayList == null || appRefreshDevicesPojoArrayList!!.ctns == null) {
            return 0
        }
        return appRefreshDevicesPojoArrayList!!.ctns!!.size
    }

    override fun getItem(position: Int): String? {
        if (appRefreshDevicesPojoArrayList == null || appRefreshDevicesPojoArrayList!!.ctns == null) {
            return null
        }
        // Only null is checked here; a position outside the list makes the list index throw.
        return appRefreshDevicesPojoArrayList!!.ctns!![position]
    }

    override fun getItemId(position: Int): Long {

        // The id is the position itself, so an id names a slot in the list, not a particular
        // number.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView

        // Setup runs only for a newly created row: the row is disabled, and every child of the
        // first inner layout gets 16dp of top and bottom padding.
        if (convertView == null) {
            convertView = CustomOptionsMenuItemComponent(App.activity, true)
            convertView.isEnabled = false
            val holder = DeviceListHolder(convertView)
            val container = holder.coMenuItem?.getChildAt(0) as RelativeLayout
            val pixelY = Utility.getInstance().getPixelFromDpY(App.activity, 16.0)
            for (i in container.children) {
                i.setPadding(i.paddingLeft, pixelY, i.paddingRight, pixelY)
            }
            convertView!!.tag = holder
        }

        // The holder comes back from the tag; if the tag is not a DeviceListHolder, coMenuItem is
        // null and every later row update is skipped.
        val mHolder = convertView.tag as? DeviceListHolder
        val coMenuItem = mHolder?.coMenuItem

        val ctn = appRefreshDevicesPojoArrayList?.ctns?.get(position)

        // Each bind builds its own white drawable with rounded corners, so no two rows share one
        // background instance.
        val backgroundShape = GradientDrawable()
        backgroundShape.setColor(ColorStateList.valueOf(Utility.getInstance().getColorWrapper(context, R.color.colorAlwaysWhite)))
        backgroundShape.mutate()
        backgroundShape.cornerRadius = context.resources.getDimension(R.dimen.corner_radius_L)


        // A recycled image view may still have a load pending for an earlier row, and cancelling
        // it keeps that image from landing on this row.
        coMenuItem?.leftImage?.let { Picasso.get().cancelRequest(it) }
        // Only a matched device with a non-empty imageURL gets a remote image on a transparent
        // background. A matched device without a URL, no match, missing device info or an empty
        // number each get the default small icon on a grey rounded background.
        if (AppSingleton.getInstance().appRefreshDevicesInfo != null &&
                AppSingleton.getInstance().appRefreshDevicesInfo.mobile != null &&
                !org.apache.commons.lang.StringUtils.isEmpty(appRefreshDevicesPojoArrayList?.ctns?.get(position))) {

            // The lookup key drops dots and anything after the first space, so "555.123.4567
            // Pixel" becomes "5551234567"; entries can carry a model suffix (see thisDeviceCtn).
            val appRefreshDevicePojo = Utility.getInstance().getDeviceWithCTN(AppSingleton.getInstance().appRefreshDevicesInfo.mobile, appRefreshDevicesPojoArrayList?.ctns!![position].replace(".", "").split(" ")[0])
            // Both branches set this flag when a device matched, so the fallback below runs only
            // when getDeviceWithCTN returned null.
            var usedImageURL = false
            if (appRefreshDevicePojo != null) {
                if (!org.apache.commons.lang.StringUtils.isEmpty(appRefreshDevicePojo.imageURL)) {
                    Picasso.get().load(appRefreshDevicePojo.imageURL).into(coMenuItem?.leftImage)
                    coMenuItem?.setLeftImageBackground(context.resources.getDimensionPixelSize(R.dimen.margin_5XL), Utility.getInstance().getBackgroundWrapper(context, R.drawable.mt_transparent))
                    usedImageURL = true
                }else{
                    val imgId = Utility.getInstance().getDeviceSmallIconResourceId(null, null)
                    coMenuItem?.setLeftImage(imgId)
                    coMenuItem?.setLeftImageBackground(context.resources.getDimensionPixelSize(R.dimen.margin_5XL), Utility.getInstance().getBackgroundWrapper(context, R.drawable.rounded_corner_grey2_xds))
                    usedImageURL = true
                }
            }

            if(!usedImageURL){
                val imgId = Utility.getInstance().getDeviceSmallIconResourceId(null, null)
                coMenuItem?.setLeftImage(imgId)
                coMenuItem?.setLeftImageBackground(context.resources.getDimensionPixelSize(R.dimen.margin_5XL), Utility.getInstance().getBackgroundWrapper(context, R.drawable.rounded_corner_grey2_xds))
            }
        }else{
            val imgId = Utility.getInstance().getDeviceSmallIconResourceId(null, null)
            coMenuItem?.setLeftImage(imgId)
            coMenuItem?.setLeftImageBackground(context.resources.getDimensionPixelSize(R.dimen.margin_5XL), Utility.getInstance().getBackgroundWrapper(context, R.drawable.rounded_corner_grey2_xds))
        }

        // With a null number the header is not set, so the row keeps whatever header it had.
        if (ctn != null) {
            coMenuItem?.setMiddleHeader(Utility.getInstance().formatCTN(ctn))
        }
        // CTN of this device as it appears in the backup list, or null when no service info is available
        var thisDeviceCtn = if(ctn != null && App.appServiceInfo != null && App.appServiceInfo.value != null){
            // For example, service number "5551234567" with thirdPartyEapFailed at 1 and model
            // "Pixel" gives "5551234567 Pixel"; with the counter at 0 it gives just "5551234567".
            AppSingleton.getInstance().networkService?.ctn + if(AppSingleton.getInstance().thirdPartyEapFailed > 0) " " + Build.MODEL else ""
        }else{
            null
        }


        // Only the row whose number equals this device's number shows the spinner, and only while
        // the link status is SEARCHING, STARTING_FAILOVER, GATEWAY_PENDING or NO_GATEWAY. Every
        // other row hides both the spinner and the right image.
        if (thisDeviceCtn != null && ctn == thisDeviceCtn
                && (App.appServiceInfo.value?.status == HybridLinkState.SEARCHING
                        ||
                        App.appServiceInfo.value?.status == HybridLinkState.STARTING_FAILOVER
                        ||
                        App.appServiceInfo.value?.status == HybridLinkState.GATEWAY_PENDING
                        ||
                        App.appServiceInfo.value?.status == HybridLinkState.NO_GATEWAY
                        )
        ) {
            coMenuItem?.showOrHideLoading(true)
        } else {
            coMenuItem?.showOrHideLoading(false)
            coMenuItem?.hideRightImage()
        }

        coMenuItem?.hideMiddleSubSubHeader()
        coMenuItem?.updateMiddleHeaderTextLimit()
        coMenuItem?.addTopMarginToContainer()
        coMenuItem?.background = backgroundShape

        // showing the badge for the CTN in use while the backup is active
        if (ctn == appRefreshDevicesPojoArrayList?.inuse) {
            if (backUpDevices != null && backUpDevices!!.active) {
                val badge = coMenuItem?.badge
                if (badge != null) {
                    badge.setTvBadge(R.string.label_6630)
                }
            } else {
                coMenuItem?.badgeVisibility(View.GONE)
            }
        } else {
            coMenuItem?.badgeVisibility(View.GONE)
        }


        return convertView
    }

    /**
     * Keeps the row cast to CustomOptionsMenuItemComponent, or null if the row is some other view
     * type.
     */
    class DeviceListHolder(row: View) {
        val coMenuItem: CustomOptionsMenuItemComponent?

        init {
            this.coMenuItem = row as? CustomOptionsMenuItemComponent
        }

    }
}
