/*
 * Runs the shared machinery of a multi-step extender setup wizard that its subclass fragments
 * build on. Flow state lives in static fields, so each step fragment reads and writes the same
 * values, and the values outlive any single fragment for as long as the process runs. navigateTo
 * swaps in the next step fragment, pushes a title-bar configuration to the host activity and adds
 * the step to the back stack. startPlayer and stopPlayer drive a looping instruction video with an
 * image shown over it. handleInstallFlowExit asks the user to confirm leaving, then either
 * refreshes the account or clears the flow state and pops the wizard off the back stack.
 */
package com.att.shm.fragments.extendersetup;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.fragments.ExpandCollapseCardFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Abstract base for the extender setup step fragments; it adds the shared navigation, video,
 * device-scan and exit handling on top of the expand/collapse card fragment.
 */
public abstract class ExtenderBaseFragment extends ExpandCollapseCardFragment {

    /**
     * Host activity callback for title-bar updates; set in onAttach and nulled in onDetach, so it
     * can only be used while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    // Video views
    protected ProgressBar pbAPIFeedback;
    /**
     * Subclasses must assign these views before calling startPlayer; startPlayer uses them without
     * a null check.
     */
    protected VideoView vvInstallStep;
    /**
     * Image layered over the video; it shows a step drawable until the video is prepared and again
     * after stopPlayer.
     */
    protected ImageView vVideoPlaceHolder;
    protected ImageView vvTransition;
    protected static int imageWidth;
    protected static int imageHeight;
    /**
     * Host callback used only by refreshAppData to switch accounts.
     */
    private ISwitchAccount iSwitchAccount;
    /**
     * Static and package-visible, so every step fragment in this package sees the same step count.
     */
    static int maxStepsForExtenderPairing = 6;
    /**
     * Step key shared by all step fragments; clearFields puts it back to this same landing value.
     */
    static String currentStep = "EXTENDER_PREPAIRING_LANDING_STEP";
    /**
     * Card id stored through setExtenderCardId; while it is empty, getExtenderCardId works out an
     * id instead, but startPlayer reads this raw field and gets no such fallback.
     */
    static String extenderCardId;
    private static boolean shouldReturnToStep2;
    static boolean ethernetFlow;
    /**
     * Pairing start time; clearFields sets it to 0L.
     */
    static long startTimeOfExtenderPairing;

    /**
     * Media URLs for the install steps; besides being played, several of them act as switch keys
     * in startPlayer to pick the overlay drawable.
     */
    public static final String PLACE_NEW_4991_EXTENDER = "https://media.example/videos/4991_INSTALL/placing_new_4991_extender.mp4";
    public static final String PLUG_ETHERNET_CABLE_INTO_620 = "https://media.example/videos/4991_INSTALL/plug_ethernet_cable_into_620_rg.mp4";
    public static final String PLUG_ETHERNET_CABLE_INTO_4991_EXTENDER = "https://media.example/videos/4991_INSTALL/plug_ethernet_cable_into_4991_extender.mp4";
    public static final String POWER_UP_4991_EXTENDER = "https://media.example/videos/4991_INSTALL/power_up_4991_extender.mp4";
    public static final String EXTENDER_4991_BLINKING_ON = "https://media.example/videos/4991_INSTALL/4991_blinking_on.mp4";


    // Auto Connect Videos
    public static final String AUTOCONNECT_STEP2_VIDEO_URL = "https://media.example/videos/4971_INSTALL/plug_new_extender_to_get_white_led.mp4";
    public static final String AUTOCONNECT_STEP2_BOOSTER_URL = "https://media.example/videos/WBB_BOOSTER_4981/wbb_front_led.mp4";

