/*
 * Shows one step of an install flow: a header with a round step badge placed inline, either a help
 * link or an info message, and a video chosen from the install card ID and gateway model.
 * onCreateView inflates the layout, sets the header, the step label and what is visible, then
 * posts a runnable that moves the badge onto the marker string once the header has been laid out.
 * onViewCreated runs after onCreateView and passes the chosen video URL to startPlayer. onResume
 * calls showPlayer only when the video is not already playing. The host must implement
 * OnFragmentInteractionListener, which gets bar settings on back-stack resume, and help-link
 * clicks send an audit tag and open a bottom sheet.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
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

public class RGSelfInstallStep3OOBE extends RGSelfInstallBaseFragment implements View.OnClickListener {
    /**
     * tvStep is the step badge that the posted runnable in onCreateView moves over the marker in
     * tvFiberJackHeader; tvBottomMessage is looked up only for 620 swap cards.
     */
    private TextView tvFiberJackHeader, tvFiberJackHelpLink, tvStep, tvBottomMessage;
    private OnFragmentInteractionListener mListener;
    /**
     * Video URLs, one per branch in onViewCreated: the three 620 ones are picked by card ID, the
     * 320 ones by card ID or the 320_9 check, and URI_210_POWER is the fallback.
     */
    private static final String URI_PLUG_POWER_SUPPLY_INTO_620_SFP   = "https://media.example/videos/620_SWAP/620_SFP_SWAP/620_PlugIn_power_SFP.mp4";
    private static final String URI_PLUG_POWER_SUPPLY_INTO_620_FIBER = "https://media.example/videos/620_SWAP/620_Fiber_SWAP/620_PlugIn_power_Fiber.mp4";
    private static final String URI_PLUG_POWER_SUPPLY_INTO_620_ONT   = "https://media.example/videos/620_SWAP/620_iONT_SWAP/620_PlugIn_power_ONT.mp4";
    private static final String URI_210_POWER                       = "https://media.example/videos/210_INSTALL_NEW_BOX/210_Plug_power_into_outlet_and_gateway.mp4";
    private static final String URI_320_9_PLUG_POWER_SUPPLY_OUTLET_N_RG = "https://media.example/videos/320_9_ETHERNET_INSTALL/07_power_plug_in_outlet_REV.mp4";
    private static final String URI_320_GATEWAY                     = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL/Plug_the_power_into_an_outlet_and_then_the_gateway.mp4";
    private static final String URI_320_CASE8_STEP4                 = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL_8/4_CASE_8_Plug_in_new_power_supply.mp4";
    private static final String URI_320_STEP4                       = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL_5_AND_6/4_CASE_5_6_Plug_in_new_power_supply.mp4";
    private static final String URI_320_SWAP_STEP2                  = "https://media.example/videos/320_INSTALL_NEW_BOX/320_Connect_To_Power_Outlet_and_Gateway.mp4";
    /**
     * This container is made visible and ivRGInstallStep1 is hidden in onCreateView, so this
     * screen shows the video and not a static image.
     */
    private FrameLayout flVideoViewContainer;
    private ImageView ivRGInstallStep1;


    /**
     * Takes no arguments; the card ID, model and flow type come from base-class getters.
     */
    public static RGSelfInstallStep3OOBE newInstance() {
        return new RGSelfInstallStep3OOBE();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            // Order decides the video: 620 swap card first, then is320_9_ETHERNET_Card, which
            // takes no card ID, then a model containing "BGW320", and otherwise the 210 video. For
            // example, when the first two checks are false, card "320_6_ETHERNET_SWAP" on a BGW320
            // model plays URI_320_STEP4.
            if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
                // The literal is the receiver, so a null card ID gives false here and falls
                // through to the ONT video.
                if ("620_1_SFP_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                    startPlayer(URI_PLUG_POWER_SUPPLY_INTO_620_SFP);
                } else if ("620_2_FIBER_CABLE_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                    startPlayer(URI_PLUG_POWER_SUPPLY_INTO_620_FIBER);
                } else {
                    startPlayer(URI_PLUG_POWER_SUPPLY_INTO_620_ONT);
                }
            } else if (Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
                startPlayer(URI_320_9_PLUG_POWER_SUPPLY_OUTLET_N_RG);

            } else if (getRGModel().contains("BGW320")) {
                // Install cards 1, 2 and 4 share one video, swap cards 5 and 6 share another, card
                // 8 has its own, and any other ID under a BGW320 model gets URI_320_SWAP_STEP2.
                // Matching ignores case.
                if (getRGInstallCardId().equalsIgnoreCase("320_1_ETHERNET_INSTALL")
                        || getRGInstallCardId().equalsIgnoreCase("320_2_ETHERNET_INSTALL")
                        || getRGInstallCardId().equalsIgnoreCase("320_4_ETHERNET_INSTALL")) {
                    startPlayer(URI_320_GATEWAY);
                } else if (getRGInstallCardId().equalsIgnoreCase("320_5_ETHERNET_SWAP") ||
                        getRGInstallCardId().equalsIgnoreCase("320_6_ETHERNET_SWAP")) {
                    startPlayer(URI_320_STEP4);

                } else if (getRGInstallCardId().equalsIgnoreCase("320_8_ETHERNET_SWAP")) {
                    startPlayer(URI_320_CASE8_STEP4);

                } else {
                    startPlayer(URI_320_SWAP_STEP2);

                }
            } else {
                startPlayer(URI_210_POWER);
            }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_rg_self_install_oobe, container, false);
        // vvInstallStep and vVideoPlaceHolder are not declared in this class; they are assigned
        // here before startPlayer and showPlayer run in later lifecycle calls.
        ivRGInstallStep1 = v.findViewById(R.id.ivRGInstallStep1);
        flVideoViewContainer = v.findViewById(R.id.flVideoViewContainer);
        vvInstallStep = v.findViewById(R.id.vvInstallStep1);
        vVideoPlaceHolder = v.findViewById(R.id.vVideoPlaceHolder);

        tvFiberJackHeader = v.findViewById(R.id.tvHeader);
        tvFiberJackHelpLink = v.findViewById(R.id.tvFiberJackHelpLink);

        flVideoViewContainer.setVisibility(View.VISIBLE);
        ivRGInstallStep1.setVisibility(View.GONE);
        // For 620 swap cards the help link is hidden, so it gets no click listener. The info
        // message is shown with message_5240, the SFP and fiber cable cards use header_6819, and
        // any other 620 card uses header_6812 and hides the info message again.
        if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
            tvFiberJackHelpLink.setVisibility(View.GONE);
            View llInfoMessage = v.findViewById(R.id.llInfoMessage);
            llInfoMessage.setVisibility(View.VISIBLE);
            tvBottomMessage = v.findViewById(R.id.tvBottomMessage);
            tvBottomMessage.setText(R.string.message_5240);
            if ("620_1_SFP_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                // The marker string and two spaces are formatted into the template. The posted
                // runnable finds this marker to place the badge, and the content description
                // removes it.
                tvFiberJackHeader.setText(String.format(getString(R.string.header_6819), getString(R.string.unicode_a) + "  "));
            } else if ("620_2_FIBER_CABLE_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
                tvFiberJackHeader.setText(String.format(getString(R.string.header_6819), getString(R.string.unicode_a) + "  "));
            } else {
                tvFiberJackHeader.setText(String.format(getString(R.string.header_6812), getString(R.string.unicode_a) + "  "));
                llInfoMessage.setVisibility(View.GONE);
            }
        } else {
            // Outside the 620 swap cards, the header template depends on whether the model
            // contains "BGW320". The help link is made visible, gets its text and is wired to
            // onClick only in this branch.
            tvFiberJackHeader.setText(String.format(getString(getRGModel().contains("BGW320") ? R.string.header_5221 : R.string.header_5253), getString(R.string.unicode_a) + "  "));
            tvFiberJackHelpLink.setOnClickListener(this);
            tvFiberJackHelpLink.setVisibility(View.VISIBLE);
            tvFiberJackHelpLink.setText(R.string.cta_5168);

        }

        v.findViewById(R.id.ivCardBack).setVisibility(View.GONE);

        tvStep = v.findViewById(R.id.tvStep);
        // The badge reads step 3 for BGW320 models and 620 swap cards, and step 4 otherwise.
        // onClick compares this label again to choose the dialog argument.
        if (getRGModel().contains("BGW320") || Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
            tvStep.setText(R.string.rg_self_install_step_3);
        } else {
            tvStep.setText(R.string.rg_self_install_step_4);
        }


        tvStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_always_purple));
        // Deferred with post because getLayout() has no result until the TextView has been laid
        // out, and the offsets below need that layout.
        tvFiberJackHeader.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tvFiberJackHeader.getLayout();
                // The badge is anchored at the character offset of the marker inside the formatted
                // header.
                int lineStart = tvFiberJackHeader.getText().toString().indexOf(getString(R.string.unicode_a));
                int lineNumber = layout.getLineForOffset(lineStart);
                int alignPointX = (int) layout.getPrimaryHorizontal(lineStart);
                // The badge is pulled left by 3 dp when the marker starts a line (x is 0) and by 5
                // dp otherwise. For example, a marker at x=120 gives a shift of 5, so translationX
                // is 120 minus getPixelFromDp(5).
                int shiftX = alignPointX == 0 ? 3 : 5;
                alignPointX = alignPointX - Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), shiftX);
                // Uses the top of the marker's own line, so the badge still lines up when the
                // header wraps and the marker is not on the first line.
                int alignPointY = layout.getLineTop(lineNumber);
                tvStep.setTranslationY(alignPointY);
                tvStep.setTranslationX(alignPointX);
                // Widens the badge by a quarter of its measured width, using integer division: 40
                // px becomes 40 + 10 = 50.
                tvStep.setWidth(tvStep.getMeasuredWidth()+(tvStep.getMeasuredWidth()/4));
            }
        });
        // Screen readers get the header text without the marker, followed by ",labeled " and the
        // step label. This runs right away, not in the posted runnable, so it uses the text set
        // above.
        tvFiberJackHeader.setContentDescription(tvFiberJackHeader.getText().toString().replace(getString(R.string.unicode_a), "") + ",labeled " + tvStep.getText());
        return v;
    }

    

    /**
     * Flow types containing "FTTP" or "FTTN" pick a swap image or a new-install image based on
     * isThisRGSwap(); any other flow type gets oobe_package_3. getFlowType() must be non-null.
     */
    private Drawable getStep1ImageDrawable() {
        if (getFlowType().contains("FTTP")) {
            return isThisRGSwap() ? Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_swap_ont_step2) : Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_newinstall_210_fttp_step1);
        } else if (getFlowType().contains("FTTN")) {
            return isThisRGSwap() ? Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_swap_broadband_step2) : Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_newinstall_210_fttn_step1);
        }
        return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.oobe_package_3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is shown again on resume only when it is not already playing, so a running
        // video is left as it is.
        if (!vvInstallStep.isPlaying()) {
            showPlayer();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener; attaching to any other host throws, so
        // mListener is set whenever the fragment is attached.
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
        // Cleared on detach. onBackStackResume dereferences mListener, so it must only run while
        // the fragment is attached.
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        // Hides the back and help buttons, uses a dark status bar and sends this tag to the host
        // through the listener.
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
        switch (view.getId()) {
            case R.id.tvFiberJackHelpLink:
                // The audit tag starts with "guestMode_" plus the mapped model name in guest mode,
                // or "foryou_" plus the card ID otherwise. The suffix depends on the flow type.
                // For example, with guest mode off, card "320_1_ETHERNET_INSTALL" and flow
                // "BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2", the tag is
                // "foryou_320_1_ETHERNET_INSTALL_TroubleshootingTips".
                if (getFlowType().contains("FTTP")) {
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindMyATTServiceBox","", "",getAuditTagType());
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_iCantFindMyATTServiceBox","", "",getAuditTagType());
                    }

                } else if (getFlowType().contains("FTTN")) {
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindTheWallJack","", "",getAuditTagType());
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_iCantFindTheWallJack","", "",getAuditTagType());
                    }

                } else {
                    // These five flow names must match exactly, ignoring case; any other flow type
                    // without FTTP or FTTN gets the step-1 fiber-jack tag.
                    if (getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_1")
                            || getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_2")
                            || getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_5")
                            || getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_6")
                            || getFlowType().equalsIgnoreCase("BGW320_WITH_FIBER_JACK_LOCATION_NEW_BOX_8")) {
                        if (AppSingleton.getInstance().isGuestModeOn) {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_TroubleshootingTips","", "",getAuditTagType());
                        } else {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_TroubleshootingTips","", "",getAuditTagType());
                        }

                    } else {
                        if (AppSingleton.getInstance().isGuestModeOn) {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Step1_ICantFindMyFiberJack","", "",getAuditTagType());
                        } else {
                            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Step1_ICantFindMyFiberJack","", "",getAuditTagType());
                        }

                    }
                }
                // The dialog gets "" when the badge reads step 3 (BGW320 or 620 swap screens) and
                // null otherwise. It can be cancelled and is shown on the activity's fragment
                // manager with an empty tag.
                GatewayInfoBottomDialogFragment dialog = GatewayInfoBottomDialogFragment.newInstance(R.layout.dialog_rg_back_light, getString(R.string.rg_self_install_step_3).equalsIgnoreCase(tvStep.getText().toString()) ? "" : null);
                dialog.setCancelable(true);
                dialog.show(requireActivity().getSupportFragmentManager(), "");
                break;
            case R.id.ivCardClose:

                    // Exits the install flow through the base class, passing false.
                    handleInstallFlowExit(false);

                break;
            case R.id.ivCardBack:
                // Back is sent to the activity held in App.activity.
                App.activity.onBackPressed();
                break;

        }
    }
}
