/*
 * Shows the phone-connection step of the gateway self-install flow. The model string from
 * getRGModel() decides what is shown. When it contains the model tag tested in onCreateView, a
 * video container is shown; its step video is started in onResume and stopped in onPause.
 * Otherwise a static image chosen by flow type is shown. The host activity, captured in onAttach,
 * receives toolbar settings whenever this step returns to the top of the back stack, and the close
 * icon leaves the install flow.
 */
package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.Collections;

public class RGSelfInstallPhoneConnectionFragment extends RGSelfInstallBaseFragment implements View.OnClickListener {

    /******************************   PRIVATE VARIABLES  **************************************/

    private ImageView ivRGInstallPhoneConnection;
    private ImageView ivCardClose;

    /**
     * Step video for the model-tag branch; it is handed to startPlayer only from onResume, so it
     * is never loaded when the static image is shown.
     */
    private static final String URI_320_CONNECT_GATEWAY_TO_PHONE_SERVICE = "https://media.example/videos/320_NEW_INSTALL/connect_gateway_to_phone_service.mp4";

    /**
     * Host activity as listener, set in onAttach and cleared in onDetach; onBackStackResume
     * dereferences it, so that callback must run only while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    private FrameLayout flVideoViewContainer;

    public static RGSelfInstallPhoneConnectionFragment newInstance() {
        RGSelfInstallPhoneConnectionFragment fragment = new RGSelfInstallPhoneConnectionFragment();
        return fragment;
    }

    public RGSelfInstallPhoneConnectionFragment() {
        // Required empty public constructor
    }

    /******************************   LIFE CYCLE METHODS  **************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rg_self_install_phone_connection, container, false);

        ivRGInstallPhoneConnection = (ImageView) view.findViewById(R.id.ivRGInstallPhoneConnection);

        // vvInstallStep and vVideoPlaceHolder are inherited rather than declared here; they must
        // be bound here before onResume calls startPlayer and showPlayer.
        vvInstallStep = (VideoView) view.findViewById(R.id.vvInstallStepPhoneConnection);

        vVideoPlaceHolder = view.findViewById(R.id.vVideoPlaceHolder);

        flVideoViewContainer = (FrameLayout) view.findViewById(R.id.flVideoViewContainer);

        // The same contains test is repeated in onResume and onPause, so the player is started and
        // stopped only when this branch made the video container visible; afterwards exactly one
        // of the container and the image is visible.
        if (getRGModel().contains("BGW320")) {
            flVideoViewContainer.setVisibility(View.VISIBLE);
            ivRGInstallPhoneConnection.setVisibility(View.GONE);
        } else {
            flVideoViewContainer.setVisibility(View.GONE);
            ivRGInstallPhoneConnection.setVisibility(View.VISIBLE);
            ivRGInstallPhoneConnection.setImageDrawable(getRgImageDrawable());
        }

        ivCardClose = (ImageView) view.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this);
        Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(ivCardClose), null, 500L);

        return view;
    }

    /**
     * Any flow type containing "FTTP" gets the fttp drawable; every other value, including an
     * empty string, falls to the fttn drawable.
     */
    private Drawable getRgImageDrawable() {
        if (getFlowType().contains("FTTP")) {
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_newinstall_210_fttp_voip);
        } else {
            return Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_rg_newinstall_210_fttn_voip);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getRGModel().contains("BGW320")) {
            startPlayer(URI_320_CONNECT_GATEWAY_TO_PHONE_SERVICE);
            showPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getRGModel().contains("BGW320")) {
            stopPlayer();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Precondition: the host context must implement OnFragmentInteractionListener, otherwise
        // attaching throws a RuntimeException naming the context.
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

        // Setting up toolbar
        BarSettings barSettings = new BarSettings.Builder()
                .setHasBack(false)
                .setHasHelp(false)
                .setStatusBarDark(true)
                .setTag("FRAGMENT_TAG_RG_SELF_INSTALL_PHONE_CONNECTION_FRAGMENT")
                .build();
        // Pushes a toolbar without back or help buttons and with a dark status bar, tagged with
        // this step's name.
        mListener.onFragmentInteraction(barSettings);

    }

    /******************************   INTERFACE METHODS  **************************************/

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCardClose:
                // Close leaves the install flow through the base class, passing false.
                handleInstallFlowExit(false);
                break;
        }
    }
}