    // Extender Swap Videos
    public static final String EXTENDER_SWAP_STEP2_VIDEO_URL = "https://media.example/videos/4971_INSTALL/plug_power_cable_into_extender.mp4";
    public static final String EXTENDER_SWAP_STEP2_BOOSTER_URL = "https://media.example/videos/wbb_plug power_to_booster.mp4";
    // Extender Prepairing Videos
    public static final String PLACE_STEP1_VIDEO_URL = "https://media.example/videos/4971_INSTALL/disconnect_both_cables_from_extender.mp4";
    public static final String PLACE_STEP1_BOOSTER_URL = "https://media.example/videos/WBB_BOOSTER_4981/wbb_unplug_power_ethernet.mp4";
    public static final String EXTENDER_PREPARING_REMOVE_ALL_FI_VIDEO = "https://media.example/videos/WBB_BOOSTER_4981/wbb_unplug_old_booster.mp4";
    public static final String EXTENDER_PREPAIRING_REMOVE_EXTENDER_VIDEO_URL = "https://media.example/videos/4971_INSTALL/remove_existing_extender.mp4";
    public static final String EXTENDER_PREPAIRING_PLACE_EXTENDER_BESIDE_RG = "https://media.example/videos/4971_INSTALL/place_extender_beside_gateway.mp4";
    public static final String EXTENDER_PREPARAING_PLACE_ALL_FI_VIDEO = "https://media.example/videos/WBB_BOOSTER_4981/wbb_set_booster_by_gateway.mp4";
    public static final String EXTENDER_PREPAIRING_ETHERNET_CABLE_INTO_EXTENDER_VIDEO_URL = "https://media.example/videos/4971_INSTALL/plug_ethernet_cable_into_extender.mp4";
    public static final String EXTENDER_PREPARING_CONNECT_BOOSTER_TO_ALL_FI = "https://media.example/videos/WBB_BOOSTER_4981/wbb_plug_ethernet_to_gateway.mp4";
    public static final String EXTENDER_PREPAIRING_ETHERNET_CABLE_INTO_BOOSTER_VIDEO_URL = "https://media.example/videos/WBB_BOOSTER_4981/wbb_plug_ethernet_to_booster.mp4";
    public static final String EXTENDER_PREPAIRING_CONNECT_EXTENDER_TO_RG_VIDEO_URL = "https://media.example/videos/4971_INSTALL/connect_extender_to_wifi_gateway.mp4";
    public static final String EXTENDER_PREPAIRING_PLUG_EXTENDER_TO_POWER_VIDEO_URL = "https://media.example/videos/4971_INSTALL/plug_new_extender_to_get_white_led.mp4";
    public static final String EXTENDER_PREPARING_GIVE_ME_POWER = "https://media.example/videos/WBB_BOOSTER_4981/wbb_plug_power_to_booster.mp4";
    public static final String AIA_RG_PLUG_ETHERNET_CABLE_INTO_ALLFI_HUB = "https://media.example/videos/BSSE_4971_INSTALL/plug_ethernet_cable_into_AllFi_Hub.mp4";
    public static final String AIA_RG_PLUG_ETHERNET_CABLE_INTO_4971_EXTENDER = "https://media.example/videos/BSSE_4971_INSTALL/plug_ethernet_cable_into_4971_extender.mp4";
    public static final String AIA_RG_UNPLUG_OLD_4981_EXTENDER = "https://media.example/videos/BSSE_4971_INSTALL/unplugging_existing_4981_extender.mp4";
    public static final String AIA_RG_PLACE_NEW_4971_EXTENDER = "https://media.example/videos/BSSE_4971_INSTALL/placing_new_4971_extender.mp4";
    public static final String AIA_RG_POWER_UP_4971_EXTENDER = "https://media.example/videos/BSSE_4971_INSTALL/power_up_4971_extender.mp4";
    public static final String AIA_RG_4971_EXTENDER_BLINKING_ON = "https://media.example/videos/BSSE_4971_INSTALL/4971_blinking_on.mp4";
    public static final String BGW530_PLUG_ETHERNET_CABLE_INTO_BGW530 = "https://media.example/videos/BSSE_4971_INSTALL/BGW530/plug_ethernet_cable_into_bgw530.mp4";
    public static final String BGW530_PLUG_ETHERNET_CABLE_INTO_4971_EXTENDER = "https://media.example/videos/BSSE_4971_INSTALL/BGW530/plug_ethernet_cable_into_4971_extender_on_bgw530.mp4";
    public static final String BGW530_PLACE_NEW_4971_EXTENDER = "https://media.example/videos/BSSE_4971_INSTALL/BGW530/placing_new_4971_extender_into_bgw530.mp4";
    public static final String BGW530_POWER_UP_4971_EXTENDER = "https://media.example/videos/BSSE_4971_INSTALL/BGW530/power_up_4971_extender_on_bgw530.mp4";
    public static final String BGW530_4971_EXTENDER_BLINKING_ON = "https://media.example/videos/BSSE_4971_INSTALL/BGW530/4971_blinking_on_bgw530.mp4";

