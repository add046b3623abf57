/*
 * Shows the final network-created card of the router self-install flow with the Wi-Fi name and
 * password, and lets the user share Wi-Fi, finish setup or close. The SSID and passphrase come
 * from the first main network of the last refresh-status result held in AppSingleton. The header
 * text depends on whether networkSSIDandPasswordList is set. Finish always refreshes app data, and
 * close does the same except for combined router and TV installs, where it exits the install flow.
 * An audit tag is sent each time the view is created.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.newco.core.pojo.AppRefreshNetworkInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;
import com.google.gson.internal.LinkedTreeMap;

import org.apache.commons.lang.StringUtils;

public class RGSelfInstallNetworkCompleteFragment extends RGSelfInstallBaseFragment implements View.OnClickListener {

    private OnFragmentInteractionListener mListener;

    private TextView tvNetworkCompleteHeader;
    private TextView tvNetworkCompleteMessage;
    private TextView tvSSIDValue;
    private TextView tvPasswordValue;
    private ButtonComponent btnFinishSetup;
    private ImageView ivCardClose;

    public RGSelfInstallNetworkCompleteFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; all data shown is read from shared app state when the view is built.
     */
    public static RGSelfInstallNetworkCompleteFragment newInstance() {
        RGSelfInstallNetworkCompleteFragment fragment = new RGSelfInstallNetworkCompleteFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rg_self_install_network_complete, container, false);

        tvNetworkCompleteHeader = view.findViewById(R.id.tvNetworkCompleteHeader);
        tvNetworkCompleteMessage = view.findViewById(R.id.tvNetworkCompleteMessage);
        TextView tvPasswordLabel = view.findViewById(R.id.tvPasswordLabel);
        // label_211 replaces the layout's password label text.
        tvPasswordLabel.setText(getString(R.string.label_211));

        // Both edit controls are hidden, so the SSID and password shown here are read-only.
        View tvEditSSID = view.findViewById(R.id.tvEditSSID);
        tvEditSSID.setVisibility(View.GONE);
        View tvEditPassword = view.findViewById(R.id.tvEditPassword);
        tvEditPassword.setVisibility(View.GONE);

        tvSSIDValue = view.findViewById(R.id.tvSSIDValue);
        tvPasswordValue = view.findViewById(R.id.tvPasswordValue);
        LinkedTreeMap<String, AppRefreshNetworkInfo> networkInfoMap = networkSSIDandPasswordList;
        // A non-null network map selects header_233 and message_235, otherwise header_3182 and
        // message_3183. Both branches copy the SSID and passphrase from the first main network
        // when one exists. Only the null-map branch blanks the fields when none exists, so the
        // other branch leaves the layout's text as it is.
        if (networkInfoMap != null) {
            tvNetworkCompleteHeader.setText(getString(R.string.header_233));
            tvNetworkCompleteMessage.setText(getString(R.string.message_235));
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() > 0) {
                tvSSIDValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getSsid());
                tvPasswordValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getPassphrase());
            }
        } else {
            tvNetworkCompleteHeader.setText(getString(R.string.header_3182));
            tvNetworkCompleteMessage.setText(getString(R.string.message_3183));
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() > 0) {
                tvSSIDValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getSsid());
                tvPasswordValue.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0).getPassphrase());
            } else {
                tvSSIDValue.setText("");
                tvPasswordValue.setText("");
            }
        }

        view.findViewById(R.id.llShareWifi).setOnClickListener(this);
        btnFinishSetup = view.findViewById(R.id.btnFinishSetup);
        // Combined router and TV installs label the button cta_60 and others cta_217. The click
        // handler does the same thing for both.
        if (isRGAndTVComboInstall()) {
            btnFinishSetup.setText(R.string.cta_60);
        } else {
            btnFinishSetup.setText(R.string.cta_217);
        }
        btnFinishSetup.setOnClickListener(this);

        ivCardClose = view.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);

        // Runs on every onCreateView, so the tag is sent again whenever the view is rebuilt. Guest
        // mode names it by mapped router model and normal mode by install card id; the third value
        // is the order action type or empty.
        if(AppSingleton.getInstance().isGuestModeOn){
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                    "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_YourNetworkHasBeenCreated",
                    "",
                    AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                            !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                            AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() :
                            "", getAuditTagType());
        }
        else {
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                    "foryou_" + getRGInstallCardId() + "_YourNetworkHasBeenCreated",
                    "",
                    AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                            !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                            AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() :
                            "", getAuditTagType());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast if the host does not implement the listener, which onBackStackResume needs.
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
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        // Hides back and help and darkens the status bar while this card is on top.
        BarSettings settings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag("FRAGMENT_TAG_RG_SELF_INSTALL_NETWORK_COMPLETE").build();
        mListener.onFragmentInteraction(settings);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCardClose:
                // Combined installs leave through handleInstallFlowExit(true). Others refresh app
                // data, the same action as the finish button but without its audit tag.
                if (isRGAndTVComboInstall()) {
                    handleInstallFlowExit(true);
                } else {
                    refreshAppData();
                }
                break;
            case R.id.btnFinishSetup:
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                            "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_FinishSetup",
                            "",
                            AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                                    !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                                    AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() :
                                    "", getAuditTagType());
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                            "foryou_" + getRGInstallCardId() + "_FinishSetup",
                            "",
                            AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                                    !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ?
                                    AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() :
                                    "", getAuditTagType());
                }
                // Runs after the audit tag is sent, for combined and single installs alike.
                refreshAppData();

                break;

            case R.id.llShareWifi:
                // Shares the guest network info, not the main network shown on the card. Nothing
                // happens if no refresh status has been loaded.
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null) {
                    Utility.Companion.getInstance().shareMyWifi(AppSingleton.getInstance().getLastAppRefreshStatusCall().getGuestNetworkInfo(), false, false);
                }
                break;
        }
    }
}
