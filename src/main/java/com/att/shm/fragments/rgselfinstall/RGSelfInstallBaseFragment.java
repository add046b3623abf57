/*
 * Base class for the screens of a router self-install flow. It answers flow questions (model, flow
 * type, card id, setup and firmware times, fiber jack wording) from the shipment info held in
 * AppSingleton, returning "" or false when that info is missing. Screens move forward in two ways:
 * navigateNext merges their data into the shared static installData and hands control to the step
 * 0 fragment, while navigateTo replaces the main container with a tagged fragment and pushes it on
 * the back stack. Static fields carry state across all subclass instances for the whole process.
 * onAttach must run first, because the listener fields it sets are used by navigation and exit.
 */
package com.att.shm.fragments.rgselfinstall;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.att.newco.core.pojo.AppRefreshNetworkInfo;
import com.att.shm.R;
import com.att.shm.activities.GuestModeActivity;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.bottomsheets.WBBHelpDialogFragment;
import com.att.shm.fragments.ExpandCollapseCardFragment;
import com.att.shm.fragments.guestmode.GuestModeActivateInternetFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Subclasses assign vvInstallStep and vVideoPlaceHolder when they have a video. The player helpers
 * below assume both are set, except stopPlayer, which checks the video view for null.
 */
public abstract class RGSelfInstallBaseFragment extends ExpandCollapseCardFragment {

    /**
     * Static, so it is shared by every install screen and outlives any single fragment.
     * navigateNext adds keys to it and later values overwrite earlier ones with the same key;
     * nothing in this class clears it.
     */
    static Bundle installData = new Bundle();

    /**
     * Matched as a substring of the flow type by isNewBox and flowTypeToCardID, so any flow type
     * containing it counts as a new-box flow.
     */
    public static final String NEW_BOX = "NEW_BOX";
    /**
     * Used with WALL in getFiberJackLocationPreposition as a case-insensitive substring pattern.
     */
    public static final String PANEL = "PANEL";
    public static final String WALL = "WALL";

    protected View vVideoPlaceHolder;
    protected VideoView vvInstallStep;
    protected LocalBroadcastManager localBroadcastManager;
    
    /**
     * Cached card id shared by all screens. getRGInstallCardId fills it lazily and keeps reusing
     * it until setRGInstallCardId replaces it.
     */
    static String installCardId;
    static String rgOntSerialNo;

    static boolean isTryAnotherLocation = false;
    static boolean isiONTActivationRequired = false;
    static boolean isWifiSettingsRestoredFailed;
    static LinkedTreeMap<String, AppRefreshNetworkInfo> networkSSIDandPasswordList;
    /**
     * Reset to 0 when the user confirms leaving the flow in handleInstallFlowExit.
     */
    static Long timeOfLastReAuthRequestCallOOBE = 0L;
    private OnFragmentInteractionListener mListener;
    private ISwitchAccount iSwitchAccount;
    /**
     * Set by setSignalStrengthVideoURI and only read by playSignalStrengthVideo, so the setter
     * must run first.
     */
    private Uri signalStrengthVideoURI;

    /**
     * Returned by getFiberJackLocationPreposition and joined to the location text with a single
     * space.
     */
    public static final String FIBER_JACK_LOCATION_PREPOSITION_ON_YOUR = "on your";
    public static final String FIBER_JACK_LOCATION_PREPOSITION_NEAR_YOUR = "near your";
    public static final String FIBER_JACK_LOCATION_PREPOSITION_IN_YOUR = "in your";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        if (context instanceof ISwitchAccount) {
            iSwitchAccount = (ISwitchAccount) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ISwitchAccount");
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(requireContext());

    }

    @Override
    public void onDetach() {
        mListener = null;
        iSwitchAccount = null;
        super.onDetach();
    }

    @Override
    public void onBackStackResume() {
        mListener.hideStatusBar();

    }

    /**
     * True only for screens whose subclass has assigned a VideoView, so callers can skip the
     * player helpers otherwise.
     */
    public boolean isVideo() {
        return !(vvInstallStep == null);
    }

    /**
     * Playback begins here; startPlayer only sets the source and the prepared behaviour.
     * vvInstallStep must be non-null.
     */
    public void showPlayer() {
        vvInstallStep.requestFocus();
        vvInstallStep.start();
    }

