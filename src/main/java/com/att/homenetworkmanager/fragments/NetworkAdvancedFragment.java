/*
 * Shows the first gateway record from the shared auth response (maker, model, serial number and
 * software version) and offers two actions. onCreateView inflates the layout and routes every
 * clickable view to this fragment's onClick. onActivityCreated then reads the router info from
 * AppSingleton and fills the labels through refreshUI, so the views must exist before refreshUI
 * runs. The console button sends an audit tag and then either opens the local gateway URL or, when
 * the Wi-Fi check fails, shows a dialog that cannot be dismissed and offers the Wi-Fi settings.
 * The reboot button launches RebootDialogActivity, and the host activity must implement
 * OnFragmentInteractionListener.
 */
package com.att.homenetworkmanager.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.activities.RebootDialogActivity;
import com.att.homenetworkmanager.helpers.AppConstants;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.RGInfo;
import com.att.shm.R;

public class NetworkAdvancedFragment extends BaseFragment implements View.OnClickListener, AppConstants {
    /**
     * Bundle key for the single string argument, which onCreate copies into navigationPath.
     */
    private static final String ARG_PARAM1 = "param1";

    private String TAG = getClass().getSimpleName();
    private String navigationPath = "";

    private View rootView;

    private ScrollView containerView;
    private TextView manufacturerTextView;
    private TextView modelNumberTextView;
    private TextView serialNumberTextView;
    private TextView softwareVersionTextView;
    private Button networkAdvancedManagementConsoleLinkButton;
    private Button btnReboot;

    private CustomProgressBar progressBar;
    private LinearLayout llUnableToFetch;
    private TextView ftvRefresh;

    private OnFragmentInteractionListener mListener;

    private RGInfo routerInfo;

    /**
     * Stores param1 in the arguments bundle so the value survives when the framework re-creates
     * the fragment, which a constructor argument would not.
     */
    public static NetworkAdvancedFragment newInstance(String param1) {
        NetworkAdvancedFragment fragment = new NetworkAdvancedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            navigationPath = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast gives mListener for onBackStackResume. A host that does not implement the
        // interface fails at attach time with a RuntimeException instead of failing later.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public boolean onBackStackResume() {

        // The host receives a path naming this screen together with the showGlobe top-left icon
        // choice.
        Uri path = new Uri.Builder().path("ADVANCED_NETWORK_FRAGMENT").build();

        mListener.onFragmentInteraction(path, OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView =  inflater.inflate(R.layout.fragment_network_advanced, container, false);

        containerView = (ScrollView)rootView.findViewById(R.id.containerView);

        manufacturerTextView = (TextView)rootView.findViewById(R.id.manufacturerTextView);
        modelNumberTextView = (TextView)rootView.findViewById(R.id.modelNumberTextView);
        serialNumberTextView = (TextView)rootView.findViewById(R.id.serialNumberTextView);
        softwareVersionTextView = (TextView)rootView.findViewById(R.id.softwareVersionTextView);

        networkAdvancedManagementConsoleLinkButton = (Button)rootView.findViewById(R.id.networkAdvancedManagementConsoleLinkButton);
        // Every clickable view uses this fragment as its listener, and onClick tells them apart by
        // view id.
        networkAdvancedManagementConsoleLinkButton.setOnClickListener(this);

        progressBar = (CustomProgressBar) rootView.findViewById(R.id.progressBar);
        ftvRefresh = (TextView) rootView.findViewById(R.id.ftvRefresh);
        llUnableToFetch = (LinearLayout) rootView.findViewById(R.id.llUnableToFetch);

        ftvRefresh.setOnClickListener(this);

        btnReboot = (Button) rootView.findViewById(R.id.btnReboot);
        btnReboot.setOnClickListener(this);

        return rootView;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the first RGInfo entry is used. A null list leaves the labels at their layout
        // defaults and leaves the visibility of the content untouched. A non-null list must hold
        // at least one entry, since get(0) reads it.
        if (AppSingleton.getInstance().getAuthResponseInfo().getRgInfo() != null) {

            routerInfo = AppSingleton.getInstance().getAuthResponseInfo().getRgInfo().get(0);
            refreshUI();
        }

    }

    /**
     * Hides the error panel and shows the scroll content before filling the four labels.
     * routerInfo must already be set, because its getters are called without a null check.
     */
    private void refreshUI() {

        llUnableToFetch.setVisibility(View.GONE);
        containerView.setVisibility(View.VISIBLE);

        manufacturerTextView.setText(routerInfo.getMake());
        modelNumberTextView.setText(routerInfo.getModel());
        serialNumberTextView.setText(routerInfo.getId());
        softwareVersionTextView.setText(routerInfo.getSoftwareVersion());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment keeps no reference to the old host activity.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.networkAdvancedManagementConsoleLinkButton:
                // The audit tag is sent on every tap and before the Wi-Fi check, so it records
                // each attempt whether or not the console opens.
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_ADVANCED_LOCAL_CONSOLE, "","","");

                // When the check fails, a dialog is shown instead of the console URL being opened.
                if (!Utility.getInstance().checkConnectedToDesiredWifi(getActivity())) {

                    View dialogView = ((LayoutInflater) getActivity()
                            .getLayoutInflater()).inflate(R.layout.dialog_not_connected_to_gateway_wifi, null);

                    // The dialog is created before the button listeners so that their anonymous
                    // classes can capture it as a final local and dismiss it.
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    Button btnNotConnectedNo = (Button) dialogView.findViewById(R.id.btnNotConnectedNo);
                    Button btnNotConnectedSettings = (Button) dialogView.findViewById(R.id.btnNotConnectedSettings);

                    //Setup the cancel button, just closes the dialog
                    btnNotConnectedNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });

                    //Setup the settings button, opens the Wi-Fi settings
                    btnNotConnectedSettings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismissing first keeps the dialog from still showing when the user
                            // returns from the system Wi-Fi settings screen.
                            alertDialog.dismiss();
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });

                    // Zero spacing lets the custom layout fill the dialog without the default
                    // padding.
                    alertDialog.setView(dialogView, 0, 0, 0, 0);

                    // The back key and taps outside the dialog cannot close it, so one of its two
                    // buttons must be used.
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);

                    alertDialog.show();
                }
                else {
                    // Opens the local gateway address from the auth response with ACTION_VIEW,
                    // which lets the system pick a handler for that URI.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSingleton.getInstance().getAuthResponseInfo().getLocalRGUrl())));
                }

                break;
            case R.id.btnReboot:
                // Launches the reboot activity for a result, using request code 40 to identify
                // this launch.
                startActivityForResult(new Intent(getActivity(), RebootDialogActivity.class), 40);
                break;
        }
    }
}
