/*
 * Intro step of the extender installation flow. It inflates a static layout, supplies its title
 * from resources and keeps no other state.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.shm.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.shm.R;

public class LetsGetStartedFragment extends BaseFragment implements IExtenderStep {

    private View rootView;

    /**
     * Public constructor to create an instance
     */
    public LetsGetStartedFragment() {
        // Required empty public constructor
    }

    public static LetsGetStartedFragment newInstance(Bundle args) {
        LetsGetStartedFragment fragment = new LetsGetStartedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        // Resolved through the application context, so the title is available even before the
        // fragment is attached.
        return App.getAppContext().getString(R.string.lets_get_started_title);
    }

    /**
     * Reacts to Create of a View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lets_get_started, container, false);
        return rootView;
    }

    /**
     * Reports false for every resume from the back stack, like the other steps.
     */
    @Override
    public boolean onBackStackResume() {
        return false;
    }

}
