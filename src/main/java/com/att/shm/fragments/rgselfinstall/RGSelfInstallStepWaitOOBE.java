/*
 * Shows one step of a gateway self-install flow as a screen with a video, a header, a bottom
 * message and a help link, each picked from the gateway model, the install card id and checks in
 * Utility. onCreateView inflates the layout and sets the texts, onViewCreated picks a video and
 * starts it through the base class's startPlayer, and onResume calls showPlayer again whenever the
 * video is not playing. For some ethernet install cards a step badge is placed inside the header
 * once the header has been laid out. Tapping the help link sends an audit tag and then opens a
 * bottom-sheet dialog whose layout follows the same card checks. The host activity must implement
 * OnFragmentInteractionListener, which gets the bar settings when the fragment comes back from the
 * back stack.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.bottomsheets.GatewayInfoBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import org.apache.commons.lang.StringUtils;

public class RGSelfInstallStepWaitOOBE extends RGSelfInstallBaseFragment implements View.OnClickListener {

    /**
     * Played for the 320_1, 320_2 and 320_4 ethernet install cards on a model containing BGW320.
     */
    private static final String URI_320_FOUR = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL/Plug_the_power_into_an_outlet_and_then_the_VENDOR_gateway.mp4";

    private static final String URI_320_9_PLUG_POWER_SUPPLY_OUTLET_N_RG = "https://media.example/videos/320_9_ETHERNET_INSTALL/07_power_plug_in_outlet_REV.mp4";
    private static final String URI_320_WAIT = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL/Wait_2_minutes_for_the_POWER_and_PON_lights_to_turn_green_VENDOR.mp4";
    private static final String URI_320_STEP5 = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL_5_AND_6/5_CASE_5_6_Transfer_remaining_cables.mp4";
    private static final String URI_320_CASE8_STEP5 = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL_8/5_CASE_8_Transfer_remaining_cables.mp4";
    /**
     * Played for a BGW320 model whose card id matches none of the named ethernet cards.
     */
    private static final String URI_320_NEW_INSTALL_WAIT_FOR_FLASHING_GREEN_LIGHT = "https://media.example/videos/320_INSTALL_NEW_BOX/320_Front_LED_blinking.mp4";
    /**
     * Played for any model whose name does not contain BGW320, unless an earlier check in
     * onViewCreated chose another video.
     */
    private static final String URI_320_NEW_INSTALL_FIND_FIBER_JACK = "https://media.example/videos/210_INSTALL_NEW_BOX/210_Wait_for_green_light.mp4";
    private static final String URI_620_LIGHT_BLINKING = "https://media.example/videos/620_SWAP/04_light_blinking_02.mp4";
    /**
     * Set in onAttach and cleared in onDetach, so it is only non-null while the fragment is
     * attached; onBackStackResume relies on that.
     */
    private OnFragmentInteractionListener mListener;
    private ImageView ivRGInstallStep1;
    private FrameLayout flVideoViewContainer;

    private View llBottomMessage;

    /**
     * tvStep is the step badge that the posted runnable in onCreateView moves over the placeholder
     * character in tvFiberJackHeader.
     */
    private TextView tvBottomMessage, tvStep, tvFiberJackHeader, tvFiberJackHelpLink;

    public RGSelfInstallStepWaitOOBE() {
        // Required empty public constructor
    }

    /**
     * No arguments are stored, because every choice is read at runtime from the base class getters
     * and from Utility.
     */
    public static RGSelfInstallStepWaitOOBE newInstance() {
        RGSelfInstallStepWaitOOBE fragment = new RGSelfInstallStepWaitOOBE();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The checks run in order and the first match wins, so a 320_9 ethernet card or a 620 swap
        // card gets its own video before the model is looked at. For example, a model containing
        // BGW320 with card id 320_6_ethernet_swap skips both checks, matches case-insensitively at
        // the swap branch and plays URI_320_STEP5.
        if (Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
            startPlayer(URI_320_9_PLUG_POWER_SUPPLY_OUTLET_N_RG);
        } else if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
            startPlayer(URI_620_LIGHT_BLINKING);
        } else if (getRGModel().contains("BGW320")) {
            if (("320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())) || ("320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()))) {
                startPlayer(URI_320_FOUR);
            } else if ("320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())) {
                startPlayer(URI_320_FOUR);
            } else if (("320_5_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) || ("320_6_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()))) {
                startPlayer(URI_320_STEP5);
            } else if ("320_8_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                startPlayer(URI_320_CASE8_STEP5);
            } else {
                startPlayer(URI_320_NEW_INSTALL_WAIT_FOR_FLASHING_GREEN_LIGHT);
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
        View view = inflater.inflate(R.layout.fragment_rg_self_install_oobe, container, false);
        ivRGInstallStep1 = (ImageView) view.findViewById(R.id.ivRGInstallStep1);
        flVideoViewContainer = (FrameLayout) view.findViewById(R.id.flVideoViewContainer);
        // vvInstallStep and vVideoPlaceHolder are not declared in this class, so they are
        // inherited fields; startPlayer and showPlayer rely on them being bound here.
        vvInstallStep = (VideoView) view.findViewById(R.id.vvInstallStep1);
        vVideoPlaceHolder = view.findViewById(R.id.vVideoPlaceHolder);
        llBottomMessage = view.findViewById(R.id.llInfoMessage);
        tvBottomMessage = (TextView) view.findViewById(R.id.tvBottomMessage);
        tvStep = (TextView) view.findViewById(R.id.tvStep);
        tvFiberJackHeader = (TextView) view.findViewById(R.id.tvHeader);
        tvFiberJackHelpLink = (TextView) view.findViewById(R.id.tvFiberJackHelpLink);

        flVideoViewContainer.setVisibility(View.VISIBLE);
        ivRGInstallStep1.setVisibility(View.GONE);
        // The header is set in stages, and later assignments in this method overwrite earlier
        // ones. A 620 swap card always gets header_5238 here, whatever the model.
        if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
            tvFiberJackHeader.setText(R.string.header_5238);
        } else {
            tvFiberJackHeader.setText(getRGModel().contains("BGW320") ? R.string.header_5238 : R.string.header_5244);
        }
        view.findViewById(R.id.tvStep).setVisibility(View.GONE);
        tvFiberJackHelpLink.setVisibility(View.VISIBLE);
        // This is only the default link text: a 620 swap card replaces it just below, and the
        // ethernet install cards replace it with cta_5168.
        tvFiberJackHelpLink.setText(getRGModel().contains("BGW320") ? R.string.cta_211 : R.string.cta_3192);
        tvFiberJackHelpLink.setOnClickListener(this);
        view.findViewById(R.id.ivCardBack).setVisibility(View.GONE);

        // When none of the branches below match, the bottom message keeps whatever text the layout
        // gives it.
        llBottomMessage.setVisibility(View.VISIBLE);
        if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
            tvFiberJackHelpLink.setText(R.string.cta_5707);
            ((TextView) view.findViewById(R.id.tvBottomMessage)).setText(R.string.message_6081);
        } else if (getRGModel().contains("BGW210")) {
            ((TextView) view.findViewById(R.id.tvBottomMessage)).setText(R.string.message_5246);
        }

        // This is the same set of cards that onClick uses to choose dialog_rg_back_light, so the
        // header, badge and dialog change together.
        if (Utility.Companion.getInstance().is320_9_ETHERNET_Card() || ("320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()))
                || "320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())
                || "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())) {
            tvBottomMessage.setText(R.string.message_5240);
            // The header_5253 format gets the placeholder character plus two spaces, which leaves
            // room for the badge that is drawn over it.
            tvFiberJackHeader.setText(String.format(getString(R.string.header_5253), getString(R.string.unicode_a) + "  "));
            tvStep.setVisibility(View.VISIBLE);
            tvStep.setText(R.string.rg_self_install_step_4);
            tvStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_purple));
            // Once laid out, move the step badge onto the placeholder character in the header
            tvFiberJackHeader.post(new Runnable() {
                @Override
                public void run() {
                    // The placeholder's index in the header text gives both its line and its x
                    // offset. The badge is then shifted to the top of that line and to that x
                    // offset.
                    Layout layout = tvFiberJackHeader.getLayout();
                    int start_pos = tvFiberJackHeader.getText().toString().indexOf(getString(R.string.unicode_a));
                    int line = layout.getLineForOffset(start_pos);
                    int startXCoordinatesOfLastLine = (int) layout.getPrimaryHorizontal(start_pos);
                    // A placeholder at x = 0 starts its line, so the badge is pulled back only
                    // 3dp. Anywhere else it is pulled back 5dp; for example, an x of 200 with 5dp
                    // converting to 10px gives a translation of 190.
                    int value = startXCoordinatesOfLastLine == 0 ? 3 : 5;
                    startXCoordinatesOfLastLine = startXCoordinatesOfLastLine - Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), value);
                    int startYCoordinatesOfLastLine = layout.getLineTop(line);

                    tvStep.setTranslationY(startYCoordinatesOfLastLine);
                    tvStep.setTranslationX(startXCoordinatesOfLastLine);
                    // Widens the badge by a quarter using integer division, for example a measured
                    // width of 42 gives 42 + 10 = 52.
                    tvStep.setWidth(tvStep.getMeasuredWidth() + tvStep.getMeasuredWidth() / 4);
                }
            });


            tvFiberJackHelpLink.setText(R.string.cta_5168);
            // The spoken label drops the placeholder and adds the badge text, which at this point
            // is rg_self_install_step_4. Because the label is set here, the null check in onResume
            // keeps it.
            tvFiberJackHeader.setContentDescription(tvFiberJackHeader.getText().toString().replace(getString(R.string.unicode_a), "") + ",labeled " + tvStep.getText());
        } else if ("320_5_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())
                || "320_6_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())
                || "320_8_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
            // The three swap cards get their own header and no help link at all.
            tvFiberJackHeader.setText(R.string.header_5236);
            tvFiberJackHelpLink.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the inherited player on each resume unless it is already playing, for example
        // after coming back from a paused state.
        if (!vvInstallStep.isPlaying()) {
            showPlayer();
        }
        // This runs on every resume, after onCreateView has set the header. A spoken label already
        // set there is kept, otherwise it is the header text as currently shown.
        if (tvFiberJackHeader.getContentDescription() == null) {
            tvFiberJackHeader.setContentDescription(tvFiberJackHeader.getText());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException naming the context if the host does not implement the
        // listener, so later calls on mListener can assume it is set.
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
        // Hides the back and help buttons, asks for a dark status bar, and tags the bar with the
        // step-1 fragment tag before handing it to the host.
        BarSettings barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).setTag("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_1").build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View v) {
        GatewayInfoBottomDialogFragment installGuideDialog = null;
        int id = v.getId();
        // An audit tag is sent before the dialog is built. Its name starts with guestMode_ plus
        // the mapped model in guest mode, or with foryou_ plus the card id otherwise.
        if (id == R.id.tvFiberJackHelpLink) {
            // The FTTP check runs first, so a flow type containing FTTP never reaches the exact
            // BGW320 fiber-jack flow names below. Only this branch passes an empty fourth
            // argument.
            if (getFlowType().contains("FTTP")) {
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(
                            App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_theServiceBoxLightsArentGreen", "", "",
                            getAuditTagType());
                } else {
                    Utility.Companion.getInstance().sendAuditTags(
                            App.getAppContext(), "foryou_" + getRGInstallCardId() + "_theServiceBoxLightsArentGreen", "", "",
                            getAuditTagType());
                }
            } else if (getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1") || getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2") || getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_5") || getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_6") || getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_8")) {
                if (AppSingleton.getInstance().isGuestModeOn) {
                    // The fourth argument is the order action type when shipment info exists and
                    // has a non-empty value, and an empty string otherwise.
                    Utility.Companion.getInstance().sendAuditTags(
                            App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_TroubleshootingTips", "", ((AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : ""),
                            getAuditTagType());
                } else {
                    Utility.Companion.getInstance().sendAuditTags(
                            App.getAppContext(), "foryou_" + getRGInstallCardId() + "_TroubleshootingTips", "", ((AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : ""),
                            getAuditTagType());
                }
            } else {
                // Any other flow type ends here. For example, card 320_4_ETHERNET_INSTALL outside
                // guest mode sends foryou_320_4_ETHERNET_INSTALL_GreenLightDidntBlink.
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(
                            App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_GreenLightDidntBlink", "", ((AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : ""),
                            getAuditTagType());
                } else {
                    Utility.Companion.getInstance().sendAuditTags(
                            App.getAppContext(), "foryou_" + getRGInstallCardId() + "_GreenLightDidntBlink", "", ((AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : ""),
                            getAuditTagType());
                }
            }
            // The 620 swap check comes first, as in onCreateView, so those cards always get the
            // 620 troubleshooting layout.
            if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
                installGuideDialog = GatewayInfoBottomDialogFragment.newInstance(R.layout.dialog_620_troubleshooting_tips, null);
            } else if (Utility.Companion.getInstance().is320_9_ETHERNET_Card() || "320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())
                    || "320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())
                    || "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())) {
                installGuideDialog = GatewayInfoBottomDialogFragment.newInstance(R.layout.dialog_rg_back_light, null);
            } else {
                installGuideDialog = GatewayInfoBottomDialogFragment.newInstance(R.layout.dialog_rg_green_lights_flash, null);
            }
            installGuideDialog.setCancelable(true);
            // The dialog is shown through the activity's fragment manager with an empty tag and
            // can be dismissed by the user.
            installGuideDialog.show(requireActivity().getSupportFragmentManager(), "");
        } else if (id == R.id.ivCardClose) {
            // ivCardClose leaves the install flow through the base class, passing false.
            handleInstallFlowExit(false);
        } else if (id == R.id.ivCardBack) {
            // Back is handled through the application's stored activity rather than this
            // fragment's host.
            App.activity.onBackPressed();
        }
    }

}
