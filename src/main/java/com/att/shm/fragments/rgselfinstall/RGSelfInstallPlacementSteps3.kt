/*
 * Shows the window placement tip in the same layout as the directional step, with a fixed header,
 * the furniture image, a visible help link and a hidden find-signal button. onResume sends a view
 * audit tag each time the screen resumes. That tag is prefixed by the mapped RG model in guest
 * mode or by the install card id otherwise.
 */
package com.att.shm.fragments.rgselfinstall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.databinding.RgselfinstallplacementstepsBinding
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.Utility

class RGSelfInstallPlacementSteps3: RGSelfInstallBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): RGSelfInstallPlacementSteps3 {
            return RGSelfInstallPlacementSteps3()
        }
    }

    var binding: RgselfinstallplacementstepsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RgselfinstallplacementstepsBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvHeader?.text = getString(R.string.header_6476)
        binding?.tvMessage?.visibility = View.GONE
        binding?.tvLink?.visibility = View.VISIBLE
        // The link passes a window-tip suffix to the base class help action; this step has no
        // compass or permission flow.
        binding?.tvLink?.setOnClickListener { showWBBHelpLink("_WindowTip_INeedMoreHelp") }
        binding?.llFindSignalContainer?.visibility = View.GONE
        binding?.ivStep?.background = Utility.getInstance().getBackgroundWrapper(App.getAppContext(), R.drawable.extender_placement_furniture)
    }

    override fun onResume() {
        super.onResume()
        if (AppSingleton.getInstance().isGuestModeOn) {
            Utility.getInstance().sendAuditTags(App.getAppContext(), "guestMode_"+Utility.getInstance().getMappingRGModelForAuditTags(getRGModel())
                +"_WindowTip_View", "", "", "")
        } else {
            Utility.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_WindowTip_View", "", "", "")
        }
    }

}
