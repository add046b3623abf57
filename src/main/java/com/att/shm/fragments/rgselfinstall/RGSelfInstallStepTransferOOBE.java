/*
 * Shows the cable-transfer step of a gateway self-install as a video. Models containing "BGW320"
 * get one clip and all other models get the other. onCreateView inflates the shared OOBE layout,
 * binds its views and sets a fixed header. It also hides the step label, back arrow and help link,
 * and shows the bottom message only for BGW210 models. onViewCreated starts the video, and
 * onResume restarts it if it is not playing and refreshes the header's accessibility text. The
 * host activity must implement OnFragmentInteractionListener to receive the bar settings on
 * back-stack resume.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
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

public class RGSelfInstallStepTransferOOBE extends RGSelfInstallBaseFragment implements View.OnClickListener {

    /* 320 flow */
    private static final String URI_320_SWAP_STEP2 = "https://cdn.example/videos/320_INSTALL_SWAP_NEW_BOX/320_Transferring_remaining_cables.mp4";


    /* 210 SWAP, 210 new install flow */
    private static final String URI_320_NEW_INSTALL_FIND_FIBER_JACK = "https://cdn.example/videos/210_INSTALL_SWAP_NEW_BOX/210_Transfer_remaining_cables.mp4";



    /**
     * Host activity callback, valid only between onAttach and onDetach.
     */
    private OnFragmentInteractionListener mListener;

    private ImageView ivRGInstallStep1;
    private FrameLayout flVideoViewContainer;
    private View llBottomMessage;
    private TextView tvFiberJackHeader, tvFiberJackHelpLink;

    public RGSelfInstallStepTransferOOBE() {
        // Required empty constructor
    }

    /**
     * No arguments bundle is set; the model, card id and flow type come from the base fragment's
     * getters.
     */
    public static RGSelfInstallStepTransferOOBE newInstance() {
        return new RGSelfInstallStepTransferOOBE();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onCreateView has already bound the video view, so the player can start here. For
        // example, a model string containing "BGW320" plays the 320 transfer clip, and any other
        // model plays the constant named for the 320 fiber jack.
        super.onViewCreated(view, savedInstanceState);
        if (getRGModel().contains("BGW320")) {
            startPlayer(URI_320_SWAP_STEP2);
        } else {
            startPlayer(URI_320_NEW_INSTALL_FIND_FIBER_JACK);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rg_self_install_oobe, container, false);
        ivRGInstallStep1 = rootView.findViewById(R.id.ivRGInstallStep1);
        flVideoViewContainer = rootView.findViewById(R.id.flVideoViewContainer);
        // These are inherited fields, assigned here so the player calls and the isPlaying check in
        // onResume have a view to work on.
        vvInstallStep = rootView.findViewById(R.id.vvInstallStep1);
        vVideoPlaceHolder = rootView.findViewById(R.id.vVideoPlaceHolder);
        llBottomMessage = rootView.findViewById(R.id.llInfoMessage);
        tvFiberJackHeader = rootView.findViewById(R.id.tvHeader);
        tvFiberJackHelpLink = rootView.findViewById(R.id.tvFiberJackHelpLink);

        flVideoViewContainer.setVisibility(View.VISIBLE);
        ivRGInstallStep1.setVisibility(View.GONE);

        // Every model gets the same header on this step, unlike the generic step, which picks the
        // header by card and model.
        tvFiberJackHeader.setText(R.string.header_5236);

        rootView.findViewById(R.id.tvStep).setVisibility(View.GONE);
        // The help link is hidden and gets no click listener in this class.
        tvFiberJackHelpLink.setVisibility(View.GONE);
        tvFiberJackHelpLink.setText(R.string.cta_211);
        rootView.findViewById(R.id.ivCardBack).setVisibility(View.GONE);

        // Only models containing "BGW210" show the bottom info message; BGW320 and any other model
        // hide it.
        llBottomMessage.setVisibility(getRGModel().contains("BGW210") ? View.VISIBLE : View.GONE);


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls showPlayer only when the video is not already playing, so a clip that is still
        // running is not restarted on resume.
        if (!vvInstallStep.isPlaying()) {
            showPlayer();
        }
        // Mirrors the header text into its content description for accessibility services.
        tvFiberJackHeader.setContentDescription(tvFiberJackHeader.getText());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws at attach time if the host cannot receive fragment interactions;
        // onBackStackResume depends on this listener.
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
        // Uses the same bar settings and tag as the generic step: no back button, no help button,
        // dark status bar. This dereferences mListener, so the fragment must still be attached.
        BarSettings mBarSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_1")
                .build();
        mListener.onFragmentInteraction(mBarSettings);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvFiberJackHelpLink) { //I can't find the fiber jack. service box or power light is not green
            // The flow type is checked for "FTTP" before "FTTN". Guest mode builds the tag from
            // the mapped model name, and otherwise from the card id. For example, an FTTP flow
            // with card id "X" outside guest mode sends "foryou_X_iCantFindMyATTServiceBox".
            if (getFlowType().contains("FTTP")) {
                if (AppSingleton.getInstance().isGuestModeOn)
                    Utility.Companion.getInstance().sendAuditTags(
                            App.getAppContext(),
                            "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindMyATTServiceBox", "", "", getAuditTagType());
                else
                    Utility.Companion.getInstance().sendAuditTags(
                            App.getAppContext(),
                            "foryou_" + getRGInstallCardId() + "_iCantFindMyATTServiceBox", "", "", getAuditTagType());
            } else if (getFlowType().contains("FTTN")) {
                if (AppSingleton.getInstance().isGuestModeOn)
                    Utility.Companion.getInstance().sendAuditTags(
                            App.getAppContext(),
                            "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindTheWallJack", "", "", getAuditTagType());
                else
                    Utility.Companion.getInstance().sendAuditTags(
                            App.getAppContext(),
                            "foryou_" + getRGInstallCardId() + "_iCantFindTheWallJack", "", "", getAuditTagType());
            } else {
                // The fallback tag carries the order action type only when shipment info is
                // present and its action type is non-empty; otherwise it sends an empty string.
                if (AppSingleton.getInstance().isGuestModeOn)
                    Utility.Companion.getInstance().sendAuditTags(
                            App.getAppContext(),
                            "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Step1_ICantFindMyFiberJack", "", (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
                else
                    Utility.Companion.getInstance().sendAuditTags(
                            App.getAppContext(),
                            "foryou_" + getRGInstallCardId() + "_Step1_ICantFindMyFiberJack", "", (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
            }

            //open informational dialog on info link click
            InformationalDialogFragment greenLightsFlashInfoDialogFragment = InformationalDialogFragment
                    .newInstance(R.layout.dialog_rg_green_lights_flash_info, null);
            // After any of the audit tags, the green-lights info dialog is shown through the
            // activity's fragment manager with an empty tag.
            greenLightsFlashInfoDialogFragment.setShowsDialog(true);
            greenLightsFlashInfoDialogFragment.show(requireActivity()
                    .getSupportFragmentManager(), "");
        } else if (id == R.id.ivCardClose) {
            // Closing the card leaves the install flow through the base fragment's handler,
            // passing false; the back icon instead triggers the activity's back press.
            handleInstallFlowExit(false);
        } else if (id == R.id.ivCardBack) {
            App.activity.onBackPressed();
        }
    }
}
