/*
 * Shows the second instruction page of the extender-install pager. On every resume, initData
 * clears the return-to-step-2 flag and then sets the texts and whether back, next, the quick tip
 * and the weak-signal link are shown. The step video is then chosen by testing the flags in the
 * order Ethernet, WPS, placement, replacement or swap, and everything else. Next moves to pairing.
 * The weak-signal link sets the flag before it opens the coverage card, so the host pager reopens
 * on this page when it resumes.
 */
package com.att.shm.fragments.extenderinstall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.Collections;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ExtenderInstallStep2Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ExtenderInstallStep2Fragment extends ExtenderInstallBaseFragment implements View.OnClickListener {

    private static final String ETHERNET_STEP2_VIDEO_URL = "https://d3adodch6dgzf3.cloudfront.net/videos/4971_INSTALL/connect_extender_to_wifi_gateway.mp4";
    private static final String WPS_STEP2_VIDEO_URL = "https://d3adodch6dgzf3.cloudfront.net/videos/4971_INSTALL/place_extender_beside_gateway.mp4";
    private static final String STEP2_PLACE_EXTENDER_WEAK_SIGNAL_VIDEO_URL = "https://d3adodch6dgzf3.cloudfront.net/videos/4971_INSTALL/place_extender_in_weak_signal_area.mp4";
    private static final String AUTOCONNECT_PLACE_EXTENDER_BESIDES_GATEWAY = "https://d3adodch6dgzf3.cloudfront.net/videos/4971_INSTALL/place_extender_beside_gateway.mp4";
    private static final String AUTOCONNECT_STEP2_VIDEO_URL = "https://d3adodch6dgzf3.cloudfront.net/videos/4971_INSTALL/plug_new_extender_to_get_white_led.mp4";
    private static final String EXTENDER_SWAP_STEP2_VIDEO_URL = "https://d3adodch6dgzf3.cloudfront.net/videos/4971_INSTALL/plug_power_cable_into_extender.mp4";

    private TextView tvHeader;
    private TextView tvMessage;
    private TextView tvQuickTip;
    private ImageView step2Back;
    private ButtonComponent step2Next;
    private OnFragmentInteractionListener mListener;
    private TextView weakSignalHelpStep2;

    public static ExtenderInstallStep2Fragment newInstance() {
        return new ExtenderInstallStep2Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extender_install_step2, container, false);
        // These are inherited player fields, assigned before startPlayer runs in onResume.
        vvInstallStep = view.findViewById(R.id.vvInstallStep1);
        vVideoPlaceHolder = view.findViewById(R.id.vVideoPlaceHolder);
        tvHeader = view.findViewById(R.id.tvHeader);
        tvMessage = view.findViewById(R.id.tvMessage);
        tvQuickTip = view.findViewById(R.id.tvQuickTip);
        step2Back = view.findViewById(R.id.step2Back);
        // Next gets its click listener only inside initData, for the branches that show it.
        step2Back.setOnClickListener(this);
        step2Next = view.findViewById(R.id.step2Next);
        weakSignalHelpStep2 = view.findViewById(R.id.weakSignalHelpStep2);

        view.findViewById(R.id.step2Close).setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData runs first and clears the return flag, so leaving this page any other way sends
        // the pager back to its first page on its next resume.
        initData();
        if (isThisEthernetFlow()) {
            startPlayer(ETHERNET_STEP2_VIDEO_URL);
        } else if (isThisWPSFlow()) {
            startPlayer(WPS_STEP2_VIDEO_URL);
        } else if (isExtenderPlacementFlow()) {
            startPlayer(STEP2_PLACE_EXTENDER_WEAK_SIGNAL_VIDEO_URL);
        } else if ((getInstalledExtendersCount() < 1 && doOldExtendersExist()) || isThisExtenderSwap()) {
            // if old extenders are being replaced or an extender is being swapped
            startPlayer(AUTOCONNECT_PLACE_EXTENDER_BESIDES_GATEWAY);
        } else {
            startPlayer(AUTOCONNECT_STEP2_VIDEO_URL);
        }
        // Announces only the header text, with no step count, unlike step 1.
        Utility.Companion.getInstance().setAccessibility(requireContext(), Collections.singletonList(tvHeader));
    }

    private void initData() {
        // Cleared on every resume; only sendToARTest sets it back to true.
        setShouldReturnToStep2(false);

        // The quick tip is hidden by default and shown only in the final branch.
        tvQuickTip.setVisibility(View.GONE);
        if (isThisEthernetFlow()) {
            tvHeader.setText(getString(R.string.header_4163));
            tvMessage.setText(getString(R.string.message_4164));
            weakSignalHelpStep2.setVisibility(View.GONE);
            step2Back.setVisibility(View.VISIBLE);
            step2Next.setVisibility(View.VISIBLE);
            step2Next.setOnClickListener(this);
        } else if (isThisWPSFlow()) {
            weakSignalHelpStep2.setVisibility(View.GONE);
            tvHeader.setText(getString(R.string.header_4628));
            tvMessage.setText(getString(R.string.message_4157));
            step2Back.setVisibility(View.GONE);
            step2Next.setVisibility(View.GONE);
        } else if (isExtenderPlacementFlow()) {
            tvHeader.setText(getString(R.string.header_4229));

            // If the inherited flag is true or the count is above one, the first message is used.
            // With a count of 1 and the flag false, the second message is used.
            if (is4971ExtenderInstalled || installedExtenders > 1) {
                tvMessage.setText(getString(R.string.message_4634));
            } else {
                tvMessage.setText(getString(R.string.message_4146));
            }

            // The weak-signal link appears only in the placement flow, and only if the checks in
            // handleWeakSignalHelpLink pass.
            handleWeakSignalHelpLink();

            step2Back.setVisibility(View.GONE);
            step2Next.setVisibility(View.GONE);
        } else if (isThisExtenderSwap()) {
            tvHeader.setText(getString(R.string.header_4628));
            tvMessage.setText(getString(R.string.message_4157));
            step2Back.setVisibility(View.GONE);
            step2Next.setVisibility(View.GONE);
            weakSignalHelpStep2.setVisibility(View.GONE);
        } else if (getInstalledExtendersCount() < 1 && doOldExtendersExist()) {
            // if no extenders were installed, and old extenders exist
            tvHeader.setText(getString(R.string.header_4628));
            tvMessage.setText(getString(R.string.message_4157));
            weakSignalHelpStep2.setVisibility(View.GONE);
            step2Back.setVisibility(View.GONE);
            step2Next.setVisibility(View.GONE);
        } else {
            tvHeader.setText(getString(R.string.header_4228));
            tvMessage.setText(getString(R.string.message_4170));
            tvQuickTip.setVisibility(View.VISIBLE);
            // The tip joins two string resources with ": " between them.
            tvQuickTip.setText(getString(R.string.header_1992) + ": " + getString(R.string.message_4531));
            step2Back.setVisibility(View.VISIBLE);
            step2Next.setVisibility(View.VISIBLE);
            step2Next.setOnClickListener(this);
            weakSignalHelpStep2.setVisibility(View.GONE);
        }
    }

    private void handleWeakSignalHelpLink() {
        // Both the coverage-card check and the AR support check must pass. The click listener is
        // attached only when the link is visible.
        if (Utility.Companion.getInstance().forYouCardWifiCoverageExists() && Utility.Companion.getInstance().checkIfDeviceSupportsAR()) {
            weakSignalHelpStep2.setVisibility(View.VISIBLE);
            weakSignalHelpStep2.setOnClickListener(this);
        } else {
            weakSignalHelpStep2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startPlayer in onResume.
        stopPlayer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Hides the back and help items in the host's bar for this step.
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_EXTENDER_INSTALL_STEP_2")
                .build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.weakSignalHelpStep2) {
            sendToARTest();

            // The audit tag embeds the extender card id between a fixed prefix and suffix.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getExtenderCardId() + "_HelpMeFindWeakSignalAreas", "", "", "");
        } else if (view.getId() == R.id.step2Back) {
            App.activity.onBackPressed();
        } else if (view.getId() == R.id.step2Close) {
            handleInstallFlowExit(false, returnToNetworkHardware());
        } else if (view.getId() == R.id.step2Next) {
            // Moves to the pairing screen, then records a Next audit tag.
            navigateTo("FRAGMENT_TAG_EXTENDER_PAIRING", null);
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getExtenderCardId() + "_Next", "", "", "");
        }
    }

    private void sendToARTest() {
        // Does nothing if the card response or its list is null, or if no card id matches
        // "WIFI_COVERAGE" ignoring case. The first match's index is passed as a string.
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {//look for wifi coverage card
                if ("WIFI_COVERAGE".equalsIgnoreCase(((ForYouCardInfo) AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i)).getCardId())) {
                    // The flag is set before navigating, so when the host pager resumes it opens
                    // page index 1 and returns to this page.
                    setShouldReturnToStep2(true);
                    mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_WIFI_COVERAGE", String.valueOf(i), null);
                    break;
                }
            }
        }
    }
}
