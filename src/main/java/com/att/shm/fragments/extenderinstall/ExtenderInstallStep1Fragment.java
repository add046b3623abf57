/*
 * Shows the first instruction page of the extender-install pager. onCreateView picks the header,
 * message, note and back-button visibility by testing the flow flags in a fixed order: placement,
 * Ethernet, WPS, then swap or auto-connect, so the first flag that matches wins. onResume chooses
 * the step video and the step count that is announced for accessibility, and onPause stops the
 * player. Clicks either leave the flow, pass back to the activity, or open the first for-you card
 * whose id matches the coverage card.
 */
package com.att.shm.fragments.extenderinstall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.Collections;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ExtenderInstallStep1Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ExtenderInstallStep1Fragment extends ExtenderInstallBaseFragment implements View.OnClickListener {

    /**
     * One step video per flow; onResume picks which one plays.
     */
    private static final String EXTENDER_SWAP_STEP1_VIDEO_URL = "https://d3adodch6dgzf3.cloudfront.net/videos/4971_INSTALL/remove_faulty_extender.mp4";
    private static final String WPS_STEP1_VIDEO_URL = "https://d3adodch6dgzf3.cloudfront.net/videos/4971_INSTALL/unplug_your_extender.mp4";
    private static final String ETHERNET_STEP1_VIDEO_URL = "https://d3adodch6dgzf3.cloudfront.net/videos/4971_INSTALL/plug_ethernet_cable_into_extender.mp4";
    private static final String AUTOCONNECT_STEP1_VIDEO_URL_REMOVE_EXISTING_EXTENDER = "https://d3adodch6dgzf3.cloudfront.net/videos/4971_INSTALL/remove_existing_extender.mp4";
    private static final String AUTOCONNECT_STEP1_VIDEO_URL = "https://d3adodch6dgzf3.cloudfront.net/videos/4971_INSTALL/place_extender_beside_gateway.mp4";

    private TextView tvHeader;
    private TextView tvMessage;
    private TextView tvNote;
    private TextView weakSignalHelpStep1;
    private ImageView step1Back;
    private OnFragmentInteractionListener mListener;
    private FrameLayout flVideoViewContainer;

    /**
     * Set in onResume for each flow and used only in the accessibility text. An Ethernet flow
     * gives "Tab 1 of 2" followed by the header.
     */
    private int totalTabCount = 0;

    public static ExtenderInstallStep1Fragment newInstance() {
        return new ExtenderInstallStep1Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extender_install_step1, container, false);

        tvHeader = view.findViewById(R.id.tvHeader);
        tvMessage = view.findViewById(R.id.tvMessage);
        tvNote = view.findViewById(R.id.tvNote);
        flVideoViewContainer = view.findViewById(R.id.flVideoViewContainer);
        // These two fields are inherited, not declared here. They are assigned before startPlayer
        // runs in onResume.
        vvInstallStep = view.findViewById(R.id.vvInstallStep1);
        vVideoPlaceHolder = view.findViewById(R.id.vVideoPlaceHolder);
        weakSignalHelpStep1 = view.findViewById(R.id.weakSignalHelpStep1);

        step1Back = view.findViewById(R.id.step1Back);
        step1Back.setOnClickListener(this);

        step1Back = view.findViewById(R.id.step1Back);
        step1Back.setOnClickListener(this);


        view.findViewById(R.id.step1Close).setOnClickListener(this);
        // Defaults are back and weak-signal hidden. Only the swap and auto-connect branch below
        // shows back again.
        step1Back.setVisibility(View.GONE);
        weakSignalHelpStep1.setVisibility(View.GONE);

        // Placement is tested before Ethernet, so a flow with both flags set gets the placement
        // texts with the Ethernet wording.
        if (isExtenderPlacementFlow()) {
            if (isThisEthernetFlow()) {
                tvHeader.setText(getString(R.string.header_4193));
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(getString(R.string.message_4194));
            } else {
                tvHeader.setText(getString(R.string.header_4155));
                tvMessage.setVisibility(View.GONE);
            }

            tvNote.setVisibility(View.GONE);
        } else if (isThisEthernetFlow()) {
            tvHeader.setText(getString(R.string.header_4162));
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(getString(R.string.message_3201));
            tvNote.setVisibility(View.GONE);
        } else if (isThisWPSFlow()) {
            tvHeader.setText(getString(R.string.header_4155));
            tvMessage.setVisibility(View.GONE);
            tvNote.setVisibility(View.GONE);
        } else {
            step1Back.setVisibility(View.VISIBLE);
            if (isThisExtenderSwap()) {
                // A swap hides back again once any extender is already installed.
                if (getInstalledExtendersCount() > 0) {
                    step1Back.setVisibility(View.GONE);
                }
                tvHeader.setText(getString(R.string.header_4329));
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(getString(R.string.message_4330));
                tvNote.setVisibility(View.GONE);
            } else {
                // Replacing old extenders with none yet installed is the only case that shows the
                // note.
                if (getInstalledExtendersCount() < 1 && doOldExtendersExist()) {
                    // if no extenders were installed, and there were old extenders
                    tvHeader.setText(getString(R.string.header_4143));
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText(getString(R.string.message_4144));
                    tvNote.setVisibility(View.VISIBLE);
                } else {
                    if (getInstalledExtendersCount() > 0) {
                        step1Back.setVisibility(View.GONE);
                    }
                    tvHeader.setText(getString(R.string.header_4628));
                    // The message visibility is not set in this branch, so it keeps whatever the
                    // layout gives it.
                    tvMessage.setText(getString(R.string.message_4157));
                    tvNote.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order differs from onCreateView because Ethernet is tested first here. A flow with
        // both placement and Ethernet set plays the Ethernet video with a count of 2.
        if (isThisEthernetFlow()) {
            startPlayer(ETHERNET_STEP1_VIDEO_URL);
            totalTabCount = 2;
        } else if (isThisWPSFlow() || isExtenderPlacementFlow()) {
            startPlayer(WPS_STEP1_VIDEO_URL);
            totalTabCount = 4;
        } else if (isThisExtenderSwap()) {
            startPlayer(EXTENDER_SWAP_STEP1_VIDEO_URL);
            totalTabCount = 2;
        } else {
            if (getInstalledExtendersCount() < 1 && doOldExtendersExist()) {
                startPlayer(AUTOCONNECT_STEP1_VIDEO_URL_REMOVE_EXISTING_EXTENDER);
                // Replacing old extenders adds a removal step, so the count is 3 instead of 2.
                totalTabCount = 3;
            } else {
                startPlayer(AUTOCONNECT_STEP1_VIDEO_URL);
                totalTabCount = 2;
            }
        }
        // Announces the header with its step position. For example, replacing old extenders reads
        // "Tab 1 of 3" followed by the header text.
        Utility.Companion.getInstance().setAccessibility(requireContext(), Collections.singletonList(tvHeader), "Tab 1 of " + totalTabCount + " " + tvHeader.getText().toString(), 1000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startPlayer in onResume, so the video only runs while the page is resumed.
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
                .setTag("FRAGMENT_TAG_EXTENDER_INSTALL_STEP_1")
                .build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.weakSignalHelpStep1) {
            sendToARTest();

            // The audit tag embeds the extender card id from the base class between a fixed prefix
            // and suffix.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getExtenderCardId() + "_HelpMeFindWeakSignalAreas", "", "", "");
        } else if (view.getId() == R.id.step1Close) {
            // Leaves the install flow through the base class, and the destination depends on
            // returnToNetworkHardware.
            handleInstallFlowExit(false, returnToNetworkHardware());
        } else if (view.getId() == R.id.step1Back) {
            App.activity.onBackPressed();
        }
    }

    private void sendToARTest() {
        // Does nothing if the card response or its list is null, or if no card matches. Otherwise
        // it opens the first card whose id equals "WIFI_COVERAGE" ignoring case, passing its list
        // index as a string, so a match at index 2 sends "2".
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null && AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList() != null) {
            for (int i = 0; i < AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().size(); i++) {//look for wifi coverage card
                if ("WIFI_COVERAGE".equalsIgnoreCase(((ForYouCardInfo) AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList().get(i)).getCardId())) {
                    mListener.navigateTo(0, "FRAGMENT_TAG_FOR_YOU_WIFI_COVERAGE", String.valueOf(i), null);
                    break;
                }
            }
        }
    }
}
