/*
 * Shows the first step of a gateway self-install flow: a header with an inline step label, a
 * placement video and a help link, each chosen from the install card id, the gateway model and
 * whether the install is a swap. onCreateView binds the views, including the inherited video
 * fields, builds the header through getHeader and schedules a post-layout pass that pins the step
 * label to an anchor character inside the header. onViewCreated then picks a video for
 * startPlayer, and onResume calls showPlayer whenever that video is not playing. The host activity
 * must implement OnFragmentInteractionListener, which receives the bar settings when the fragment
 * comes back from the back stack. Tapping the help link sends an audit tag and opens a bottom
 * sheet.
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
import com.att.shm.bottomsheets.ServiceBoxAndGreenLightTipsBottomDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import org.apache.commons.lang.StringUtils;

public class RGSelfInstallStep1OOBE extends RGSelfInstallBaseFragment implements View.OnClickListener {

    private ImageView ivRGInstallStep1;
    private FrameLayout flVideoViewContainer;
    private TextView tvFiberJackHeader;
    private TextView tvFiberJackHelpLink;
    private TextView tvStep;
    /**
     * Set in onAttach and cleared in onDetach; onBackStackResume uses it, so it is only valid
     * while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Placement videos, one per card or model case; onViewCreated picks exactly one of them to
     * pass to startPlayer.
     */
    private static final String URI_320 = "https://media.example/videos/320_INSTALL_NEW_BOX/320_Place_gateway_beside_fiber_jack.mp4";
    private static final String URI_320_SWAP = "https://media.example/videos/320_INSTALL_SWAP_NEW_BOX/320_Place_new_gateway_by_old.mp4";
    private static final String URI_210_FTTP = "https://media.example/videos/210_INSTALL_NEW_BOX/210_Place_gateway_by_service_box.mp4";
    private static final String URI_210_SWAP = "https://media.example/videos/210_INSTALL_SWAP_NEW_BOX/210_Place_new_gateway_by_old.mp4";
    private static final String URI_320_ONT_JACK = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL/Place_your_gateway_near_your_ONT_jack.mp4";
    private static final String URI_320_SERVICE_BOX = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL/Place_your_gateway_near_your_service_box.mp4";
    private static final String URI_320_STEP1 = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL_5_AND_6/1_CASE_5_6_Place_your_new_320_next_to_your_old_210.mp4";
    private static final String URI_320_CASE8_STEP1 = "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL_8/1_CASE_8_Place_your_new_320_next_to_your_old_320.mp4";
    private static final String URI_PLACE_NEW_320_9_RG = "https://media.example/videos/320_9_ETHERNET_INSTALL/01_320_in.mp4";
    private static final String URI_PLACE_NEW_620_BESIDES_OLD_620= "https://media.example/videos/620_SWAP/New_620_in.mp4";

    public RGSelfInstallStep1OOBE() {
        super();
    }

    /**
     * Sets no arguments, so all choices come from the inherited getters such as getRGInstallCardId
     * and getRGModel.
     */
    public static RGSelfInstallStep1OOBE newInstance() {
        RGSelfInstallStep1OOBE fragment = new RGSelfInstallStep1OOBE();
        return fragment;
    }

    /**
     * Runs after onCreateView, so vvInstallStep and vVideoPlaceHolder are already bound when
     * startPlayer is called.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The branches are tested top to bottom and the first match wins, so the 620 swap and
        // 320_9 checks take priority over the card id strings and the model test. The
        // literal-first equalsIgnoreCase calls return false rather than throwing when the card id
        // is null. For example, card "320_4_ETHERNET_INSTALL" skips the first three branches and
        // plays the ONT jack video.
        if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
            startPlayer(URI_PLACE_NEW_620_BESIDES_OLD_620);
        } else if(Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
            startPlayer(URI_PLACE_NEW_320_9_RG);
        } else if ("320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()))
            startPlayer(URI_320_SERVICE_BOX);
        else if ("320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()))
            startPlayer(URI_320_ONT_JACK);
        else if ("320_5_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) || "320_6_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()))
            startPlayer(URI_320_STEP1);
        else if ("320_8_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
            startPlayer(URI_320_CASE8_STEP1);
        } else if (getRGModel().contains("BGW320")) {
            if (isThisRGSwap())
                startPlayer(URI_320_SWAP);
            else
                startPlayer(URI_320);
        } else {
            // Any model that does not contain "BGW320" falls here, and gets the 210 videos.
            if (isThisRGSwap())
                startPlayer(URI_210_SWAP);
            else
                startPlayer(URI_210_FTTP);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Besides this fragment's own views, vvInstallStep and vVideoPlaceHolder are inherited
        // fields that are assigned here; onResume reads vvInstallStep.
        View view = inflater.inflate(R.layout.fragment_rg_self_install_oobe, container, false);
        ivRGInstallStep1 = (ImageView) view.findViewById(R.id.ivRGInstallStep1);
        flVideoViewContainer = (FrameLayout) view.findViewById(R.id.flVideoViewContainer);
        vvInstallStep = (VideoView) view.findViewById(R.id.vvInstallStep1);
        vVideoPlaceHolder = view.findViewById(R.id.vVideoPlaceHolder);
        tvFiberJackHeader = (TextView) view.findViewById(R.id.tvHeader);
        tvFiberJackHelpLink = (TextView) view.findViewById(R.id.tvFiberJackHelpLink);
        tvStep = (TextView) view.findViewById(R.id.tvStep);

        flVideoViewContainer.setVisibility(View.VISIBLE);
        ivRGInstallStep1.setVisibility(View.GONE);
        // getHeader embeds the anchor character that the posted Runnable below searches for, so
        // the header must be set before that Runnable runs.
        tvFiberJackHeader.setText(getHeader());
        tvFiberJackHelpLink.setVisibility(isThisRGSwap() ? View.GONE : View.VISIBLE);//Hide link for RG swap.
        tvFiberJackHelpLink.setOnClickListener(this);
        // Default link text by model; the card-specific checks that follow run afterwards and
        // override it.
        tvFiberJackHelpLink.setText(getRGModel().contains("BGW210") ? R.string.cta_3189 : R.string.cta_209);

        // For swap cards 5, 6 and 8, the hide below runs after the swap-based visibility set
        // above, so those cards end with the link hidden regardless of isThisRGSwap.
        if ("320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) ||
                "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) ||
                Utility.Companion.getInstance().is320_9_ETHERNET_Card()){
            tvFiberJackHelpLink.setText(R.string.cta_3189);
        }else if ("320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()))
            tvFiberJackHelpLink.setText(R.string.cta_5935);
        else if ("320_5_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) || "320_6_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())
                || "320_8_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
            tvFiberJackHelpLink.setVisibility(View.GONE);
        }
        // The back button is hidden for OOBE.
        view.findViewById(R.id.ivCardBack).setVisibility(View.GONE);

        /*
         * Once the header is laid out, move the tvStep label to the
         * position of the anchor character in the header text, shifted
         * slightly to its left.
         */
        tvFiberJackHeader.post(new Runnable() {
            // Posting defers this until the header has been measured and laid out, so getLayout
            // can return a layout to query here.
            @Override public void run() {
                Layout textViewLayout = tvFiberJackHeader.getLayout();
                // The anchor is the character that getHeader inserts through the format string;
                // its offset gives the line and the x position used for the step label.
                int indexOfAnchor =
                        tvFiberJackHeader.getText().toString().indexOf(getString(R.string.unicode_a));
                int lineForOffset = textViewLayout.getLineForOffset(indexOfAnchor);
                int adjustedX = (int) textViewLayout.getPrimaryHorizontal(indexOfAnchor);
                // A smaller shift is used when the anchor sits at the very start of a line. For
                // example, at density 2, an anchor at x = 120 px becomes 120 − 10 = 110 px, while
                // an anchor at x = 0 becomes 0 − 6 = −6 px.
                adjustedX = adjustedX - Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(),
                        adjustedX == 0 ? 3 : 5);
                // The label is aligned with the top of the line that holds the anchor, so it
                // follows the anchor even when the header wraps.
                int adjustedY = textViewLayout.getLineTop(lineForOffset);
                tvStep.setTranslationY(adjustedY);
                tvStep.setTranslationX(adjustedX);
            }
        });
        // Screen readers get the header without the anchor character, followed by the step label.
        // For example, "Place your gateway" and label "1" become "Place your gateway,labeled 1".
        String headerText = tvFiberJackHeader.getText().toString().replace(getString(R.string.unicode_a),"");
        tvFiberJackHeader
                .setContentDescription(headerText+ ",labeled "+
                        tvStep.getText());

        return view;
    }

    /**
     * Builds the header by formatting a string resource with the anchor character as its first
     * argument, usually followed by two spaces. The checks run in order and the first match wins:
     * 620 swap, 320_9 card, any swap, BGW210 model, then specific 320 card ids, and finally a
     * fiber-jack fallback.
     */
    private String getHeader() {
        if (Utility.Companion.getInstance().is620SwapCard(getRGInstallCardId())) {
            return String.format(getString(R.string.header_5875), getString(R.string.unicode_a) + "  ");
        } else if (Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
            return String.format(getString(R.string.header_5268), getString(R.string.unicode_a) + "  ");
        } else if (isThisRGSwap())//RG swap header.
        {
            return String.format(getString(R.string.header_5235), getString(R.string.unicode_a) + "  ");
        } else if (getRGModel().contains("BGW210")) {
            // With a non-empty location, the header takes it as a second format argument; an empty
            // or null location falls back to the header that has no location.
            String location = getOntLocation();
            if (!StringUtils.isEmpty(location))
                return String.format(getString(R.string.header_5925), getString(R.string.unicode_a) + "  ", location);
            else
                return String.format(getString(R.string.header_5268), getString(R.string.unicode_a) + "  ");
        } else if ("320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) ||
                "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) || "320_8_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())) {
            String location = getOntLocation();
            if (!StringUtils.isEmpty(location))
                return String.format(getString(R.string.header_5925), getString(R.string.unicode_a) + "  ", location);
            else
                return String.format(getString(R.string.header_5268), getString(R.string.unicode_a) + "  ");
        } else if ("320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())) {
            // This card pads the anchor with one space on each side instead of two spaces after
            // it.
            return String.format(getString(R.string.header_5934), " " + getString(R.string.unicode_a) + " ");
        } else if ("320_5_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) || "320_6_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId())
                || "320_8_ETHERNET_SWAP".equalsIgnoreCase(getRGInstallCardId()) ) {
            // Changes link visibility as a side effect; onCreateView sets visibility again after
            // calling this method.
            tvFiberJackHelpLink.setVisibility(View.GONE);
            return String.format(getString(R.string.header_5235), getString(R.string.unicode_a) + "  ");
        }
        // Fallback for cases not matched above: it uses the fiber jack location when one is
        // present.
        if (!StringUtils.isEmpty(getFiberJackLocation()))
            return String.format(getString(R.string.header_5692), getString(R.string.unicode_a) + "  ", getFiberJackLocation());
        else
            return String.format(getString(R.string.header_5218), getString(R.string.unicode_a) + "  ");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls showPlayer on every resume where the video is not running, for example after
        // returning from the background, but leaves a video that is already playing untouched.
        if (!this.vvInstallStep.isPlaying())
            showPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host cannot receive bar settings, instead of failing later in
        // onBackStackResume.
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
        // While this step shows, the bar has no back or help action and a dark status bar; the tag
        // identifies this step to the listener.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false).setHasHelp(false).setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_1")
                .build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View v) {
        // The help link, close and back buttons each share this one handler through their view id.
        switch(v.getId())
        {
            case R.id.tvFiberJackHelpLink:
                // The flow type is checked before the card id, so an FTTP or FTTN flow uses its
                // own tag even for 320_1 or 320_2 cards. Guest mode builds the tag from the mapped
                // model, and other users from the card id.
                if(getFlowType().contains("FTTP")){
                    if(AppSingleton.getInstance().isGuestModeOn){
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                                "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindMyATTServiceBox",
                                "", "", getAuditTagType());
                    }else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"foryou_" + getRGInstallCardId() + "_iCantFindMyATTServiceBox", "", "", getAuditTagType());
                    }
                }else if(getFlowType().contains("FTTN")){
                    if(AppSingleton.getInstance().isGuestModeOn){
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                                "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindTheWallJack",
                                "", "", getAuditTagType());
                    }else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"foryou_" + getRGInstallCardId() + "_iCantFindTheWallJack", "", "", getAuditTagType());
                    }
                } else if ("320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId()) ||
                        "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())) {
                    if(AppSingleton.getInstance().isGuestModeOn){
                        // The third audit argument is the order action type when shipment info
                        // exists and is non-empty, and "" otherwise.
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                                "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindMyATTServiceBox",
                                "", (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()))?AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType(): "", getAuditTagType());
                    }else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"foryou_" + getRGInstallCardId() + "_iCantFindMyATTServiceBox", "", (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()))?AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType(): "", getAuditTagType());
                    }
                }else{
                    // Any flow and card not matched above is tagged as the step-one fiber jack
                    // help case.
                    if(AppSingleton.getInstance().isGuestModeOn){
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                                "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Step1_ICantFindMyFiberJack",
                                "", (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()))?AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType(): "", getAuditTagType());
                    }else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"foryou_" + getRGInstallCardId() + "_Step1_ICantFindMyFiberJack", "", (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()))?AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType(): "", getAuditTagType());
                    }
                }
                // After the tag is sent, the 320_9 card gets the service box tips sheet; the break
                // stops it from also opening the generic help sheet below.
                if(Utility.Companion.getInstance().is320_9_ETHERNET_Card()) {
                    ServiceBoxAndGreenLightTipsBottomDialogFragment bottomFrag =
                            ServiceBoxAndGreenLightTipsBottomDialogFragment.newInstance(R.layout.dialog_rg_service_box_tips);
                    bottomFrag.setCancelable(true);
                    bottomFrag.show(requireActivity().getSupportFragmentManager(), "");
                    break;
                }
                        // All other cards open the bulleted gateway help sheet, with no extra
                        // argument; the user can dismiss it.
                        GatewayInfoBottomDialogFragment bottomFrag =
                                GatewayInfoBottomDialogFragment.newInstance(R.layout.dialog_rg_bulleted_help, null);
                        bottomFrag.setCancelable(true);
                        bottomFrag.show(requireActivity().getSupportFragmentManager(), "");
                        break;
                    case R.id.ivCardClose:
                        // Passes false to the base flow exit handler.
                        handleInstallFlowExit(false);
                        break;
                    case R.id.ivCardBack:
                        // Goes through the activity's back handling rather than popping this
                        // fragment directly.
                        App.activity.onBackPressed();
                        break;
                    default:
                        break;
                }
            }
    }
