/*
 * Shows the hub placement tips screen of the self-install wizard, with a numbered step circle laid
 * over a placeholder character in the header. A tower-direction panel appears only when the shared
 * install data in AppSingleton holds at least one tower location. Otherwise the panel is hidden
 * and an async fetch starts, and its callback repeats the same check. The best tower's bearing
 * becomes one of eight compass words placed in the help texts. Taps open a help dialog, or a
 * compass dialog aimed at the first tower once location permission is granted, either at once or
 * through a registered permission listener. The host activity must implement IPermissionsListener;
 * it is kept from onAttach until onDetach.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.att.newco.core.pojo.WbbInstallData;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.WbbInstallDataAsyncTask;
import com.att.shm.bottomsheets.WBBHelpDialogFragment;
import com.att.shm.bottomsheets.compass.CompassBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.LocationPermissionHandler;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IPermissionsListener;

/**
 * Description: This fragment class is for wbb specific display for RG self-install wizard.
 */
public class RGSelfInstallStep2WBBFragment extends RGSelfInstallBaseFragment implements View.OnClickListener, WbbInstallDataAsyncTask.IWbbInstallDataAsyncTaskCallback {

    /**
     * Compass words returned by getTowerDirectionName and inserted into the best-signal message
     * and link texts through String.format.
     */
    private static final String SOUTH_WEST = "southwest";
    private static final String SOUTH_EAST = "southeast" ;
    private static final String WEST = "west";
    private static final String NORTH_WEST = "northwest";
    private static final String NORTH = "north";
    private static final String EAST = "east";
    private static final String NORTH_EAST = "northeast";
    private static final String SOUTH = "south";


    private TextView tvFiberJackHeader;
    private TextView tvStep;
    private TextView tvNeedMoreHelpLink;
    private TextView tvBestSignalHelpText, tvBestSignalHelpLink;
    /**
     * Shown only when the shared install data has a non-empty tower list, and set to GONE
     * otherwise.
     */
    private View incHubPlacementSignalTowerPanel;

    public RGSelfInstallStep2WBBFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment RGSelfInstallStep2WBBFragment.
     */
    public static RGSelfInstallStep2WBBFragment newInstance() {
        // No arguments are set; all content comes from resources and AppSingleton at run time.
        RGSelfInstallStep2WBBFragment fragment = new RGSelfInstallStep2WBBFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wbb_hub_placment_tips, container, false);
        tvFiberJackHeader = view.findViewById(R.id.tvHeader);
        // The header ends with the placeholder character plus two spaces; that character's
        // position is used later to place the step circle over it.
        tvFiberJackHeader.setText(String.format(getString(R.string.header_5706), getString(R.string.unicode_a)+"  "));
        tvNeedMoreHelpLink = view.findViewById(R.id.tvNeedMoreHelpLink);
        tvNeedMoreHelpLink.setOnClickListener(this);

        tvBestSignalHelpText = view.findViewById(R.id.tvBestSignalHelpText);
        tvBestSignalHelpLink = view.findViewById(R.id.tvBestSignalHelpLink);
        incHubPlacementSignalTowerPanel = view.findViewById(R.id.incHubPlacementSignalTowerPanel);

