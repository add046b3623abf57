package com.att.shm.fragments.tvselfinstall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.fragments.BaseFragment;

/**
 * Page 7 of the TV self-install pager: it shows its step number.
 */
public class TVSelfInstallStep7Fragment extends BaseFragment {

    public static TVSelfInstallStep7Fragment newInstance() {
        TVSelfInstallStep7Fragment fragment = new TVSelfInstallStep7Fragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_self_install_step, container, false);
        ((TextView) view.findViewById(R.id.tvStepNumber)).setText(getString(R.string.tv_self_install_step_count, 7, 7));
        return view;
    }

    @Override
    public void onBackStackResume() {
    }
}
