/*
 * Shows the gateway power-up step of the self-install card and decides where the flow goes next.
 * onCreateView always hides the video container and shows a static image, filling the image,
 * header and message from the flow type through three small helpers. Next sends an audit tag and
 * then routes to activation or to QR-code scanning, depending on guest mode, the model name and
 * how many gateway serials the shipment lists. The host must implement
 * OnFragmentInteractionListener, and the fragment holds it only between onAttach and onDetach.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.dialogs.InformationalDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import org.apache.commons.lang.StringUtils;

public class RGSelfInstallStep6Fragment extends RGSelfInstallBaseFragment implements View.OnClickListener {

    private ImageView ivRGInstallStep6, ivCardClose;
    private ImageView ivCardBack;
    private TextView tvRGInstallStep6Header, tvRGInstallStep6Message, tvPONLightHelpLink;
    private OnFragmentInteractionListener mListener;
    private FrameLayout flVideoViewContainer;
    private ButtonComponent btnNext;

    public static RGSelfInstallStep6Fragment newInstance() {
        RGSelfInstallStep6Fragment fragment = new RGSelfInstallStep6Fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rg_self_install_step6, container, false);

        ivRGInstallStep6 = view.findViewById(R.id.ivRGInstallStep6);
        // The inherited video fields are still assigned, even though their container is set to
        // GONE just below.
        vvInstallStep = view.findViewById(R.id.vvInstallStep6);
        vVideoPlaceHolder = view.findViewById(R.id.vVideoPlaceHolder);
        flVideoViewContainer = view.findViewById(R.id.flVideoViewContainer);
        tvRGInstallStep6Header = view.findViewById(R.id.tvRGInstallStep6Header);
        tvRGInstallStep6Message = view.findViewById(R.id.tvRGInstallStep6Message);
        tvPONLightHelpLink = view.findViewById(R.id.tvPONLightHelpLink);

        // There is no branching here: this layout always uses the static image, with Next, close
        // and back visible and the help link hidden.
        flVideoViewContainer.setVisibility(View.GONE);
        ivRGInstallStep6.setVisibility(View.VISIBLE);
        ivRGInstallStep6.setImageDrawable(getStep6ImageDrawable());
        tvRGInstallStep6Header.setText(getHeader());
        tvRGInstallStep6Message.setText(getBodyMessage());
        tvPONLightHelpLink.setVisibility(View.GONE);
        btnNext = view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        btnNext.setVisibility(View.VISIBLE);

        ivCardClose = view.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);
        ivCardClose.setVisibility(View.VISIBLE);
        ivCardBack = view.findViewById(R.id.ivCardBack);
        ivCardBack.setOnClickListener(this);
        ivCardBack.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * A flow type containing "FTTP" gets the FTTP artwork; every other flow type, whether FTTN or
     * not, gets the FTTN artwork.
     */
    private Drawable getStep6ImageDrawable() {
        if (getFlowType().contains("FTTP")) {
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_newinstall_210_fttp_step5);
        } else {
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_newinstall_210_fttn_step4);
        }
    }

    /**
     * A flow type containing either "FTTP" or "FTTN" selects header_221, and any other flow type
     * falls back to header_222.
     */
    private String getHeader() {
        if (getFlowType().contains("FTTP") || getFlowType().contains("FTTN")) {
            return getString(R.string.header_221);
        } else {
            return getString(R.string.header_222);
        }
    }

    /**
     * This uses the same rule as getHeader, so the message always matches the header: message_217
     * goes with header_221, and message_218 goes with header_222.
     */
    private String getBodyMessage() {
        if (getFlowType().contains("FTTP") || getFlowType().contains("FTTN")) {
            return getString(R.string.message_217);
        } else {
            return getString(R.string.message_218);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once this is cleared, onBackStackResume must not run until the fragment is attached
        // again, or it will dereference null.
        mListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attach fail at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        // The host is asked to hide back and help in the top bar and to use a dark status bar, and
        // the settings are tagged with this step's fixed string.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_6")
                .build();

        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // The audit tag is skipped for models whose name contains the checked substring;
                // guests get guestMode_ with a mapped model name, and others get foryou_ with the
                // install card id.
                if (!getRGModel().contains("BGW320")) {
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_PowerUpYourWiFiGatewayNext", "", "", getAuditTagType());
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_PowerUpYourWiFiGatewayNext", "", "", getAuditTagType());
                    }
                }

                // Activation comes next for guests, for models whose name contains either listed
                // substring, or when the shipment lists exactly one serial. A null shipment or a
                // null serial list counts as no match. For example, a signed-in user with another
                // model and two listed serials is sent to the QR-code scan.
                if (AppSingleton.getInstance().isGuestModeOn || getRGModel().contains("BGW210") || getRGModel().contains("5268AC") ||
                        (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGSerialList() != null && AppSingleton.getInstance().getShipmentDeliveryInfo().getRGSerialList().size() == 1)) {
                    navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_ACTIVATION_FRAGMENT", null);
                } else {
                    navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_QRCODE_SCAN_FRAGMENT", null);
                }
                break;

            case R.id.tvPONLightHelpLink:
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_GreenLightDidntBlink", "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_GreenLightDidntBlink", "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
                }

                InformationalDialogFragment infoDialog = InformationalDialogFragment.newInstance(R.layout.dialog_rg_green_lights_flash_info, null);
                infoDialog.setShowsDialog(true);
                infoDialog.show(requireActivity().getSupportFragmentManager(), "");
                break;

            case R.id.ivCardClose:
                handleInstallFlowExit(false);
                break;

            case R.id.ivCardBack:
                // Back is handed to the app-wide activity and is skipped when none is set.
                if (App.activity != null) {
                    App.activity.onBackPressed();
                }
                break;
        }
    }
}
