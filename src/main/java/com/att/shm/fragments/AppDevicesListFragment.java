/*
 * Shows the devices built by DeviceListAdapter in a list, for mode 0 or any other mode value
 * stored in the arguments by newInstance. onAttach requires the host to be an
 * OnFragmentInteractionListener. onCreateView then inflates the layout and wires the share,
 * previously-connected and refresh buttons. onViewCreated builds the adapter and picks which of
 * the list, empty, suspend and no-cell views are shown. Mode 0 weighs the current list against a
 * second adapter built with the true flag, while other modes check the wireless account status in
 * the auth response. getSize reports the list's row count, or 0 before the view exists.
 */
package com.att.shm.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import com.att.newco.core.pojo.AppRefreshNetworkInfo;
import com.att.newco.core.pojo.SnackBarInfo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.adapters.DeviceListAdapter;
import com.att.shm.application.App;
import com.att.shm.bottomsheets.SSIDQRBottomDialogFragment;
import com.att.shm.fragments.network.DeviceStatusFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.CustomSnackBarSingleton;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.att.shm.userInterfaceElements.SecondaryButton;

import org.jetbrains.annotations.NotNull;

public class AppDevicesListFragment extends ListFragment {

    /**
     * Key under which newInstance stores the mode and onViewCreated reads it back, so both sides
     * must use this same key.
     */
    private static final String INSTANCE = "instance";
    private ListView lsvDevices;
    private View rootView, previousConnected, emptyView, vShare, cvSuspend, iNoCell;
    private SecondaryButton btnRestart;

    protected OnFragmentInteractionListener onFragmentInteractionListener;


    /**
     * The framework recreates fragments through this no-argument constructor, so the mode has to
     * travel in the arguments bundle instead.
     */
    public AppDevicesListFragment() {

    }

