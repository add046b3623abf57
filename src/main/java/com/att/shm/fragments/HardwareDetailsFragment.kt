/*
 * Shows the detail screen for one network device, chosen by the MAC address passed to newInstance
 * and looked up in the device list held by BackendDataUtility. The view is built in
 * refreshUserInterface, which fills the text, badges and tiles from the selected device and wires
 * every click handler. Handlers either navigate through the host's OnFragmentInteractionListener,
 * open child dialogs, or start background tasks on ExecutorTask whose callbacks update the device
 * object and redraw the tiles. The host activity must implement OnFragmentInteractionListener. The
 * permission and account-switch listeners are optional and are cleared again in onDestroy,
 * together with the location-permission listener registered on the shared handler.
 */
package com.att.shm.fragments

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.att.newco.core.pojo.AppRefreshDevicesPojo
import com.att.shm.R
import com.att.shm.activities.MainActivity
import com.att.shm.adapters.DeviceListAdapter
import com.att.shm.application.App
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask
import com.att.shm.bottomsheets.HardwareDetailBottomDialogFragment
import com.att.shm.databinding.FragmentHardwareDetailsBinding
import com.att.shm.dialogs.ChooseLocationDialog
import com.att.shm.dialogs.ILocationDialog
import com.att.shm.dialogs.RestartNetworkDeviceDialog
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.BackendDataUtility
import com.att.shm.helpers.BarSettings
import com.att.shm.helpers.DialogSingleton
import com.att.shm.helpers.ExecutorTask
import com.att.shm.helpers.LocationPermissionHandler
import com.att.shm.helpers.OnDialogInteractionListener
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.IPermissionsListener
import com.att.shm.interfaces.IRefreshScreen
import com.att.shm.interfaces.ISwitchAccount
import com.att.shm.interfaces.OnFragmentInteractionListener
import org.apache.commons.lang.StringUtils
import java.util.Comparator
import java.util.Locale

