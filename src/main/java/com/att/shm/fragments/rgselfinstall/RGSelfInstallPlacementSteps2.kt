/*
 * Shows the directional placement tip. The header names the compass direction of the best tower,
 * and a button opens a compass tool aimed at the first known tower. Install data is read from
 * AppSingleton. onViewCreated fills the header from whatever is cached, onResume starts a fetch
 * when nothing is cached, and onWbbInstallDataPostExecute refills the header once the fetch
 * returns. A tap sends an audit tag and asks the host for location permission. It then either
 * opens the compass at once or registers a listener with the shared permission handler, whose
 * callback tags the outcome and opens the compass on a grant; onDestroy removes that registration.
 */
package com.att.shm.fragments.rgselfinstall

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.att.newco.core.pojo.WbbInstallData
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.asynctasks.WbbInstallDataAsyncTask
import com.att.shm.bottomsheets.compass.CompassBottomDialogFragment
import com.att.shm.databinding.RgselfinstallplacementstepsBinding
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.ExecutorTask
import com.att.shm.helpers.LocationPermissionHandler
import com.att.shm.helpers.Utility
import com.att.shm.interfaces.IPermissionsListener

class RGSelfInstallPlacementSteps2: RGSelfInstallBaseFragment(), WbbInstallDataAsyncTask.IWbbInstallDataAsyncTaskCallback {
    /**
     * Built in onViewCreated and handed to the shared location permission handler only when a tap
     * cannot open the compass straight away.
     */
    private var iLocationPermissionChangeListener: LocationPermissionHandler.ILocationPermissionChangeListener? = null
    private var iPermissionsListener: IPermissionsListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement IPermissionsListener, and any other host fails at
        // attach rather than at the first tap.
        if (context is IPermissionsListener) {
            iPermissionsListener = context
        } else {
            throw RuntimeException("$context must implement IPermissionsListener")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): RGSelfInstallPlacementSteps2 {
            return RGSelfInstallPlacementSteps2()
        }
    }

    var binding: RgselfinstallplacementstepsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RgselfinstallplacementstepsBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While no install data is cached this shows NORTHWEST, the fallback of
        // getTowerDirectionName; the header is rewritten when the fetch started in onResume
        // returns.
        binding?.tvHeader?.text = String.format(getString(R.string.header_5706), getTowerDirectionName())
        binding?.tvMessage?.visibility = View.GONE
        binding?.tvLink?.visibility = View.GONE
        binding?.llFindSignalContainer?.visibility = View.VISIBLE
        binding?.ivStep?.background = Utility.getInstance().getBackgroundWrapper(App.getAppContext(), R.drawable.extenderplacementdirection)

        binding?.llFindSignalContainer?.setOnClickListener {
            // Guest mode tags with the mapped RG model, otherwise with the install card id; the
            // same split recurs in the permission callback and in onResume.
            if (AppSingleton.getInstance().isGuestModeOn) {
                Utility.getInstance().sendAuditTags(App.getAppContext(), "guestMode_"+Utility.getInstance().getMappingRGModelForAuditTags(
                    getRGModel())+"_DirectionalTip_HelpMeFindTheClosestTower", "", "", "")
            } else {
                Utility.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_DirectionalTip_HelpMeFindTheClosestTower", "", "", "")
            }
            iPermissionsListener?.let {
                // A true result opens the compass now; otherwise the listener is registered under
                // COMPASS so that the permission callback can open it later. Nothing happens when
                // no host listener is attached.
                if (it.requestLocationPermissions()) {
                    redirectToCompassTool()
                } else {
                    AppSingleton.getInstance().locationPermissionHandler.addListener(iLocationPermissionChangeListener,
                        LocationPermissionHandler.FeatureRequestingPermissionEnum.COMPASS)
                }
            }
        }

        // Assigned after the click handler is set, which works because the handler reads this
        // field only when tapped, by which time onViewCreated has finished.
        iLocationPermissionChangeListener = LocationPermissionHandler.ILocationPermissionChangeListener { mStatus, mFeatureRequestingPermissionEnum ->
            var statusSuffix = ""
            if (mStatus == LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED) {
                statusSuffix = "_LocationPermission_Allow"
                // Only a grant for the COMPASS feature opens the tool; grants for other features
                // are only tagged.
                if (mFeatureRequestingPermissionEnum == LocationPermissionHandler.FeatureRequestingPermissionEnum.COMPASS) {
                    redirectToCompassTool()
                }
            } else if (mStatus == LocationPermissionHandler.PermissionStatus.PERMISSION_DENIED) {
                statusSuffix = "_LocationPermission_DontAllow"
            } else if (mStatus == LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED_CUSTOM) {
                statusSuffix = "_LocationPermission_AllowCustom"
            } else if (mStatus == LocationPermissionHandler.PermissionStatus.PERMISSION_DENIED_CUSTOM) {
                statusSuffix = "_LocationPermission_DontAllowCustom"
            }

            // A plain denial sends this generic tag in addition to the screen's own tag below.
            if (mStatus == LocationPermissionHandler.PermissionStatus.PERMISSION_DENIED) Utility.getInstance().sendAuditTags(App.getAppContext(), "generic_permissions_deny_location", "", "Android",
                mFeatureRequestingPermissionEnum.toString())

            if (AppSingleton.getInstance().isGuestModeOn) {
                Utility.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.getInstance().getMappingRGModelForAuditTags(getRGModel()) + statusSuffix, "", "Android",
                    mFeatureRequestingPermissionEnum.toString())
            } else {
                Utility.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + statusSuffix, "", "Android",
                    mFeatureRequestingPermissionEnum.toString())
            }
        }

    }

    // The compass permission listener lives in the shared handler, so it is removed with this fragment.
    override fun onDestroy() {
        super.onDestroy()
        AppSingleton.getInstance().locationPermissionHandler.removeListener()
    }

    override fun onResume() {
        super.onResume()
        // Fetches only when AppSingleton holds no install data, and the result arrives in
        // onWbbInstallDataPostExecute. The view tag below is sent on every resume.
        if (AppSingleton.getInstance().wbbInstallData == null) {
            ExecutorTask().executeOnExecutor(WbbInstallDataAsyncTask(this, true, "NEXT_PLACEMENT", ""))
        }
        if (AppSingleton.getInstance().isGuestModeOn) {
            Utility.getInstance().sendAuditTags(App.getAppContext(), "guestMode_"+Utility.getInstance().getMappingRGModelForAuditTags(getRGModel())
                +"_DirectionalTip_View", "", "", "")
        } else {
            Utility.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_DirectionalTip_View", "", "", "")

        }
    }

    private fun redirectToCompassTool() {
        // Coordinates stay 0.0, 0.0 when there is no install data or the tower list is null or
        // empty, and the compass dialog still opens with them.
        var wbbLatitude = 0.0
        var wbbLongitude = 0.0
        if (AppSingleton.getInstance().wbbInstallData != null) {
            if (AppSingleton.getInstance().wbbInstallData.mobileTowerLocations != null) {
                val mobileTowerLocations = AppSingleton.getInstance().wbbInstallData.mobileTowerLocations!!
                if (mobileTowerLocations.size > 0) {
                    // Only the first tower in the list is used as the compass target.
                    wbbLatitude = mobileTowerLocations[0].latitude
                    wbbLongitude = mobileTowerLocations[0].longitude
                }
            }
        }
        val compassDialog = CompassBottomDialogFragment.newInstance(wbbLatitude, wbbLongitude)
        compassDialog.show(requireActivity().supportFragmentManager, "FRAGMENT_TAG_COMPASS_POC")
    }

    // Maps the bearing to the best tower onto one of eight compass directions.
    private fun getTowerDirectionName(): String {
        // Starts from NORTHWEST, which is also the result when data is missing or the bearing is
        // not above 0, so a bearing of exactly 0 gives NORTHWEST rather than NORTH. The sectors
        // are about 45 degrees wide, with NORTH wrapping around 0. For example, 350 and 22 give
        // NORTH, 23 gives NORTHEAST and 300 gives NORTHWEST. A value outside every range, such as
        // 22.5 if the bearing is fractional, also gives NORTHWEST.
        var direction = Direction.NORTHWEST.value
        if (AppSingleton.getInstance().wbbInstallData != null) {
            if (AppSingleton.getInstance().wbbInstallData.serviceLocationInfo != null) {
                val serviceLocationInfo = AppSingleton.getInstance().wbbInstallData.serviceLocationInfo!!
                if (serviceLocationInfo.directionToBestTower > 0) {
                    val directionToBestTower = serviceLocationInfo.directionToBestTower
                    direction = if (directionToBestTower >= 337 || directionToBestTower <= 22) {
                        Direction.NORTH.value
                    } else if (293 <= directionToBestTower && directionToBestTower < 337) {
                        Direction.NORTHWEST.value
                    } else if (248 <= directionToBestTower && directionToBestTower < 293 ) {
                        Direction.WEST.value
                    } else if (203 <= directionToBestTower && directionToBestTower < 248 ) {
                        Direction.SOUTHWEST.value
                    } else if (158 <= directionToBestTower && directionToBestTower < 203 ) {
                        Direction.SOUTH.value
                    } else if (113 <= directionToBestTower && directionToBestTower < 158 ) {
                        Direction.SOUTHEAST.value
                    } else if (68 <= directionToBestTower && directionToBestTower < 113 ) {
                        Direction.EAST.value
                    } else if (23 <= directionToBestTower && directionToBestTower < 68 ) {
                        Direction.NORTHEAST.value
                    } else {
                        Direction.NORTHWEST.value
                    }
                }
            }
        }
        return direction
    }

    /**
     * Ignores its parameter and reads AppSingleton instead. It rewrites the header only when at
     * least one tower location exists, even though the direction comes from serviceLocationInfo
     * rather than from the towers.
     */
    override fun onWbbInstallDataPostExecute(wbbInstallData: WbbInstallData?) {
        if (AppSingleton.getInstance().wbbInstallData != null) {
            if (AppSingleton.getInstance().wbbInstallData.mobileTowerLocations != null) {
                val mobileTowerLocations = AppSingleton.getInstance().wbbInstallData.mobileTowerLocations!!
                if (mobileTowerLocations.size > 0) {
                    binding?.tvHeader?.text = String.format(getString(R.string.header_5706), getTowerDirectionName())
                }
            }
        }
    }

}