    /**
     * Counts exposed through getPairedCount and getInstalledExtendersCount; this class reads them
     * but never changes them.
     */
    protected static int pairedExtenders;
    protected static int installedExtenders;
    /**
     * Both lists are rebuilt from scratch on every findOnlineExtenders call.
     */
    protected static ArrayList<String> onLineExtendersMacAddresses;
    protected static ArrayList<String> onLineExtendersLocationCodes;
    /**
     * Set only to true by findOnlineExtenders and never reset here, so once set it stays set for
     * the rest of the process.
     */
    protected static boolean isSetupReplacingOldExtenders;
    /**
     * Nullable on purpose: clearFields stores null to mean that no placement flow is chosen.
     */
    static Integer extenderPlacementFlow;
    static String pairedExtenderMacAddress;
    /**
     * Bundle key for the paired extender's MAC address passed to the placement landing step.
     */
    protected static final String MAC = "MAC";
    /**
     * Like isSetupReplacingOldExtenders, findOnlineExtenders only ever sets this to true.
     */
    protected static boolean is4971ExtenderInstalled = false;
    /**
     * These retry flags go back to false in clearFields when the flow is left.
     */
    protected static boolean retryAttempted = false;
    protected static boolean isRevisitFromPairingFailedState = false;
    protected static boolean isRevisitFromPairingFailed1stAttempt = false;

    protected static boolean returnToNetworkHardware = false;

    protected static boolean goodScan = false;

    private BaseActivity activity;
    /**
     * Router model string held by setRGModel and getRGModel; clearFields leaves it as it is.
     */
    protected static String rgModel = "";

    /**
     * clearFields sets this back to an empty string.
     */
    static String extenderSrno = "";

    /**
     * Fails fast with a RuntimeException unless the host context implements both
     * OnFragmentInteractionListener and ISwitchAccount, so the later calls through mListener and
     * iSwitchAccount can rely on both being set while attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

        // Casts the host to BaseActivity; navigateTo uses it to get the support fragment manager.
        activity = (BaseActivity) getActivity();


        if (context instanceof ISwitchAccount) {
            iSwitchAccount = (ISwitchAccount) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ISwitchAccount");
        }
    }

    /**
     * Drops the host references so a detached fragment does not keep the activity alive; calling
     * navigateTo or refreshAppData after this would fail on the nulled callbacks.
     */
    @Override
    public void onDetach() {
        mListener = null;
        iSwitchAccount = null;
        super.onDetach();
    }

    /**
     * Hides the status bar again each time this fragment comes back to the top of the back stack.
     */
    @Override
    public void onBackStackResume() {
        mListener.hideStatusBar();
    }