/**
 * A simple [Fragment] subclass.
 * Use the [HardwareDetailsFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class HardwareDetailsFragment  : BaseFragment(), IRefreshScreen, ILocationDialog {
    /**
     * Filled once, when the fragment instance is constructed; refreshUserInterface searches this
     * reference and never calls getDevices again.
     */
    private var devices: ArrayList<AppRefreshDevicesPojo>? = BackendDataUtility.getDevices()
    /**
     * Set from the ARG_PARAM1 argument in onCreate; stays empty when the argument is missing.
     */
    private var macID: String = ""
    private var onFragmentInteractionListener: OnFragmentInteractionListener? = null
    private var rightImage: ImageView? = null
    private var iPermissionsListener: IPermissionsListener? = null
    private var iSwitchAccount: ISwitchAccount? = null

    /**
     * Set just before the local gateway page is opened in a browser, so the next onResume knows
     * the user left for that page.
     */
    var didGoToAdvancedUI = false
    /**
     * Only the interaction listener is mandatory; attaching to a context without it throws, while
     * the other two interfaces stay null and their calls become no-ops.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IPermissionsListener) {
            iPermissionsListener = context
        }
        if (context is ISwitchAccount) {
            iSwitchAccount = context
        }
        if (context is OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Runs before onCreateView, so macID is ready by the time onViewCreated triggers the first
     * refresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            macID = getString(ARG_PARAM1) ?: ""
        }
    }

    lateinit var binding: FragmentHardwareDetailsBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHardwareDetailsBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Builds the screen once the view exists; the Int argument of refreshUserInterface is not
     * read, so null is passed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshUserInterface(null)
    }

    override fun onResume() {
        super.onResume()
        // Flag is reset before the switch so that returning from the browser triggers
        // switchAccountForDifferentBan only once per visit.
        if(didGoToAdvancedUI) {
            didGoToAdvancedUI = false
            iSwitchAccount?.switchAccountForDifferentBan()
        }
        // The bar settings describe this screen to the host: no back arrow, fully transparent
        // title text and the light status bar style, tagged so the host can tell which fragment
        // asked.
        binding.cmContainer.animateLayoutIfRequired()
        onFragmentInteractionListener?.onFragmentInteraction(
            BarSettings.Builder()
                .setHasBack(false)
                .setTextAlpha(0f)
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_HARDWARE_DETAILS")
                .build()
        )
    }

    /**
     * Drops the host references and removes any location listener added from the advanced-settings
     * click, so the shared handler no longer calls back into this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        onFragmentInteractionListener = null
        iPermissionsListener = null
        iSwitchAccount = null
        AppSingleton.getInstance().locationPermissionHandler.removeListener()
    }

    /**
     * Kept as a field so the lambda registered with the shared LocationPermissionHandler stays
     * referenced while the fragment waits for the permission result.
     */
    private var iLocationPermissionChangeListener: LocationPermissionHandler.ILocationPermissionChangeListener? =
        null

    override fun onBackStackResume() {}
    /**
     * Does nothing unless isVisible is true. It picks the device whose macId equals macID; when
     * none matches, the views keep their layout defaults and no click handler is set. Every
     * listener is set again on each call, replacing the previous ones.
     */
    override fun refreshUserInterface(stateResponse: Int?) {
        if (isVisible) {
            rightImage = binding.hcLayout.getIvRightImage(R.drawable.vector_pencil_24)
            binding.hcLayout.leftBackCarrot.setOnClickListener {
                App.activity?.onBackPressed()
            }
            // find returns the first match, so if the list held two entries with the same MAC only
            // the earlier one is shown.
            val selectedDevice = devices?.find { it.macId == macID }
            if (selectedDevice != null) {
                binding.tvHardwareName.text = selectedDevice.displayName
                binding.tvHardwareModel.text = String.format(
                        getString(R.string.message_6659),
                        selectedDevice.model
                        )
                // Online state drives three views at once: the badge text, the control-center
                // section (online only) and the cmContainer help card (offline only).
                binding.badgeStatus.setTvBadge(getString(if (selectedDevice.isOnline) R.string.message_290 else R.string.message_291))
                binding.llControlCenterSectionLayout.visibility = if (selectedDevice.isOnline) View.VISIBLE else View.GONE
                binding.cmContainer.visibility = if (!selectedDevice.isOnline) View.VISIBLE else View.GONE
                binding.cmContainer.setHeaderText(getString(R.string.header_277))
                binding.cmContainer.setMessageText(getString(R.string.message_369))
                binding.cmContainer.setLinkText(getString(R.string.cta_210))
                binding.rlRGAdvanceSettings.visibility = if (selectedDevice.isRG) View.VISIBLE else View.GONE
                // The refresh button starts in its waiting state while the backend's river call
                // has not finished, so a tap cannot start a second load.
                binding.sbRefresh.setWait(!BackendDataUtility.isRiverApiFinished())
                binding.ivHardware.setImageResource(
                    Utility.getInstance()
                        .getDeviceLargeIconResourceId(selectedDevice.type, selectedDevice.model)
                )
                binding.ilTile1.ivShortcutWidgetIcon.setImageDrawable(
                    Utility.getInstance().getDrawableWrapper(
                        App.getAppContext(), R.drawable.vector_restart_wifi
                    )
                )
                binding.ilAllFiHubDisplayTile1.tvHeader.text =
                    getString(R.string.message_5872)
                binding.ilAllFiHubDisplayTile2.tvHeader.text =
                    getString(R.string.header_5873)
                updateAllFiHubContentsStatus(selectedDevice)
                binding.ilTile1.tvShortcutWidgetHeader.text = getString(R.string.cta_220)
                binding.ilTile1.tvShortcutWidgetMessage.text = getString(R.string.message_4466)

                // The second shortcut tile, for night dimming, appears only when the model string
                // contains the checked model name and the account supports the nightDimming
                // feature.
                if(selectedDevice.model?.contains("BGW530") == true
                    && Utility.getInstance()
                        .isFeatureSupportedOnThisBan("nightDimming"))
                {
                    binding.ilTile2.tvShortcutWidgetHeader.text = getString(R.string.header_6658)
                } else {
                    // With the second tile gone, the first tile gets 16dp of bottom padding and a
                    // wrap-content height so it sits alone in the row.
                    binding.ilTile2.root.visibility = View.GONE
                    binding.ilTile1.root.setPadding(
                        0,
                        0,
                        0,
                        Utility.getInstance().getPixelFromDpY(App.activity, 16.0)
                    )
                    binding.ilTile1.root.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT

                }

                binding.tvLocationName.text = selectedDevice.location
                // Extender-only block: it decides whether the device is reconnecting and dims the
                // restart tile. It also shows the forget-device row when the extender is offline.
                if (selectedDevice.isAirTiesExtender == true) {
                    val extendersMacIds =
                        BackendDataUtility.getOnlineExtendersMacAddress()

                    // Reconnecting needs all three: a known list of online extenders, this MAC
                    // missing from it, and the backend's reconnect flag set. A null list always
                    // counts as not reconnecting.
                    val isReconnecting = extendersMacIds != null
                            && !extendersMacIds.contains(selectedDevice.macId)
                            && BackendDataUtility.isExtenderReconnecting()

                    binding.badgeStatus.visibility =
                        if (isReconnecting ) View.GONE else View.VISIBLE
                    binding.pbCircularSpinner.visibility =
                        if (isReconnecting) View.VISIBLE else View.GONE
                    val animator: ValueAnimator
                    binding.ilTile1.root.isEnabled = !isReconnecting
                    // Not reconnecting fades the restart tile from 0.6 up to 1.0 alpha in 100 ms;
                    // reconnecting fades it down to 0.6 and the tile is disabled, so taps are
                    // ignored.
                    if (!isReconnecting) {
                        animator = ValueAnimator.ofFloat(START_ALPHA, END_ALPHA)
                    } else {
                        animator = ValueAnimator.ofFloat(END_ALPHA, START_ALPHA)
                    }
                    animator.setDuration(100)
                    animator.addUpdateListener { animation ->
                        val alpha = animation.animatedValue as Float
                        binding.ilTile1.root.alpha = alpha
                    }
                    animator.start()
                    binding.ilHardwareDetails.llForgetDeviceContainer.visibility =
                        if (!selectedDevice.isOnline) View.VISIBLE else View.GONE
                    // The spacer is 16dp tall when the extender is offline, leaving room for the
                    // forget row, and 64dp when it is online.
                    binding.space.layoutParams.height = if (!selectedDevice.isOnline)
                        Utility.getInstance()
                            .getPixelFromDpY(App.getAppContext(), 16.0)
                    else
                        Utility.getInstance()
                            .getPixelFromDpY(App.getAppContext(), 64.0)

                } else {
                    // Forget-device is offered only for offline extenders; for any other device
                    // the row stays hidden.
                    binding.ilHardwareDetails.llForgetDeviceContainer.visibility = View.GONE
                }

                // The LED-display section is shown only for models whose string contains the
                // checked model name.
                binding.llAllFiHubDisplay.visibility = if (selectedDevice.model?.contains("CGW450") == true) View.VISIBLE
                else View.GONE
                binding.ilHardwareDetails.tvConnectionType.text = selectedDevice.connectionType
                binding.ilHardwareDetails.tvIpAddress.text = selectedDevice.ip
                binding.ilHardwareDetails.tvMacAddress.text = selectedDevice.macId
                binding.ilHardwareDetails.tvSerialNumber.text = selectedDevice.serialNo
                binding.ilHardwareDetails.tvManufacturer.text = selectedDevice.vendor
                binding.ilHardwareDetails.tvModelNumber.text = selectedDevice.model
                binding.ilHardwareDetails.tvSoftwareVersion.text = selectedDevice.firmwareVersion
                // Each detail row is hidden when its value is null or empty, so blank fields leave
                // no empty labels.
                binding.ilHardwareDetails.rlConnectionType.visibility = if(selectedDevice.connectionType.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.ilHardwareDetails.rlIpAddress.visibility = if(selectedDevice.ip.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.ilHardwareDetails.rlMacAddress.visibility = if(selectedDevice.macId.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.ilHardwareDetails.rlSerialNumber.visibility = if(selectedDevice.serialNo.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.ilHardwareDetails.rlManufacturer.visibility = if(selectedDevice.vendor.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.ilHardwareDetails.rlModelNumber.visibility = if(selectedDevice.model.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.ilHardwareDetails.rlSoftwareVersion.visibility = if(selectedDevice.firmwareVersion.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Runs after the emptiness check above, so the MAC row follows only isRG: hidden
                // for the RG device, shown for every other device even when its macId is empty.
                binding.ilHardwareDetails.rlMacAddress.visibility = if(selectedDevice.isRG == true) View.GONE else View.VISIBLE
                binding.llDeviceListLayout.visibility = if(selectedDevice.isOnline) View.VISIBLE else View.GONE
                // The list of devices connected to this device is filtered in place. The RG,
                // AirTies extenders and offline devices are removed, so the count and list cover
                // only online client devices.
                val connectedDeviceList =
                    BackendDataUtility.getDevicesWrapper()?.getConnectedDevicesTo(selectedDevice.macId)
                connectedDeviceList?.removeIf {
                    it.isRG || it.isAirTiesExtender || !it.isOnline
                }
                // A count is computed only when there is an activity, the device is online and at
                // least one client remains; otherwise the count is 0 and the list keeps its
                // previous adapter.
                val devicesCount = if (App.activity != null && selectedDevice.isOnline && connectedDeviceList != null && connectedDeviceList.size > 0) {
                    if (Utility.getInstance()
                            .isFeatureSupportedOnThisBan("wifiUsage")
                    ) {
                        // With wifiUsage supported, the list is sorted by 24-hour usage, highest
                        // first. When either value is null, compareValues with the arguments
                        // swapped puts devices that have a usage value ahead of those without one.
                        connectedDeviceList.sortWith { ap1: AppRefreshDevicesPojo, ap2: AppRefreshDevicesPojo ->
                            if (ap1.dataUsage24hRaw == null ||
                                ap2.dataUsage24hRaw == null
                            ) return@sortWith compareValues(ap2.dataUsage24hRaw, ap1.dataUsage24hRaw)
                            ap2.dataUsage24hRaw
                                .compareTo(ap1.dataUsage24hRaw)
                        }
                    } else {

                        // Without usage data the list is sorted by displayName using
                        // Comparator.comparing.
                        connectedDeviceList.sortWith(
                            Comparator.comparing { obj: AppRefreshDevicesPojo ->
                            obj.displayName
                        })
                    }
                    // The first five devices are shown at first. For example, 8 clients give a
                    // list of 5, a count of 8 and a visible view-all button.
                    val deviceList = connectedDeviceList.take(DEFAULT_DEVICES_LIMIT)
                    refreshDeviceList(
                        deviceList
                    )
                    // The button's label doubles as its state. If it shows cta_66, the label
                    // changes to cta_6660 and the full list is shown; any other label switches
                    // back to cta_66 and the first five entries.
                    binding.lbViewAllDevices.setOnClickListener {
                        val areEqual = binding.lbViewAllDevices.text.toString() == getString(
                            R.string.cta_66
                        )
                        binding.lbViewAllDevices.setText(
                            getString(if (areEqual) R.string.cta_6660 else R.string.cta_66))
                        refreshDeviceList(if (areEqual) connectedDeviceList else connectedDeviceList.take(DEFAULT_DEVICES_LIMIT))
                    }
                    connectedDeviceList.size
                } else {
                    0
                }
                binding.tvDevicesOnlineCount.text =
                    String.format(getString(R.string.message_294), devicesCount)
                // The refresh button appears only when no clients are counted, and the view-all
                // button only when there are more than five.
                binding.sbRefresh.visibility = if (devicesCount == 0) View.VISIBLE else View.GONE
                binding.lbViewAllDevices.visibility =
                    if (devicesCount > DEFAULT_DEVICES_LIMIT) View.VISIBLE else View.GONE

                // A tap while the button is waiting is ignored. Otherwise the button enters its
                // waiting state and a new refresh task is stored in AppSingleton before it is run
                // on ExecutorTask.
                binding.sbRefresh.setOnClickListener {
                    if (!binding.sbRefresh.isWaiting) {
                        binding.sbRefresh.setWait(true)
                        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask =
                            GetAppRefreshDevicesCallAsyncTask(null, false)
                        ExecutorTask().executeOnExecutor(
                            AppSingleton.getInstance().appRefreshDevicesCallAsyncTask,
                            null as Void?
                        )
                    }
                }
                binding.rlRGAdvanceSettings.setOnClickListener {
                    // When requestLocationPermissions returns true the gateway page flow starts at
                    // once. Otherwise a listener waits for the handler to report the result for
                    // the LOCAL_GUI feature.
                    if (iPermissionsListener?.requestLocationPermissions() == true) {
                        goToLocalGui(selectedDevice)
                    } else {
                        // The flow continues only when permission is granted for LOCAL_GUI. Any
                        // other status or feature sends a denial audit tag that carries the
                        // feature name instead.
                        iLocationPermissionChangeListener =
                            LocationPermissionHandler.ILocationPermissionChangeListener { mStatus, mFeatureRequestingPermissionEnum ->
                                if (mStatus === LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED &&
                                    mFeatureRequestingPermissionEnum === LocationPermissionHandler.FeatureRequestingPermissionEnum.LOCAL_GUI
                                ) {
                                    goToLocalGui(selectedDevice)
                                } else {
                                    Utility.getInstance().sendAuditTags(
                                        App.getAppContext(),
                                        "generic_permissions_deny_location",
                                        "",
                                        "android".substring(0, 1).uppercase(Locale.ROOT) + "android".substring(1),
                                        mFeatureRequestingPermissionEnum.toString()
                                    )
                                }
                            }
                        AppSingleton.getInstance().locationPermissionHandler.addListener(
                            iLocationPermissionChangeListener,
                            LocationPermissionHandler.FeatureRequestingPermissionEnum.LOCAL_GUI
                        )
                    }
                    // The navigation tag is sent on every tap, whatever the permission outcome.
                    sendTag("navigationWiFiGatewayAdvancedSettings")
                }

                // The help link opens a bottom sheet for the device's model. Its callback clears
                // itself before navigating, so the troubleshooting navigation runs at most once
                // per sheet.
                binding.cmContainer.getLink().setOnClickListener {
                    sendTag("networkHardwareWiFiExtenderShowMeHow")
                    val bottomDialogFragment: HardwareDetailBottomDialogFragment =
                        HardwareDetailBottomDialogFragment.newInstance(selectedDevice.model)
                    bottomDialogFragment.callback = {
                        bottomDialogFragment.callback = null;
                        onFragmentInteractionListener?.navigateTo(
                            1,
                            "FRAGMENT_TAG_ASSISTANT",
                            "troubleshootExtender&" + selectedDevice.macId, null
                        )
                    }
                    bottomDialogFragment.show(childFragmentManager, "")
                }

                // Troubleshooting routes to the assistant screen with "troubleshootGateway" for
                // the RG, or "troubleshootExtender&" followed by the MAC for any other device; the
                // audit tag is chosen the same way.
                binding.sbTroubleShootDevice.setOnClickListener {
                    onFragmentInteractionListener?.navigateTo(
                        1,
                        "FRAGMENT_TAG_ASSISTANT",
                        if (selectedDevice.isRG) {
                            "troubleshootGateway"
                        } else {
                            "troubleshootExtender&" + selectedDevice.macId
                        }, null
                    )
                    sendTag(if (selectedDevice.isRG) "networkHardwareWiFiGatewayTroubleshoot" else "networkHardwareWiFiExtenderTroubleshoot")
                }
                rightImage?.setOnClickListener {
                    onFragmentInteractionListener?.navigateTo(
                        1,
                        "NETWORK_FRAGMENT_DEVICE_NAME_SAVE",
                        selectedDevice.macId,
                        null
                    )
                }
                // The restart dialog gets the serial number only for AirTies extenders and null
                // for any other device, together with the fixed value 41.
                binding.ilTile1.root.setOnClickListener {
                    RestartNetworkDeviceDialog.newInstance(
                        if (selectedDevice.isAirTiesExtender)
                            selectedDevice.serialNo
                        else null,
                        41
                    )
                        .show(
                            childFragmentManager,
                            "DIALOG_TAG_REBOOT"
                        )
                }

                // Both this tile and the second LED-display tile send the opposite of the current
                // auto-dim flag as the string "true" or "false".
                binding.ilTile2.root.setOnClickListener {
                    executeLedMatrixOrAutoDimOrHideExtender(
                        selectedDevice,
                        AllFiHub.LED_MATRIX_AUTO_DIM.key,
                        if (!selectedDevice.isLedMatrixAutoDim) "true" else "false"
                    )
                }

                // Toggles the LED-matrix suspend flag in the same way, sending "true" when the
                // device is not currently suspended.
                binding.ilAllFiHubDisplayTile1.root.setOnClickListener {
                    executeLedMatrixOrAutoDimOrHideExtender(
                        selectedDevice,
                        AllFiHub.LED_MATRIX_SUSPEND.key,
                        if (!selectedDevice.isLedMatrixSuspend) "true" else "false"
                    )
                }

                binding.ilAllFiHubDisplayTile2.root.setOnClickListener {
                    executeLedMatrixOrAutoDimOrHideExtender(
                        selectedDevice,
                        AllFiHub.LED_MATRIX_AUTO_DIM.key,
                        if (!selectedDevice.isLedMatrixAutoDim) "true" else "false"
                    )
                }

                // Nothing opens when the device has no location. The dialog gets the device's MAC,
                // its current location and a type label, "RG" or "WI-FI EXTENDER".
                binding.rlChooseLocation.setOnClickListener {
                    if (selectedDevice.location != null) {
                        ChooseLocationDialog.newInstance(
                            selectedDevice.macId,
                            selectedDevice.location,
                            if (selectedDevice.isRG) "RG" else "WI-FI EXTENDER"
                        ).show(
                            childFragmentManager,
                            "FRAGMENT_TAG_Voip_Location"
                        )
                        // Disables the location row and edit icon while the dialog is open, so a
                        // second tap cannot open another one; they stay disabled until
                        // enableDisableDialog is called with true.
                        enableDisableDialog(false)
                    }
                }
                // Forgetting uses the same task with the "hide" key and value "true"; on success
                // the callback marks the device hidden and leaves the screen.
                binding.ilHardwareDetails.llForgetDeviceContainer.setOnClickListener {
                    executeLedMatrixOrAutoDimOrHideExtender(
                        selectedDevice,
                        "hide",
                        "true"
                    )
                }
            }
        }
    }

    /**
     * Part of ILocationDialog; it gates the two entry points that can change the device, the
     * location row and the pencil icon.
     */
    override fun enableDisableDialog(isEnabled: Boolean) {
        binding.rlChooseLocation.isEnabled = isEnabled
        rightImage?.isEnabled = isEnabled
    }

    /**
     * Redraws both LED-display tiles and the night-dimming shortcut from the device's two flags.
     * Each flag picks an on or off icon, option_47 or option_48 as the label, and the container's
     * activated state.
     */
    private fun updateAllFiHubContentsStatus(device: AppRefreshDevicesPojo) {
        val image1ResID = if (device.isLedMatrixSuspend)
            R.drawable.vector_non_urgent_messages_on
        else
            R.drawable.vector_non_urgent_messages_off
        val tag1 = getString(
            if (device.isLedMatrixSuspend)
                R.string.option_47
            else
                R.string.option_48
        )
        val image2ResID = if (device.isLedMatrixAutoDim)
            R.drawable.vector_control_center_night_dimming_on
        else
            R.drawable.vector_control_center_night_dimming_off
        val tag2 = getString(
            if (device.isLedMatrixAutoDim)
                R.string.option_47
            else
                R.string.option_48

        )
        binding.ilAllFiHubDisplayTile1.ivAllWifiHubDisplay.setImageDrawable(
            Utility.getInstance().getDrawableWrapper(App.getAppContext(), image1ResID)
        )
        binding.ilAllFiHubDisplayTile2.ivAllWifiHubDisplay.setImageDrawable(
            Utility.getInstance().getDrawableWrapper(App.getAppContext(), image2ResID)
        )
        binding.ilAllFiHubDisplayTile1.flContainer.setActivated(
            device.isLedMatrixSuspend
        )
        binding.ilAllFiHubDisplayTile1.tvMessage.text = tag1
        binding.ilAllFiHubDisplayTile2.tvMessage.text = tag2
        binding.ilAllFiHubDisplayTile2.flContainer.setActivated(
            device.isLedMatrixAutoDim
        )
        binding.ilTile2.ivShortcutWidgetIcon.setImageDrawable(
            Utility.getInstance().getDrawableWrapper(App.getAppContext(), image2ResID)
        )
        // The shortcut icon's circle background is a selector, and isEnabled tracks the auto-dim
        // flag so the selector can show the on state.
        binding.ilTile2.llShortcutWidgetIcon.background = Utility.getInstance().getDrawableWrapper(
            App.getAppContext(),
            R.drawable.selector_circle_background_color
        )
        binding.ilTile2.llShortcutWidgetIcon.isEnabled = device.isLedMatrixAutoDim
        binding.ilTile2.tvShortcutWidgetMessage.text = tag2

    }

    /**
     * The confirmation modal appears only when there is an activity and
     * checkConnectedToDesiredWifi returns true; otherwise the tap ends here.
     */
    private fun goToLocalGui(selectedDevice: AppRefreshDevicesPojo) {
        if (App.activity != null && Utility.getInstance().checkConnectedToDesiredWifi(
                App.activity,
                null,
                null,
                null
            )
        ) {
            showAdvancedSettingConfirmationModal(selectedDevice)
        }
    }

    /**
     * In the two-button dialog, the positive button opens the local gateway page and the negative
     * button only dismisses.
     */
    private fun showAdvancedSettingConfirmationModal(selectedDevice: AppRefreshDevicesPojo) {
        if (App.activity != null) {
            DialogSingleton.getInstance().showTwoButtonDialog(
                requireActivity(),
                getString(R.string.header_2022),
                getString(R.string.message_2026),
                getString(R.string.cta_63),
                getString(R.string.cta_203),
                false,
                object : OnDialogInteractionListener() {
                    override fun onPositiveButtonClicked(alertDialog: Dialog) {
                        alertDialog.dismiss()
                        // The page opens only when the device type equals "RG", ignoring case, and
                        // localRGUrl is not empty; in every other case the dialog just closes.
                        if ("RG".equals(selectedDevice.type, ignoreCase = true)) {
                            if (!StringUtils.isEmpty(selectedDevice.localRGUrl)) {
                                // Set before the browser opens, so the onResume after returning
                                // switches the account.
                                didGoToAdvancedUI = true
                                Utility.getInstance().openInWebBrowser(
                                    selectedDevice.localRGUrl,
                                    App.activity
                                )
                            }
                        }
                    }

                    override fun onNegativeButtonClicked(alertDialog: Dialog) {
                        alertDialog.dismiss()
                    }
                })
        }
    }

    /**
     * Each call builds a new adapter for the given list. The view-all toggle relies on this to
     * swap between the short list and the full list.
     */
    private fun refreshDeviceList(devicesConnectedToAp: List<AppRefreshDevicesPojo>) {
        binding.lvDevices.adapter = DeviceListAdapter(
            App.activity,
            onFragmentInteractionListener, false, devicesConnectedToAp, 0
        )
    }

    /**
     * No-op unless the current activity is a MainActivity.
     */
    fun hideToolBar() {
        val mainActivity: MainActivity? = App.activity as? MainActivity
        mainActivity?.hideToolbar()
    }

    /**
     * Sends an audit tag with only its name filled in; the three other fields are empty strings.
     */
    private fun sendTag(tag: String) {
        Utility.getInstance().sendAuditTags(App.getAppContext(), tag, "", "", "")
    }

    /**
     * Sends one device attribute change in the background and updates the tiles when the result
     * arrives. The key selects which tile shows a spinner: auto-dim covers both night-dimming
     * tiles, suspend covers the first LED tile, and "hide" shows none.
     */
    private fun executeLedMatrixOrAutoDimOrHideExtender(
        device: AppRefreshDevicesPojo,
        attributeKey: String,
        attributeValue: String
    ) {
        if (attributeKey == AllFiHub.LED_MATRIX_AUTO_DIM.key) {
            binding.ilTile2.pbCircularSpinner.visibility = View.VISIBLE
            binding.ilTile2.ivShortcutWidgetIcon.visibility = View.GONE
            binding.ilAllFiHubDisplayTile2.pbCircularSpinner.visibility = View.VISIBLE
            binding.ilAllFiHubDisplayTile2.ivAllWifiHubDisplay.visibility = View.GONE
        } else if (attributeKey == AllFiHub.LED_MATRIX_SUSPEND.key) {
            binding.ilAllFiHubDisplayTile1.pbCircularSpinner.visibility = View.VISIBLE
            binding.ilAllFiHubDisplayTile1.ivAllWifiHubDisplay.visibility = View.GONE
        }
        // The callback ignores the result if the fragment is no longer visible, so the views are
        // not touched after the user has left.
        val ledMatrixAutoDimExtenderAsynTask = LEDMatrixOrAutoDimOrHideExtenderAsyncTask(
            device.macId,
            attributeKey,
            attributeValue
        ) { integer: Int? ->
            if (isVisible) {
                // Only status 200 counts as success. Any other value, or null, changes no flag, so
                // the tiles keep their old state once the spinners are removed.
                if ((integer != null) && (integer == 200)) {
                    if(attributeKey == "hide"){
                        device.setHide(true)
                        App.activity?.onBackPressed()
                    } else {
                        // Any key other than suspend updates the auto-dim flag. For example,
                        // auto-dim off plus a tap sends "true"; on 200 the flag becomes true and
                        // the tiles redraw with the on icon.
                        if (attributeKey == AllFiHub.LED_MATRIX_SUSPEND.key) {
                            device.isLedMatrixSuspend = attributeValue == "true"
                        } else {
                            device.isLedMatrixAutoDim = attributeValue == "true"
                        }
                        updateAllFiHubContentsStatus(device)
                    }
                }
                // Every spinner is reset, not just the one that was started, and this runs on
                // success and failure alike; after "hide" the screen is being closed instead.
                if (attributeKey != "hide"){
                    binding.ilAllFiHubDisplayTile1.pbCircularSpinner.visibility = View.GONE
                    binding.ilAllFiHubDisplayTile2.pbCircularSpinner.visibility = View.GONE
                    binding.ilAllFiHubDisplayTile1.ivAllWifiHubDisplay.visibility = View.VISIBLE
                    binding.ilAllFiHubDisplayTile2.ivAllWifiHubDisplay.visibility = View.VISIBLE

                    binding.ilTile2.pbCircularSpinner.visibility = View.GONE
                    binding.ilTile2.ivShortcutWidgetIcon.visibility = View.VISIBLE
                }

            }
        }
        // The task is run through ExecutorTask with a null String argument; the task gets its
        // inputs from its constructor.
        ExecutorTask().executeOnExecutor(
            ledMatrixAutoDimExtenderAsynTask,
            null as String?
        )
    }

    companion object {
        private const val ARG_PARAM1 = "ARG_PARAM1"

        /**
         * Stores the MAC under ARG_PARAM1 so it is kept in the fragment's arguments Bundle, which
         * onCreate reads.
         */
        @JvmStatic
        fun newInstance(macId: String) =
            HardwareDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, macId)
                }
            }

        /**
         * Alpha range for the restart tile: 0.6 while an extender is reconnecting, 1.0 otherwise.
         */
        private const val START_ALPHA = 0.6f
        private const val END_ALPHA = 1.0f
        /**
         * Number of connected devices listed before the view-all button is needed.
         */
        private const val DEFAULT_DEVICES_LIMIT = 5

    }
}
