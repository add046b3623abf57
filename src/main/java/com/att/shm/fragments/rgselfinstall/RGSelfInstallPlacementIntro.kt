/*
 * Shows one step of the gateway self-install flow. onCreateView inflates the shared
 * placement-steps layout into binding, and onViewCreated then sets the header and message text,
 * hides the link and the find-signal container, picks the step image by gateway model and sends a
 * view audit tag. binding must be set by onCreateView before onViewCreated reads it. Each write
 * goes through binding?.let and the optional view properties, so a null binding or an absent view
 * just skips that write. The audit tag is sent from onViewCreated, so it goes out each time the
 * view is created.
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

class RGSelfInstallPlacementIntro : RGSelfInstallBaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): RGSelfInstallPlacementIntro {
            return RGSelfInstallPlacementIntro()
        }
    }

    /**
     * Stays null until onCreateView inflates the layout; every later access is guarded with
     * binding?.let.
     */
    var binding: RgselfinstallplacementstepsBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = RgselfinstallplacementstepsBinding.inflate(inflater)
        // The root of the freshly inflated binding becomes this fragment's view.
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            it.tvHeader?.text = getString(R.string.header_6502)
        }

        binding?.let {
            it.tvMessage?.text = getString(R.string.message_5705)
        }

        binding?.let {
            // The link is hidden on this step, whereas the next placement step shows it with a
            // help listener.
            it.tvLink?.visibility = View.GONE
        }

        // Gateway image depends on the RG model
        if (getRGModel().contains("BGW830")) {
            // Reached when the model string contains the first substring; getRGModel is called
            // again for each check that runs.
            binding?.let {
                it.ivStep?.background = Utility.instance.getBackgroundWrapper(
                    App.getAppContext(),
                    R.drawable.bgw830
                )
            }
        } else if (getRGModel().contains("BGW530")) {
            binding?.let {
                it.ivStep?.background = Utility.instance.getBackgroundWrapper(
                    App.getAppContext(),
                    R.drawable.bgw530
                )
            }
        } else {
            // Fallback image for any model matching neither substring check; because the checks
            // run in order, a model containing both substrings gets the first image.
            binding?.let {
                it.ivStep?.background = Utility.instance.getBackgroundWrapper(
                    App.getAppContext(),
                    R.drawable.wbb_install_step
                )
            }
        }

        binding?.let {
            it.llFindSignalContainer?.visibility = View.GONE
        }

        // Audit Tags
        if (AppSingleton.getInstance().isGuestModeOn) {
            // Guest mode builds the tag from the mapped model, e.g. a mapping result M gives
            // guestMode_M_AlignmentTip_View; the other three arguments are passed empty.
            Utility.instance.sendAuditTags(
                App.getAppContext(),
                "guestMode_" +
                        Utility.instance.getMappingRGModelForAuditTags(getRGModel()) +
                        "_AlignmentTip_View", "", "", ""
            )
        } else {
            // Outside guest mode the tag is keyed on the install card id instead, e.g. card id C
            // gives foryou_C_AlignmentTip_View.
            Utility.instance.sendAuditTags(
                App.getAppContext(),
                "foryou_" + getRGInstallCardId() +
                        "_AlignmentTip_View", "", "", ""
            )
        }
    }
}
