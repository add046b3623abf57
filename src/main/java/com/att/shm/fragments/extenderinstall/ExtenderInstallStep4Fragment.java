/*
 * Shows the fourth install step, which has two layouts chosen by whether the placement flow is
 * active. In the placement flow a panel about the extender's white light and a help link are
 * shown, and the video is hidden. In every other flow the video container is shown and the WPS
 * button clip plays. initData sets the header and message for the same split, and onPause stops
 * the player in both cases. The help link opens an informational dialog, and Next moves on to
 * placement location or pairing, logging an audit tag either way.
 */
package com.att.shm.fragments.extenderinstall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.dialogs.InformationalDialogFragment;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import java.util.Collections;

public class ExtenderInstallStep4Fragment extends ExtenderInstallBaseFragment implements View.OnClickListener {
    private final static String PLACEMENT_STEP4_VIDEO_URL = "https://cdn.example/videos/4971_INSTALL/plug_new_extender_to_get_white_led.mp4";

    private final static String WPS_STEP4_VIDEO_URL = "https://cdn.example/videos/4971_INSTALL/press_wps_button_on_back_of_extender.mp4";

    /**
     * The help link is only visible, and only given a click listener, in the placement flow.
     */
    private TextView  tvHeader, tvMessage, tvLightNotWhiteHelpLink;

    private FrameLayout flVideoViewContainer;

    private ButtonComponent step4Next;
    private OnFragmentInteractionListener mListener;

    private LinearLayout llExtenderWhiteLight;

    public ExtenderInstallStep4Fragment() {

    }

    public static ExtenderInstallStep4Fragment newInstance() {
        ExtenderInstallStep4Fragment fragment = new ExtenderInstallStep4Fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_extender_install_step4, container, false);

        flVideoViewContainer = view.findViewById(R.id.flVideoViewContainer);
        // These two fields are inherited from the base fragment and are used by startPlayer and
        // stopPlayer, so they must be bound before onResume.
        vvInstallStep = view.findViewById(R.id.vvInstallStep1);
        vVideoPlaceHolder = view.findViewById(R.id.vVideoPlaceHolder);
        llExtenderWhiteLight = view.findViewById(R.id.llExtenderWhiteLight);

        view.findViewById(R.id.step4Back).setOnClickListener(this);
        view.findViewById(R.id.step4Close).setOnClickListener(this);
        tvHeader = view.findViewById(R.id.tvHeader);
        tvMessage = view.findViewById(R.id.tvMessage);
        tvLightNotWhiteHelpLink = view.findViewById(R.id.tvLightNotWhiteHelpLink);
        step4Next = view.findViewById(R.id.step4Next);
        // Next is always wired here because this screen never hides it.
        step4Next.setOnClickListener(this);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();

        // Exactly one of the white-light panel and the video container is visible after this
        // block.
        if(isExtenderPlacementFlow()) {
            llExtenderWhiteLight.setVisibility(View.VISIBLE);
            flVideoViewContainer.setVisibility(View.GONE);
        }else{
            flVideoViewContainer.setVisibility(View.VISIBLE);
            llExtenderWhiteLight.setVisibility(View.GONE);

            // startPlayer only runs outside the placement flow, while onPause calls stopPlayer in
            // every flow.
            startPlayer(WPS_STEP4_VIDEO_URL);
        }

        // Moves accessibility focus to the header after its text has been set by initData.
        Utility.Companion.getInstance().setAccessibility(requireContext(), Collections.singletonList(tvHeader));

    }

    /**
     * Fills the header and message for the current flow; it runs on every resume, so changes to
     * the flow state take effect when the screen is shown again.
     */
    private void initData() {

        if(isExtenderPlacementFlow()){
            tvHeader.setText(getString(R.string.header_4532));
            tvMessage.setText(getString(R.string.message_4533));
            tvLightNotWhiteHelpLink.setVisibility(View.VISIBLE);
            tvLightNotWhiteHelpLink.setOnClickListener(this);

        }else{
            tvHeader.setText(getString(R.string.header_4158));
            tvMessage.setText(getString(R.string.message_4159));
            tvLightNotWhiteHelpLink.setVisibility(View.GONE);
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
        // Attaching to a host that does not implement the listener throws at once.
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
     * Sets a bar with no back or help and a dark status bar, and sends it to the host through
     * mListener, which onAttach set.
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
        if (id == R.id.step4Close) {

            handleInstallFlowExit(false, returnToNetworkHardware());

        } else if (id == R.id.step4Back) {

            App.activity.onBackPressed();

        } else if (id == R.id.tvLightNotWhiteHelpLink) {
            // The audit tag is logged before the dialog opens, e.g. card id 12 gives
            // "foryou_12_TheLightIsntSolidWhite".
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                    "foryou_" + getExtenderCardId() + "_TheLightIsntSolidWhite","","","");


            // The dialog is built from a layout resource with no extra arguments and shown on the
            // current activity's support fragment manager, so App.activity must be a BaseActivity.
            InformationalDialogFragment extenderLightInfoDialogFragment = InformationalDialogFragment.newInstance(R.layout.dialog_extender_light_info,null);
            extenderLightInfoDialogFragment.setShowsDialog(true);
            extenderLightInfoDialogFragment.show(((BaseActivity)App.activity).getSupportFragmentManager(), "");

        } else if (id == R.id.step4Next) {

            // Placement flow goes on to the location step; every other flow goes to pairing.
            if (isExtenderPlacementFlow()) {
                navigateTo("FRAGMENT_TAG_EXTENDER_PLACEMENT_LOCATION", null);
            } else {
                navigateTo("FRAGMENT_TAG_EXTENDER_PAIRING", null);
            }

            // Unlike step 3, the Next audit tag is sent in both flows.
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),
                    "foryou_" + getExtenderCardId() + "_Next","","","");

        }
    }
}
