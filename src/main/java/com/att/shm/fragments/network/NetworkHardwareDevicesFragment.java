/*
 * Lists the devices connected to one hardware item, given by the MAC passed to newInstance, and
 * switches between that list and a no-devices panel. onResume redraws from the status last stored
 * in AppSingleton. A status of 200 with a MAC rebuilds the list, and a generic error leaves the
 * screen unchanged. Any other status posts the removal of fragments up to and including this one's
 * tag.
 */
package com.att.shm.fragments.network;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.att.newco.core.networkLayer.AppServiceConstants;
import com.att.shm.R;
import com.att.shm.adapters.NetworkHardwareDevicesListAdapter;
import com.att.shm.application.App;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.OnFragmentInteractionListener;

import java.util.Collections;

public class NetworkHardwareDevicesFragment extends BaseHeaderAnimateFragment implements IRefreshScreen {

    private static final String ARG_PARAM1 = "param1";
    private OnFragmentInteractionListener mListener;

    /**
     * Null when no argument was given. In that case a redraw never shows the list, and unless the
     * status is a generic error it removes this screen.
     */
    private String mMac;
    private ListView lvNetworkConnectedDevices;
    private RelativeLayout rlNoDevices;
    private View vTitle;

    public static NetworkHardwareDevicesFragment newInstance(String mac) {
        NetworkHardwareDevicesFragment fragment = new NetworkHardwareDevicesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, mac);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMac = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_network_hardware_devices, container, false);
        lvNetworkConnectedDevices = view.findViewById(R.id.lvNetworkConnectedDevices);
        rlNoDevices = view.findViewById(R.id.rlNoDevices);
        // The toolbar is searched inside this fragment's own layout and may be absent, in which
        // case vTitle stays null.
        View toolBar = view.findViewById(R.id.activity_toolbar);
        if (toolBar != null) {
            vTitle = toolBar.findViewById(R.id.tvToolHeader);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
        // The title is passed to the accessibility helper only when accessibility is enabled.
        if (AppSingleton.getInstance().isAccessibilityEnabled(App.getAppContext())) {
            Utility.Companion.getInstance().setAccessibility(App.getAppContext(), Collections.singletonList(vTitle), null, 300L);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();

    }

    @Override
    public void onBackStackResume() {
        // Restores the back button and the screen title, tagged with the same tag that the removal
        // branch uses.
        BarSettings settings = new BarSettings.Builder().setHasBack(true)
                .setText(getString(R.string.header_249)).setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_NETWORK_HARDWARE_DEVICES").build();
        if (mListener != null) {
            mListener.onFragmentInteraction(settings);
        }
    }


    @Override
    public void refreshUserInterface(Integer stateResponse) {
        // stateResponse is an Integer, so comparing it with the int literals unboxes it, and a
        // null value would throw NullPointerException.
        if (stateResponse == 200 && mMac != null) {
            NetworkHardwareDevicesListAdapter adapter = new NetworkHardwareDevicesListAdapter(mMac, mListener);
            lvNetworkConnectedDevices.setAdapter(adapter);
            // With 0 devices the panel shows and the list is gone; with 3 devices the list shows
            // and the panel is gone.
            rlNoDevices.setVisibility(lvNetworkConnectedDevices.getAdapter().getCount() == 0 ? View.VISIBLE : View.GONE);
            lvNetworkConnectedDevices.setVisibility(lvNetworkConnectedDevices.getAdapter().getCount() == 0 ? View.GONE : View.VISIBLE);
        } else if (stateResponse == AppServiceConstants.CODE_GENERIC_ERROR) {
            // A generic error leaves the screen as it is
        } else {
            // Posting to a Handler on the current thread's looper defers the fragment removal
            // until after this call returns, for example after onResume completes.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Removes the fragments down to and including the one tagged for this screen,
                    // which takes the user back out of it.
                    removeALLFragmentsIncludingFragmentTagged("FRAGMENT_TAG_NETWORK_HARDWARE_DEVICES");
                }
            });
        }
    }
}
