/*
 * Shows a static rescan-signal-strength screen. Its getName resets the stored extender selection
 * to "0" and asks the parent ExtenderSetup to refresh device and network state before returning
 * the title.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.shm.R;

public class RescanSignalStrengthFragment extends BaseFragment implements IExtenderStep {
    private View rootView;

    public RescanSignalStrengthFragment() {
        //  Empty constructor is required for fragment subclasses
    }

    public static RescanSignalStrengthFragment newInstance(Bundle bundle) {
        RescanSignalStrengthFragment rescanSignalStrengthFragment = new RescanSignalStrengthFragment();
        rescanSignalStrengthFragment.setArguments(bundle);
        return rescanSignalStrengthFragment;
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }

    @Override
    public String getName() {
        // The selection is reset before the refresh is requested. The parent must be an
        // ExtenderSetup for the next call's cast.
        Utility.getInstance().writePreferences("no_of_extenders_selectedvalue", "0", getContext());
        ((ExtenderSetup) getParentFragment()).refreshDevicesAndNetworkState();
        return App.getAppContext().getString(R.string.extender_frag_rescan_signal_strength_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rescan_signal_strength,
                container, false);

        return rootView;
    }
}
