/*
 * Shows a single static result page for a strong room signal. It inflates its own layout, shares
 * its title string with the fair and weak result pages, and attaches no listeners or tip pager.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.shm.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.shm.R;

public class RoomSignalStrongFragment extends BaseFragment implements IExtenderStep {

    private View rootView;

    public RoomSignalStrongFragment() {
    }

    /**
     * The bundle is kept through setArguments, so it survives when the framework recreates the
     * fragment through the empty constructor.
     */
    public static RoomSignalStrongFragment newInstance(Bundle bundle) {
        RoomSignalStrongFragment fragment = new RoomSignalStrongFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getName() {
        return App.getAppContext().getString(R.string.fragment_wifi_checker_result_header);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_room_signal_strong, container, false);
        return rootView;
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }
}
