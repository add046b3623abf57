/*
 * Base class for the install-extender guided flow, holding the state all its step screens share
 * and the helpers that move between them. The selection, location, Ethernet and WPS flags, the
 * failure count and the online-extender lists are static, so every step fragment reads and writes
 * the same values. onAttach requires the host activity to implement OnFragmentInteractionListener
 * and keeps it as a BaseActivity. navigateTo maps a step tag to its fragment, sends toolbar
 * settings to the listener, and pushes the fragment onto the back stack. handleClose clears the
 * shared state and pops the flow.
 */
package com.att.shm.fragments.installextender;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * base class, which provides guidance steps, base methods and variables for install extender feature
 */
public abstract class InstallExtenderBaseFragment extends BaseFragment {

    // fragment initialization parameters
    public static final String ARG_PARAM1 = "param1";

    /**
     * Static failure counter shared by all flow screens. The pairing-issue screen compares it with
     * maxAllowedFailure, and resetVariables sets it back to 0.
     */
    protected static int pairingFailures;
    /**
     * Set by findOnlineExtenders to the number of online extenders that have a non-empty MAC, so
     * it always equals the size of onLineExtendersMacAddresses after a successful scan.
     */
    protected static int installedExtenders;
    /**
     * Stays null until findOnlineExtenders first succeeds; the landing screen uses that null to
     * tell whether a scan has run yet.
     */
    protected static ArrayList<String> onLineExtendersMacAddresses;
    /**
     * Filled independently of the MAC list, so the two lists are not aligned by index: an online
     * extender with a location but an empty MAC adds an entry here only.
     */
    protected static ArrayList<String> onLineExtendersLocationCodes;
    /**
     * Step counts are kept as strings rather than ints.
     */
    protected static final String installEthernetMaxSteps4920 = "3";
    protected static final String installEthernetMaxSteps4921 = "4";
    protected static final String installWiFiMaxSteps4920 = "5";
    protected static final String installWiFiMaxSteps4921 = "6";

    /**
     * These selection fields are static, so setting them through any fragment instance changes
     * them for the whole flow; an empty string means nothing is chosen.
     */
    private static String selectedExtender = "";
    private static String selectedLocation = "";
    private static String toolbarTitle = "";
    private static Boolean isEthernetSetup = false;
    private static Boolean skipWPS = false;

    /**
     * Set in onAttach and cleared in onDetach; navigateTo dereferences it, so it must only run
     * while the fragment is attached.
     */
    protected OnFragmentInteractionListener mListener;
    /**
     * Cast from getActivity in onAttach, so a host that is not a BaseActivity fails there with a
     * ClassCastException.
     */
    private BaseActivity activity;

    /**
     * With 0 or 1 recorded failures the pairing-issue screen offers a retry; from 2 upward it
     * routes to Ethernet setup instead.
     */
    protected static final int maxAllowedFailure = 2;


    public String getSelectedExtender() {
        return selectedExtender;
    }

    /**
     * Although written through this, the field is static, so the value is seen by every flow
     * fragment.
     */
    public void setSelectedExtender(String selectedExtender) {
        this.selectedExtender = selectedExtender;
    }

    public String getSelectedLocation() {
        return selectedLocation;
    }

    public void setSelectedLocation(String selectedLocation) {
        this.selectedLocation = selectedLocation;
    }

    public Boolean isEthernetSetup() {
        return isEthernetSetup;
    }

    public void setEthernetSetup(Boolean ethernetSetup) {
        isEthernetSetup = ethernetSetup;
    }

    public Boolean shouldSkipWPS() {
        return skipWPS;
    }

    public void setWPSSkipState(Boolean skipWPSState) {
        this.skipWPS = skipWPSState;
    }

    /**
     * Clears the Ethernet flag, both selections and the failure count; skipWPS, toolbarTitle and
     * the online-extender lists keep their values.
     */
    protected void resetVariables() {
        this.isEthernetSetup = false;
        this.selectedExtender = "";
        this.selectedLocation = "";
        this.pairingFailures = 0;
    }

