/*
 * Shows a static step of the extender install flow: it inflates the extender_install_nine layout,
 * returns the localized unplug title as its step name, and answers false from onBackStackResume.
 * It does no other work and keeps no state beyond the inflated view.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.shm.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.shm.R;

public class UnplugStepFragment extends BaseFragment implements IExtenderStep {
    private View rootView;
    public static UnplugStepFragment newInstance(Bundle args) {
        UnplugStepFragment fragment = new UnplugStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public UnplugStepFragment() {
        // Required empty public constructor
    }

    @Override
    public String getName() {
        // The title comes from the application context, so it can be read before the fragment is
        // attached.
        return App.getAppContext().getString(R.string.extender_frag_unplug_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.extender_install_nine, container, false);

        return rootView;
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }
}
