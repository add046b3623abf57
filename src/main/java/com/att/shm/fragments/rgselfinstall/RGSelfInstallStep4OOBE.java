/*
 * Shows an install step card that plays a video as soon as its view is created, with a step badge
 * positioned over a marker character inside the header text. onCreateView binds the shared layout
 * and decides from the card id and model whether the badge shows step 5 or is hidden. It also
 * posts a runnable that moves the badge once the header has been laid out. onViewCreated starts
 * playback, onResume calls showPlayer only when the video is not already playing, and the host
 * listener from onAttach receives toolbar settings in onBackStackResume.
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

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.dialogs.InformationalDialogFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import org.apache.commons.lang.StringUtils;

public class RGSelfInstallStep4OOBE extends RGSelfInstallBaseFragment implements View.OnClickListener {

    private FrameLayout flVideoViewContainer;
    private ImageView ivRGInstallStep1;
    private TextView tvFiberJackHeader;
    private TextView tvFiberJackLocationMessage;
    private TextView tvFiberJackHelpLink;
    private OnFragmentInteractionListener mListener;
    /**
     * Chosen in onViewCreated for models containing "BGW320". URI_320_NEW_INSTALL_FIND_FIBER_JACK
     * covers every other model.
     */
    private static final String URI_320_SWAP_STEP2 = "https://media.example/videos/320_INSTALL_NEW_BOX/320_Voice_cable_connect_phone_and_gateway.mp4";
    private static final String URI_320_NEW_INSTALL_FIND_FIBER_JACK = "https://media.example/videos/210_INSTALL_NEW_BOX/210_Voice_cable_connect_phone_and_gateway.mp4";
    /**
     * Kept as a field so the posted runnable can move the badge after layout.
     */
    private TextView tvStep;

    public RGSelfInstallStep4OOBE() {
    }

    public static RGSelfInstallStep4OOBE newInstance() {
        return new RGSelfInstallStep4OOBE();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rg_self_install_oobe, container, false);
        ivRGInstallStep1 = v.findViewById(R.id.ivRGInstallStep1);
        flVideoViewContainer = v.findViewById(R.id.flVideoViewContainer);
        vvInstallStep = v.findViewById(R.id.vvInstallStep1);
        vVideoPlaceHolder = v.findViewById(R.id.vVideoPlaceHolder);
        tvFiberJackHeader = v.findViewById(R.id.tvHeader);
        tvFiberJackLocationMessage = v.findViewById(R.id.tvFiberJackLocationMessage);
        tvFiberJackHelpLink = v.findViewById(R.id.tvFiberJackHelpLink);
        // The card starts in video mode: the container is visible, while the step image and help
        // link are gone.
        flVideoViewContainer.setVisibility(View.VISIBLE);
        ivRGInstallStep1.setVisibility(View.GONE);
        tvFiberJackHeader.setText(getString(R.string.header_5229));
        tvFiberJackHelpLink.setVisibility(View.GONE);
        tvFiberJackHelpLink.setText(R.string.cta_211);
        View backIcon = v.findViewById(R.id.ivCardBack);
        backIcon.setVisibility(View.GONE);
        tvStep = v.findViewById(R.id.tvStep);

        // A case-insensitive match on any of the three ethernet card ids shows the step-5 badge on
        // a turquoise background, whatever the model. Otherwise a "BGW320" model hides the badge
        // and any other model shows the same step-5 badge. Example: card "320_1_ethernet_install"
        // on a "BGW320" model still shows the badge.
        if("320_4_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())
                || "320_1_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())
                || "320_2_ETHERNET_INSTALL".equalsIgnoreCase(getRGInstallCardId())){
            tvStep.setText(R.string.rg_self_install_step_5);
            tvStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_rounded_corner_turq));
        } else {
            if (getRGModel().contains("BGW320")) {
                tvStep.setVisibility(View.GONE);
            } else {
                tvStep.setText(R.string.rg_self_install_step_5);
                tvStep.setBackground(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.shape_rounded_corner_turq));
            }
        }

        //align step text view with end of text message @TextView
        tvFiberJackHeader.post(new Runnable() {
            @Override
            public void run() {
                Layout l = tvFiberJackHeader.getLayout();
                // Finds the offset of the unicode_a marker string in the header, which is the spot
                // the badge is aligned to.
                int position = tvFiberJackHeader.getText().toString().indexOf(getString(R.string.unicode_a));
                int line = l.getLineForOffset(position);
                int xPosition = (int) l.getPrimaryHorizontal(position);
                // Padding is 2dp when the marker sits at x 0 and 3dp otherwise, converted to
                // pixels and subtracted from x. Example: with the marker at 120px and
                // getPixelFromDp returning 9 for 3dp, the badge moves to x 111.
                int padding = xPosition == 0 ? 2 : 3;
                xPosition = xPosition - Utility.Companion.getInstance().getPixelFromDp(App.getAppContext(), padding);
                // Uses the top of the marker's line, so when the header wraps and the marker falls
                // on the second line, the badge drops to that line.
                int yPosition = (l.getLineTop(line));
                tvStep.setTranslationY(yPosition);
                tvStep.setTranslationX(xPosition);
            }
        });

        //content description for layout
        String contentDescription = tvFiberJackHeader.getText().toString().replace(getString(R.string.unicode_a), "") + ",labeled " + tvStep.getText();
        tvFiberJackHeader.setContentDescription(contentDescription);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getRGModel().contains("BGW320")) {
            startPlayer(URI_320_SWAP_STEP2);
        } else startPlayer(URI_320_NEW_INSTALL_FIND_FIBER_JACK);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips showPlayer while the video view reports playing, so resuming mid-playback leaves
        // the player untouched. vvInstallStep is always set here because onCreateView runs first.
        if(!vvInstallStep.isPlaying()) {
            showPlayer();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the host does not implement the listener, because onBackStackResume relies
        // on it.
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
        // Uses the step-1 tag with no back, no help and a dark status bar. It dereferences
        // mListener, so it must only be called while the fragment is attached.
        BarSettings barSettings = new BarSettings.Builder().setHasBack(false)
            .setHasHelp(false)
            .setStatusBarDark(true)
            .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_STEP_1")
            .build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvFiberJackHelpLink) {
                // Stays empty for the FTTP and FTTN tags. Only the fallback branch sends a real
                // order action type.
                String uvOrderActionType = "";
                // Self Install Analytics updates
                if(getFlowType().contains("FTTP")) {
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindMyATTServiceBox", "",
                                uvOrderActionType, getAuditTagType());
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_iCantFindMyATTServiceBox", "",
                                uvOrderActionType, getAuditTagType());
                    }
                } else if (getFlowType().contains("FTTN")){
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_iCantFindTheWallJack", "",
                                uvOrderActionType, getAuditTagType());
                    }
                    else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_iCantFindTheWallJack", "",
                                uvOrderActionType, getAuditTagType());
                    }

                } else {
                    // Sends the shipment's order action type only when the shipment info is
                    // non-null and the value is non-empty, and an empty string otherwise.
                    if (AppSingleton.getInstance().isGuestModeOn) {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "guestMode_" + Utility.Companion.getInstance().getMappingRGModelForAuditTags(getRGModel()) + "_Step1_ICantFindMyFiberJack", "",
                                AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
                    } else {
                        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId() + "_Step1_ICantFindMyFiberJack", "",
                                AppSingleton.getInstance().getShipmentDeliveryInfo() != null && !StringUtils.isEmpty(AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType()) ? AppSingleton.getInstance().getShipmentDeliveryInfo().getUvOrderActionType() : "", getAuditTagType());
                    }
                }
                // Once the tag has been sent, opens an informational dialog with the light-green
                // back layout. It is shown as a dialog through setShowsDialog(true) with an empty
                // fragment tag.
                InformationalDialogFragment userFlowSelectionDialogFragment = InformationalDialogFragment.newInstance(R.layout.dialog_rg_back_light_green, null);
                userFlowSelectionDialogFragment.setShowsDialog(true);
                userFlowSelectionDialogFragment.show(requireActivity().getSupportFragmentManager(), "");

        } else if (id == R.id.ivCardClose) {
                handleInstallFlowExit(false);

        } else if (id == R.id.ivCardBack) {
                App.activity.onBackPressed();
        }

    }
}