    /**
     * Arguments set here are restored by the framework when the fragment is recreated, so the mode
     * survives configuration changes.
     */
    public static AppDevicesListFragment newInstance(int instance) {
        AppDevicesListFragment fragment = new AppDevicesListFragment();
        Bundle args = new Bundle();
        args.putInt(INSTANCE, instance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.app_devices, container, false);
        lsvDevices = (ListView) rootView.findViewById(R.id.lvSDevices);
        previousConnected = rootView.findViewById(R.id.lbPrevConnectedDevice);
        btnRestart = rootView.findViewById(R.id.btRefresh);
        emptyView = rootView.findViewById(R.id.llNoConnectedDeviceContainer);
        vShare = rootView.findViewById(R.id.ubShare);
        cvSuspend = rootView.findViewById(R.id.cvSuspend);
        iNoCell = rootView.findViewById(R.id.ilNoCellDevices);
        vShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR sheet opens only when the last refresh result holds at least one main
                // network, and it shares entry 0. A null or empty list makes the tap do nothing.
                if ((AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size() > 0)) {
                    SSIDQRBottomDialogFragment.Companion.newInstance((AppRefreshNetworkInfo) AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(0)).show(((BaseActivity) App.activity).getSupportFragmentManager(), "DIALOG_TAG_SSID_QR_CODE");
                }
            }
        });

        previousConnected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is assigned in onAttach, which runs before onCreateView, so it is
                // set when this click fires. The listener is asked to navigate to tab 1 with the
                // previously-connected tag.
                onFragmentInteractionListener.navigateTo(1, "FRAGMENT_TAG_DEVICES_PREVIOUSLY_CONNECTED", null, null);
                Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "navigationPreviouslyConnected", "", "", "");
            }
        });

        // Refresh finds the DeviceStatusFragment by its tag through App.activity's fragment
        // manager, so that fragment must already be added under that tag.
        btnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DeviceStatusFragment) ((BaseActivity) App.activity).getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_DEVICE_STATUS")).startBtnRefresh();
            }
        });

        return rootView;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time rather than later, because the click handlers and both adapters
        // depend on this listener.
        if (context instanceof OnFragmentInteractionListener) {
            onFragmentInteractionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // With no App.activity nothing below runs, and every view keeps its layout default.
        if (App.activity != null) {
            // Reads the mode from the arguments, so the fragment must come from newInstance; with
            // no arguments bundle this call throws.
            ListAdapter currentConnectedList = new DeviceListAdapter(App.activity, onFragmentInteractionListener, false, null, getArguments().getInt(INSTANCE));
            // The adapter is attached only when it has rows; otherwise the ListView stays without
            // an adapter and getSize returns 0.
            if (currentConnectedList.getCount() > 0) {
                // Populate the ListView
                lsvDevices.setAdapter(currentConnectedList);
            }

            if (getArguments().getInt(INSTANCE) == 0) {
                ListAdapter previousConnectedList = new DeviceListAdapter(App.activity, onFragmentInteractionListener, true, null, 0);
                // Worked example: with 0 current and 3 previous devices, the empty view is gone,
                // the previous link is shown and restart is shown. With 2 current and 0 previous
                // devices, all three are gone.
                emptyView.setVisibility(currentConnectedList.getCount() == 0 && previousConnectedList.getCount() == 0 ? View.VISIBLE : View.GONE);
                previousConnected.setVisibility(previousConnectedList.getCount() > 0 ? View.VISIBLE : View.GONE);
                // Reads the visibility just set for previousConnected, so the line above must run
                // first.
                btnRestart.setVisibility(previousConnected.getVisibility() == View.VISIBLE && currentConnectedList.getCount() == 0 ? View.VISIBLE : View.GONE);
            } else {
                //condition to handle suspend and iNoSubscriber
                if (App.activity.getString(R.string.label_6222).equalsIgnoreCase(AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getWirelessAccountStatus())) {
                    // The account status matched the label case-insensitively, so the suspend card
                    // replaces both the list and the no-cell view. This path requires the network
                    // service and auth response to be non-null.
                    cvSuspend.setVisibility(View.VISIBLE);
                    cvSuspend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the card shows a snack bar for 5000 ms, anchored on the
                            // host's rlRootView, whose call to action opens the support dialer.
                            CustomSnackBarSingleton.getInstance().showSnackBar(new SnackBarInfo.Builder()
                                    .setIconResId(R.drawable.question_circle_filled_24)
                                    .setMessage(getString(R.string.message_6258))
                                    .setAnimation(null)
                                    .setView(requireActivity().findViewById(R.id.rlRootView))
                                    .setDelayTime(5000)
                                    .setOnCtaClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // ACTION_DIAL only fills in the dialer and places no
                                            // call, so it needs no call permission.
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            intent.setData(Uri.parse(getString(R.string.support_cta_wireless)));
                                            startActivity(intent);
                                        }
                                    })
                                    .setCtaText(getString(R.string.cta_218))
                                    .build());
                        }
                    });
                    iNoCell.setVisibility(View.GONE);
                    lsvDevices.setVisibility(View.GONE);
                    TextView emptySuspendHeader = cvSuspend.findViewById(R.id.tvDevicesSuspended);
                    // The current device count is formatted into the header as a string; for
                    // example, 4 devices substitutes "4".
                    emptySuspendHeader.setText(String.format(App.activity.getString(R.string.message_4227), "" + currentConnectedList.getCount()));
                } else if (currentConnectedList.getCount() == 0) {
                    // Reached when the account is not suspended and no current devices exist.
                    iNoCell.setVisibility(View.VISIBLE);
                    TextView emptyNoSubscriberHeader = iNoCell.findViewById(R.id.tvSubHeader);
                    emptyNoSubscriberHeader.setText(R.string.message_6230);
                    // Try again triggers the same DeviceStatusFragment refresh as btnRestart.
                    iNoCell.findViewById(R.id.lbTryAgain).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((DeviceStatusFragment) ((BaseActivity) App.activity).getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_DEVICE_STATUS")).startBtnRefresh();
                        }
                    });
                    lsvDevices.setVisibility(View.GONE);
                    cvSuspend.setVisibility(View.GONE);
                } else {
                    // Devices exist and the account is not suspended, so only the list is shown.
                    iNoCell.setVisibility(View.GONE);
                    lsvDevices.setVisibility(View.VISIBLE);
                    cvSuspend.setVisibility(View.GONE);
                }
            }

        }


    }

    public int getSize() {
        // Counts rows through the ListView rather than the adapter, giving 0 before onCreateView
        // or when no adapter was attached.
        return lsvDevices == null ? 0 : lsvDevices.getCount();
    }


}