    /**
     * The step 0 fragment drives the flow. When it is not in the fragment manager under its tag,
     * this returns false and does nothing, not even the data merge. Otherwise every key is copied
     * into installData as a String (Bundle.getString yields null for a value of another type), and
     * the original data, not the merged bundle, is passed to callNext, whose result is returned.
     */
    protected boolean navigateNext(final Bundle data) {
        RGSelfInstallStep0Fragment rgSelfInstallStep0Fragment = (RGSelfInstallStep0Fragment) requireActivity().getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0");
        // defensive coding
        if (rgSelfInstallStep0Fragment == null) {
            return false;
        }
        if (data != null) {
            for (String key : data.keySet()) {
                installData.putString(key, data.getString(key));

            }
        }
        return rgSelfInstallStep0Fragment.callNext(data);
    }

    /**
     * Reuses a fragment already registered under the tag and only builds a new one when none is
     * found. Most cases also push BarSettings with no back or help button and a dark status bar.
     * The landing, outage, guest activate internet and encourage sign in cases change no bar.
     * extraParam1 is passed only to the screens whose factory takes it.
     */
    protected void navigateTo(final String destinationFragmentTag, final String extraParam1) {

        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(destinationFragmentTag);

        BarSettings barSettings;
        switch (destinationFragmentTag) {
            case "FRAGMENT_TAG_RG_SELF_INSTALL_LANDING":
                if (fragment == null) {
                    // extraParam1 must hold integer text here, since Integer.valueOf throws on
                    // null or non-numeric input.
                    fragment = RGSelfInstallLandingFragment.newInstance(Integer.valueOf(extraParam1));
                }
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0":
                if (fragment == null) {
                    fragment = RGSelfInstallStep0Fragment.newInstance(null);
                }

                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag(destinationFragmentTag).build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_1":
                if (fragment == null) {
                    fragment = RGSelfInstallStep1Fragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag(destinationFragmentTag).build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_2":
                if (fragment == null) {
                    fragment = RGSelfInstallStep2Fragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag(destinationFragmentTag).build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_3":
                if (fragment == null) {
                    fragment = RGSelfInstallStep3Fragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag(destinationFragmentTag).build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_4":
                if (fragment == null) {
                    fragment = RGSelfInstallStep4Fragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag(destinationFragmentTag).build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_ROUTER_CONNECTION_FRAGMENT":
                if (fragment == null) {
                    fragment = RGSelfInstallStep5Fragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag(destinationFragmentTag).build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_6":
                if (fragment == null) {
                    fragment = RGSelfInstallStep6Fragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag(destinationFragmentTag).build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_PHONE_CONNECTION_FRAGMENT":
                if (fragment == null) {
                    fragment = RGSelfInstallPhoneConnectionFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag(destinationFragmentTag).build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_VOIP_CHECK_FRAGMENT":
                if (fragment == null) {
                    fragment = RGSelfInstallVoipCheckFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag(destinationFragmentTag).build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_CREATE_NETWORK_PASSWORD":
                if (fragment == null) {
                    fragment = RGSelfInstallCreateNetworkPasswordFragment.newInstance(extraParam1);
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag(destinationFragmentTag).build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_NETWORK_COMPLETE":
                if (fragment == null) {
                    fragment = RGSelfInstallNetworkCompleteFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag(destinationFragmentTag).build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_NETWORK_COMPLETE_OOBE":
                if (fragment == null) {
                    fragment = RGSelfInstallSuccessFragmentOOBE.newInstance(null);
                }
                // This screen reports the NETWORK_COMPLETE tag, not its own, so the bar is set up
                // as for the plain network complete screen.
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag("FRAGMENT_TAG_RG_SELF_INSTALL_NETWORK_COMPLETE").build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_SUCCESS_FRAGMENT":
                if (fragment == null) {
                    fragment = RGSelfInstallSuccessFragment.newInstance(extraParam1);
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag(destinationFragmentTag).build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_ACTIVATION_FRAGMENT":
                if (fragment == null) {
                    fragment = RGSelfInstallActivationFragment.newInstance(extraParam1);
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag(destinationFragmentTag).build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_ERROR":
                if (fragment == null) {
                    fragment = RGSelfInstallErrorFragment.newInstance(extraParam1);
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag(destinationFragmentTag).build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_OUTAGE_FRAGMENT":
                if (fragment == null) {
                    fragment = RGSelfInstallOutageFragment.newInstance();
                }
                break;

            case "FRAGMENT_TAG_RG_SELF_INSTALL_WBB_SUCCESS":
                if (fragment == null) {
                    fragment = GuestModeWbbSuccessFragment.newInstance();

                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag(destinationFragmentTag).build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_GUEST_MODE_ACTIVATE_INTERNET":
                if (fragment == null) {
                    fragment = GuestModeActivateInternetFragment.newInstance();

                }
                break;
            case "FRAGMENT_TAG_RG_SELF_INSTALL_QRCODE_SCAN_FRAGMENT":
                if (fragment == null) {
                    fragment = RGSelfInstallQRCodeScanFragment.newInstance();
                }
                barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag(destinationFragmentTag).build();
                mListener.onFragmentInteraction(barSettings);
                break;
            case "FRAGMENT_TAG_CGW450_GUEST_MODE_ENCOURAGE_SIGN_IN":
                if (fragment == null) {
                    fragment = GuestModeEncourageSignIn.newInstance();

                }
                break;
            // An unknown tag still navigates if a fragment is already registered under it.
            // Otherwise fragment stays null and nothing happens.
            default:
                break;
        }

        if (fragment != null) {
            // The transaction replaces whatever is in the main container and names the back stack
            // entry after the tag. That name is what removeAllFragmentsUntilTaggedFragment later
            // pops to. Allowing state loss lets the commit go through even after the activity has
            // saved its state.
            FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragmentContainerMain, fragment, destinationFragmentTag);
            fragmentTransaction.addToBackStack(destinationFragmentTag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Loads a video from a URI string and, once it is prepared, makes it loop and hides the
     * placeholder 700 ms later, so the placeholder covers the view while the first frame is not
     * ready yet. Playback is started by showPlayer.
     */
    void startPlayer(String video) {
        Uri myUri = Uri.parse(video);
        vvInstallStep.setVideoURI(myUri);
        vvInstallStep.setZOrderOnTop(false);
        vvInstallStep.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                vVideoPlaceHolder.postDelayed(new Runnable() {
                @Override
                    public void run() {
                        vVideoPlaceHolder.setVisibility(View.GONE);
                    }
                }, 700);
            }
        });
    }
    /**
     * Stores the URI that playSignalStrengthVideo will switch to; nothing is loaded yet.
     */
    void setSignalStrengthVideoURI(Uri videoUri) {
        signalStrengthVideoURI = videoUri;
    }
    void startPlayer(int video) {
        String uri = "android.resource://" + getContext().getPackageName() + "/" + video;
        Uri myUri = Uri.parse(uri);
        vvInstallStep.setVideoURI(myUri);
        vvInstallStep.setZOrderOnTop(false);
        vvInstallStep.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                vVideoPlaceHolder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vVideoPlaceHolder.setVisibility(View.GONE);
                    }
                }, 700);
            }
        });

    }

    /**
     * Stops the current video, switches the source to the URI saved by setSignalStrengthVideoURI,
     * and restarts through showPlayer. If the setter was never called, that URI is null.
     */
    void playSignalStrengthVideo() {
        vvInstallStep.stopPlayback();

        vvInstallStep.setVideoURI(signalStrengthVideoURI);

        showPlayer();
    }
    /**
     * Shows the placeholder again before stopping, so the stopped view is covered.
     * vVideoPlaceHolder is assumed set whenever vvInstallStep is.
     */
    void stopPlayer() {
        if (vvInstallStep != null) {
            vVideoPlaceHolder.setVisibility(View.VISIBLE);
            vvInstallStep.stopPlayback();
        }
    }

    /**
     * False when shipment info or its kit string is missing. Otherwise true unless the kit text
     * contains the NO_VOIP marker.
     */
    boolean isVoipIncluded() {
        return AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit() != null && !AppSingleton.getInstance().getShipmentDeliveryInfo().getCsiKit().contains("NO_VOIP");
    }

    boolean isThisRGSwap() {
        return AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().isSwapOrder();
    }

    /**
     * Produces a phrase such as "on your Garage wall" from the shipment's fiber jack location, or
     * "" when there is no shipment info, the location is empty, or it equals "NA" in any letter
     * case.
     */
    String getFiberJackLocation() {
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getFiberJackLocation())
                && !"NA".equalsIgnoreCase(AppSingleton.getInstance().getShipmentDeliveryInfo().getFiberJackLocation())) {
            String fiberJackLocation = AppSingleton.getInstance().getShipmentDeliveryInfo().getFiberJackLocation();
            return getFiberJackLocationPreposition(fiberJackLocation) + " " + fiberJackLocation;

        } else {
            return "";
        }
    }

    /**
     * Same rules as getFiberJackLocation applied to the ONT location. The preposition is picked by
     * the same matcher, so "Basement" becomes "in your Basement".
     */
    String getOntLocation() {
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getOntLocation())
                && !"NA".equalsIgnoreCase(AppSingleton.getInstance().getShipmentDeliveryInfo().getOntLocation())) {
            String ontLocation = AppSingleton.getInstance().getShipmentDeliveryInfo().getOntLocation();
            return getFiberJackLocationPreposition(ontLocation) + " " + ontLocation;

        } else {
            return "";
        }
    }

    /**
     * String.matches needs the whole text to match. The leading ".*" lets the word appear
     * anywhere, and (?i) makes the rest of the pattern case-insensitive. WALL is tested first, so
     * "Wall panel" gives "on your", "Electrical Panel" gives "near your", and anything else gives
     * "in your". The argument must be non-null.
     */
    String getFiberJackLocationPreposition(String fiberJackLocation) {
        if (fiberJackLocation.matches(".*(?i)" + WALL + ".*")) {
            return FIBER_JACK_LOCATION_PREPOSITION_ON_YOUR;
        } else if (fiberJackLocation.matches(".*(?i)" + PANEL + ".*")) {
            return FIBER_JACK_LOCATION_PREPOSITION_NEAR_YOUR;
        } else {
            return FIBER_JACK_LOCATION_PREPOSITION_IN_YOUR;
        }

    }

    /**
     * Picks a fixed string by model substring, tested in order, and only the first model branch
     * and the fallback also depend on isNewBox. With no shipment info the model is "", so it
     * reaches the fallback, and isNewBox is false there too, so the result is "25".
     */
    String getRGSetupTime() {
        if (getRGModel().contains("BGW210")) {
            if (isNewBox()) {
                return "25";
            } else {
                return "30";
            }

        } else if (getRGModel().contains("5268AC")) {
            return "35";
        } else if (getRGModel().contains("CGW450")) {
            return "25";
        } else if (getRGModel().contains("BGW530")) {
            return "25";
        } else if (getRGModel().contains("BGW830")) {
            return "25";
        } else {
            if (isNewBox()) {
                return "20";
            } else {
                return "25";
            }
        }
    }

    /**
     * Tested in order by model substring; an empty or unknown model falls through to "10".
     */
    String getFirmwareUpdateTime() {
        if (getRGModel().contains("BGW320")) {
            return "5";
        } else if (getRGModel().contains("BGW210")) {
            return "8";
        } else if (getRGModel().contains("5268AC")) {
            return "15";
        } else {
            return "10";
        }
    }

    /**
     * Returns "" instead of null so callers can call contains on the result without a null check,
     * as getAuditTagType does.
     */
    String getFlowType() {
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType() != null) {
            return AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType();
        } else {
            return "";
        }
    }

    /**
     * Returns "" instead of null for the same reason as getFlowType; the setup time, firmware time
     * and audit type checks all call contains on it.
     */
    public String getRGModel() {
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel() != null) {
            return AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel();
        } else {
            return "";
        }
    }

    boolean isNewBox() {
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType() != null) {
            return AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType().contains(NEW_BOX);
        } else {
            return false;
        }
    }