    /*
     * Shows the fragment for the given tag, creating it if needed,
     * and sets up the title bar for it.
     */
    protected void navigateTo(String tag, String param) {

        // Reuses a fragment already registered under the tag, so revisiting a step keeps its
        // instance instead of building a new one.
        ExtenderBaseFragment attFragment = (ExtenderBaseFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        FragmentTransaction ft;

        // Each known tag builds its fragment only when none was found and pushes a title bar with
        // no back or help button; an unknown tag pushes no bar, but a fragment found under it is
        // still shown.
        switch (tag) {


            case ("FRAGMENT_TAG_EXTENDER_SETUP_LANDING"):
                if (attFragment == null) {
                    // An empty param becomes null, so the landing step gets null rather than an
                    // empty string.
                    attFragment = ExtenderPrePairingStepsFragment.newInstance(StringUtils.isEmpty(param) ? null : param);
                }
                //setup the title bar
                BarSettings settings = new BarSettings.Builder().setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_EXTENDER_INSTALL_LANDING").build();
                // The title bar is pushed before the transaction commits, so the bar already
                // matches the step being shown.
                mListener.onFragmentInteraction(settings);
                break;

            case ("FRAGMENT_TAG_EXTENDER_SETUP_COMPLETE"):
                if (attFragment == null) {
                    attFragment = ExtenderSetupCompleteFragment.newInstance(param);
                }
                //setup the title bar
                settings = new BarSettings.Builder().setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_EXTENDER_SETUP_COMPLETE").build();
                mListener.onFragmentInteraction(settings);
                break;

            case ("EXTENDER_PLACEMENT_LANDING_STEP"):
                if (attFragment == null) {
                    // A new placement landing fragment gets the current MAC from its factory
                    // method; a reused one gets a fresh Bundle under the MAC key instead, so it
                    // sees the latest paired address, or an empty string if none is set.
                    attFragment = ExtenderPlacementStepLanding.newInstance(getPairedExtenderMacAddress());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(MAC, getPairedExtenderMacAddress());
                    attFragment.setArguments(bundle);
                }
                //setup the title bar
                settings = new BarSettings.Builder().setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(true)
                        .setTag("EXTENDER_PLACEMENT_LANDING_STEP").build();
                mListener.onFragmentInteraction(settings);
                break;

            case ("FRAGMENT_TAG_EXTENDER_PAIRING"):
                if (attFragment == null) {
                    attFragment = ExtenderPairingFragment.newInstance(param);
                }
                //setup the title bar
                settings = new BarSettings.Builder().setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_EXTENDER_PAIRING").build();
                mListener.onFragmentInteraction(settings);
                break;
        }

        //Lets do some fragment transaction code
        if (attFragment != null) {
            // Replaces whatever sits in the main container and records the entry under the same
            // tag, which is the name removeAllFragmentsUntilTaggedFragment later pops back to.
            ft = activity.getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragmentContainerMain, attFragment, tag);
            ft.addToBackStack(tag);
            // commitAllowingStateLoss lets the step change go through even after the activity has
            // saved its state; the cost is that the change may be lost if the activity is later
            // restored.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Rebuilds the online-extender lists from the cached device info, returning true whenever that
     * info and its device list exist, even when none of the devices is an online extender, and
     * false when either is missing.
     */
    protected boolean findOnlineExtenders() {
        onLineExtendersMacAddresses = new ArrayList<>();
        onLineExtendersLocationCodes = new ArrayList<>();
        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null &&
                AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
            // Iterates over a copy of the cached device list, so changes to the cached list during
            // the loop do not affect it.
            ArrayList<AppRefreshDevicesPojo> devices = new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices());
            for (AppRefreshDevicesPojo device : devices) {
                if (device.isAirTiesExtender() && device.isOnline()) {
                    if (!StringUtils.isEmpty(device.getMacId())) {
                        //an online 4920 or 4921 extender means old extenders are being replaced
                        if (("4920".equalsIgnoreCase(device.getModel()) || "4921".equalsIgnoreCase(device.getModel()))) {
                            // Finding any online device with model 4920 or 4921 marks the setup as
                            // replacing old extenders; model 4971 likewise sets
                            // is4971ExtenderInstalled.
                            isSetupReplacingOldExtenders = true;
                        }

                        if ("4971".equals(device.getModel())) {
                            is4971ExtenderInstalled = true;
                        }
                        onLineExtendersMacAddresses.add(device.getMacId());
                    }
                    // Location ids are added separately from MACs, so the two lists can differ in
                    // length and need not line up by index; for example, an online extender with
                    // an empty MAC but location "L1" adds only to the location list.
                    if (!StringUtils.isEmpty(device.getLocationId()))
                        onLineExtendersLocationCodes.add(device.getLocationId());
                }
            }
            // True only reports that the device data was present; callers have to check the lists
            // for what was actually found.
            return true;
        }
        return false;
    }

