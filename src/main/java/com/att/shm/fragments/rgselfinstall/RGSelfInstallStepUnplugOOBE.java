/*
 * Plays a single self-install video step that tells the user to unplug the current power supply
 * or, for one card type, open the service box cover. onCreateView inflates the layout, stores the
 * views (including the inherited video view and placeholder), hides the step label, back arrow,
 * still image and help link, and sets the header text. onViewCreated then picks a video URL from
 * the card id and router model and passes it to startPlayer, and onResume calls showPlayer again
 * when the video is not playing. The host activity must implement OnFragmentInteractionListener;
 * it receives this step's bar settings in onBackStackResume. A tap on the help link sends an audit
 * tag, chosen by flow type and guest mode, and opens an informational dialog.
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

public class RGSelfInstallStepUnplugOOBE extends RGSelfInstallBaseFragment implements View.OnClickListener {

    private FrameLayout flVideoViewContainer;
    private ImageView ivRGInstallStep1;

    private TextView tvFiberJackHeader;
    private TextView tvFiberJackHelpLink;

    /**
     * Video URLs, one for each branch of onViewCreated.
     */
    private static final String URI_UNPLUG_POWER_SUPPLY_FROM_EXISTING_620_SFP= "https://media.example/videos/620_SWAP/620_SFP_SWAP/620_Unplug_power_SFP.mp4";
    private static final String URI_UNPLUG_POWER_SUPPLY_FROM_EXISTING_620_FIBER= "https://media.example/videos/620_SWAP/620_Fiber_SWAP/620_Unplug_power_Fiber.mp4";
    private static final String URI_UNPLUG_POWER_SUPPLY_FROM_EXISTING_620_IONT= "https://media.example/videos/620_SWAP/620_iONT_SWAP/620_Unplug_power_ONT.mp4";
    private static final String URI_320_ETHERNET_CASE_5_N_6_STEP_2_UNPLUG_POWER = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL_5_AND_6/2_CASE_5_6_Unplug_power_and_set_it_aside.mp4";
    /**
     * Despite its name, this is the fallback video for any card and model not matched by an
     * earlier branch.
     */
    private static final String URI_320_NEW_INSTALL_FIND_FIBER_JACK = "https://media.example/videos/210_INSTALL_SWAP_NEW_BOX/210_Unplug_power_supply.mp4";
    private static final String URI_320_SWAP_STEP2 = "https://media.example/videos/320_INSTALL_SWAP_NEW_BOX/320_Unplug_Your_Current_PowerSupply.mp4";
    private static final String URI_320_9_RG_COVER_OFF= "https://media.example/videos/320_9_ETHERNET_INSTALL/02_cover_off.mp4";

    /**
     * Set in onAttach and cleared in onDetach, so onBackStackResume relies on being called while
     * the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    public static RGSelfInstallStepUnplugOOBE newInstance() {
        return new RGSelfInstallStepUnplugOOBE();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The 320_9 Ethernet check comes first, so it wins even when the card would also match the
        // 620 swap or BGW320 branches.
        if (Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
            startPlayer(URI_320_9_RG_COVER_OFF);
        } else if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
            if ("620_1_SFP_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                startPlayer(URI_UNPLUG_POWER_SUPPLY_FROM_EXISTING_620_SFP);
            } else if ("620_2_FIBER_CABLE_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                startPlayer(URI_UNPLUG_POWER_SUPPLY_FROM_EXISTING_620_FIBER);
            } else {
                startPlayer(URI_UNPLUG_POWER_SUPPLY_FROM_EXISTING_620_IONT);
            }
        } else if (getRGModel().contains("BGW320")) {
            if ("320_5_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) || "320_6_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                startPlayer(URI_320_ETHERNET_CASE_5_N_6_STEP_2_UNPLUG_POWER);
            } else {
                startPlayer(URI_320_SWAP_STEP2);
            }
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

        // The inflated view is not attached here, because the fragment manager adds the returned
        // root itself.
        View rootView = inflater.inflate(R.layout.fragment_rg_self_install_oobe, container, false);
        ivRGInstallStep1 = rootView.findViewById(R.id.ivRGInstallStep1);

        flVideoViewContainer = rootView.findViewById(R.id.flVideoViewContainer);
        // These two fields are declared in the base fragment. They must be set here because
        // onViewCreated, which runs after this method, calls startPlayer.
        vvInstallStep = rootView.findViewById(R.id.vvInstallStep1);
        vVideoPlaceHolder = rootView.findViewById(R.id.vVideoPlaceHolder);


        tvFiberJackHeader = rootView.findViewById(R.id.tvHeader);
        tvFiberJackHelpLink = rootView.findViewById(R.id.tvFiberJackHelpLink);

        // The video container is shown in place of the still step image.
        flVideoViewContainer.setVisibility(View.VISIBLE);
        ivRGInstallStep1.setVisibility(View.GONE);
        // Uses the same 320_9 Ethernet check as onViewCreated, so the header and the video stay
        // matched.
        if (Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
            tvFiberJackHeader.setText("Remove the screw from the side of the service box and open the cover");
        } else {
            tvFiberJackHeader.setText(R.string.header_267);
        }
        rootView.findViewById(R.id.tvStep).setVisibility(View.GONE);

        // The help link is hidden, but its text is still set, so its onClick branch has a label if
        // the link is shown.
        tvFiberJackHelpLink.setVisibility(View.GONE);
        tvFiberJackHelpLink.setText(R.string.cta_211);

        rootView.findViewById(R.id.ivCardBack).setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts playback only when the video is not already running, for example when the user
        // returns to this fragment.
        if (!vvInstallStep.isPlaying())
            showPlayer();

        // The content description is copied after the header text is set in onCreateView, so
        // screen readers announce that text.
        tvFiberJackHeader.setContentDescription(tvFiberJackHeader.getText());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement the listener, rather than later
        // when onBackStackResume dereferences it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Sets up the bar settings for this step.
     */
    @Override
    public void onBackStackResume() {
        super.onBackStackResume();

        // This step shows neither back nor help in the bar, uses a dark status bar, and identifies
        // itself with the step 1 tag.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_1")
                .build();

        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCardClose:
                handleInstallFlowExit(false);
                break;
            case R.id.ivCardBack:
                App.activity.onBackPressed();
                break;
            case R.id.tvFiberJackHelpLink:
                // FTTP is tested before FTTN; any other flow type gets the fiber jack tag. Guest
                // mode tags use the mapped model name, and other tags use the card id. For
                // example, outside guest mode with an FTTN flow and card 320_5_ETHERNET_SWAP, the
                // tag is foryou_320_5_ETHERNET_SWAP_iCantFindTheWallJack.
                if (getFlowType().contains("FTTP")) {
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindMyATTServiceBox", "", "", getAuditTagType());
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_iCantFindMyATTServiceBox", "", "", getAuditTagType());
                    }
                } else if (getFlowType().contains("FTTN")) {
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindTheWallJack", "", "", getAuditTagType());
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_iCantFindTheWallJack", "", "", getAuditTagType());
                    }
                } else {
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        // The third argument is the order action type from the shipment delivery
                        // info when that info exists and the value is non-empty; otherwise it is
                        // an empty string.
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Step1_ICantFindMyFiberJack", "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Step1_ICantFindMyFiberJack", "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
                    }
                }
                // The dialog opens after the audit tag in every branch of this case and is shown
                // with an empty fragment tag.
                InformationalDialogFragment dialog = InformationalDialogFragment.newInstance(R.layout.dialog_rg_green_lights_flash_info, null);
                dialog.setShowsDialog(true);
                dialog.show(this.requireActivity().getSupportFragmentManager(), StringUtils.EMPTY);
                break;
        }
    }
}
