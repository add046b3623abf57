/*
 * Shows the final success screen of the gateway self-install flow and decides where the next tap
 * leads. onCreateView inflates the layout into rootView and binds the views. Each onResume then
 * runs setHeaders, which fills in the header, the button label and the Wi-Fi name/passphrase panel
 * from the singleton's last app refresh status, and sends a success audit tag. Tapping next either
 * shows an Ethernet tips bottom sheet first or goes straight to the guest-mode or regular
 * next-step action. The sheet's CTA comes back through onCTAClick into those same two actions.
 * mListener is set in onAttach and must be present for onBackStackResume and the navigation paths.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.att.newco.core.pojo.AppRefreshNetworkInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.bottomsheets.EthernetTipsBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import org.apache.commons.lang.StringUtils;

/**
 * Implements the tips sheet callback so that the sheet's CTA can continue the flow that the next
 * button paused.
 */
public class RGSelfInstallSuccessFragmentOOBE extends RGSelfInstallBaseFragment implements View.OnClickListener, EthernetTipsBottomDialogFragment.ICallBackCTAClick {
    private TextView tvInstallSuccessHeader;
    private TextView tvInstallSuccessMessage;
    private ImageView ivCardClose;
    private ButtonComponent btnNext;
    private LinearLayout llNetworkContainer;
    private LinearLayout llShareWifi;
    private TextView tvSSIDValue;
    private TextView tvPasswordValue;
    private View llConnectionTip;
    private OnFragmentInteractionListener mListener;
    /**
     * Bundle key for the Wi-Fi settings result passed to newInstance and read back in
     * onCreateView.
     */
    private static final String ARG_WIFI_SETTINGS_RESTORE = "ARG_WIFI_SETTINGS_RESTORE";
    /**
     * Kept as a field because setHeaders runs from onResume, after onCreateView has returned, and
     * still needs to look views up.
     */
    private View rootView;

    public RGSelfInstallSuccessFragmentOOBE() {
        }


