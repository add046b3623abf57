/*
 * Shows an install step card that starts with a static dial-tone image and a help link, and
 * switches to video on resume for gateways whose model string contains "BGW320". onCreateView
 * binds the views, including the base-class fields vvInstallStep and vVideoPlaceHolder that the
 * playback helpers in onResume rely on. The host activity is kept as an
 * OnFragmentInteractionListener from onAttach to onDetach and receives toolbar settings in
 * onBackStackResume. Tapping the help link sends an analytics tag chosen by flow type and guest
 * mode, then opens a bottom sheet.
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
import com.att.shm.bottomsheets.GatewayInfoBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import org.apache.commons.lang.StringUtils;

public class RGSelfInstallStep4CheckOOBE extends RGSelfInstallBaseFragment implements View.OnClickListener {

    private FrameLayout flVideoViewContainer;
    private View llBottomMessage;
    private ImageView ivRGInstallStep1;
    private TextView tvFiberJackHeader;
    private TextView tvFiberJackLocationMessage;
    private TextView tvFiberJackHelpLink;
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Both URLs are used only in onResume for "BGW320" models: this one when isThisRGSwap() is
     * true, the next one otherwise.
     */
    private static final String URI_320_SWAP_STEP2 = "https://media.example/videos/320_INSTALL_SWAP/320_install_swap_step2.mp4";
    private static final String URI_320_NEW_INSTALL_FIND_FIBER_JACK = "https://media.example/videos/320_NEW_INSTALL/find_the_fiber_jack.mp4";

    public RGSelfInstallStep4CheckOOBE() {
    }

    public static RGSelfInstallStep4CheckOOBE newInstance() {
        return new RGSelfInstallStep4CheckOOBE();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rg_self_install_oobe, container, false);
        ivRGInstallStep1 = v.findViewById(R.id.ivRGInstallStep1);
        flVideoViewContainer = v.findViewById(R.id.flVideoViewContainer);
        // These assign base-class fields. onCreateView runs before onResume, so they are already
        // set when the playback helpers are called there.
        vvInstallStep = v.findViewById(R.id.vvInstallStep1);
        vVideoPlaceHolder = v.findViewById(R.id.vVideoPlaceHolder);
        llBottomMessage = v.findViewById(R.id.llInfoMessage);
        tvFiberJackHeader = v.findViewById(R.id.tvHeader);
        tvFiberJackLocationMessage = v.findViewById(R.id.tvFiberJackLocationMessage);
        tvFiberJackHelpLink = v.findViewById(R.id.tvFiberJackHelpLink);
        // The card starts in image mode, with the video container gone and the step image visible.
        flVideoViewContainer.setVisibility(View.GONE);
        ivRGInstallStep1.setVisibility(View.VISIBLE);
        ivRGInstallStep1.setImageDrawable(getStep1ImageDrawable());
        tvFiberJackHeader.setText(R.string.header_227);
        // The shared layout's step badge and back arrow are hidden on this card.
        View tvStep = v.findViewById(R.id.tvStep);
        tvStep.setVisibility(View.GONE);
        tvFiberJackHelpLink.setVisibility(View.VISIBLE);
        tvFiberJackHelpLink.setText(R.string.cta_210);
        // The help link is the only view given this listener, so it is the only view here whose
        // taps reach onClick.
        tvFiberJackHelpLink.setOnClickListener(this);
        View backIcon = v.findViewById(R.id.ivCardBack);
        backIcon.setVisibility(View.GONE);
        // Copies the header string that was just set into its content description, so
        // accessibility reads the resolved text.
        tvFiberJackHeader.setContentDescription(tvFiberJackHeader.getText());

        return v;
    }

    private Drawable getStep1ImageDrawable() {
        return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_custom_voip_dialtone);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Models without "BGW320" keep the static image. This check runs on every resume, so
        // startPlayer is called again each time the fragment returns. Example: a "BGW320" swap
        // plays URI_320_SWAP_STEP2, and a "BGW320" new install plays the fiber-jack URL, with
        // showPlayer following in both cases.
        if (getRGModel().contains("BGW320")) {
            if (isThisRGSwap()) {
                startPlayer(URI_320_SWAP_STEP2);
            } else {
                startPlayer(URI_320_NEW_INSTALL_FIND_FIBER_JACK);
            }
            showPlayer();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement the listener, because onBackStackResume
        // needs it.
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
        // Builds the toolbar settings (no back, no help, dark status bar, step-1 tag) and hands
        // them to the host. mListener is dereferenced, so this must run while the fragment is
        // attached.
        BarSettings barSettings = new BarSettings.Builder().setHasBack(false)
            .setHasHelp(false)
            .setStatusBarDark(true)
            .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_1")
            .build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvFiberJackHelpLink) {
                // Stays empty for the FTTP and FTTN tags. Only the fallback branch sends an order
                // action type.
                String uvOrderActionType = "";
                // Self Install Analytics updates
                if(getFlowType().contains("FTTP")) {
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindMyATTServiceBox", "",
                                uvOrderActionType, getAuditTagType());
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_iCantFindMyATTServiceBox", "",
                                uvOrderActionType, getAuditTagType());
                    }
                } else if (getFlowType().contains("FTTN")){
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindTheWallJack", "",
                                uvOrderActionType, getAuditTagType());
                    }
                    else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_iCantFindTheWallJack", "",
                                uvOrderActionType, getAuditTagType());
                    }

                } else {
                    // This fallback covers flow types with neither marker. It sends the shipment's
                    // order action type only when the shipment info is non-null and the value is
                    // non-empty, and an empty string otherwise.
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Step1_ICantFindMyFiberJack", "",
                                AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Step1_ICantFindMyFiberJack", "",
                                AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
                    }
                }
                // The tag is sent before the sheet opens. The sheet uses the bulleted phone-help
                // layout, is cancelable by the user and is shown with an empty fragment tag.
                GatewayInfoBottomDialogFragment gatewayInfoBottomDialogFragment = GatewayInfoBottomDialogFragment.newInstance(R.layout.dialog_rg_bulleted_help_phone, null);
                gatewayInfoBottomDialogFragment.setCancelable(true);
                gatewayInfoBottomDialogFragment.show(requireActivity().getSupportFragmentManager(), "");

        } else if (id == R.id.ivCardClose) {
                handleInstallFlowExit(false);

        } else if (id == R.id.ivCardBack) {
                App.activity.onBackPressed();
        }

    }
}
