/*
 * Shows one step of the gateway self-install flow as a header, a step badge, an optional bottom
 * message and an instructional video. onCreateView picks the header text, badge visibility and
 * message from the install card id. onViewCreated then uses the same card id, plus the gateway
 * model, to choose which video URL goes to startPlayer. The video views go into the base-class
 * fields vvInstallStep and vVideoPlaceHolder, which the lifecycle fills before startPlayer and
 * showPlayer run. The host activity must implement OnFragmentInteractionListener; it gets bar
 * settings on back-stack resume, and clicks send an audit tag before opening a help dialog,
 * exiting the flow or going back.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.dialogs.InformationalDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import org.apache.commons.lang.StringUtils;

public class RGSelfInstallStep2ExtraOOBE extends RGSelfInstallBaseFragment implements
        View.OnClickListener {
    /**
     * Video URLs that onViewCreated picks from, one per branch of its card-id and model checks;
     * 320_5 and 320_6 swaps share URI_320_STEP3.
     */
    private static final String URI_320_GATEWAY = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL/Plug_ONT_cable_into_the_ethernet_port_on_the_service_box.mp4";
    private static final String URI_320_SWAP_STEP2 = "https://media.example/videos/320_INSTALL_NEW_BOX/320_Removing_Black_Cap_from_Bridge.mp4";
    private static final String URI_320_STEP3 = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL_5_AND_6/3_CASE_5_6_Transfer_Red_ONT_Cable.mp4";
    private static final String URI_320_CASE8_STEP3 = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL_8/3_CASE_8_Transfer_Red_ONT_Cable.mp4";
    private static final String URI_320_9_PLUG_ONT_CABLE_INTO_ONT_PORT_ON_RG = "https://media.example/videos/320_9_ETHERNET_INSTALL/05_ONT_into_320_02_REV.mp4";
    private static final String URI_620_PLUG_ONT_CABLE_INTO_ONT_PORT = "https://media.example/videos/620_SWAP/620_iONT_SWAP/620_Plugin_ports_ONT.mp4";
    private static final String URI_620_PLUG_FIBER_CABLE_INTO_FIBER_PORT = "https://media.example/videos/620_SWAP/620_Fiber_SWAP/620_Plugin_ports_FIBER.mp4";
    private static final String URI_620_PLUG_FIBER_CABLE_INTO_SFP_PORT = "https://media.example/videos/620_SWAP/620_SFP_SWAP/620_Plugin_ports_SFP.mp4";
    private static final String URI_320_NEW_INSTALL_FIND_FIBER_JACK = "https://media.example/videos/320_NEW_INSTALL/find_the_fiber_jack.mp4";

    /**
     * Non-null only between onAttach and onDetach; onBackStackResume uses it without a null check.
     */
    private OnFragmentInteractionListener mListener;
    private ImageView ivRGInstallStep1;
    private FrameLayout flVideoViewContainer;
    private LinearLayout linearLayout;
    private TextView tvFiberJackHeader;
    private TextView tvBottomMessage;
    private TextView tvStep;

    /**
     * Takes no arguments: the card id, model and flow type are all read later through base-class
     * getters.
     */
    public static RGSelfInstallStep2ExtraOOBE newInstance() {
        return new RGSelfInstallStep2ExtraOOBE();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_rg_self_install_oobe, container, false);

        // The video view and placeholder go into inherited fields, so they must be set here before
        // onViewCreated starts the player and onResume checks isPlaying.
        ivRGInstallStep1 = (ImageView) rootView.findViewById(R.id.ivRGInstallStep1);
        flVideoViewContainer = (FrameLayout) rootView.findViewById(R.id.flVideoViewContainer);
        vvInstallStep = (VideoView) rootView.findViewById(R.id.vvInstallStep1);
        vVideoPlaceHolder = rootView.findViewById(R.id.vVideoPlaceHolder);
        linearLayout = (LinearLayout) rootView.findViewById(R.id.llInfoMessage);
        tvFiberJackHeader = (TextView) rootView.findViewById(R.id.tvHeader);
        tvBottomMessage = (TextView) rootView.findViewById(R.id.tvBottomMessage);
        // Every card on this step shows the video container instead of the static image.
        flVideoViewContainer.setVisibility(View.VISIBLE);
        ivRGInstallStep1.setVisibility(View.GONE);

        tvStep = (TextView) rootView.findViewById(R.id.tvStep);
        // 620 swap cards hide the badge and pick a header by card id: "620_1_SFP_SWAP" gets
        // header_6818, "620_2_FIBER_CABLE_SWAP" gets header_6815, and any other 620 swap id gets
        // header_6809 plus the bottom message.
        if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
            tvStep.setVisibility(View.GONE);
            if ("620_1_SFP_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                tvFiberJackHeader.setText(R.string.header_6818);
            } else if ("620_2_FIBER_CABLE_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                tvFiberJackHeader.setText(R.string.header_6815);
            } else {
                tvFiberJackHeader.setText(R.string.header_6809);
                linearLayout.setVisibility(View.VISIBLE);
                tvBottomMessage.setText(R.string.message_5945);
            }
        } else if (Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
            tvStep.setVisibility(View.GONE);
            tvFiberJackHeader.setText(R.string.header_5310);
            linearLayout.setVisibility(View.VISIBLE);
            tvBottomMessage.setText(R.string.message_5945);
        } else {
            // For the default case, the unicode_a string plus two spaces goes into header_5220, so
            // the text carries the marker that the badge is later placed over.
            tvFiberJackHeader.setText(String.format(getString(R.string.header_5220),
                    getString(R.string.unicode_a) + "  "));
        }
        // This runs after the chain above, so for these card ids it replaces whatever header was
        // set there, shows the badge and hides the info message.
        if ("320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())) {
            tvFiberJackHeader.setText(String.format(getString(R.string.header_5269),
                    " " + getString(R.string.unicode_a) + " "));
            tvStep.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        } else if ("320_6_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) || "320_5_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) || "320_8_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
            tvFiberJackHeader.setText(getString(R.string.header_5256));
            tvStep.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            tvBottomMessage.setText(R.string.message_5945);
        }
        // The back icon is hidden, so on this step the ivCardBack branch in onClick only runs if
        // the view is made visible again.
        rootView.findViewById(R.id.ivCardBack).setVisibility(View.GONE);
        // The badge text and cyan circle are set on every card, even when the badge was hidden
        // above.
        tvStep.setText(R.string.rg_self_install_step_2);
        tvStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_cyan));
        // Posting defers this until the header has been laid out, so getLayout returns the
        // measured text layout. The badge is then moved onto the line and x position of the
        // unicode_a marker. The padding is 3dp when the marker starts a line and 5dp otherwise.
        // For example, a marker at x = 120px at density 2 gives 120 − 10 = 110px, and at x = 0 it
        // gives −6px.
        tvFiberJackHeader.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tvFiberJackHeader.getLayout();
                final int indexOfLastA = tvFiberJackHeader.getText().toString().indexOf(getString(R.string.unicode_a));
                final int lineNumber = layout.getLineForOffset(indexOfLastA);
                final int offset = (int) layout.getPrimaryHorizontal(indexOfLastA);
                final int paddingX = offset == 0 ? 3 : 5;
                final int adjustedXaxis = offset - Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), paddingX);
                final int lineTop = layout.getLineTop(lineNumber);
                tvStep.setTranslationY(lineTop);
                tvStep.setTranslationX(adjustedXaxis);
            }
        });
        if ("320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())) {
            // The marker is dropped from the spoken text and the badge text is appended instead.
            // All other cards read the header that is shown, without the marker.
            tvFiberJackHeader.setContentDescription(tvFiberJackHeader.getText().toString().replace(getString(R.string.unicode_a), "") + ",labeled " + tvStep.getText());
        } else {
            tvFiberJackHeader.setContentDescription(tvFiberJackHeader.getText().toString().replace(getString(R.string.unicode_a), ""));
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The video choice follows the same card-id branches as the header. The 320_9 check takes
        // no card id. Any model string containing the checked substring takes the 320 branch, and
        // other models fall back to the find-fiber-jack video.
        if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
            if ("620_1_SFP_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                startPlayer(URI_620_PLUG_FIBER_CABLE_INTO_SFP_PORT);
            } else if ("620_2_FIBER_CABLE_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                startPlayer(URI_620_PLUG_FIBER_CABLE_INTO_FIBER_PORT);
            } else {
                startPlayer(URI_620_PLUG_ONT_CABLE_INTO_ONT_PORT);
            }
        } else if (Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
            startPlayer(URI_320_9_PLUG_ONT_CABLE_INTO_ONT_PORT_ON_RG);
        } else if (getRGModel().contains("BGW320")) {
            // Within that model branch, ids not listed here, including non-Ethernet cards, all get
            // URI_320_SWAP_STEP2.
            if ("320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())) {
                startPlayer(URI_320_GATEWAY);
            } else if ("320_5_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) || "320_6_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                startPlayer(URI_320_STEP3);
            } else if ("320_8_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                startPlayer(URI_320_CASE8_STEP3);
            } else {
                startPlayer(URI_320_SWAP_STEP2);
            }
        } else {
            startPlayer(URI_320_NEW_INSTALL_FIND_FIBER_JACK);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is restarted only when the video is not already playing, so a resume does not
        // interrupt playback.
        if (!vvInstallStep.isPlaying()) showPlayer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast if the host activity cannot receive fragment interactions, because later
        // callbacks rely on mListener.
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

        // send the bar properties for this fragment back to the listener
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_1").build();
        // The host gets no back or help button and a dark status bar, tagged
        // "FRAGMENT_TAG_RG_SELF_INSTALL_STEP_1" even though this view shows step 2 text.
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvFiberJackHelpLink) {

            // FTTP is tested before FTTN, so a flow type containing both takes this branch. Guest
            // mode builds the tag from the mapped model, and other users build it from the card
            // id. For example, a non-guest FTTN flow on "320_1_ETHERNET_INSTALL" sends
            // "foryou_320_1_ETHERNET_INSTALL_iCantFindTheWallJack".
            if (getFlowType().contains("FTTP")) {
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                            "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindMyATTServiceBox",
                            "", "", getAuditTagType());
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                            "foryou_" + getRGInstallCardId() + "_iCantFindMyATTServiceBox",
                            "", "", getAuditTagType());
                }
            } else if (getFlowType().contains("FTTN")) {
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                            "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindTheWallJack",
                            "", "", getAuditTagType());
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                            "foryou_" + getRGInstallCardId() + "_iCantFindTheWallJack",
                            "", "", getAuditTagType());
                }
            } else {
                // The fallback flow also passes the order action type from the shipment info, or
                // an empty string when that info is null or its value is empty.
                if (AppSingleton.getInstance().isGuestModeOn) {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                            "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Step1_ICantFindMyFiberJack",
                            "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null&&!StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                            "foryou_" + getRGInstallCardId() + "_Step1_ICantFindMyFiberJack",
                            "", AppSingleton.getInstance().getShipmentDeliveryInfo() != null&&!StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
                }
            }
            // launch RG Fiber Jack Info Dialog
            final InformationalDialogFragment dialog =
                    InformationalDialogFragment.newInstance(R.layout.dialog_rg_fiber_jack_info, null);
            dialog.setShowsDialog(true);
            dialog.show(requireActivity().getSupportFragmentManager(), "");

        } else if (id == R.id.ivCardClose) {
            // Close leaves the install flow through the base-class handler, with false as its
            // argument.
            handleInstallFlowExit(false);

        } else if (id == R.id.ivCardBack) {
            // Back goes through the application-wide activity reference, not this fragment's own
            // activity.
            App.activity.onBackPressed();
        }

    }
}
