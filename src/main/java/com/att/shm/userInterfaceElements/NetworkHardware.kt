/*
 * Shows the network hardware list, or a loading placeholder, together with an add icon that starts
 * the extender setup flow. init() inflates the layout, but it looks up the views and runs the
 * first refresh only when App.activity implements OnFragmentInteractionListener. Otherwise the
 * view fields stay null, and every later refresh touches nothing through the safe calls.
 * refreshUserInterface() picks either the list or the placeholder and decides whether the add icon
 * shows. onClick() chooses which setup screen to open based on the gateway model and the user
 * checks.
 */
package com.att.shm.userInterfaceElements

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import com.att.shm.R
import com.att.shm.adapters.HardwareListAdapter
import com.att.shm.application.App
import com.att.shm.helpers.AnimationUtility
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.IRefreshScreen
import com.att.shm.interfaces.OnFragmentInteractionListener

class NetworkHardware : LinearLayout, IRefreshScreen, View.OnClickListener {

    private val FIRMWARE = "4.25.4"

    private var mListener : OnFragmentInteractionListener? = null
    private var lvNetworkDevices : ListView? = null
    private var ivAdd : ImageView? = null
    private var rlNoLoad : View? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes){
        init(context)
    }

    private fun init(context: Context){
        inflate(context, R.layout.network_hardware, this)
        if(App.activity is OnFragmentInteractionListener) {

            mListener = App.activity as OnFragmentInteractionListener
            lvNetworkDevices = findViewById(R.id.lvSDevicesHardware)
            rlNoLoad = findViewById(R.id.llHardwareSkeleton)
            ivAdd = findViewById(R.id.ivAdd)

            // The first refresh passes 200, not 43, so the list appears only if lastStateApiStatus
            // allows it.
            refreshUserInterface(200)
        }
    }

    override fun onClick(v: View?) {
        // Only taps on ivAdd are handled, and only while the activity can navigate.
        if (v?.id == R.id.ivAdd && App.activity is OnFragmentInteractionListener) {
            val userRGDevice = BackendDataUtility.getLoggedInRGInfo()
            userRGDevice?.let { userDevice ->
                    val loggedInDevice = Utility.instance.getDeviceWithMAC(
                        BackendDataUtility.getDevices(),
                        userDevice.macAddress
                    )
            }


                // When is4971_4981ExtenderSetup() and isAIAUser() both return false, the gateway
                // model decides the route. Otherwise the flow goes straight to the landing screen.
                if(!Utility.instance.is4971_4981ExtenderSetup() && !BackendDataUtility.isAIAUser()) {
                    var model = userRGDevice?.model

                    // Missing gateway info or a missing model leads to EXTENDER_SETUP_FRAGMENT.
                    if (model == null) {
                        (App.activity as OnFragmentInteractionListener).navigateTo(
                            1,
                            "EXTENDER_SETUP_FRAGMENT",
                            null,
                            null
                        )
                        return
                    }

                    // For example, a model of "BGW210" goes to EXTENDER_SETUP_FRAGMENT, while
                    // "BGW320-500" matches and falls through to the landing screen.
                    if(!model.contains("BGW620") && !model.contains("BGW320") && !model.contains("CGW450")){
                        (App.activity as OnFragmentInteractionListener).navigateTo(
                            1,
                            "EXTENDER_SETUP_FRAGMENT",
                            null,
                            null
                        )
                        return
                    }
                }

                // The add-extender flag is set before navigating, so the landing flow can see it.
                AppSingleton.getInstance().setAddExtenderInstallFlow(true)
                (App.activity as OnFragmentInteractionListener).navigateTo(
                    1,
                    "FRAGMENT_TAG_EXTENDER_SETUP_LANDING",
                    null,
                    null
                )
        }
    }

    override fun refreshUserInterface(stateResponse: Int) {
        // The list shows when canLoadHardware() is true and either stateResponse is 43 or the last
        // state status was 200 or 429. A new adapter is attached on each such refresh.
        if(Utility.instance.canLoadHardware() && (stateResponse == 43 ||
                    AppSingleton.getInstance().lastStateApiStatus == 200 ||
                    AppSingleton.getInstance().lastStateApiStatus == 429)) {

            val deviceListAdapter = HardwareListAdapter(mListener)
            lvNetworkDevices?.adapter = deviceListAdapter
            lvNetworkDevices?.visibility = View.VISIBLE
            rlNoLoad?.visibility = GONE
        } else if(!AnimationUtility.isNetworkTabSwipeDownLoadingInProgress) {
            lvNetworkDevices?.visibility = View.GONE
            rlNoLoad?.visibility = View.VISIBLE
        }

        // The add icon is shown and clickable only when hardware can load and "installExtenders"
        // is supported. INVISIBLE keeps its space in the layout.
        if(Utility.instance.canLoadHardware() && Utility.instance.isFeatureSupportedOnThisBan("installExtenders")) {
            ivAdd?.visibility = View.VISIBLE
            ivAdd?.setOnClickListener(this)
        } else {
           ivAdd?.visibility = View.INVISIBLE
        }
    }
}
