/*
 * Shows the second self-install step for a gateway as a video card. onCreateView picks the header,
 * info message and help-link visibility from the install card id, whether the SFP sits inside the
 * gateway and whether this is a swap. Once the header is laid out, it places a numbered step badge
 * over a marker character in that header. onViewCreated uses the same card-id and SFP tests to
 * pick one of three video addresses for the base-class player, and onResume re-shows the player
 * when it is not playing. The help link logs an audit tag and then opens a bottom sheet, and the
 * host activity must implement OnFragmentInteractionListener.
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
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import org.apache.commons.lang.StringUtils;

public class RGSelfInstallStep2FinalOOBE extends RGSelfInstallBaseFragment implements
        View.OnClickListener {
    /**
     * Host activity, cast in onAttach and cleared in onDetach; onBackStackResume dereferences it,
     * so that callback must only run while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * onViewCreated plays this video when the card id is not one of the Ethernet ids and the SFP
     * is not inside the gateway.
     */
    private static final String URI_320_NEW_INSTALL_CONNECT_SPF_MODULE_TO_GATEWAY =
            "https://media.example/videos/320_INSTALL_NEW_BOX/320_Insert_Bridge_into_SPF_Port.mp4";
    /**
     * Played when the SFP is already installed inside the gateway.
     */
    private static final String URI_320_NEW_INSTALL_CONNECT_FIBER_TO_SPF_MODULE_ON_GATEWAY =
            "https://media.example/videos/320_INSTALL_NEW_BOX/320_connect_fiber_to_spf_module_on_gateway.mp4";
    /**
     * Played for the three Ethernet install card ids.
     */
    private static final String URI_320_NEW_INSTALL_FIND_FIBER_JACK =
            "https://media.example/videos/320_WITH_ETHERNET_NEW_INSTALL/Plug_other_end_ONT_cable_into_the_ONT_port_on_the_gateway.mp4";

    private ImageView ivRGInstallStep1;
    private FrameLayout flVideoViewContainer;

    private TextView tvFiberJackHeader;
    private TextView tvFiberJackLocationMessage;
    private TextView tvFiberJackHelpLink;

    private TextView tvStep;
    private LinearLayout llInfoMessage;
    private TextView tvBottomMessage;

    public static RGSelfInstallStep2FinalOOBE newInstance() {
        return new RGSelfInstallStep2FinalOOBE();
    }

    public RGSelfInstallStep2FinalOOBE() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rg_self_install_oobe, container, false);

        ivRGInstallStep1 = view.findViewById(R.id.ivRGInstallStep1);

        flVideoViewContainer = view.findViewById(R.id.flVideoViewContainer);
        // vvInstallStep and vVideoPlaceHolder are inherited fields used by the base-class player;
        // they must be bound here before onViewCreated starts it and onResume shows it.
        vvInstallStep = view.findViewById(R.id.vvInstallStep1);



        vVideoPlaceHolder = view.findViewById(R.id.vVideoPlaceHolder);
        llInfoMessage = view.findViewById(R.id.llInfoMessage);

        tvFiberJackHeader = view.findViewById(R.id.tvHeader);
        tvFiberJackLocationMessage = view.findViewById(R.id.tvFiberJackLocationMessage);
        tvFiberJackHelpLink = view.findViewById(R.id.tvFiberJackHelpLink);
        tvBottomMessage = view.findViewById(R.id.tvBottomMessage);

        // This card always shows the video container and never the still image.
        flVideoViewContainer.setVisibility(View.VISIBLE);
        ivRGInstallStep1.setVisibility(View.GONE);

        // Default header: header_5226 is formatted with the marker string plus two spaces, which
        // gives the spot where the step badge is later placed; the branches below may replace this
        // text.
        tvFiberJackHeader.setText(String.format(getString(R.string.header_5226), getString(R.string.unicode_a) + "  "));

        tvFiberJackHelpLink.setOnClickListener(this);
        tvFiberJackHelpLink.setVisibility(View.VISIBLE);
        tvFiberJackHelpLink.setText(R.string.cta_5227);
        tvStep = view.findViewById(R.id.tvStep);

        // The back arrow is hidden, so this card offers no back navigation of its own.
        view.findViewById(R.id.ivCardBack).setVisibility(View.GONE);

        String header = "";

        // Ethernet card ids (compared ignoring case) get a plain header with no marker, plus the
        // info block and a bottom message, with the help link and step badge hidden.
        if (("320_1_ETHERNET_INSTALL").equalsIgnoreCase(getRGInstallCardId())
                || ("320_2_ETHERNET_INSTALL").equalsIgnoreCase(getRGInstallCardId())
                || ("320_4_ETHERNET_INSTALL").equalsIgnoreCase(getRGInstallCardId())) {
            tvFiberJackHeader.setText(getString(R.string.header_5310));
            llInfoMessage.setVisibility(View.VISIBLE);
            tvFiberJackHelpLink.setVisibility(View.GONE);
            tvStep.setVisibility(View.GONE);
            tvBottomMessage.setText(R.string.message_5945);

        } else if (isSfpInstalledInsideGateway()) {
            // With the SFP inside the gateway, a swap gets a plain header and an invisible badge
            // that still takes up its space. A new install formats message_6259 with the marker,
            // the same way as the default header.
            if (isThisRGSwap()) {
                tvStep.setVisibility(View.INVISIBLE);
                tvFiberJackHeader.setText(getString(R.string.message_6692));
            } else {
                header = getString(R.string.message_6259);
                tvFiberJackHeader.setText(String.format(header, getString(R.string.unicode_a) + "  "));
            }
        }


        // The step text must be set before the content description below reads it.
        tvStep.setText(R.string.rg_self_install_step_2);
        tvStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_circle_cyan));

        // Place the step badge over the marker character in the laid-out header text
        tvFiberJackHeader.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tvFiberJackHeader.getLayout();
                // Finds where the marker sits in the final header text, then its line and
                // horizontal offset in the laid-out text.
                int indexOfKeyword = tvFiberJackHeader.getText().toString().indexOf(getString(R.string.unicode_a));
                int line = layout.getLineForOffset(indexOfKeyword);
                int x = (int) layout.getPrimaryHorizontal(indexOfKeyword);
                // Shifts the badge left by 3 dp when the marker starts the line and by 5 dp
                // otherwise. For example, a marker at 40 px, with 5 dp coming to 10 px, puts the
                // badge at 30 px.
                x = x - Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), x == 0 ? 3 : 5);
                // The top of the marker's line sets the vertical offset, so a marker wrapped onto
                // the second line moves the badge down to that line.
                int y = layout.getLineTop(line);
                tvStep.setTranslationY(y);
                tvStep.setTranslationX(x);

            }
        });

        // Screen readers get the Ethernet header as it is. Other headers have the marker removed
        // and ",labeled " plus the step text appended, so marker-plus-T is read as T followed by
        // the step label.
        if (("320_1_ETHERNET_INSTALL").equalsIgnoreCase(getRGInstallCardId())
                || ("320_2_ETHERNET_INSTALL").equalsIgnoreCase(getRGInstallCardId())
                || ("320_4_ETHERNET_INSTALL").equalsIgnoreCase(getRGInstallCardId())) {
            tvFiberJackHeader.setContentDescription(getString(R.string.header_5310));
        } else {
            tvFiberJackHeader.setContentDescription(tvFiberJackHeader.getText().toString().replace(getString(R.string.unicode_a), "") + "," + "labeled " + tvStep.getText());
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A video starts only when the model string contains the checked model token; other models
        // get no video from this method.
        if (getRGModel().contains("BGW320")) {
            // with Ethernet
            if (("320_1_ETHERNET_INSTALL").equalsIgnoreCase(getRGInstallCardId())
                    || ("320_2_ETHERNET_INSTALL").equalsIgnoreCase(getRGInstallCardId())
                    || ("320_4_ETHERNET_INSTALL").equalsIgnoreCase(getRGInstallCardId())) {
                startPlayer(URI_320_NEW_INSTALL_FIND_FIBER_JACK);
            } else if (isSfpInstalledInsideGateway()) {
                startPlayer(URI_320_NEW_INSTALL_CONNECT_FIBER_TO_SPF_MODULE_ON_GATEWAY);
            } else
                startPlayer(URI_320_NEW_INSTALL_CONNECT_SPF_MODULE_TO_GATEWAY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stopped video is brought back through the base-class showPlayer; a video that is
        // already playing is left alone.
        if (!vvInstallStep.isPlaying()) {
            showPlayer();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once instead of
        // failing later in onBackStackResume.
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
        // Asks the host for a bar with no back or help button and a dark status bar, tagged for
        // this step.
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
        // The help link logs one audit tag and then opens a bottom sheet. The tag suffix comes
        // from the first match among: FTTP flow, FTTN flow, Ethernet card ids 1 and 2, anything
        // else. Guest mode prefixes the mapped model, and other modes prefix the card id.
        if (v.getId() == R.id.tvFiberJackHelpLink) {
            if (getFlowType().contains("FTTP")) {
                if (AppSingleton.getInstance().isGuestModeOn)
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindMyATTServiceBox", "",
                            "", getAuditTagType());
                else
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_iCantFindMyATTServiceBox", "", "",
                            getAuditTagType());
            } else if (getFlowType().contains("FTTN")) {
                if (AppSingleton.getInstance().isGuestModeOn)
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindTheWallJack", "",
                            "", getAuditTagType());
                else
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_iCantFindTheWallJack", "", "",
                            getAuditTagType());
            } else if (("320_1_ETHERNET_INSTALL").equalsIgnoreCase(getRGInstallCardId())
                    || ("320_2_ETHERNET_INSTALL").equalsIgnoreCase(getRGInstallCardId())) {
                // The last two branches also pass the shipment's order action type when shipment
                // info exists and that type is non-empty, and an empty string otherwise.
                if (AppSingleton.getInstance().isGuestModeOn)
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_theServiceBoxLightsArentGreen", "",
                            (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
                else
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_theServiceBoxLightsArentGreen", "",
                            (AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
            } else {
                if (AppSingleton.getInstance().isGuestModeOn)
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Step1_ICantFindMyFiberJack", "",
                            (AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                                    !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
                else
                    Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Step1_ICantFindMyFiberJack", "",
                            (AppSingleton.getInstance().getShipmentDeliveryInfo() != null &&
                                    !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType())) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
            }

            GatewayInfoBottomDialogFragment informationalDialogFragment;

            // Ethernet card ids 1 and 2 get the green-lights sheet, and every other card gets the
            // SFP port sheet.
            if (("320_1_ETHERNET_INSTALL").equalsIgnoreCase(getRGInstallCardId())
                    || ("320_2_ETHERNET_INSTALL").equalsIgnoreCase(getRGInstallCardId())) {
                informationalDialogFragment = GatewayInfoBottomDialogFragment.newInstance(R.layout.dialog_rg_green_lights_flash, null);
            } else {
                informationalDialogFragment = GatewayInfoBottomDialogFragment.newInstance(R.layout.dialog_rg_sfp_port, null);
            }

            // The sheet can be dismissed by back or by tapping outside; it is shown untagged on
            // the activity's fragment manager.
            informationalDialogFragment.setCancelable(true);
            informationalDialogFragment.show(requireActivity().getSupportFragmentManager(), "");
        } else if (v.getId() == R.id.ivCardClose) {
            // Passes false to the base-class install-flow exit.
            handleInstallFlowExit(false);
        } else if (v.getId() == R.id.ivCardBack) {
            App.activity.onBackPressed();
        }
    }
}
