/*
 * Second self-install step for the gateway: it plays one instructional video under a header that
 * carries a circular step badge, and it opens a help dialog from a link. onCreateView binds the
 * views, including the inherited video view and placeholder fields. It then chooses the header
 * text from the install card id, the gateway model and the swap flag. onViewCreated uses the same
 * inputs to pick which video URL goes to the inherited startPlayer, and onResume reuses the bound
 * video view, so onCreateView must run before both. The host activity is captured as the listener
 * in onAttach and is used by onBackStackResume to configure the bar.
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

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.bottomsheets.GatewayInfoBottomDialogFragment;
import com.att.shm.dialogs.InformationalDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

/**
 * Class that creates a Fragment for the Self Install Step 2 of power up of the RG.
 */
public class RGSelfInstallStep2OOBE extends RGSelfInstallBaseFragment implements View.OnClickListener {
    //region Members
    private OnFragmentInteractionListener mListener;
    private ImageView ivRGInstallStep1;
    /**
     * Circular step badge, drawn by translation over the header's placeholder character rather
     * than placed inline in the text.
     */
    private TextView tvStep;
    private FrameLayout flVideoViewContainer;
    private TextView tvFiberJackHelpLink;
    private TextView tvBottomMessage;
    private LinearLayout llInfoMessage;
    private TextView tvFiberJackHeader;
    /**
     * Video sources; onViewCreated passes at most one of these to startPlayer per view creation,
     * and a 620 swap card other than 620_3 gets none.
     */
    private static final String URI_210_FTTP = "https://media.example/videos/210_INSTALL_NEW_BOX/210_Plug_ONT_into_service_box.mp4";
    private static final String URI_210_SWAP = "https://media.example/videos/210_INSTALL_SWAP_NEW_BOX/210_Plug_new_power_supply_into_outlet_and_gateway.mp4";
    private static final String URI_320_STEP2 = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL_5_AND_6/2_CASE_5_6_Unplug_power_and_set_it_aside.mp4";
    private static final String URI_320_CASE8_STEP2 = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL_8/2_CASE_8_Unplug_power_and_set_it_aside.mp4";
    private static final String URI_320_SWAP_STEP2 = "https://media.example/videos/320_INSTALL_NEW_BOX/320_Remove_black_cap_from_fiber_cable.mp4";
    private static final String URI_320_ONT = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL/Plug_the_ONT_cable_into_the_ONT_jack.mp4";
    private static final String URI_320_SERVICE_BOX = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL/Wait_2_minutes_for_the_POWER_and_PON_lights_to_turn_green.mp4";
    private static final String URI_320_9_PLUG_ONT_CABLE_INTO_SERVICE_BOX = "https://media.example/videos/320_9_ETHERNET_INSTALL/04_ONT_cable_into_sevicebox.mp4";
    private static final String URI_620_PLUG_ONT_CABLE_INTO_ONT_JACK = "https://media.example/videos/620_SWAP/620_iONT_SWAP/620_Plug_ONTCable_Into_ONTJack.mp4";
    //endregion


    //region Constructors
    /**
     * Mandatory empty constructor to save and restore instance.
     */
    public RGSelfInstallStep2OOBE() {
    }


    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment
     */
    public static RGSelfInstallStep2OOBE newInstance() {
        return new RGSelfInstallStep2OOBE();
    }
    //endregion