    /**
     * Throws a RuntimeException naming the context when the host does not implement
     * OnFragmentInteractionListener, so the flow cannot run without a listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        // Called after super.onAttach, when getActivity already returns the host.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    /**
     * Moves accessibility focus to the step-number label when the screen returns; screens whose
     * layout has no tvStepNumber skip this silently.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            View v = getView().findViewById(R.id.tvStepNumber);
            if (v != null) {
                v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }

    /**
     * Returns false and leaves the lists as they were when the device info or its list is null;
     * otherwise rebuilds both lists and the count and returns true, even when no extender is
     * found. Example: A (extender, online, MAC m1, location L1), B (extender, offline) and C
     * (extender, online, empty MAC, location L2) give installedExtenders 1, MACs [m1] and
     * locations [L1, L2].
     */
    protected boolean findOnlineExtenders() {
        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() == null ||
                AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() == null) {
            return false;
        }
        onLineExtendersMacAddresses = new ArrayList<>();
        onLineExtendersLocationCodes = new ArrayList<>();
        installedExtenders = 0;
        // Iterates over a new list copied from the singleton's device list, so changes to the
        // singleton's collection during the loop do not affect the scan.
        ArrayList<AppRefreshDevicesPojo> devicesList = new ArrayList<>(
                AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices());
        for (AppRefreshDevicesPojo info : devicesList) {
            if (info.isAirTiesExtender() && info.isOnline()) {
                if (!StringUtils.isEmpty(info.getMacId())) {
                    installedExtenders++;
                    onLineExtendersMacAddresses.add(info.getMacId());
                }
                if (!StringUtils.isEmpty(info.getLocationId())) {
                    onLineExtendersLocationCodes.add(info.getLocationId());
                }
            }
        }
        return true;
    }

    /**
     * used to remove the guided journey from backstack
     * and add the previous screen of guided journey on the top of backstack
     * thus on hit of back button, it goes to the screen from where it initiated the guided journey
     */
    public void handleClose() {
        // State is cleared before the fragments are removed, so a later entry into the flow starts
        // with no selection and zero failures.
        resetVariables();
        // pop up all flows
        this.removeALLFragmentsIncludingFragmentTagged("EXTENDER_SETUP_FRAGMENT");
        /*found from house Assistant, so pop up till here in backstack*/
        if ("networkhardware".equalsIgnoreCase(
                AppSingleton.getInstance().getAssistantSilentInputManualAppNav())) {
            // The assistant marker is cleared so a later close does not redirect to the network
            // screen again.
            AppSingleton.getInstance().setAssistantSilentInputManualAppNav(null);
            // The redirect goes through the static App.activity, and only if that activity
            // implements the listener; otherwise nothing further happens after the pop.
            if (App.activity instanceof OnFragmentInteractionListener) {
                ((OnFragmentInteractionListener) App.activity).navigateTo(1, "NETWORK_FRAGMENT", null, null);
            }
        }

    }

    /**
     * Reuses a fragment already registered under the tag and creates a new one only when none
     * exists, so extraParam1 reaches the location and placement screens only on their first
     * creation. For a tag the switch does not list, no toolbar settings are sent, but an existing
     * fragment with that tag is still shown again.
     */
    protected void navigateTo(String destinationFragmentTag, String extraParam1) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(destinationFragmentTag);
        switch (destinationFragmentTag) {
            case "FRAGMENT_TAG_EXTENDER_SETUP_STEP_0":
                if (fragment == null) {
                    fragment = InstallExtenderStep0Fragment.newInstance();
                }
                BarSettings barSettings = new BarSettings.Builder()
                        .setText(getString(R.string.fragment_tools_install_extender))
                        .setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag(destinationFragmentTag)
                        .build();
                mListener.onFragmentInteraction(barSettings);
                break;
            // The Ethernet path reuses the step-3 fragment class under its own tag and marks the
            // flow as Ethernet setup before showing it.
            case "FRAGMENT_TAG_ETHERNET_EXTENDER_SETUP_STEP_1":
                if (fragment == null) {
                    fragment = InstallExtenderStep3Fragment.newInstance();
                }
                this.setEthernetSetup(true);
                barSettings = new BarSettings.Builder()
                        .setText(getString(R.string.fragment_tools_install_extender))
                        .setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag(destinationFragmentTag)
                        .build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_EXTENDER_SETUP_STEP_1":
                if (fragment == null) {
                    fragment = InstallExtenderStep1Fragment.newInstance();
                }
                barSettings = new BarSettings.Builder()
                        .setText(getString(R.string.fragment_tools_install_extender))
                        .setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag(destinationFragmentTag)
                        .build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_EXTENDER_SETUP_STEP_2":
                if (fragment == null) {
                    fragment = InstallExtenderStep2Fragment.newInstance();
                }
                barSettings = new BarSettings.Builder()
                        .setText(getString(R.string.fragment_tools_install_extender))
                        .setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag(destinationFragmentTag)
                        .build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_EXTENDER_SETUP_STEP_3":
                if (fragment == null) {
                    fragment = InstallExtenderStep3Fragment.newInstance();
                }
                barSettings = new BarSettings.Builder()
                        .setText(getString(R.string.fragment_tools_install_extender))
                        .setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag(destinationFragmentTag)
                        .build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_EXTENDER_SETUP_STEP_4":
                if (fragment == null) {
                    fragment = InstallExtenderStep4Fragment.newInstance();
                }
                barSettings = new BarSettings.Builder()
                        .setText(getString(R.string.fragment_tools_install_extender))
                        .setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag(destinationFragmentTag)
                        .build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_EXTENDER_SETUP_QRCODE_SCAN":
                if (fragment == null) {
                    fragment = InstallExtenderQRScanFragment.newInstance();
                }
                barSettings = new BarSettings.Builder()
                        .setText(getString(R.string.fragment_tools_install_extender))
                        .setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag(destinationFragmentTag)
                        .build();
                mListener.onFragmentInteraction(barSettings);
                break;
            // The location and placement screens get a different toolbar title from the setup
            // steps, and the failure screen gets a third.
            case "FRAGMENT_TAG_EXTENDER_LOCATION":
                if (fragment == null) {
                    fragment = InstallExtenderLocationFragment.newInstance(extraParam1);
                }
                barSettings = new BarSettings.Builder()
                        .setText(getString(R.string.fragment_tools_install_extender_choose_location))
                        .setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag(destinationFragmentTag)
                        .build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_EXTENDER_PLACE_STEP_1":
                if (fragment == null) {
                    fragment = InstallExtenderPlacementStep1Fragment.newInstance(extraParam1);
                }
                barSettings = new BarSettings.Builder()
                        .setText(getString(R.string.fragment_tools_install_extender_place))
                        .setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag(destinationFragmentTag)
                        .build();
                mListener.onFragmentInteraction(barSettings);
                break;

            case "FRAGMENT_TAG_EXTENDER_PLACE_STEP_2":
                if (fragment == null) {
                    fragment = InstallExtenderPlacementStep2Fragment.newInstance(extraParam1);
                }
                barSettings = new BarSettings.Builder()
                        .setText(getString(R.string.fragment_tools_install_extender_place))
                        .setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag(destinationFragmentTag)
                        .build();
                mListener.onFragmentInteraction(barSettings);
                break;

            case "FRAGMENT_TAG_EXTENDER_PLACE_STEP_3":
                if (fragment == null) {
                    fragment = InstallExtenderPlacementStep3Fragment.newInstance();
                }
                barSettings = new BarSettings.Builder()
                        .setText(getString(R.string.fragment_tools_install_extender_place))
                        .setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag(destinationFragmentTag)
                        .build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_EXTENDER_PAIRING_ISSUE":
                if (fragment == null) {
                    fragment = InstallExtenderPairingIssueFragment.newInstance();
                }
                barSettings = new BarSettings.Builder()
                        .setText(getString(R.string.fragment_tools_install_extender_failure))
                        .setStatusBarDark(false)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setTag(destinationFragmentTag)
                        .build();
                mListener.onFragmentInteraction(barSettings);
                break;
        }
        // The fragment replaces the main container and is added to the back stack under its own
        // tag, which is what removal by tag relies on. commitAllowingStateLoss lets the commit go
        // through after the activity has saved its state, at the cost of that transaction possibly
        // being lost on restore.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragmentContainerMain, fragment, destinationFragmentTag);
            fragmentTransaction.addToBackStack(destinationFragmentTag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

}
