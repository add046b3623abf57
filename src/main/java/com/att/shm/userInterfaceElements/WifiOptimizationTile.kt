/*
 * Compound tile that shows the Wi-Fi optimization mode from the shared AppSingleton data and opens
 * WifiOptimizationBottomSheet when tapped. The tile passes itself to the sheet as its save
 * listener, and each onAppGroupsSaveEvent re-reads the singleton through setData so the label and
 * icon match what was saved. A one-shot flag on the singleton can also open the sheet right after
 * the tile is built.
 */
package com.att.shm.userInterfaceElements

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.att.shm.R
import com.att.shm.activities.BaseActivity
import com.att.shm.application.App
import com.att.shm.bottomsheets.WifiOptimizationBottomSheet
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.Utility

class WifiOptimizationTile : LinearLayout,
    WifiOptimizationBottomSheet.AppGroupsSaveListener {

    /**
     * Set in init from the inflated layout; the safe calls leave a view untouched if its id is not
     * found.
     */
    private var ivWifiOptimization: ImageView? = null
    private var tvWifiOptimizationMode: TextView? = null
    private var rlTileContainer: RelativeLayout? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        // Inflates with this tile as parent, so the findViewById calls below reach its children.
        inflate(context, R.layout.wifi_optimization_tile, this)

        rlTileContainer = findViewById(R.id.rlTileContainer)
        rlTileContainer?.setOnClickListener { launchWifiOptimizationBottomSheet() }

        ivWifiOptimization = findViewById(R.id.ivWifiOptimization)
        tvWifiOptimizationMode = findViewById(R.id.tvWifiOptimizationMode)

        setData()

        // The flag is cleared before launching, so only the first tile built after it was set
        // opens the sheet.
        if (AppSingleton.getInstance().isWifiPersonalizationLaunchedViaForYou) {
            AppSingleton.getInstance().isWifiPersonalizationLaunchedViaForYou = false
            launchWifiOptimizationBottomSheet()
        }
    }

    private fun launchWifiOptimizationBottomSheet() {
        Utility.getInstance().sendAuditTags(
            App.getAppContext(),
            "wifipersonalizationSelectCard", "", "", ""
        )
        // The tile becomes the sheet's listener; newInstance may return null, and then nothing is
        // shown.
        val wifiOptimizationBottomSheet =
            WifiOptimizationBottomSheet.newInstance(this@WifiOptimizationTile)
        // Needs App.activity to be a BaseActivity at the moment of the call.
        wifiOptimizationBottomSheet?.show(
            (App.activity as BaseActivity).supportFragmentManager,
            "WIFI_PERSONALIZATION"
        )
    }

    private fun setData() {
        // With no data, the tile keeps whatever text and image the layout defines.
        if (AppSingleton.getInstance().getWifiOptimizationPojo() != null) {
            if (AppSingleton.getInstance().getWifiOptimizationPojo().isWifiOptimizationModeActive) {
                // A case-insensitive "customer" setter picks label_6771; any other setter, null
                // included, picks label_6786. Both show the wrench icon.
                if ("customer".equals(
                        AppSingleton.getInstance().getWifiOptimizationPojo().wifiOptimizationModeSetby,
                        ignoreCase = true
                    )
                ) {
                    tvWifiOptimizationMode?.setText(R.string.label_6771)
                } else {
                    tvWifiOptimizationMode?.setText(R.string.label_6786)
                }
                ivWifiOptimization?.setImageDrawable(
                    Utility.getInstance().getDrawableWrapper(
                        context,
                        R.drawable.vector_wrench
                    )
                )
            } else {
                // Inactive mode shows label_2102 with the pause icon.
                tvWifiOptimizationMode?.setText(R.string.label_2102)
                ivWifiOptimization?.setImageDrawable(
                    Utility.getInstance().getDrawableWrapper(
                        context,
                        R.drawable.vector_pause_black_32
                    )
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Called after the sheet saves, to redraw from the updated singleton data.
     */
    override fun onAppGroupsSaveEvent() {
        setData()
    }
}