    //region Lifecycle Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* getting Fragment View */
        View fragmentView = inflater.inflate(R.layout.fragment_rg_self_install_oobe, container, false);
        // Views are looked up on the freshly inflated view, so every field here is valid only
        // between onCreateView and the view's destruction.
        ivRGInstallStep1 = fragmentView.findViewById(R.id.ivRGInstallStep1);
        flVideoViewContainer = fragmentView.findViewById(R.id.flVideoViewContainer);
        // vvInstallStep and vVideoPlaceHolder are inherited fields; binding them here is what lets
        // startPlayer in onViewCreated and the isPlaying check in onResume reach the video view.
        vvInstallStep = fragmentView.findViewById(R.id.vvInstallStep1);
        vVideoPlaceHolder = fragmentView.findViewById(R.id.vVideoPlaceHolder);
        tvFiberJackHelpLink = fragmentView.findViewById(R.id.tvFiberJackHelpLink);
        tvFiberJackHeader = fragmentView.findViewById(R.id.tvHeader);
        tvBottomMessage = fragmentView.findViewById(R.id.tvBottomMessage);
        llInfoMessage = fragmentView.findViewById(R.id.llInfoMessage);
        // This step shows the video container and hides the static step image, the reverse of step
        // 3.
        flVideoViewContainer.setVisibility(View.VISIBLE);
        ivRGInstallStep1.setVisibility(View.GONE);
        tvFiberJackHelpLink.setOnClickListener(this);
        fragmentView.findViewById(R.id.ivCardBack).setVisibility(View.GONE);
        tvStep = fragmentView.findViewById(R.id.tvStep);
        tvStep.setText(R.string.rg_self_install_step_2);
        // Badge text and cyan circle are set before the post below, so the translation it computes
        // applies to the already styled badge.
        tvStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_cyan));
        // Place the step badge over the 'a' placeholder character once the header is laid out
        tvFiberJackHeader.post(new Runnable() {
            @Override
            public void run() {
                // getLayout is only available once the header has been measured, which is why this
                // work is posted instead of run inline; by then the branches below have already
                // set the final header text.
                Layout layout = tvFiberJackHeader.getLayout();
                int indexOfA = tvFiberJackHeader.getText().toString().indexOf(getString(R.string.unicode_a));
                int line = layout.getLineForOffset(indexOfA);
                int startHorizontalPos = (int) layout.getPrimaryHorizontal(indexOfA);
                // The badge is pulled left of the placeholder's x position: by 3dp when the
                // character starts its line (x == 0), otherwise by 5dp. For example, an x of 120px
                // gives 120 minus the pixel value of 5dp.
                int xTranslation = startHorizontalPos - Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), startHorizontalPos == 0 ? 3 : 5);
                // Vertical offset is the top of the line holding the placeholder, so the badge
                // follows the character when the header wraps.
                int yTranslation = layout.getLineTop(line);
                tvStep.setTranslationY(yTranslation);
                tvStep.setTranslationX(xTranslation);
            }
        });
        // Screen readers get the header with the placeholder character removed, followed by
        // ",labeled " and the step text, so the badge is announced as a label instead of a stray
        // character.
        tvFiberJackHeader.setContentDescription(tvFiberJackHeader.getText().toString().replace(getString(R.string.unicode_a), "") + ",labeled " + tvStep.getText());
        // A 620 swap card only changes the header for 620_3_ETHERNET_SWAP; other 620 swap cards
        // keep the header text from the layout.
        if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
            if ("620_3_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                // The placeholder plus two spaces is formatted into the header template, giving
                // the badge room to sit over the text.
                tvFiberJackHeader.setText(String.format(getString(R.string.header_5937), getString(R.string.unicode_a) + " " + " "));
            }
        } else {
            if (Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
                tvFiberJackHeader.setText(String.format(getString(R.string.header_5269), getString(R.string.unicode_a) + " " + " "));
            } else {
                // Outside the 320_9 case, a model containing BGW320 takes header_5270 first;
                // otherwise a swap takes header_5257 and a new install takes header_5269.
                tvFiberJackHeader.setText(String.format(getString(getRGModel().contains("BGW320") ? R.string.header_5270 : isThisRGSwap() ? R.string.header_5257 : R.string.header_5269), getString(R.string.unicode_a) + " " + " "));
            }
        }
        // These card-id checks run after the header chosen above and overwrite it; cards 1 and 2
        // drop the badge and show the info message, the help link and the bottom message instead.
        if ("320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())) {
            tvFiberJackHeader.setText(getString(R.string.header_5244));
            tvStep.setVisibility(View.GONE);
            llInfoMessage.setVisibility(View.VISIBLE);
            tvFiberJackHeader.setVisibility(View.VISIBLE);
            tvFiberJackHelpLink.setText(R.string.cta_3192);
            tvFiberJackHelpLink.setVisibility(View.VISIBLE);
            tvBottomMessage.setText(R.string.message_5246);
            tvFiberJackHeader.setContentDescription(getString(R.string.header_5244));
        } else if ("320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())) {
            // Card 4 pads the placeholder with a space on each side, and it rebuilds the content
            // description because the header text has just changed.
            tvFiberJackHeader.setText(String.format(getString(R.string.header_5937), " " + getString(R.string.unicode_a) + " "));
            tvFiberJackHeader.setContentDescription(tvFiberJackHeader.getText().toString().replace(getString(R.string.unicode_a), "") + ",labeled " + tvStep.getText());
        } else if ("320_5_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())
                || "320_6_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())
                || "320_8_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
            // Swap cards 5, 6 and 8 use a plain header with no badge, so their description is just
            // the header string.
            tvFiberJackHeader.setText(getString(R.string.header_267));
            tvStep.setVisibility(View.GONE);
            tvFiberJackHeader.setContentDescription(getString(R.string.header_267));
        }
        return fragmentView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order of these checks mirrors onCreateView, so the video matches the header: 620
        // swap first, then 320_9, then the gateway model.
        if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
            if ("620_3_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                startPlayer(URI_620_PLUG_ONT_CABLE_INTO_ONT_JACK);
            }
        } else if (Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
            startPlayer(URI_320_9_PLUG_ONT_CABLE_INTO_SERVICE_BOX);
        } else {
            // Only BGW320 models are told apart by card id; any other model picks between the two
            // 210 videos by the swap flag alone.
            if (getRGModel().contains("BGW320")) {
                if ("320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())) {
                    //CASE #1 and #2 will have same Wait_2_minutes_for_the_POWER_and_PON_lights_to_turn_green video
                    startPlayer(URI_320_SERVICE_BOX);
                } else if ("320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())) {
                    startPlayer(URI_320_ONT);
                } else if ("320_8_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                    startPlayer(URI_320_CASE8_STEP2);
                } else if ("320_5_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) || "320_6_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                    startPlayer(URI_320_STEP2);
                } else {
                    // A BGW320 card that matches none of the ids above falls through to the swap
                    // video.
                    startPlayer(URI_320_SWAP_STEP2);
                }
            } else {
                startPlayer(isThisRGSwap() ? URI_210_SWAP : URI_210_FTTP);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // showPlayer is called only when the video view reports it is not playing, so resuming
        // while a video still plays leaves it alone.
        if (!vvInstallStep.isPlaying()) {
            showPlayer();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; attaching to any other context fails at once with
        // a RuntimeException instead of later in onBackStackResume.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the listener is null, so onBackStackResume must only run while the fragment
        // is attached.
        mListener = null;
    }
    //endregion


    //region Other overridden Methods
    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        // The bar for this step has no back or help buttons and a dark status bar; the listener
        // applies these settings.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_1")
                .build();
        mListener.onFragmentInteraction(barSettings);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvFiberJackHelpLink) {
            // The audit tag suffix follows the flow type: FTTP means service box, FTTN means wall
            // jack, anything else means fiber jack; FTTP is tested first. For example, with guest
            // mode off, an FTTP flow on card 320_4_ETHERNET_INSTALL sends
            // "foryou_320_4_ETHERNET_INSTALL_iCantFindMyATTServiceBox".
            if (getFlowType().contains("FTTP")) {
                // Guest mode tags use the mapped model name in place of the card id.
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
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Step1_ICantFindMyFiberJack", "", "", getAuditTagType());
                } else {
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Step1_ICantFindMyFiberJack", "", "", getAuditTagType());
                }
            }
            // Cards 1 and 2 show a bottom sheet about the gateway lights; all other cards show the
            // fiber jack information dialog. Both can be dismissed.
            if (getRGInstallCardId().equalsIgnoreCase("320_1_ETHERNET_INSTALL") || getRGInstallCardId().equalsIgnoreCase("320_2_ETHERNET_INSTALL")) {
                GatewayInfoBottomDialogFragment gatewayInfoBottomDialogFragment = GatewayInfoBottomDialogFragment.newInstance(R.layout.dialog_rg_green_lights_flash, null);
                gatewayInfoBottomDialogFragment.setCancelable(true);
                gatewayInfoBottomDialogFragment.show(requireActivity().getSupportFragmentManager(), "");

            } else {
                InformationalDialogFragment informationalDialogFragment = InformationalDialogFragment.newInstance(R.layout.dialog_rg_fiber_jack_info, null);
                informationalDialogFragment.setShowsDialog(true);
                informationalDialogFragment.setCancelable(true);
                informationalDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
            }
        } else if (id == R.id.ivCardClose) {
            // The false flag is passed straight to the base class's exit handling.
            handleInstallFlowExit(false);
        } else if (id == R.id.ivCardBack) {
            // The back action is forwarded to the app-wide activity only when one is set.
            if (App.activity != null) App.activity.onBackPressed();
        }
    }
    //endregion
}