        //Set the step text view
        tvFiberJackHeader.setText(String.format(getString(R.string.header_5706), getString(R.string.unicode_a)+"  "));
        tvStep = view.findViewById(R.id.tvStep);
        tvStep.setText(R.string.rg_self_install_step_1);
        tvStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_blue));

        //Set the location of the tvStep circle
        tvFiberJackHeader.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tvFiberJackHeader.getLayout();
                // The index of the placeholder gives its line and its x offset, which is moved
                // left by 3 dp at the start of a line (x is 0) or by 5 dp otherwise; for example,
                // x of 200 px with 5 dp equal to 10 px gives 190.
                int index = tvFiberJackHeader.getText().toString().indexOf(getString(R.string.unicode_a));
                int line = layout.getLineForOffset(index);
                int tvA = (int) layout.getPrimaryHorizontal(index);
                tvA = tvA - Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), tvA == 0 ? 3 : 5);
                int lineTop = layout.getLineTop(line);
                // Moving the circle to the top of the placeholder's line, together with the x
                // shift, puts it on top of the placeholder.
                tvStep.setTranslationY(lineTop);
                tvStep.setTranslationX(tvA);
            }
        });

        // Screen readers get the header without the placeholder, followed by the step label,
        // instead of reading the raw character.
        tvFiberJackHeader.setContentDescription(
            tvFiberJackHeader.getText().toString().replace(getString(R.string.unicode_a),"") + ",labeled " + tvStep.getText()
        );

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Runs after the help dialog is dismissed, and only while touch exploration is on: a 600 ms
     * timer ticking every 300 ms acts on its first tick only, marking the header's grandparent as
     * important for accessibility and moving accessibility focus to the header.
     */
    private void catoHeader() {
        AccessibilityManager accessibilityManager = (AccessibilityManager)
            App.activity.getSystemService(App.getAppContext().ACCESSIBILITY_SERVICE);
        boolean isTalkBackOn = accessibilityManager.isTouchExplorationEnabled();
        if(isTalkBackOn){

            new CountDownTimer(600,300){
                int tick = 0;
                @Override
                public void onTick(long millisUntilFinished) {
                    tick++;
                    // The null check skips the focus move if the header view was never created.
                    if(tick == 1 && tvFiberJackHeader!= null) {
                        ((ViewGroup)((ViewGroup) (tvFiberJackHeader.getParent())).getParent()).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        tvFiberJackHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,null);
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same condition as in onWbbInstallDataPostExecute, so both paths must be kept in step
        // when the panel rules change.
        if(AppSingleton.getInstance().getWbbInstallData() != null
                && AppSingleton.getInstance().getWbbInstallData().getMobileTowerLocations() != null
                && AppSingleton.getInstance().getWbbInstallData().getMobileTowerLocations().size() > 0) {
            incHubPlacementSignalTowerPanel.setVisibility(View.VISIBLE);
            // getTowerDirectionName is called for each text and returns the same word both times,
            // because it reads the same shared data.
            tvBestSignalHelpText.setText(String.format(
                    getString(R.string.message_5709),
                    getTowerDirectionName()));
            tvBestSignalHelpLink.setText(String.format(
                    getString(R.string.cta_5710),
                    getTowerDirectionName()));
            tvBestSignalHelpLink.setOnClickListener(this);
        } else {
            incHubPlacementSignalTowerPanel.setVisibility(View.GONE);
            //Call the api to get the wbb install data
            new ExecutorTask().executeOnExecutor(
                    new WbbInstallDataAsyncTask(this, true,
                            "NEXT_PLACEMENT", ""));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host lacks IPermissionsListener, which the best-signal link
        // needs in order to ask for location permission.
        if (context instanceof IPermissionsListener) {
            iPermissionsListener = (IPermissionsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement IPermissionsListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached activity; onClick checks for
        // null before using it.
        iPermissionsListener = null;
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
    }

    @Override
    public void onClick(View v) {
        // Close exits the install flow with false, and back goes through the activity's own back
        // handling.
        switch (v.getId()) {
            case R.id.tvNeedMoreHelpLink:
                WBBHelpDialogFragment wbbHelpDialogFragment = WBBHelpDialogFragment.newInstance(R.layout.dialog_wbb_help, "");
                wbbHelpDialogFragment.setCancelable(true);
                // When the dialog is dismissed, accessibility focus is sent back to the header
                // through catoHeader.
                wbbHelpDialogFragment.listener = new WBBHelpDialogFragment.iOnDismiss() {
                    @Override
                    public void dismissed() {
                        catoHeader();
                    }
                };
                wbbHelpDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
                break;
            case R.id.tvBestSignalHelpLink:
                if(iPermissionsListener != null) {
                    // True means permission is already held, so the compass opens at once;
                    // otherwise the listener is registered for COMPASS so that a later grant opens
                    // it.
                    if(iPermissionsListener.requestLocationPermissions()) {
                        redirectToCompassTool();
                    } else {
                        AppSingleton.getInstance().getLocationPermissionHandler().addListener(
                                iLocationPermissionChangeListener,
                                LocationPermissionHandler.FeatureRequestingPermissionEnum.COMPASS);
                    }
                }
                break;
            case R.id.ivCardClose:
                handleInstallFlowExit(false);
            break;
            case R.id.ivCardBack:
                App.activity.onBackPressed();
            break;
        }
    }

    /**
     * Only a positive bearing is converted; missing data, or a bearing of zero or less, keeps the
     * default "northwest".
     */
    private String getTowerDirectionName() {
        String towerDirectionName = "northwest";
        WbbInstallData wbbInstallData = AppSingleton.getInstance().getWbbInstallData();
        if(wbbInstallData != null && AppSingleton.getInstance().getWbbInstallData().getServiceLocationInfo() != null
                && AppSingleton.getInstance().getWbbInstallData().getServiceLocationInfo().getDirectionToBestTower() > 0) {
            int bearingDegree = AppSingleton.getInstance().getWbbInstallData()
                    .getServiceLocationInfo().getDirectionToBestTower();

            // Each compass point covers a 45-degree sector, with north wrapping past 0 to cover
            // 337 and above and up to 22; for example, 300 gives northwest, 100 gives east and 30
            // gives northeast.
            if (bearingDegree >= 337 || bearingDegree <= 22)
                towerDirectionName = NORTH;
            else if (bearingDegree <= 336 && bearingDegree >= 293)
                towerDirectionName = NORTH_WEST;
            else if (bearingDegree <= 292 && bearingDegree >= 248)
                towerDirectionName = WEST;
            else if (bearingDegree <= 247 && bearingDegree >= 203)
                towerDirectionName = SOUTH_WEST;
            else if (bearingDegree <= 202 && bearingDegree >= 158)
                towerDirectionName = SOUTH;
            else if (bearingDegree <= 157 && bearingDegree >= 113)
                towerDirectionName = SOUTH_EAST;
            else if (bearingDegree <= 112 && bearingDegree >= 68)
                towerDirectionName = EAST;
            else if (bearingDegree <= 67 && bearingDegree >= 23)
                towerDirectionName = NORTH_EAST;
        }
        return towerDirectionName;
    }

    private IPermissionsListener iPermissionsListener;

    private void redirectToCompassTool() {
        // Coordinates stay 0.0 and 0.0 when no tower exists; otherwise only the first tower in the
        // list is used.
        Double tlat = 0.0, tlong = 0.0;
        if(AppSingleton.getInstance().getWbbInstallData() != null
                && AppSingleton.getInstance().getWbbInstallData().getMobileTowerLocations() != null
                && AppSingleton.getInstance().getWbbInstallData().getMobileTowerLocations().size() > 0) {
            tlat = AppSingleton.getInstance().getWbbInstallData().getMobileTowerLocations().get(0).getLatitude();
            tlong = AppSingleton.getInstance().getWbbInstallData().getMobileTowerLocations().get(0).getLongitude();
        }

        // The compass dialog is shown on the activity's fragment manager under a fixed tag.
        CompassBottomDialogFragment.Companion.newInstance(tlat,tlong)
            .show(requireActivity().getSupportFragmentManager(), "FRAGMENT_TAG_COMPASS_POC");
    }

    @Override
    public void onWbbInstallDataPostExecute(WbbInstallData result) {
        if(AppSingleton.getInstance().getWbbInstallData() != null
                && AppSingleton.getInstance().getWbbInstallData().getMobileTowerLocations() != null
                && AppSingleton.getInstance().getWbbInstallData().getMobileTowerLocations().size() > 0) {
            incHubPlacementSignalTowerPanel.setVisibility(View.VISIBLE);
            tvBestSignalHelpText.setText(String.format(
                    getString(R.string.message_5709),
                    getTowerDirectionName()));
            tvBestSignalHelpLink.setText(String.format(
                    getString(R.string.cta_5710),
                    getTowerDirectionName()));
            tvBestSignalHelpLink.setOnClickListener(this);
        } else {
            incHubPlacementSignalTowerPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Called for any feature's permission change; only a granted status for the COMPASS feature
     * opens the compass dialog.
     */
    private final LocationPermissionHandler.ILocationPermissionChangeListener iLocationPermissionChangeListener =
        (permissionStatus, featureRequestingPermissionEnum) -> {
            if (permissionStatus == LocationPermissionHandler.PermissionStatus.PERMISSION_GRANTED
                    && featureRequestingPermissionEnum== LocationPermissionHandler.FeatureRequestingPermissionEnum.COMPASS) {
                redirectToCompassTool();
            }
        };
}
