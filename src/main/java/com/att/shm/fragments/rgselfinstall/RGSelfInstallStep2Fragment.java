/*
 * Shows the second self-install step as a still image with a header and a message. Each is chosen
 * from the flow type, checked for FTTP and then FTTN, and from whether this is a gateway swap.
 * onCreateView binds the views, fills them through three private selectors, shows the close
 * button, and shows the service-box help link only for an FTTP new install. A click either exits
 * the install flow or opens an informational dialog and logs an audit tag. The host activity must
 * implement OnFragmentInteractionListener, which receives the bar settings on back-stack resume.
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

import org.apache.commons.lang.StringUtils;

public class RGSelfInstallStep2Fragment extends RGSelfInstallBaseFragment implements
        View.OnClickListener {
    /**
     * Host activity, set in onAttach and cleared in onDetach; onBackStackResume dereferences it.
     */
    private OnFragmentInteractionListener mListener;

    private ImageView ivRgSwapStep2;
    private FrameLayout flVideoViewContainer;

    private TextView tvFiberCableHeader;
    private TextView tvFiberCableMessage;
    private TextView tvServiceBoxHelpLink;

    private ImageView ivCardClose;

    public static RGSelfInstallStep2Fragment newInstance() {
        return new RGSelfInstallStep2Fragment();
    }

    public RGSelfInstallStep2Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //@formatter:off
        View view = inflater.inflate(R.layout.fragment_rg_self_install_step2, container, false);

        ivRgSwapStep2 = view.findViewById(R.id.ivRgSwapStep2);
        flVideoViewContainer = view.findViewById(R.id.flVideoViewContainer);
        // The video views are still bound for the base class, although this card hides the video
        // container and shows the image.
        vvInstallStep = view.findViewById(R.id.vvInstallStep2);


        vVideoPlaceHolder = view.findViewById(R.id.vVideoPlaceHolder);

        tvFiberCableHeader = view.findViewById(R.id.tvFiberCableHeader);
        tvFiberCableMessage = view.findViewById(R.id.tvFiberCableMessage);
        tvServiceBoxHelpLink = view.findViewById(R.id.tvServiceBoxHelpLink);

        // If Fttp and not RG swap.
        if (getFlowType().contains("FTTP") && !isThisRGSwap()) {
            tvServiceBoxHelpLink.setVisibility(View.VISIBLE);
            tvServiceBoxHelpLink.setOnClickListener(this);
        } else {
            // When the link is hidden no listener is attached, so its click branch can only fire
            // in the FTTP new-install case.
            tvServiceBoxHelpLink.setVisibility(View.GONE);
        }

        flVideoViewContainer.setVisibility(View.GONE);
        ivRgSwapStep2.setVisibility(View.VISIBLE);

        // Image, header and message are resolved from the current flow type and swap state each
        // time the view is created.
        ivRgSwapStep2.setImageDrawable(getStep2ImageDrawable());

        /* Set Content */
        tvFiberCableHeader.setText(getHeader());
        tvFiberCableMessage.setText(getBodyMessage());

        ivCardClose = view.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);
        ivCardClose.setVisibility(View.VISIBLE);
        //@formatter:on


        return view;
    }

    /**
     * Chooses one of four drawables: FTTP or any other flow type, each split by swap or new
     * install. Unlike the text selectors, FTTN and unrecognized flows share the non-FTTP images.
     */
    private Drawable getStep2ImageDrawable() {
        Drawable drawable;
        if (getFlowType().contains("FTTP")) {
            if (isThisRGSwap()) {
                drawable = Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_swap_ont_step3);
            } else {
                drawable = Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_newinstall_210_fttp_step2);
            }
        } else {
            if (isThisRGSwap()) {
                drawable = Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_swap_broadband_step3);
            } else {
                drawable = Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_newinstall_210_fttn_step2);
            }
        }
        return drawable;
    }

    /**
     * Six-way choice: FTTP, FTTN or any other flow type, each split by swap. The checks use
     * contains, so a flow type holding FTTP matches the first branch before FTTN is tested.
     */
    private String getHeader() {
        String header;
        if (getFlowType().contains("FTTP")) {
            if (isThisRGSwap()) {
                header = getString(R.string.header_3665);
            } else {
                header = getString(R.string.header_3190);
            }
        } else if (getFlowType().contains("FTTN")) {
            if (isThisRGSwap()) {
                header = getString(R.string.header_3663);
            } else {
                header = getString(R.string.header_3211);
            }
        } else {
            if (isThisRGSwap()) {
                header = getString(R.string.header_268);
            } else {
                header = getString(R.string.header_217);

            }
        }
        return header;
    }

    /**
     * Uses the same three flow groups and swap split as getHeader, so each header stays paired
     * with its message.
     */
    private String getBodyMessage() {
        String message;

        if (getFlowType().contains("FTTP")) {
            if (isThisRGSwap()) {
                message = getString(R.string.message_3666);
            } else {
                message = getString(R.string.message_3191);
            }
        } else if (getFlowType().contains("FTTN")) {
            if (isThisRGSwap()) {
                message = getString(R.string.message_3664);
            } else {
                message = getString(R.string.message_3212);
            }
        } else {
            if (isThisRGSwap()) {
                message = getString(R.string.message_327);
            } else {
                message = getString(R.string.message_213);
            }
        }

        return message;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        // Hides back and help, uses a dark status bar, and tags the bar settings with this step's
        // fragment tag before handing them to the host.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_2")
                .build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View v) {
        // Close passes false to the base-class install-flow exit.
        if (v.getId() == R.id.ivCardClose) {
            handleInstallFlowExit(false);
        } else if (v.getId() == R.id.tvServiceBoxHelpLink) {
            // The dialog is shown before the audit tag is sent. Guest mode logs with the mapped
            // model and other modes with the card id; both pass the order action type when
            // shipment info exists and that type is non-empty, and an empty string otherwise.
            InformationalDialogFragment ontHelpDialogFragment =
                    InformationalDialogFragment.newInstance(R.layout.dialog_rg_fiber_service_box_info, null);
            ontHelpDialogFragment.setShowsDialog(true);
            ontHelpDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
            if (AppSingleton.getInstance().isGuestModeOn)
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_theServiceBoxLightsArentGreen", "",
                        (AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                                !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
            else
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_theServiceBoxLightsArentGreen", "",
                        (AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                                !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
        }
    }
}
