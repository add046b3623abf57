/*
 * Shows the third screen of the extender install flow, with a looping instruction video and text
 * chosen by which install flow is active. onCreateView binds the views, including the video view
 * and placeholder fields inherited from the base fragment, which must be set before onResume calls
 * startPlayer. Each onResume re-applies the flow-specific text and button visibility and then
 * starts the video. onPause stops the video again. Taps on close, back and next either leave the
 * flow, go back, or move on to placement location or pairing.
 */
package com.att.shm.fragments.extenderinstall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.Collections;

public class ExtenderInstallStep3Fragment extends ExtenderInstallBaseFragment implements View.OnClickListener {
    private final static String ETHERNET_STEP3_VIDEO_URL = "https://cdn.example/videos/4971_INSTALL/connect_extender_to_wifi_gateway.mp4";

    private final static String AUTOCONNECT_STEP3_VIDEO_URL = "https://cdn.example/videos/4971_INSTALL/plug_new_extender_to_get_white_led.mp4";

    private TextView tvHeader, tvMessage, tvQuickTip;

    private ButtonComponent step3Next;

    private OnFragmentInteractionListener mListener;

    private ImageView step3Back;

    public ExtenderInstallStep3Fragment() {

    }

    public static ExtenderInstallStep3Fragment newInstance() {
        ExtenderInstallStep3Fragment fragment = new ExtenderInstallStep3Fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_extender_install_step3, container, false);


        vvInstallStep = view.findViewById(R.id.vvInstallStep1);
        vVideoPlaceHolder = view.findViewById(R.id.vVideoPlaceHolder);
        tvHeader = view.findViewById(R.id.tvHeader);
        tvMessage = view.findViewById(R.id.tvMessage);
        tvQuickTip = view.findViewById(R.id.tvQuickTip);

        // The back view is looked up again below so the field can be kept and its visibility
        // changed; it starts visible, and initData may hide it.
        view.findViewById(R.id.step3Back).setOnClickListener(this);
        view.findViewById(R.id.step3Close).setOnClickListener(this);
        step3Next = view.findViewById(R.id.step3Next);

        step3Back = view.findViewById(R.id.step3Back);
        step3Back.setOnClickListener(this);
        step3Back.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();

        // Only the Ethernet flow gets its own clip; every other flow, including placement and WPS,
        // plays the autoconnect clip.
        if(isThisEthernetFlow()) {
            startPlayer(ETHERNET_STEP3_VIDEO_URL);
        }else {
            startPlayer(AUTOCONNECT_STEP3_VIDEO_URL);
        }

        // Points the accessibility helper at the header so it is the element announced for this
        // step.
        Utility.Companion.getInstance().setAccessibility(requireContext(), Collections.singletonList(tvHeader));
    }

    /**
     * Chooses text and button state for the active flow; the checks run in order, so the placement
     * flow wins over Ethernet, and Ethernet over WPS.
     */
    private void initData() {

        // The quick tip is shown by default and only the Ethernet branch hides it again.
        tvQuickTip.setVisibility(View.VISIBLE);
        tvQuickTip.setText(getString(R.string.header_1992) + ": " + getString(R.string.message_4531));

        if (isExtenderPlacementFlow()){
            tvHeader.setText(getString(R.string.header_4228));
            tvMessage.setText(getString(R.string.message_4170));

            // In the placement flow both Next and Back are hidden, so close is the only button
            // left on this screen.
            step3Next.setVisibility(View.GONE);
            step3Back.setVisibility(View.GONE);

        }else if (isThisEthernetFlow()){
            tvHeader.setText(getString(R.string.header_4163));
            tvMessage.setText(getString(R.string.message_4164));
            step3Next.setVisibility(View.VISIBLE);
            // The click listener for Next is only attached in the branches that show it.
            step3Next.setOnClickListener(this);

            tvQuickTip.setVisibility(View.GONE);

        }else if(isThisWPSFlow()){
            tvHeader.setText(getString(R.string.header_4228));
            tvMessage.setText(getString(R.string.message_4170));
            step3Next.setVisibility(View.GONE);
            step3Back.setVisibility(View.GONE);

        }else if(doOldExtendersExist() || isThisExtenderSwap()){
            tvHeader.setText(getString(R.string.header_4228));
            tvMessage.setText(getString(R.string.message_4170));

            step3Next.setVisibility(View.VISIBLE);
            step3Next.setOnClickListener(this);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        stopPlayer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails fast when the
        // fragment is attached.
        if (context instanceof com.att.shm.interfaces.OnFragmentInteractionListener) {
            mListener = (com.att.shm.interfaces.OnFragmentInteractionListener) context;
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

    /**
     * Asks the host to hide the bar's back and help items and use a dark status bar, tagged for
     * this step; mListener is only non-null between onAttach and onDetach.
     */
    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_EXTENDER_INSTALL_STEP_3").build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.step3Close) {

            // Leaves the install flow; the second argument comes from the base fragment and
            // decides where the exit goes.
            handleInstallFlowExit(false, returnToNetworkHardware());

        } else if (id == R.id.step3Back) {

            // Back goes through the current activity's back handling instead of popping this
            // fragment directly.
            App.activity.onBackPressed();

        } else if (id == R.id.step3Next) {
            if (isExtenderPlacementFlow()) {
                navigateTo("FRAGMENT_TAG_EXTENDER_PLACEMENT_LOCATION", null);
            } else{
                // Outside the placement flow, Next goes to pairing and logs an audit tag made from
                // the card id, e.g. id 12 gives "foryou_12_Next".
                navigateTo("FRAGMENT_TAG_EXTENDER_PAIRING", null);
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                        "foryou_" + getExtenderCardId() + "_Next","","","");
            }
        }
    }
}
