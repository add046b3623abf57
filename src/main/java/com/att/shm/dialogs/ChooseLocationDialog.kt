/*
 * Shows a bottom sheet that lists the known device locations, lets the user pick one and saves it
 * for the device. newInstance puts the identifier, current location and device type into
 * arguments, and onCreate reads them back. The adapter callback records each pick and enables the
 * save button. Saving depends on the device type: VOIP lines send the location name with
 * ChangeVoipLocationAsyncTask, and other types send a code found by reverse lookup with
 * ChangeRGOrExtenderLocationAsyncTask. A 200 result updates the matching cached record, refreshes
 * the parent and dismisses the sheet. Any other result shows a failure toast.
 */
package com.att.shm.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.att.shm.Enums.NetworkVOIPTag
import com.att.shm.R
import com.att.shm.adapters.ChooseLocationAdapter
import com.att.shm.application.App
import com.att.shm.databinding.BottomsheetVoipLocationFragmentBinding
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.ExecutorTask
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.IRefreshScreen
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChooseLocationDialog : BottomSheetDialogFragment() {
    lateinit var binding: BottomsheetVoipLocationFragmentBinding
    private var identifier: String? = null
    private var location: String? = null
    private var deviceType: String? = null
    private var shownDialog: Dialog? = null

    private var refreshListener: IRefreshScreen? = null
    private var locationDialogListener: ILocationDialog? = null

    /**
     * Both listeners are taken only from the parent fragment. They stay null when the parent
     * implements neither interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is IRefreshScreen) {
            refreshListener = parentFragment as? IRefreshScreen
        }
        if (parentFragment is ILocationDialog) {
            locationDialogListener = parentFragment as? ILocationDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the sheet is restored from saved state, it dismisses itself, but the rest of
        // onCreate still runs.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        // Kotlin's toString on a null String? returns the text "null", so these three fields are
        // non-null from here on.
        identifier = arguments?.getString(ARG1).toString()
        location = arguments?.getString(ARG2).toString()
        deviceType = arguments?.getString(ARG3).toString()

        setStyle(STYLE_NORMAL, R.style.BottomSheetRoundDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomsheetVoipLocationFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The names are sorted in natural String order. The list is null when the singleton holds
        // no location map.
        val locations = AppSingleton.getInstance().deviceLocations?.values?.sorted()?.toList()

        // The adapter is attached only when App.activity is non-null.
        App.activity?.let {
            // Each pick first sends the device-type audit tag and then stores the name. The save
            // button is enabled only for a non-empty name.
            val adapter =
                ChooseLocationAdapter(
                    context = it,
                    selectedLocation = location,
                    locationList = locations,
                    callback = {
                        sendTagForRGOrExtenderIfApplicable()
                        location = it
                        binding.thLayout.linkButton.isEnabled = it.isNotEmpty()
                    },
                )
            binding.lvLocations.adapter = adapter
        }

        binding.thLayout.apply {
            setLinkText(getString(R.string.cta_77))
            title.text = getString(R.string.header_1962)
            leftCloseX.setOnClickListener {
                dismiss()
            }

            linkButton.setOnClickListener {
                val id = identifier
                val loc = location

                // Local copies let the null check smart-cast. If either value is null, the sheet
                // just closes.
                if (loc != null && id != null) {
                    // The button stays in its waiting state until a result arrives. Both the
                    // success path and showFailure clear it.
                    binding.thLayout.linkButton.setWait(true)
                    if (deviceType == "VOIP") {
                        Utility.instance.sendAuditTags(
                            App.getAppContext(),
                            NetworkVOIPTag.SAVE_VOIP_LOCATION.value,
                            "",
                            "",
                            "",
                        )

                        val task =
                            ChangeVoipLocationAsyncTask(id, loc) { result ->
                                if (result == 200) {
                                    // The cached VOIP line is matched by ctn, ignoring case. If no
                                    // line matches, no refresh happens, but the sheet still
                                    // closes.
                                    deviceVoipLines
                                        ?.firstOrNull { it.ctn.equals(identifier, true) }
                                        ?.apply {
                                            // The qualified this is needed because, inside apply,
                                            // a plain location refers to the line's own property.
                                            this.location = this@ChooseLocationDialog.location ?: ""
                                            refreshListener?.refreshUserInterface(null)
                                        }

                                    binding.thLayout.linkButton.setWait(false)
                                    dismiss()
                                } else {
                                    showFailure()
                                }
                            }
                        ExecutorTask().executeOnExecutor(task, null)
                    } else {
                        // The reverse lookup turns the chosen name into its code. If several codes
                        // share the name, the first in map order is used. If none match, no
                        // request is sent and the failure is shown.
                        val filteredLocationHashMap = mutableMapOf<String, String>()
                        AppSingleton.getInstance().deviceLocations.forEach { (key, value) ->
                            if (value == loc) {
                                filteredLocationHashMap[key] = value
                            }
                        }
                        val newLocationCode = filteredLocationHashMap.keys.firstOrNull()
                        if (newLocationCode == null) {
                            showFailure()
                        }
                        newLocationCode?.let {
                            val task =
                                ChangeRGOrExtenderLocationAsyncTask(
                                    id,
                                    it,
                                ) { result ->
                                    if (result == 200) {
                                        // Devices are matched by macId with exact, case-sensitive
                                        // equality. The cached record receives both the new code
                                        // and the chosen name.
                                        BackendDataUtility.getDevices()?.find { it.macId == identifier }?.let {
                                            it.locationId = newLocationCode
                                            it.location = location
                                            refreshListener?.refreshUserInterface(null)
                                        }

                                        binding.thLayout.linkButton.setWait(false)
                                        dismiss()
                                    } else {
                                        showFailure()
                                    }
                                }
                            ExecutorTask().executeOnExecutor(task, null)
                        }
                    }
                } else {
                    dismiss()
                }
            }
        }
    }

    /**
     * Clears the waiting state so the user can retry and shows a toast with the alert icon. The
     * sheet stays open.
     */
    private fun showFailure() {
        binding.thLayout.linkButton.setWait(false)
        Utility.instance.showToastComponent(
            Utility.instance.getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow),
            getString(
                R.string.message_4648,
            ),
            "",
            null,
            false,
        )
    }

    /**
     * Only these two device types send a tag, so a VOIP pick sends nothing here.
     */
    private fun sendTagForRGOrExtenderIfApplicable() {
        if (deviceType == "RG") {
            Utility.instance.sendAuditTags(
                App.getAppContext(),
                "networkHardwareWiFiGatewaySelectLocation",
                "",
                "",
                "",
            )
        } else if (deviceType == "WI-FI EXTENDER") {
            Utility.instance.sendAuditTags(
                App.getAppContext(),
                "networkHardwareWiFiExtenderSelectLocation",
                "",
                "",
                "",
            )
        }
    }

    /**
     * Tells the parent, through ILocationDialog, to re-enable its control. The reference is then
     * dropped so the destroyed sheet no longer holds the parent.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationDialogListener?.enableDisableDialog(true)
        locationDialogListener = null
    }

    /**
     * When the dialog is shown, the bottom sheet container is resized to 90% of the screen height.
     * For example, a reported height of 2000 gives 1800 after toInt truncation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        shownDialog = super.onCreateDialog(savedInstanceState)
        shownDialog?.setOnShowListener {
            shownDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { view ->
                val displayHeight = Utility.instance.getScreenHeight(requireContext()) * 0.90
                val layoutParams = view.layoutParams
                layoutParams.height = displayHeight.toInt()
                view.layoutParams = layoutParams
            }
        }
        return shownDialog!!
    }

    companion object {
        /**
         * This is a getter, so each access reads the current VOIP lines from BackendDataUtility
         * instead of a stored snapshot.
         */
        private val deviceVoipLines get() = BackendDataUtility.getDeviceVoipLines()

        /**
         * param1 is the identifier matched against ctn or macId. param2 is the currently selected
         * location name. param3 is the device type compared with "VOIP", "RG" and "WI-FI
         * EXTENDER".
         */
        @JvmStatic
        fun newInstance(
            param1: String,
            param2: String,
            param3: String,
        ) = ChooseLocationDialog().apply {
            arguments =
                Bundle().apply {
                    putString(ARG1, param1)
                    putString(ARG2, param2)
                    putString(ARG3, param3)
                }
        }

        private const val ARG1 = "ARG1"
        private const val ARG2 = "ARG2"
        private const val ARG3 = "ARG3"
    }
}
