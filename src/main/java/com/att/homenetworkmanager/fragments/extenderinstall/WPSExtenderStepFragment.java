/*
 * Shows a static WPS step of the extender install flow: it inflates the extender_install_five
 * layout, returns the localized WPS title as its step name, and answers false from
 * onBackStackResume. It does no background work and has no timers; only the inflated root view is
 * kept.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.shm.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.shm.R;

public class WPSExtenderStepFragment extends BaseFragment implements IExtenderStep{
    private View rootView;

    public WPSExtenderStepFragment() {
        // Required empty public constructor
    }

    public static WPSExtenderStepFragment newInstance(Bundle args) {
        WPSExtenderStepFragment fragment = new WPSExtenderStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        // Uses the application context, so the parent can ask for the name before this fragment is
        // attached.
        return  App.getAppContext().getString(R.string.extender_frag_wps_title);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.extender_install_five, container, false);



        return rootView;
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }
}
