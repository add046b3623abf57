/*
 * Shows a single static page of the extender install flow. It inflates a fixed layout, reports its
 * step title from a string resource through getName, and registers no listeners.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.shm.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.shm.R;

public class RetryEthernetFragment extends BaseFragment implements IExtenderStep {
    private View rootView;

    public RetryEthernetFragment() {
    }

    /**
     * Arguments go through setArguments so the framework can hand them back when it recreates this
     * fragment through the empty constructor.
     */
    public static RetryEthernetFragment newInstance(Bundle bundle) {
        RetryEthernetFragment fragment = new RetryEthernetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getName() {
        return App.getAppContext().getString(R.string.extender_frag_retry_ethernet_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the framework
        // attaches the returned view itself.
        rootView = inflater.inflate(R.layout.extender_install_retry_ethernet, container, false);
        return rootView;
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }
}
