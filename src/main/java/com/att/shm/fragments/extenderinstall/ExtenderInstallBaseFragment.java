/*
 * Drives the screens of an extender install flow and holds the flow's progress in static fields,
 * so that every fragment built on this class reads and writes the same values until the process
 * ends or clearFields resets some of them. Subclasses move forward with navigateTo, which posts
 * toolbar settings to the host activity and then pushes the target fragment onto the back stack
 * under its own tag. findOnlineExtenders fills the online-extender lists and model flags from the
 * device data in AppSingleton. handleInstallFlowExit and removeAllFragmentsUntilTaggedFragment
 * undo the flow: they reset the flow flags and pop everything back to and including the landing
 * screen.
 */
package com.att.shm.fragments.extenderinstall;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.fragments.ExpandCollapseCardFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.interfaces.ISwitchAccount;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public abstract class ExtenderInstallBaseFragment extends ExpandCollapseCardFragment {
    /**
     * Static, so one count is shared by every fragment in the flow; it is returned by
     * getInstalledExtendersCount.
     */
    protected static int installedExtenders = 0;
    /**
     * Set only by findOnlineExtenders, so it stays false until that method has run at least once.
     */
    protected static boolean isSetupReplacingOldExtenders = false;
    /**
     * Chosen by the landing screen from its card index; it decides whether closing the flow goes
     * back to the network screen or to the For You screen.
     */
    protected static boolean returnToNetworkHardware = false;
    protected static boolean is4971ExtenderInstalled = false;
    /**
     * Both lists start null and are replaced with new lists on each findOnlineExtenders call, so
     * read them only after that call.
     */
    protected static ArrayList<String> onLineExtendersMacAddresses;
    protected static ArrayList<String> onLineExtendersLocationCodes;
    private static boolean shouldReturnToStep2 = false;
    static boolean autoConnectSetup = false;
    static boolean wpsFlow = false;
    static boolean ethernetFlow = false;
    static boolean extenderPlacementFlow = false;
    static boolean autoConnectFlow = false;
    /**
     * Persists across screens and is not reset by clearFields; getPairedExtenderMacAddress turns
     * null into an empty string.
     */
    static String pairedExtenderMacAddress;
    static String extenderCardId;
    /**
     * Subclasses must assign this view and vVideoPlaceHolder before calling startPlayer, which
     * uses both without null checks.
     */
    protected VideoView vvInstallStep;
    View vVideoPlaceHolder;
    private ISwitchAccount iSwitchAccount;
    private OnFragmentInteractionListener mListener;
    private BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            activity = (BaseActivity) getActivity();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        if (context instanceof ISwitchAccount) {
            iSwitchAccount = (ISwitchAccount) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ISwitchAccount");
        }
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
     * Reuses a fragment already registered under fragmentTag and creates one only when none
     * exists. Each known tag first posts toolbar settings (no back, no help, dark status bar) to
     * the host, then the fragment replaces the main container and goes on the back stack under the
     * same tag. That tag is what removeAllFragmentsUntilTaggedFragment pops to. An unknown tag
     * with no existing fragment does nothing.
     */
    protected void navigateTo(String fragmentTag, String macAddress) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);

        switch (fragmentTag) {
            case "FRAGMENT_TAG_EXTENDER_INSTALL_STEP_0":
                if (fragment == null) {
                    fragment = ExtenderInstallStep0Fragment.newInstance();
                }
                BarSettings barSettings0 = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_EXTENDER_INSTALL_STEP_0")
                        .build();
                mListener.onFragmentInteraction(barSettings0);
                break;
            case "FRAGMENT_TAG_EXTENDER_INSTALL_STEP_1":
                if (fragment == null) {
                    fragment = ExtenderInstallStep1Fragment.newInstance();
                }
                BarSettings barSettings1 = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_EXTENDER_INSTALL_STEP_1")
                        .build();
                mListener.onFragmentInteraction(barSettings1);
                break;
            case "FRAGMENT_TAG_EXTENDER_INSTALL_STEP_2":
                if (fragment == null) {
                    fragment = ExtenderInstallStep2Fragment.newInstance();
                }
                BarSettings barSettings2 = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_EXTENDER_INSTALL_STEP_2")
                        .build();
                mListener.onFragmentInteraction(barSettings2);
                break;
            case "FRAGMENT_TAG_EXTENDER_INSTALL_STEP_3":
                if (fragment == null) {
                    fragment = ExtenderInstallStep3Fragment.newInstance();
                }
                BarSettings barSettings3 = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_EXTENDER_INSTALL_STEP_3")
                        .build();
                mListener.onFragmentInteraction(barSettings3);
                break;
            case "FRAGMENT_TAG_EXTENDER_INSTALL_STEP_4":
                if (fragment == null) {
                    fragment = ExtenderInstallStep4Fragment.newInstance();
                }
                BarSettings barSettings4 = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_EXTENDER_INSTALL_STEP_4")
                        .build();
                mListener.onFragmentInteraction(barSettings4);
                break;
            case "FRAGMENT_TAG_EXTENDER_PLACEMENT_LOCATION":
                if (fragment == null) {
                    fragment = ExtenderLocationFragment.newInstance();
                }
                BarSettings barSettings5 = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_EXTENDER_PLACEMENT_LOCATION")
                        .build();
                mListener.onFragmentInteraction(barSettings5);
                break;
            case "FRAGMENT_TAG_EXTENDER_PAIRING":
                // macAddress is used only when a new pairing fragment is created; an existing
                // pairing fragment found by tag keeps the address it was built with.
                if (fragment == null) {
                    fragment = ExtenderPairingFragment.newInstance(macAddress);
                }
                BarSettings barSettings6 = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_EXTENDER_PAIRING")
                        .build();
                mListener.onFragmentInteraction(barSettings6);
                break;
            case "FRAGMENT_TAG_EXTENDER_SETUP_COMPLETE":
                if (fragment == null) {
                    fragment = ExtenderSetupCompleteFragment.newInstance();
                }
                BarSettings barSettings7 = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(false)
                        .setStatusBarDark(true)
                        .setTag("FRAGMENT_TAG_EXTENDER_SETUP_COMPLETE")
                        .build();
                mListener.onFragmentInteraction(barSettings7);
                break;
        }

        if (fragment != null) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragmentContainerMain, fragment, fragmentTag);
            ft.addToBackStack(fragmentTag);
            // Allows the transaction even after the activity has saved its state; such a change
            // can be lost if the activity is then recreated.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Collects the MAC ids and location ids of online extenders and sets two model flags. An
     * extender with an empty MAC id adds no MAC and sets no flag, but its location id is still
     * added. So the two lists can differ in length and are not index-aligned. With no device data,
     * both lists end up empty.
     */
    protected void findOnlineExtenders() {
        // The lists are recreated and the two model flags below are reset on every call, so they
        // reflect only the devices found by this call.
        onLineExtendersMacAddresses = new ArrayList<>();
        onLineExtendersLocationCodes = new ArrayList<>();
        isSetupReplacingOldExtenders = false;
        is4971ExtenderInstalled = false;

        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
            // Iterates over a copy of the singleton's device list, so the loop only reads from
            // this snapshot.
            ArrayList<AppRefreshDevicesPojo> appRefreshDevicesList = new ArrayList<>(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices());

            for (AppRefreshDevicesPojo eachAppDev : appRefreshDevicesList) {
                if (eachAppDev.isAirTiesExtender() && eachAppDev.isOnline()) {
                    if (!StringUtils.isEmpty(eachAppDev.getMacId())) {
                        // The model comparison ignores case here but is exact for "4971" below;
                        // each flag is set by any one matching online device.
                        if ("4920".equalsIgnoreCase(eachAppDev.getModel()) || "4921".equalsIgnoreCase(eachAppDev.getModel())) {
                            isSetupReplacingOldExtenders = true;
                        }
                        if ("4971".equals(eachAppDev.getModel())) {
                            is4971ExtenderInstalled = true;
                        }
                        onLineExtendersMacAddresses.add(eachAppDev.getMacId());
                    }

                    if (!StringUtils.isEmpty(eachAppDev.getLocationId())) {
                        onLineExtendersLocationCodes.add(eachAppDev.getLocationId());
                    }
                }
            }
        }
    }

    /**
     * Plays the given URI in a loop. The placeholder view stays on screen until 700 ms after the
     * player is prepared, then it is hidden. start is called right after the listener is set,
     * before preparation ends.
     */
    void startPlayer(String videoUri) {
        Uri vidUri = Uri.parse(videoUri);
        vvInstallStep.setVideoURI(vidUri);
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
        vvInstallStep.start();
        vvInstallStep.requestFocus();
    }

    void stopPlayer() {
        if(vvInstallStep != null) {
            // The placeholder is shown again before playback stops, so the screen shows the
            // placeholder instead of the stopped video surface.
            vVideoPlaceHolder.setVisibility(View.VISIBLE);
            vvInstallStep.stopPlayback();
        }
    }

    /**
     * This and the other getters and setters below read and write the shared static flow state, so
     * a value set on one install screen is seen by the next screen.
     */
    boolean shouldReturnToStep2() {
        return shouldReturnToStep2;
    }

    void setShouldReturnToStep2(boolean should) {
        shouldReturnToStep2 = should;
    }

    boolean isAutoConnectSuccessful() {
        return autoConnectSetup;
    }

    void setAutoConnectState(boolean success) {
        autoConnectSetup = success;
    }

    boolean isThisAutoConnectFlow() {
        return autoConnectFlow;
    }

    void setAutoConnectFlow(boolean isAutoConnectFlow) {
        autoConnectFlow = isAutoConnectFlow;
    }

    boolean isThisWPSFlow() {
        return wpsFlow;
    }

    void setWPSFlowState(boolean isWPSFlow) {
        wpsFlow = isWPSFlow;
    }

    boolean isThisEthernetFlow() {
        return ethernetFlow;
    }

    void setEthernetFlowState(boolean isEthernetFlow) {
        ethernetFlow = isEthernetFlow;
    }

    boolean isExtenderPlacementFlow() {
        return extenderPlacementFlow;
    }

    void setExtenderPlacementFlowState(boolean isExtenderPlacementFlow) {
        extenderPlacementFlow = isExtenderPlacementFlow;
    }

    int getInstalledExtendersCount() {
        return installedExtenders;
    }

    boolean doOldExtendersExist() {
        return isSetupReplacingOldExtenders;
    }

    static boolean returnToNetworkHardware() {
        return returnToNetworkHardware;
    }

    /**
     * True when any For You card's id equals "4971_SWAP_NEW_BOX", ignoring case; with no card data
     * it is false.
     */
    boolean isThisExtenderSwap() {
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {

            for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {
                if ("4971_SWAP_NEW_BOX".equalsIgnoreCase(AppSingleton.getInstance()
                        .getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i).getCardId())) {

                    return true;
                }
            }
        }

        return false;
    }

    String getExtenderCardId() {
        return extenderCardId;
    }

    void setExtenderCardId(String cartId) {
        extenderCardId = cartId;
    }

    String getPairedExtenderMacAddress() {
        if (pairedExtenderMacAddress != null) {
            return pairedExtenderMacAddress;
        }
        return "";
    }

    void setPairedExtenderMacAddress(String macAddress) {
        pairedExtenderMacAddress = macAddress;
    }

    /**
     * Fixed at "10"; the landing screen puts it into its body text with String.format.
     */
    String getExtenderSetupTime() {
        return "10";
    }

    /**
     * The Ethernet flag is checked before the WPS flag, so when both are set the result is "2".
     * With neither set it is "7". The landing screen's Next button turns the Ethernet flag on, so
     * after it the value is "2" until the flag is cleared.
     */
    String getExtenderPairingTime() {
        String pairingTime = "7";

        if (isThisEthernetFlow()) {
            pairingTime = "2";
        } else if (isThisWPSFlow()) {
            pairingTime = "3";
        }

        return pairingTime;
    }

    /**
     * Shows a two-button confirmation dialog, and only when App.activity is set; otherwise the
     * call does nothing. The positive button only closes the dialog and the flow continues. The
     * negative button either reloads the account through ISwitchAccount or unwinds the flow back
     * past the landing screen.
     */
    public void handleInstallFlowExit(final boolean shouldRefreshApp, final boolean shouldReturnToNetworkHardwareFragment) {
        if (App.activity != null) {
            DialogSingleton.getInstance().showTwoButtonDialog(App.activity, getString(R.string.header_4870),
                    getString(R.string.message_4913), getString(R.string.cta_111),
                    getString(R.string.cta_56), false, new OnDialogInteractionListener() {
                @Override
                public void onPositiveButtonClicked(Dialog alertDialog) {
                    super.onPositiveButtonClicked(alertDialog);
                    alertDialog.dismiss();
                }

                @Override
                public void onNegativeButtonClicked(Dialog alertDialog) {
                    super.onNegativeButtonClicked(alertDialog);
                    alertDialog.dismiss();
                    if (shouldRefreshApp) {
                        refreshAppData();
                    } else {
                        removeAllFragmentsUntilTaggedFragment("FRAGMENT_TAG_EXTENDER_INSTALL_LANDING",
                                shouldReturnToNetworkHardwareFragment);
                    }
                }
            });
        }
    }

    void refreshAppData() {
        // Delegates to the host's account switch. That is the path taken when leaving the flow
        // must also reload app data.
        iSwitchAccount.switchAccountForDifferentBan();
    }

    /**
     * Resets the flow flags, restores the toolbar for the chosen destination, and then pops the
     * back stack down to and including the entry named tag. With returnToNetworkHardware the host
     * is also asked to open the network screen at index 1; otherwise For You toolbar settings at
     * index 0 are posted. The toolbar step is skipped when mListener is null, for example after
     * onDetach.
     */
    void removeAllFragmentsUntilTaggedFragment(String tag, boolean returnToNetworkHardware) {
        clearFields();
        FragmentManager fm = ((BaseActivity) App.activity).getSupportFragmentManager();

        if(mListener != null) {
            if (returnToNetworkHardware) {
                BarSettings barSettings = new BarSettings.Builder()
                        .setText(" ")
                        .setStatusBarDark(false)
                        .setTextAlpha(0f)
                        .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                        .setIndex(1)
                        .build();
                mListener.onFragmentInteraction(barSettings);

                mListener.navigateTo(1, "NETWORK_FRAGMENT", null, null);
            } else {
                BarSettings barSettings = new BarSettings.Builder()
                        .setHasBack(false)
                        .setHasHelp(true)
                        .setHasBarExtensionTitle(false)
                        .setShowNetworks(true)
                        .setStatusBarDark(true)
                        .setTag("FOR_YOU_FRAGMENT")
                        .setIndex(0)
                        .build();
                mListener.onFragmentInteraction(barSettings);
            }
        }

        if (fm != null) {
            // POP_BACK_STACK_INCLUSIVE also removes the named entry itself, so the landing
            // fragment goes too. Popping immediately finishes the change before this method
            // returns.
            fm.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Clears the WPS, Ethernet, placement and auto-connect-result flags and the singleton's
     * install-flow flag. autoConnectFlow, shouldReturnToStep2, the paired MAC address and the card
     * id are left as they are, so they carry over into the next run unless set again.
     */
    void clearFields() {
        setWPSFlowState(false);
        setEthernetFlowState(false);
        setExtenderPlacementFlowState(false);
        setAutoConnectState(false);
        AppSingleton.getInstance().setExtenderInstallFlow(false);
    }
}