    // method to init the Media player and send drawables to be overlayed on videoview
    void startPlayer(String uriString) {
        // A null URL hides the overlay image and starts no playback.
        if (uriString == null) {
            vVideoPlaceHolder.setVisibility(View.GONE);
        } else {
            // The overlay is made visible before loading so the step drawable covers the video
            // surface until the first frames are ready.
            Uri uri = Uri.parse(uriString);
            vVideoPlaceHolder.setVisibility(View.VISIBLE);
            vvInstallStep.setVisibility(View.VISIBLE);
            vvInstallStep.setVideoURI(uri);
            // Keeps the video surface below the window so the overlay ImageView can be drawn above
            // it.
            vvInstallStep.setZOrderOnTop(false);
            // Once prepared, the video loops and the overlay is hidden 600 ms later, which gives
            // playback time to begin before the picture shows.
            vvInstallStep.setOnPreparedListener(mediaPlayer -> {
                mediaPlayer.setLooping(true);
                vVideoPlaceHolder.postDelayed(() -> vVideoPlaceHolder.setVisibility(View.GONE), 600);
            });
            // Returning true marks the error as handled, so the VideoView shows no error dialog;
            // the overlay image simply stays in view.
            vvInstallStep.setOnErrorListener((mp, what, extra) -> true);
            // Chooses the overlay drawable by matching the URL's contents against the constants;
            // any URL not listed gets vector_preview.
            switch (uriString) {
                case EXTENDER_SWAP_STEP2_BOOSTER_URL:
                    vVideoPlaceHolder.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getActivity(), R.drawable.plug_wbb_extender));
                    break;
                case EXTENDER_PREPAIRING_PLACE_EXTENDER_BESIDE_RG:
                // For most of these cases, extenderCardId "4981_INSTALL" gives vector_preview and
                // any other value gives the step drawable; a null id never equals the literal, so
                // it also gets the step drawable.
                case EXTENDER_PREPARAING_PLACE_ALL_FI_VIDEO:
                    vVideoPlaceHolder.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getActivity(),
                            !"4981_INSTALL".equalsIgnoreCase(extenderCardId) ?
                                    R.drawable.place_next : R.drawable.vector_preview));
                    break;
                case PLACE_STEP1_BOOSTER_URL:
                    vVideoPlaceHolder.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getActivity(), R.drawable.unplug_wbb_extender));
                    break;
                case EXTENDER_PREPARING_GIVE_ME_POWER:
                case EXTENDER_PREPAIRING_PLUG_EXTENDER_TO_POWER_VIDEO_URL:
                    // This pair also falls back to vector_preview for "EXTENDER_PLACEMENT_4981";
                    // for example, with id "4971_INSTALL_NEW_BOX" the overlay is replug, while
                    // either 4981 id gives vector_preview.
                    vVideoPlaceHolder.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getActivity(),
                            !"EXTENDER_PLACEMENT_4981".equalsIgnoreCase(extenderCardId) && !"4981_INSTALL".equalsIgnoreCase(extenderCardId) ?
                                    R.drawable.replug : R.drawable.vector_preview));
                    break;
                case EXTENDER_PREPAIRING_REMOVE_EXTENDER_VIDEO_URL:
                    vVideoPlaceHolder.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getActivity(), !"4981_INSTALL".equalsIgnoreCase(extenderCardId) ?
                            R.drawable.unplug : R.drawable.vector_preview));
                    break;
                case PLACE_STEP1_VIDEO_URL:
                case EXTENDER_PREPARING_REMOVE_ALL_FI_VIDEO:
                    vVideoPlaceHolder.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getActivity(),
                            !"4981_INSTALL".equalsIgnoreCase(extenderCardId) ?
                                    R.drawable.unplug_extender : R.drawable.vector_preview));
                    break;
                case EXTENDER_PREPAIRING_ETHERNET_CABLE_INTO_EXTENDER_VIDEO_URL:
                case EXTENDER_PREPAIRING_ETHERNET_CABLE_INTO_BOOSTER_VIDEO_URL:
                    vVideoPlaceHolder.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getActivity(),
                            !"4981_INSTALL".equalsIgnoreCase(extenderCardId) ?
                                    R.drawable.plug_ethernet : R.drawable.vector_preview));
                    break;
                case AUTOCONNECT_STEP2_BOOSTER_URL:
                    vVideoPlaceHolder.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getActivity(), R.drawable.wbb_extender_final));
                    break;
                case EXTENDER_SWAP_STEP2_VIDEO_URL:
                    vVideoPlaceHolder.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getActivity(), R.drawable.extender_placement_final));
                    break;
                case EXTENDER_PREPAIRING_CONNECT_EXTENDER_TO_RG_VIDEO_URL:
                case EXTENDER_PREPARING_CONNECT_BOOSTER_TO_ALL_FI:
                    vVideoPlaceHolder.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getActivity(), !"4981_INSTALL".equalsIgnoreCase(extenderCardId) ?
                            R.drawable.other_gateway_connect : R.drawable.vector_preview));
                    break;
                default:
                    vVideoPlaceHolder.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(getActivity(), R.drawable.vector_preview));
                    break;
            }

            // start is called right after setVideoURI; looping only takes effect once the prepared
            // callback above has run.
            vvInstallStep.start();
        }
    }

    /**
     * Stops playback and shows the overlay again; the check only covers the video view, so the
     * overlay is assumed to exist whenever the video view does.
     */
    void stopPlayer() {
        if (vvInstallStep != null) {
            vvInstallStep.setVisibility(View.GONE);
            vVideoPlaceHolder.setVisibility(View.VISIBLE);
            vvInstallStep.stopPlayback();
        }
    }

    int getMaxStepsForExtenderPairng() {
        return maxStepsForExtenderPairing;
    }

    /**
     * Can return null, which means no placement flow is chosen, for example right after
     * clearFields.
     */
    Integer getExtenderPlacementFlow() {
        return extenderPlacementFlow;
    }

    void setExtenderPlacementFlowState(Integer state) {
        extenderPlacementFlow = state;
    }

    int getInstalledExtendersCount() {
        return installedExtenders;
    }

    int getPairedCount() {
        return pairedExtenders;
    }

    boolean doOldExtendersExist() {
        return isSetupReplacingOldExtenders;
    }

    /**
     * Static, so code that does not hold a fragment instance can read the flag.
     */
    static boolean returnToNetworkHardware() {
        return returnToNetworkHardware;
    }

    void setCurrentStep(String step) {
        currentStep = step;
    }

    String getCurrentStep() {
        return currentStep;
    }

    /**
     * Scans the For You card list for the swap card id, ignoring case; a missing pojo or list
     * gives false.
     */
    public static boolean isThisExtenderSwap() {
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null
                && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            for (int x = 0; x < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); x++) {
                if ("4971_SWAP_NEW_BOX".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(x).getCardId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isThis4971BoxInstall() {
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null
                && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            for (int x = 0; x < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); x++) {
                if ("4971_INSTALL_NEW_BOX".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(x).getCardId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike the two checks above, this one reads cards through BackendDataUtility and skips null
     * entries in the list.
     */
    public static boolean isThis4971BoxInstallForAIA() {
        if (BackendDataUtility.isForYouCardListNotEmpty()) {
            for (int x = 0; x < BackendDataUtility.forYouCardList().size(); x++) {

                if (BackendDataUtility.forYouCardList().get(x) != null
                        && "BSSE_4971_INSTALL".equalsIgnoreCase(BackendDataUtility.forYouCardList().get(x).getCardId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isThis4991InstallFor620() {
        if (BackendDataUtility.isForYouCardListNotEmpty()) {
            for (int x = 0; x < BackendDataUtility.forYouCardList().size(); x++) {

                if (BackendDataUtility.forYouCardList().get(x) != null
                        && "4991_INSTALL".equalsIgnoreCase(BackendDataUtility.forYouCardList().get(x).getCardId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isThisSwapBoxInstall() {
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null
                && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            for (int x = 0; x < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); x++) {
                if ("4971_SWAP_NEW_BOX".equalsIgnoreCase(AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(x).getCardId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the stored card id when it is non-empty; otherwise it derives one from the first
     * matching check and does not store it, so each call repeats the checks.
     */
    public static String getExtenderCardId() {
        // Order matters, because the first match wins; for example, with no matching card, a
        // non-AIA user and a router model containing "BGW620", the result is "4991_INSTALL", and
        // with none of these the result is "4971_INSTALL_NEW_BOX".
        if (StringUtils.isEmpty(extenderCardId)) {
            if (isThis4971BoxInstallForAIA()) {
                return "BSSE_4971_INSTALL";
            } else if (isThis4971BoxInstall()) {
                return "4971_INSTALL_NEW_BOX";
            } else if (isThisSwapBoxInstall()) {
                return "4971_SWAP_NEW_BOX";
            } else if (isThis4991InstallFor620()) {
                return "4991_INSTALL";
            } else if (BackendDataUtility.isAIAUser()) {
                return "4981_INSTALL";
            } else if (BackendDataUtility.Companion.getRGDeviceModel().contains("BGW620")) {
                return "4991_INSTALL";
            } else {
                return "4971_INSTALL_NEW_BOX";
            }
        }
        return extenderCardId;
    }

    void setExtenderCardId(String cardId) {
        extenderCardId = cardId;
    }

    void setRGModel(String model) {
        rgModel = model;
    }

    String getRGModel() {
        return rgModel;
    }

    /**
     * Returns an empty string instead of null, so callers and the MAC bundle never get null.
     */
    String getPairedExtenderMacAddress() {
        return pairedExtenderMacAddress != null ? pairedExtenderMacAddress : "";
    }

    void setPairedExtenderMacAddress(String address) {
        pairedExtenderMacAddress = address;
    }

    /**
     * Shows a two-button confirm dialog before leaving the install flow; nothing happens if
     * App.activity is null.
     */
    public void handleInstallFlowExit(final boolean refreshAppData, final boolean returnToNetworkHardware, boolean isLinkBannerRetryFailed) {
        if (App.activity != null) {
            DialogSingleton.getInstance().showTwoButtonDialog(App.activity,
                    getString(R.string.header_4870),
                    getString(R.string.message_4913),
                    getString(R.string.cta_111),
                    getString(R.string.cta_56),
                    false,
                    new OnDialogInteractionListener() {

                        // The positive button only closes the dialog, so the user stays in the
                        // flow.
                        @Override
                        public void onPositiveButtonClicked(Dialog alertDialog) {
                            super.onPositiveButtonClicked(alertDialog);
                            alertDialog.dismiss();
                        }

                        // The negative button leaves the flow, either through an account refresh
                        // or by popping the wizard's fragments.
                        @Override
                        public void onNegativeButtonClicked(Dialog alertDialog) {
                            super.onNegativeButtonClicked(alertDialog);
                            alertDialog.dismiss();
                            // A refresh goes through the host's account switch and skips the
                            // back-stack pop and the title-bar reset.
                            if (refreshAppData) {
                                refreshAppData();
                            } else {
                                // The placement card ids pop back to the For You entry; every
                                // other id pops back to the setup landing entry. getExtenderCardId
                                // is used here, so an empty stored id falls back to a derived one.
                                removeAllFragmentsUntilTaggedFragment("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()) ||
                                        "EXTENDER_PLACEMENT_4971".equalsIgnoreCase(getExtenderCardId()) ?
                                        "FOR_YOU_FRAGMENT" : "FRAGMENT_TAG_EXTENDER_SETUP_LANDING", returnToNetworkHardware);

                                // After the pop, a failed link-banner retry also clears every
                                // remaining fragment and goes home.
                                if (isLinkBannerRetryFailed) {
                                    removeALLFragmentAndGoToHome();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Requires an attached fragment, since iSwitchAccount is null after onDetach.
     */
    void refreshAppData() {
        iSwitchAccount.switchAccountForDifferentBan();
    }


    /**
     * Clears the flow state, sets the title bar for the screen being returned to, then pops back
     * to the tagged entry inclusively, which removes that entry too.
     */
    void removeAllFragmentsUntilTaggedFragment(String tag, boolean returnToNetworkHardware) {
        // State is reset first so that fragments shown again after the pop see the landing step
        // and no placement flow.
        clearFields();
        FragmentManager fragmentManager = ((BaseActivity) App.activity).getSupportFragmentManager();

        if (mListener != null) {
            // true picks the bar at index 1 with no tag; false picks the For You bar at index 0.
            // Both show the networks and help buttons.
            if (returnToNetworkHardware) {
                //setup the title bar
                BarSettings settings = new BarSettings.Builder().setHasBack(false)
                        .setHasHelp(true)
                        .setHasBarExtensionTitle(false)
                        .setShowNetworks(true)
                        .setStatusBarDark(true)
                        .setIndex(1).build();
                mListener.onFragmentInteraction(settings);
            } else {
                //setup the title bar
                BarSettings settings = new BarSettings.Builder().setHasBack(false)
                        .setHasHelp(true)
                        .setHasBarExtensionTitle(false)
                        .setShowNetworks(true)
                        .setStatusBarDark(true)
                        .setTag("FOR_YOU_FRAGMENT")
                        .setIndex(0).build();
                mListener.onFragmentInteraction(settings);

            }
        }
        // The fragment manager comes from App.activity rather than this fragment's own activity
        // field, so it still works after this fragment's activity reference is gone.
        if (fragmentManager != null)
            fragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Resets only the per-attempt state; paired and installed counts, the card id, the router
     * model, the paired MAC and the online lists are left as they are.
     */
    void clearFields() {
        // Restores the same landing step key the static field starts with.
        setCurrentStep("EXTENDER_PREPAIRING_LANDING_STEP");
        setExtenderPlacementFlowState(null);
        isRevisitFromPairingFailedState = false;
        retryAttempted = false;
        extenderSrno = "";
        startTimeOfExtenderPairing = 0L;
        isRevisitFromPairingFailed1stAttempt = false;
        AppSingleton.getInstance().setExtenderInstallFlow(false);
    }


}
