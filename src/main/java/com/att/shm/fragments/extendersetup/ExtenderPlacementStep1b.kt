/*
 * Shows one extender placement step and offers a sheet listing weak devices. Each time the
 * fragment resumes, it finds the for-you card whose id equals extenderCardId and looks up each
 * recommended MAC in the cached device list. It then rebuilds originalDeviceList and a new
 * WeakDevicesDialogFragment from the devices it finds. The ubWeak view is visible only when at
 * least one device matched. Tapping it sends an audit tag and shows the sheet.
 */
package com.att.shm.fragments.extendersetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.att.newco.core.pojo.AppRefreshDevicesPojo
import com.att.newco.core.pojo.ForYouCardInfo
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.bottomsheets.WeakDevicesDialogFragment
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.Utility

class ExtenderPlacementStep1b : ExtenderBaseFragment() {

    private var ubWeak : View? =null
    private var vImage : View? = null
    private var weakDevicesDialogFragment: WeakDevicesDialogFragment? = null
    private val originalDeviceList = ArrayList<AppRefreshDevicesPojo>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_extender_placement1b,container, false)
        ubWeak = view.findViewById(R.id.ubWeak)
        // Both views are used with !! in onResume, so they must be bound here first.
        vImage = view.findViewById(R.id.ivCenter)

        return view
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt on every resume, and clearing it first stops devices from piling up
        // across resumes.
        originalDeviceList.clear()
        // If extenderCardId is null or no card matches, the card is null and the list stays empty.
        val extenderCard: ForYouCardInfo? =  extenderCardId?.let { cardId ->
            BackendDataUtility.forYouCardList()?.find { it.cardId == cardId }
        }

        val recommendedDevices = extenderCard?.config?.extras?.recommendation
        if (extenderCard != null && recommendedDevices != null && recommendedDevices.size > 0) {

            for (device in recommendedDevices) {
                // A recommended MAC with no device in the cache is skipped, so 3 recommendations
                // with 2 found give 2 entries.
                val dev = Utility.getInstance().getDeviceWithMAC(
                    AppSingleton.getInstance().appRefreshDevicesInfo.devices,
                    device.mac
                )
                if (dev != null) originalDeviceList.add(dev)
            }
        }
        weakDevicesDialogFragment = WeakDevicesDialogFragment.newInstance(originalDeviceList)
        //For some UI Update
        vImage!!.requestLayout()
        // INVISIBLE rather than GONE keeps the view's space in the layout.
        ubWeak!!.visibility = if(originalDeviceList.size > 0) View.VISIBLE else View.INVISIBLE

        ubWeak!!.setOnClickListener {
            // For card id "X" the tag is "foryou_X_SeeDevicesInWeakZone", with extenderSrno as the
            // third argument.
            Utility.getInstance().sendAuditTags(App.getAppContext(), "foryou_"+ extenderCardId + "_SeeDevicesInWeakZone", "", extenderSrno, "")
            // A non-cancelable sheet cannot be dismissed by the back button or an outside touch.
            weakDevicesDialogFragment!!.isCancelable = false
            weakDevicesDialogFragment!!.show(requireActivity().supportFragmentManager, "")
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() = ExtenderPlacementStep1b()
    }
}
