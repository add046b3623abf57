/*
 * Shows the placement step of the self-install flow on the same placement-steps layout as the
 * intro step. onCreateView inflates binding. onViewCreated then sets the header and message, shows
 * a help link, sets a fixed placement image and hides the find-signal container. Unlike the intro,
 * the view audit tag is sent from onResume, so it goes out again each time the fragment resumes,
 * not once per view creation.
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

class RGSelfInstallPlacementSteps1 : RGSelfInstallBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): RGSelfInstallPlacementSteps1 {
            return RGSelfInstallPlacementSteps1()
        }
    }

    /**
     * Null until onCreateView inflates it; each later access uses binding?.let, so a null binding
     * skips the update.
     */
    var binding: RgselfinstallplacementstepsBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = RgselfinstallplacementstepsBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.tvHeader?.text = getString(R.string.header_5704)
        }

        binding?.let {
            it.tvMessage?.text = getString(R.string.message_6475)
        }
        binding?.let {
            it.tvLink?.visibility = View.VISIBLE
            // A tap passes this step's suffix to the base fragment's showWBBHelpLink, so the help
            // request is tied to this step.
            it.tvLink?.setOnClickListener {
                showWBBHelpLink("_HighestFloorTip_INeedMoreHelp")
            }
        }

        binding?.let {
            // Here the image does not depend on the gateway model, unlike the intro step.
            it.ivStep?.background = Utility.instance.getBackgroundWrapper(
                App.getAppContext(),
                R.drawable.extenderplacementhouse
            )
        }

        binding?.let {
            it.llFindSignalContainer?.visibility = View.GONE
        }

    }


    override fun onResume() {
        super.onResume()
        // Audit Tags
        if (AppSingleton.getInstance().isGuestModeOn) {
            // The tag is built as in the intro but with the HighestFloorTip suffix, e.g. a mapped
            // model M gives guestMode_M_HighestFloorTip_View.
            Utility.instance.sendAuditTags(
                App.getAppContext(),
                "guestMode_" +
                        Utility.instance.getMappingRGModelForAuditTags(getRGModel()) +
                        "_HighestFloorTip_View", "", "", ""
            )
        } else {
            Utility.instance.sendAuditTags(
                App.getAppContext(),
                "foryou_" + getRGInstallCardId() +
                        "_HighestFloorTip_View", "", "", ""
            )
        }
    }

}
