/*
 * Static step screen that inflates the Ethernet explanation layout and supplies its title from a
 * string resource.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.shm.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.shm.R;

public class EthernetExplanationFragment extends BaseFragment implements IExtenderStep {

    private View rootView;

    public static EthernetExplanationFragment newInstance(Bundle arguments) {

        EthernetExplanationFragment fragment = new EthernetExplanationFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getName() {
        // Uses the application context, so the title resolves even before this fragment is
        // attached.
        return App.getAppContext().getString(R.string.extender_frag_ethernet_explain);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.extender_install_ethernet, container,
                false);
        return rootView;
    }

    @Override
    public boolean onBackStackResume() {
        // Always false, with no back handling of its own.
        return false;
    }

}
