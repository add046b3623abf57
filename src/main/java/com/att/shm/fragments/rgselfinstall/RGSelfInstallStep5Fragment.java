/*
 * Shows the gateway power-up step of the self-install card and then moves the user on to
 * activation. onCreateView picks one of two layouts from the same inflated view: a swap flow whose
 * model name lacks a fixed substring gets a static image with Next and back controls, and any
 * other case gets the video container with those controls hidden. Clicks go through onClick, which
 * sends an audit tag before navigating, exits the flow, or goes back through the app-wide
 * activity. The host must implement OnFragmentInteractionListener, and the fragment holds it only
 * between onAttach and onDetach.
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
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

public class RGSelfInstallStep5Fragment extends RGSelfInstallBaseFragment implements View.OnClickListener {

    private ImageView ivRgSwapStep5, ivCardClose;
    private ImageView ivCardBack;
    private TextView tvPowerUpGatewayHeader;
    private OnFragmentInteractionListener mListener;
    private FrameLayout flVideoViewContainer;
    private ButtonComponent btnNext;

    public static RGSelfInstallStep5Fragment newInstance() {
        RGSelfInstallStep5Fragment fragment = new RGSelfInstallStep5Fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rg_self_install_step5, container, false);

        ivRgSwapStep5 = view.findViewById(R.id.ivRgSwapStep5);
        flVideoViewContainer = view.findViewById(R.id.flVideoViewContainer);
        tvPowerUpGatewayHeader = view.findViewById(R.id.tvPowerUpGatewayHeader);

        // A swap flow whose model name lacks the checked substring gets the static step image and
        // the swap header; otherwise the video container and the generic header show, so exactly
        // one of the two views is visible.
        if (isThisRGSwap() && !getRGModel().contains("BGW320")) {
            flVideoViewContainer.setVisibility(View.GONE);
            ivRgSwapStep5.setVisibility(View.VISIBLE);
            tvPowerUpGatewayHeader.setText(getString(R.string.header_271));
            ivRgSwapStep5.setImageDrawable(getImageDrawable());
        } else {
            flVideoViewContainer.setVisibility(View.VISIBLE);
            ivRgSwapStep5.setVisibility(View.GONE);
            tvPowerUpGatewayHeader.setText(getString(R.string.header_221));
        }

        // These video fields are inherited and are assigned on every path, even when their
        // container has just been set to GONE.
        vvInstallStep = view.findViewById(R.id.vvInstallStep5);
        vVideoPlaceHolder = view.findViewById(R.id.vVideoPlaceHolder);

        ivCardClose = view.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);

        btnNext = view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);

        ivCardBack = view.findViewById(R.id.ivCardBack);

        // This repeats the earlier condition, so Next and the back arrow appear only with the
        // static image; the back arrow gets its click listener only in this branch.
        if (isThisRGSwap() && !getRGModel().contains("BGW320")) {
            btnNext.setVisibility(View.VISIBLE);
            ivCardBack.setVisibility(View.VISIBLE);
            ivCardBack.setOnClickListener(this);
        } else {
            btnNext.setVisibility(View.GONE);
            ivCardBack.setVisibility(View.GONE);
        }

        // The close icon is visible in both layouts, so the flow can be exited from this step
        // whichever layout was chosen.
        ivCardClose.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * Picks the artwork by flow type: a flow string containing "FTTP" gets the ONT image, and any
     * other flow string gets the broadband image.
     */
    private Drawable getImageDrawable() {
        if (getFlowType().contains("FTTP")) {
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_swap_ont_step5);
        } else {
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_swap_broadband_step5);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After the host reference is cleared, onBackStackResume would dereference null, so it
        // must only run while the fragment is attached.
        mListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This fails fast with a RuntimeException when the host cannot receive bar-setting
        // callbacks.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_ROUTER_CONNECTION_FRAGMENT")
                .build();

        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // An audit tag is sent only when the model name lacks the checked substring;
                // guests get a guestMode_ prefix with a mapped model name, and others get foryou_
                // with the install card id.
                if (!getRGModel().contains("BGW320")) {
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        if (isThisRGSwap() && !getRGModel().contains("BGW320")) {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_PlugYourNewPowerSupplyInNext", "", "", getAuditTagType());
                        } else {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_PowerUpYourWiFiGatewayNext", "", "", getAuditTagType());
                        }
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_PowerUpYourWiFiGatewayNext", "", "", getAuditTagType());
                    }
                }
                // The fragment navigates to activation whether or not an audit tag was sent.
                navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_ACTIVATION_FRAGMENT", null);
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
