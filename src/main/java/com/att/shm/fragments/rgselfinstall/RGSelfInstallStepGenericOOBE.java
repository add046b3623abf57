/*
 * Plays one instructional video for a gateway self-install step and sets a matching header,
 * choosing both from the install card id, the gateway model and whether the install is a swap.
 * onCreateView inflates the shared OOBE layout, binds its views and sets the header and help text.
 * onViewCreated then starts the video, and onResume restarts it if it is not playing. The help
 * link is made visible and wired only for the 320_9 Ethernet card; its click either opens a tips
 * bottom sheet or logs an audit tag and shows an info dialog. The host activity must implement
 * OnFragmentInteractionListener, which receives the bar settings when the fragment returns from
 * the back stack.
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
import com.att.shm.bottomsheets.ServiceBoxAndGreenLightTipsBottomDialogFragment;
import com.att.shm.dialogs.InformationalDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import org.apache.commons.lang.StringUtils;

public class RGSelfInstallStepGenericOOBE extends RGSelfInstallBaseFragment implements View.OnClickListener {

    /*320 SWAP new install flow*/
    private static final String URI_320_SWAP_STEP3 = "https://cdn.example/videos/320_INSTALL_SWAP_NEW_BOX/320_Unplug_Fiber_From_SPF.mp4";

    /* 210 SWAP new install flow */
    private static final String URI_210_SWAP_STEP3 = "https://cdn.example/videos/210_INSTALL_SWAP_NEW_BOX/210_Remove_red_cable_from_gateway.mp4";

    /*320 new install flow*/
    private static final String URI_320_NEW_INSTALL_FIND_FIBER_JACK = "https://cdn.example/videos/320_NEW_INSTALL/find_the_fiber_jack.mp4";

    /* 210 new install flow*/
    private static final String URI_210_FTTP_STEP3 = "https://cdn.example/videos/210_INSTALL_NEW_BOX/210_Plug_ONT_into_gateway.mp4";

    /**
     * Video played when the 320_9 Ethernet card check passes and the card is not a 620 swap card.
     */
    private static final String URI_320_9_RG_SERVICE_BOX_LIGHTS_ON = "https://cdn.example/videos/320_9_ETHERNET_INSTALL/03_servicebox_lights_on.mp4";

    /**
     * Three videos for 620 swap cards, picked by the exact card id: the SFP id and the fiber-cable
     * id have their own clips, and every other 620 swap card gets the ONT clip.
     */
    private static final String URI_REMOVE_FIBER_CABLE_FROM_EXISTING_620 = "https://cdn.example/videos/620_SWAP/620_Fiber_SWAP/620_Unplug_ports_FIBER.mp4";
    private static final String URI_REMOVE_ONT_CABLE_FROM_EXISTING_620 = "https://cdn.example/videos/620_SWAP/620_iONT_SWAP/620_Unplug_ports_ONT.mp4";
    private static final String URI_REMOVE_SFP_CABLE_FROM_EXISTING_620 = "https://cdn.example/videos/620_SWAP/620_SFP_SWAP/620_Unplug_ports_SFP.mp4";


    /**
     * Host activity callback, set in onAttach and cleared in onDetach, so it is only usable while
     * the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    private ImageView ivRGInstallStep1;
    private FrameLayout flVideoViewContainer;
    private View llBottomMessage;
    private TextView tvFiberJackHeader, tvFiberJackHelpLink;
    private TextView tvBottomMessage;

    public RGSelfInstallStepGenericOOBE() {
        // Required empty constructor
    }

    /**
     * No arguments bundle is set here; the card id, model and flow type all come from the base
     * fragment's getters.
     */
    public static RGSelfInstallStepGenericOOBE newInstance() {

        return new RGSelfInstallStepGenericOOBE();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so the video view is already bound when startPlayer is called.
        // Branches are checked in this order: 620 swap card, then 320_9 Ethernet card, then a
        // model containing "BGW320", then everything else. For example, with a 620 swap card whose
        // id is "620_2_FIBER_CABLE_SWAP", the fiber-cable removal video plays. The literal is
        // placed first in equalsIgnoreCase, so a null card id simply fails the match.
        super.onViewCreated(view, savedInstanceState);
        if(Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId()))
            if("620_1_SFP_SWAP".equalsIgnoreCase(getRGInstallCardId()))
                startPlayer(URI_REMOVE_SFP_CABLE_FROM_EXISTING_620);
            else if("620_2_FIBER_CABLE_SWAP".equalsIgnoreCase(getRGInstallCardId()))
                startPlayer(URI_REMOVE_FIBER_CABLE_FROM_EXISTING_620);
            else startPlayer(URI_REMOVE_ONT_CABLE_FROM_EXISTING_620);
        else
        if (Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
            startPlayer(URI_320_9_RG_SERVICE_BOX_LIGHTS_ON);
        } else if (getRGModel().contains("BGW320")) {
            if (isThisRGSwap())
                startPlayer(URI_320_SWAP_STEP3);
            else
                startPlayer(URI_320_NEW_INSTALL_FIND_FIBER_JACK);
        } else {
            // Models that are neither 320_9 Ethernet nor BGW320 fall here: a new install plays the
            // ONT-to-gateway clip, and a swap plays the red-cable removal clip.
            if (!isThisRGSwap()) {
                startPlayer(URI_210_FTTP_STEP3);
            } else
                startPlayer(URI_210_SWAP_STEP3);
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
        // vvInstallStep and vVideoPlaceHolder are inherited fields. They must be bound here,
        // because onResume reads vvInstallStep.isPlaying().
        vvInstallStep = rootView.findViewById(R.id.vvInstallStep1);
        vVideoPlaceHolder = rootView.findViewById(R.id.vVideoPlaceHolder);
        llBottomMessage = rootView.findViewById(R.id.llInfoMessage);
        tvBottomMessage = rootView.findViewById(R.id.tvBottomMessage);
        tvFiberJackHeader = rootView.findViewById(R.id.tvHeader);
        tvFiberJackHelpLink = rootView.findViewById(R.id.tvFiberJackHelpLink);

        // Shows the video container and hides the static step image, because this step always uses
        // video.
        flVideoViewContainer.setVisibility(View.VISIBLE);
        ivRGInstallStep1.setVisibility(View.GONE);

        // Here the 320_9 Ethernet check runs before the 620 swap check, which is the reverse of
        // the order in onViewCreated. Only this branch shows the help link, sets its click
        // listener and shows the bottom message.
        if (Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
            tvFiberJackHeader.setText(R.string.header_5244);
            tvFiberJackHelpLink.setVisibility(View.VISIBLE);
            tvFiberJackHelpLink.setText(R.string.cta_3192);
            tvFiberJackHelpLink.setOnClickListener(this);
            llBottomMessage.setVisibility(View.VISIBLE);
            tvBottomMessage.setText(R.string.message_5246);
        } else if(Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
            if("620_1_SFP_SWAP".equalsIgnoreCase(getRGInstallCardId()))
                tvFiberJackHeader.setText(R.string.header_6817);
            else if("620_2_FIBER_CABLE_SWAP".equalsIgnoreCase(getRGInstallCardId()))
                tvFiberJackHeader.setText(R.string.header_6814);
            else
                tvFiberJackHeader.setText(R.string.header_6810);
        } else {
            // For cards that are neither Ethernet nor 620 swap, BGW320 models get one header
            // whether or not it is a swap; other models get different headers for swap and new
            // install.
            tvFiberJackHeader.setText(getRGModel().contains("BGW320") ? R.string.header_268 : (isThisRGSwap() ? R.string.header_5256 : R.string.header_5310));
        }

        // The step label and back arrow are hidden for this step.
        rootView.findViewById(R.id.tvStep).setVisibility(View.GONE);
        rootView.findViewById(R.id.ivCardBack).setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls showPlayer only when the video is not already playing, so returning to the
        // fragment does not restart a clip that is still running.
        if (!vvInstallStep.isPlaying()) {
            showPlayer();
        }
        // Copies the header text chosen in onCreateView into the content description, so
        // accessibility services read the current header.
        tvFiberJackHeader.setContentDescription(tvFiberJackHeader.getText());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast with a RuntimeException when the host does not implement the listener;
        // without it, onBackStackResume would have no one to receive the bar settings.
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
        // Asks the host for a bar with no back button and no help button, a dark status bar, and
        // the given tag. This dereferences mListener, so it must run while the fragment is
        // attached.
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
            // The 320_9 Ethernet card shows a cancelable tips bottom sheet and returns early,
            // skipping both the audit tag and the info dialog below.
            if (Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
                ServiceBoxAndGreenLightTipsBottomDialogFragment rgServiceBoxAndGreenLightTipsInfoDialogFragment = ServiceBoxAndGreenLightTipsBottomDialogFragment
                        .newInstance(R.layout.dialog_rg_320_9_power_light_not_green);
                rgServiceBoxAndGreenLightTipsInfoDialogFragment.setCancelable(true);
                rgServiceBoxAndGreenLightTipsInfoDialogFragment.show(requireActivity()
                        .getSupportFragmentManager(), "");
                return;
            }

            // The flow type is checked for "FTTP" before "FTTN", so a value containing both takes
            // the FTTP branch. In guest mode the tag uses the mapped model name; otherwise it uses
            // the card id. For example, card id "X" with FTTN outside guest mode sends
            // "foryou_X_iCantFindTheWallJack".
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
                // In the fallback branch the order action type is passed only when shipment info
                // exists and its action type is non-empty; otherwise an empty string is sent.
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
            // The info dialog is shown after the audit tag for every flow type except the 320_9
            // Ethernet card.
            greenLightsFlashInfoDialogFragment.setShowsDialog(true);
            greenLightsFlashInfoDialogFragment.show(requireActivity()
                    .getSupportFragmentManager(), "");
        } else if (id == R.id.ivCardClose) {
            handleInstallFlowExit(false);
        } else if (id == R.id.ivCardBack) {
            App.activity.onBackPressed();
        }
    }
}