    /**
     * True when the model contains any of the three substrings tested here, and false when there
     * is no shipment info or model.
     */
    boolean isWBBFlow() {
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel() != null) {
            return AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel().contains("CGW450") || AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel().contains("BGW530")
            || AppSingleton.getInstance().getShipmentDeliveryInfo().getRGModel().contains("BGW830") ;
        } else {
            return false;
        }
    }

    /**
     * Returns the first serial in the shipment's router serial list, or "" when the info or list
     * is missing or empty.
     */
    String getRGSrno() {
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGSerialList() != null) {
            ArrayList<String> rgSerialList = AppSingleton.getInstance().getShipmentDeliveryInfo().getRGSerialList();
            if (rgSerialList != null && rgSerialList.size() > 0) {
                return rgSerialList.get(0);
            }
        }
        return "";
    }

    boolean isSfpInstalledInsideGateway() {
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null) {
            return AppSingleton.getInstance().getShipmentDeliveryInfo().isSfpInstalled();
        } else {
            return false;
        }
    }

    /**
     * An outage only counts on a swap order; a non-swap order returns false whatever its outage
     * flag says.
     */
    boolean isOutage() {
        return AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().isSwapOrder() && AppSingleton.getInstance().getShipmentDeliveryInfo().isOutage();
    }

    /**
     * Computes the id on first use only. If flowTypeToCardID sets nothing (no shipment info, no
     * flow type, or a first-branch flow with neither NEW_BOX nor FTTN or FTTP), this returns null
     * and the next call tries again.
     */
    String getRGInstallCardId() {
        if (installCardId == null) {
            flowTypeToCardID();

        }
        return installCardId;
    }

    void setRGInstallCardId(String cartId) {
         installCardId = cartId;
    }

    /**
     * Fills installCardId from shipment info. Because matching uses contains, the longer NEW_BOX_n
     * flow names are tested before the bare model prefix, which would also match them. For
     * example, a flow containing the NEW_BOX_4 variant gives "320_4_ETHERNET_INSTALL", while the
     * same prefix with no numbered suffix gives "320_NEW_BOX_INSTALL".
     */
    void flowTypeToCardID() {
        String flow = null, cardId = "";
        String rgSerialNo = "";
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null) {
             flow = AppSingleton.getInstance().getShipmentDeliveryInfo().getFlowType();
            if (AppSingleton.getInstance().getShipmentDeliveryInfo().getCardId() != null) {
                 cardId = AppSingleton.getInstance().getShipmentDeliveryInfo().getCardId();
            }
        }
        // a card ID from the shipment info takes precedence over the flow type
        if (!StringUtils.isEmpty(cardId)) {
           setRGInstallCardId(cardId);
            return;
        }
        // otherwise derive the card ID from the flow type; unknown flow types are reported and used as is
        if (null != flow) {
            if (flow.contains("BGW210")) {
                if (flow.contains(NEW_BOX)) {
                   setRGInstallCardId("210_NEW_BOX_INSTALL");
                   return;
                }
                if (flow.contains("FTTN") || flow.contains("FTTP")) {
                   setRGInstallCardId("210_INSTALL");
                   return;
                }

            } else {
                if (flow.contains("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1")) {
                    setRGInstallCardId("320_1_ETHERNET_INSTALL");
                    return;
                } else if (flow.contains("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2")) {
                    setRGInstallCardId("320_2_ETHERNET_INSTALL");
                    return;
                } else if (flow.contains("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_4")) {
                    setRGInstallCardId("320_4_ETHERNET_INSTALL");
                    return;
                } else if (flow.contains("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_5")) {
                    setRGInstallCardId("320_5_ETHERNET_SWAP");
                    return;
                }else if (flow.contains("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_6")) {
                    setRGInstallCardId("320_6_ETHERNET_SWAP");
                    return;
                } else if (flow.contains("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_8")) {
                    setRGInstallCardId("320_8_ETHERNET_SWAP");
                    return;
                } else if (flow.contains("BGW320")) {
                    setRGInstallCardId("320_NEW_BOX_INSTALL");
                    return;
                } else if (flow.contains("5268AC")) {
                    setRGInstallCardId("5268AC_INSTALL");
                    return;
                } else if (flow.contains("CGW450")) {
                    setRGInstallCardId("CGW450_WBB_INSTALL");
                    return;
                } else if (flow.contains("BGW530")) {
                    setRGInstallCardId("530_INSTALL");
                    return;
                }
                else if (flow.contains("BGW830")) {
                    setRGInstallCardId("830_INSTALL");
                    return;
                }

                // For an unrecognised flow, the first router serial is looked up so the audit
                // event can name the device.
                if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGSerialList() != null) {
                    ArrayList<String> rgSerialList = AppSingleton.getInstance().getShipmentDeliveryInfo().getRGSerialList();
                    if (rgSerialList != null && rgSerialList.size() > 0) {
                       rgSerialNo = rgSerialList.get(0);
                    }
                }
                // The audit tag joins a fixed prefix and the raw flow type, and a Crashlytics
                // non-fatal records the same flow, before the flow text itself becomes the card
                // id.
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),  "CSIDataIssueForFlowtype" + flow, "", rgSerialNo, getAuditTagType());

                FirebaseCrashlytics.getInstance().recordException(new Error(RGSelfInstallBaseFragment.class + " " + flow));
                setRGInstallCardId(flow);
            }
        } 
    }

    /**
     * The model is checked before the flow type, so a matching model wins even when the flow type
     * has FTTP in it. For example, another model with flow "FTTP_X" on a swap order gives "FTTP
     * Swap", and no match at all gives "".
     */
    String getAuditTagType() {
        if (getRGModel().contains("BGW320")) {
            if (isThisRGSwap()) {
                return "iONT Swap";
            } else {
                return "iONT";
            }
        } else if (getFlowType().contains("FTTP")) {
            if (isThisRGSwap()) {
                return "FTTP Swap";
            } else {
                return "FTTP";
            }
        } else if (getFlowType().contains("FTTN")) {
            if (isThisRGSwap()) {
                return "FTTN Swap";
            } else {
                return "FTTN";
            }
        } else {
            return "";
        }
    }

    /**
     * True only when the shipment info lists at least one TV serial.
     */
    boolean isRGAndTVComboInstall() {
        if (AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                AppSingleton.getInstance().getShipmentDeliveryInfo().getTVSerialList() != null &&
                AppSingleton.getInstance().getShipmentDeliveryInfo().getTVSerialList().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing when App.activity is null. Otherwise it asks for confirmation: the positive
     * button only closes the dialog and keeps the user in the flow, and the negative button
     * carries out the exit.
     */
    public void handleInstallFlowExit(boolean refreshData) {

        if (App.activity != null) {
            DialogSingleton.getInstance().showTwoButtonDialog(App.activity, getString(R.string.header_4870), getString(R.string.message_4913), getString(R.string.cta_111), getString(R.string.cta_56), false, new OnDialogInteractionListener() {
                @Override
                public void onPositiveButtonClicked(Dialog alertDialog) {
                    super.onPositiveButtonClicked(alertDialog);
                    alertDialog.dismiss();
                }

                @Override
                public void onNegativeButtonClicked(Dialog alertDialog) {
                    super.onNegativeButtonClicked(alertDialog);
                    // Exiting resets the shared reauth timestamp, then sends an exit audit tag.
                    // The tag is prefixed with guestMode_ and the mapped model in guest mode, or
                    // foryou_ and the card id otherwise, and carries the order action type or ""
                    // when that is missing.
                    timeOfLastReAuthRequestCallOOBE = 0L;
                    String uvOrderActionType = "";
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Exit", "", (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()))
                                ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : uvOrderActionType, getAuditTagType());

                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Exit", "", (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()))
                                ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : uvOrderActionType, getAuditTagType());
                    }
                    alertDialog.dismiss();
                    // A data refresh happens only outside guest mode. In guest mode, even with
                    // refreshData true, the back stack is popped to step 0 for new-box flows or to
                    // the landing screen otherwise.
                    if (refreshData && !AppSingleton.getInstance().isGuestModeOn) {
                        refreshAppData();
                    } else {
                        if(isNewBox()) {
                            removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0");
                        } else {
                            removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_RG_SELF_INSTALL_LANDING");

                        }
                    }

                    // In guest mode with tech mode on, the guest activity is sent to the QR scan
                    // screen after the pop.
                    if ((AppSingleton.getInstance().isGuestModeOn) && (AppSingleton.getInstance().assurionTechMode)) {
                        if (App.activity instanceof GuestModeActivity) {
                            ((GuestModeActivity) App.activity).navigateTo(0, "FRAGMENT_TAG_GUEST_MODE_QR_SCAN", null, null);
                        }
                    }

                }
            });
        }
    }

    // leaves the install flow; in guest tech mode it returns to the QR scan screen
    public void exitGuestModeInstallFlow() {
        // Unlike the dialog exit, this sends no audit tag, and in guest tech mode it goes to the
        // QR scan without popping the install screens.
        if ((AppSingleton.getInstance().isGuestModeOn) && (AppSingleton.getInstance().assurionTechMode)) {
            if (App.activity instanceof GuestModeActivity) {
                ((GuestModeActivity) App.activity).navigateTo(0, "FRAGMENT_TAG_GUEST_MODE_QR_SCAN", null, null);
            }
        } else {
            if(isNewBox()) {
                removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_0");
            } else {
                removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_RG_SELF_INSTALL_LANDING");

            }

        }
    }

    /**
     * Static, so any code can ask without a fragment instance. It reads the registration flag from
     * the network service's auth response.
     */
    static public boolean isUserRegistered() {
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            return AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isUserRegistered();
        } else {
            // without auth data the user is treated as registered
            return true;
        }
    }

    /**
     * Slides the given fragment's view off the top. When the animation ends, the view is hidden
     * and the flow either refreshes app data (swap order) or opens the OOBE completion screen.
     * Nothing happens when the fragment or its view is null.
     */
    void animateExit(Fragment fragment) {
        if (fragment != null) {
            View view =  fragment.getView();
            if (view != null) {

                Animation slidetop = AnimationUtils.loadAnimation(App.activity, R.anim.slide_up_off_screen);

                slidetop.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Posting defers the hide and the navigation to the view's message queue,
                        // so they run after the animation callback has returned.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setVisibility(View.INVISIBLE);
                                if (isThisRGSwap()) {
                                    refreshAppData();
                                } else {
                                    navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_NETWORK_COMPLETE_OOBE", null);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                view.startAnimation(slidetop);
            }
        }


    }

    /**
     * For a new-box flow, pops back to the for-you screen and asks App.activity to switch accounts
     * if it implements ISwitchAccount. Otherwise it uses the ISwitchAccount captured in onAttach,
     * which is null after onDetach, so nothing happens then.
     */
    void refreshAppData() {

        if (isNewBox()) {
            removeAllFragmentsUntilTaggedFragment("FOR_YOU_FRAGMENT");
            if (App.activity instanceof ISwitchAccount) {
                ((ISwitchAccount) App.activity).switchAccountForDifferentBan();
            }
        } else {
            if (iSwitchAccount != null) {
                iSwitchAccount.switchAccountForDifferentBan();
            }
        }
    }

    /**
     * Clears the CSI flow flag before leaving. When the card id is "C2F_INSTALL", the pop target
     * becomes the C2F unplug screen no matter which tag was passed in. The bar is reset for the
     * for-you screen at index 0.
     */
    void removeAllFragmentsUntilTaggedFragment(String tag) {
        //  reseting the flow type.
        AppSingleton.getInstance().setCSIFlow(false);
        if ("C2F_INSTALL".equalsIgnoreCase(getRGInstallCardId())){
            tag = "FRAGMENT_TAG_C2F_UNPLUG_OLD_EQUIPMENT";
        }
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        if(mListener != null) {
            BarSettings barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(true).setHasBarExtensionTitle(false).setShowNetworks(true).setStatusBarDark(true).setTag("FOR_YOU_FRAGMENT").setIndex(0).build();
            mListener.onFragmentInteraction(barSettings);
        }
        if (fragmentManager != null) {
            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named by the tag is
            // removed along with everything above it. This runs synchronously, before the method
            // returns.
            fragmentManager.popBackStackImmediate(tag, 1);
        }

    }

    /**
     * False when the network service, auth info or provider is missing. Otherwise true when the
     * provider differs, ignoring case, from the literal it is compared with.
     */
    boolean isFiberCoUser() {
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFiberNetworkProvider() != null) {
            if (!"ATT".equalsIgnoreCase(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getFiberNetworkProvider()))
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    /**
     * Cancels any unfinished refresh task before replacing it, so at most one task of each kind is
     * referenced by AppSingleton. Both new tasks cast App.activity to MainActivity, so this must
     * only run while that activity is current.
     */
    void refreshFlopAndRiver() {
        if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
        }
        AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
        AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask((MainActivity) App.activity);
        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);
        // Refresh the flop/river
        if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null && AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
            AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
        }
        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = null;
        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = new GetAppRefreshDevicesCallAsyncTask((MainActivity) App.activity, false);
        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);
    }

    /**
     * The audit tag is built with the same guest or for-you prefixes as the exit tags, followed by
     * tagName. It is sent with "Swap" on swap orders and reused with "_CallUs" appended as the
     * help sheet's tag. The sheet can be cancelled and is shown with an empty fragment tag.
     */
    public void showWBBHelpLink(String tagName) {
        String auditTag = AppSingleton.getInstance().isGuestModeOn ? ("guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + tagName) : ("foryou_" + getRGInstallCardId() + tagName);
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), auditTag, "", "", Utility.Companion.getInstance().isThisRGSwap() ? "Swap" : "");
        WBBHelpDialogFragment bottomSheetDialog = WBBHelpDialogFragment.newInstance(R.layout.dialog_wbb_help, auditTag + "_CallUs");
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.show(requireActivity().getSupportFragmentManager(), "");

    }

}