    /**
     * The button label depends on guest mode. Panel visibility depends on guest mode, on the
     * inherited networkSSIDandPasswordList being non-null and on the last refresh status having at
     * least one main network. The shown name and passphrase always come from entry 0 of that list.
     */
    private void setHeaders() {
        boolean isWifiSettingsRestoredFailed = RGSelfInstallSuccessFragmentOOBE.isWifiSettingsRestoredFailed;
        // The secondary success message is hidden on every pass, whatever the mode.
        tvInstallSuccessMessage.setVisibility(View.GONE);
        tvInstallSuccessHeader.setText(getString(R.string.header_4880));

        if(AppSingleton.getInstance().isGuestModeOn){
            btnNext.setText(getString(R.string.cta_60));
        }else{
            btnNext.setText(getString(R.string.cta_62));
        }

        if (AppSingleton.getInstance().isGuestModeOn) {
            // Registered and unregistered guest users run the same steps here. The panel depends
            // only on networkSSIDandPasswordList being non-null and on the main network list
            // having entries.
            if (isUserRegistered() && networkSSIDandPasswordList != null) {
                llNetworkContainer.setVisibility(View.VISIBLE);
                // These locals shadow the tvSSIDValue/tvPasswordValue fields, so the fields stay
                // unassigned on the guest-mode path; only the non-guest branch sets them.
                TextView tvSSIDValue = rootView.findViewById(R.id.tvSSIDValue);
                TextView tvPasswordValue = rootView.findViewById(R.id.tvPasswordValue);
                // The edit controls inside the panel are hidden, so the name and passphrase are
                // only displayed here.
                View edtSSIDEdit = rootView.findViewById(R.id.tvEditSSID);
                edtSSIDEdit.setVisibility(View.GONE);
                View edtPasswordEdit = rootView.findViewById(R.id.tvEditPassword);
                edtPasswordEdit.setVisibility(View.GONE);

                // The card may be absent from the layout, hence the null check. Padding and
                // elevation are zeroed so the card draws without a shadow.
                CardView cardSSIDPasswordInfo = rootView.findViewById(R.id.panelSSIDPasswordInfo);
                if (cardSSIDPasswordInfo != null) {
                    cardSSIDPasswordInfo.setUseCompatPadding(false);
                    cardSSIDPasswordInfo.setElevation(0f);
                }
                llShareWifi.setOnClickListener(this);
                // Only the first main network is shown; with two networks in the list, index 0 is
                // used. A null status or an empty list hides the panel again, even though it was
                // just made visible.
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                        AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() > 0) {
                    tvSSIDValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getSsid());
                    tvPasswordValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getPassphrase());
                } else {
                    llNetworkContainer.setVisibility(View.GONE);
                }
            } else if (networkSSIDandPasswordList != null) {
                llNetworkContainer.setVisibility(View.VISIBLE);
                TextView tvSSIDValue = rootView.findViewById(R.id.tvSSIDValue);
                TextView tvPasswordValue = rootView.findViewById(R.id.tvPasswordValue);
                View edtSSIDEdit = rootView.findViewById(R.id.tvEditSSID);
                edtSSIDEdit.setVisibility(View.GONE);
                View edtPasswordEdit = rootView.findViewById(R.id.tvEditPassword);
                edtPasswordEdit.setVisibility(View.GONE);

                CardView cardSSIDPasswordInfo = rootView.findViewById(R.id.panelSSIDPasswordInfo);
                if (cardSSIDPasswordInfo != null) {
                    cardSSIDPasswordInfo.setUseCompatPadding(false);
                    cardSSIDPasswordInfo.setElevation(0f);
                }
                llShareWifi.setOnClickListener(this);
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                        AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() > 0) {
                    tvSSIDValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getSsid());
                    tvPasswordValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getPassphrase());
                } else {
                    llNetworkContainer.setVisibility(View.GONE);
                }
            } else {
                // In guest mode with no network list, the panel is hidden and the guest button
                // label is applied.
                llNetworkContainer.setVisibility(View.GONE);
                btnNext.setText(getString(R.string.cta_60));
            }
        } else {
            // Outside guest mode the panel is always visible. With no network data, the fields are
            // cleared to empty text rather than the panel being hidden.
            llNetworkContainer.setVisibility(View.VISIBLE);
            llShareWifi.setOnClickListener(this);

            // Unlike the guest branches, this assigns the fields themselves.
            tvSSIDValue = rootView.findViewById(R.id.tvSSIDValue);
            tvPasswordValue = rootView.findViewById(R.id.tvPasswordValue);
            View edtSSIDEdit = rootView.findViewById(R.id.tvEditSSID);
            edtSSIDEdit.setVisibility(View.GONE);
            View edtPasswordEdit = rootView.findViewById(R.id.tvEditPassword);
            edtPasswordEdit.setVisibility(View.GONE);

            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() > 0) {
                tvSSIDValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getSsid());
                tvPasswordValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getPassphrase());
            } else {
                tvSSIDValue.setText("");
                tvPasswordValue.setText("");
            }
        }

        // Only when accessibility is enabled, a Runnable is posted 400 ms later on the handler of
        // the thread running onResume. If the header does not already have focus, it moves
        // accessibility focus to the header, sends a selected event and announces the header text.
        // Any exception from these calls is swallowed.
        if(AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if (tvInstallSuccessHeader != null) {
                                if (!tvInstallSuccessHeader.hasFocus()) {
                                    try {
                                        tvInstallSuccessHeader.setFocusable(true);
                                        tvInstallSuccessHeader.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                                        tvInstallSuccessHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                                        tvInstallSuccessHeader.announceForAccessibility(tvInstallSuccessHeader.getText());
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }, 400);


        }

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RGSelfInstallSuccessFragmentOOBE.
     */
    public static RGSelfInstallSuccessFragmentOOBE newInstance(String wifiSettingsResult) {
        // Arguments are attached only for a non-empty result, so a null or "" result leaves
        // getArguments() null in onCreateView.
        RGSelfInstallSuccessFragmentOOBE fragment = new RGSelfInstallSuccessFragmentOOBE();
        if(!StringUtils.isEmpty(wifiSettingsResult)){
            Bundle args = new Bundle();
            args.putString(ARG_WIFI_SETTINGS_RESTORE, wifiSettingsResult);
            fragment.setArguments(args);
        }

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
        rootView = inflater.inflate(R.layout.fragment_rg_self_install_success_oobe, container, false);
        // Views bound here are used later by setHeaders and onClick; setHeaders also looks others
        // up through rootView.
        llNetworkContainer  = rootView.findViewById(R.id.llNetworkContainer);
        TextView tvPasswordLabel = rootView.findViewById(R.id.tvPasswordLabel);
        tvPasswordLabel.setText(getString(R.string.label_211));
        llConnectionTip  = rootView.findViewById(R.id.llConnectionTip);
        tvInstallSuccessHeader  = rootView.findViewById(R.id.tvHeader);
        tvInstallSuccessMessage  = rootView.findViewById(R.id.tvInstallSuccessMessage);
        btnNext  = rootView.findViewById(R.id.btnNext);
        String wifiSettingsError = null;
        // The null check is needed because newInstance skips the Bundle when the result is empty.
        if (getArguments() != null) {
            wifiSettingsError = getArguments().getString(ARG_WIFI_SETTINGS_RESTORE);
        }
        llShareWifi = rootView.findViewById(R.id.llShareWifi);
        // The same next button is looked up again here only to register this fragment as its click
        // listener.
        rootView.findViewById(R.id.btnNext).setOnClickListener(this);
        ivCardClose = rootView.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);

        // Writes skip_welcome_screen = "yes" to preferences each time the view is created.
        Utility.Companion.getInstance().writePreferences("skip_welcome_screen", "yes", requireContext());
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        // setHeaders runs on every resume, so returning to this screen re-reads the singleton's
        // latest refresh status.
        setHeaders();

        // The tag name is "guestMode_<mapped RG model>_Install_Success" in guest mode and
        // "foryou_<install card id>_Install_Success" otherwise. The third value is the shipment's
        // order action type when shipment info exists and the type is non-empty, else "".
        if(AppSingleton.getInstance().isGuestModeOn){
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Install_Success", "",
                    (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
        }else{
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Install_Success", "",
                    (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attaching throws a
        // RuntimeException. mListener is used by onBackStackResume and by the unregistered-user
        // navigation.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so any later call through mListener before the next attach would
        // throw a NullPointerException.
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        // Bar with no back or help, a dark status bar and this screen's tag, handed to the host
        // activity.
        BarSettings barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag("FRAGMENT_TAG_RG_SELF_INSTALL_SUCCESS_FRAGMENT").build();
        mListener.onFragmentInteraction(barSettings);
    }



    @Override
    public void onClick(View v) {
        // The close icon leaves the install flow; the return keeps the other branches from
        // running.
        if(v.getId() == R.id.ivCardClose){
            handleInstallFlowExit(true);
            return;
        }

        if (v.getId() == R.id.btnNext) {

            if(AppSingleton.getInstance().isGuestModeOn){
                // The tips sheet appears only when all four hold: the max download value over 1000
                // is above 2000, the RG model contains "BGW320", the box is new and this is not an
                // RG swap. The return stops the tap here; the sheet's CTA later calls onCTAClick
                // to continue.
                if(isMultiGigUser()&& getRGModel().contains("BGW320")){
                    if(Utility.Companion.getInstance().isNewBox() && !isThisRGSwap()) {
                        EthernetTipsBottomDialogFragment dialogFragment = EthernetTipsBottomDialogFragment.newInstance(this, R.layout.dialog_rg_ethernet_connection_tip);
                        dialogFragment.setCancelable(true);
                        dialogFragment.show(requireActivity().getSupportFragmentManager(), "");
                        return;
                    }
                }
                nextButtonActionForGuestMode();
            }else{
                if(isMultiGigUser() && getRGModel().contains("BGW320")){
                    if(Utility.Companion.getInstance().isNewBox() && !isThisRGSwap()) {
                        EthernetTipsBottomDialogFragment dialogFragment = EthernetTipsBottomDialogFragment.newInstance(this, R.layout.dialog_rg_ethernet_connection_tip);
                        dialogFragment.setCancelable(true);
                        dialogFragment.show(requireActivity().getSupportFragmentManager(), "");
                        return;
                    }
                }
                nextButtonActionForRegularInstallFlow();
            }

        } else if (v.getId() == R.id.llShareWifi) {

            // Defaults to an empty AppRefreshNetworkInfo with isMainWifi true. Both are replaced
            // by the guest network info and false when the last status carries guest network info.
            AppRefreshNetworkInfo appRefreshNetworkInfo = new AppRefreshNetworkInfo();
            boolean isMainWifi = true;
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo() != null) {
                appRefreshNetworkInfo = AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo();
                isMainWifi = false;
            }
            Utility.Companion.getInstance().shareMyWifi(appRefreshNetworkInfo, isMainWifi, false);
        }
    }

    /**
     * Sends the guest FinishSetup audit tag. Unregistered users go through the activity listener
     * to the activate-internet screen; registered users go through the inherited navigateTo to the
     * sign-in encouragement screen.
     */
    private void nextButtonActionForGuestMode() {
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_FinishSetup", "", "", getAuditTagType());

        if(!isUserRegistered()){
            mListener.navigateTo(-1, "FRAGMENT_TAG_GUEST_MODE_ACTIVATE_INTERNET", null, null);
        } else {
            navigateTo("FRAGMENT_TAG_CGW450_GUEST_MODE_ENCOURAGE_SIGN_IN", null);
        }
    }

    private void nextButtonActionForRegularInstallFlow() {
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_FinishSetup", "", "", getAuditTagType());
        // For an RG swap, the registration check is skipped and app data is refreshed directly.
        if(isThisRGSwap()){
            refreshAppData();
            return;
        }

        if(!isUserRegistered()){
            mListener.navigateTo(-1, "FRAGMENT_TAG_GUEST_MODE_ACTIVATE_INTERNET", null, null);
        }else{
            refreshAppData();
        }
    }
    /**
     * Parses the max of the download speed range, divides by 1000 and compares the result to 2000;
     * multiplying by 1000 and dividing by 1000 again leaves the value as it was. For example,
     * "5000000" gives 5000, which is true, and "1500000" gives 1500, which is false. Missing data
     * or a parse error leaves 0.0, so the result is false.
     */
    private boolean isMultiGigUser(){
        double maxDownloadSpeed = 0.0;
        if (AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null
                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier() != null
                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getDownloadSpeedRange() != null) {

            try {
                maxDownloadSpeed = Double.parseDouble(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getSpeedTier().getDownloadSpeedRange().getMax()) / 1000;
                maxDownloadSpeed = (maxDownloadSpeed * 1000) / 1000;
            }catch (Exception  e){
                e.printStackTrace();
            }
        }
        return maxDownloadSpeed > 2000;
    }

    @Override
    public void onCTAClick() {
        if(AppSingleton.getInstance().isGuestModeOn){
            nextButtonActionForGuestMode();
        }else {
            nextButtonActionForRegularInstallFlow();
        }
    }
}
