/*
 * Final extender-install step, reporting how many extenders were paired. The layout is chosen once
 * in onCreateView from the parent ExtenderSetup's noOfExtendersPaired, and each getName call also
 * asks that parent to refresh device and network state. Both casts require the parent fragment to
 * be an ExtenderSetup.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.shm.R;

public class AllPairedStep extends BaseFragment implements IExtenderStep {

    private View rootView;
    private LinearLayout llExtenderInstallOne;
    private LinearLayout llExtenderInstallMultiple;
    private LinearLayout llExtenderInstallMultiple1;
    private LinearLayout llExtenderInstallMultiple2;
    private LinearLayout llExtenderInstallMultiple3;
    private TextView tvExtenderPairedTxt;

    public static AllPairedStep newInstance(Bundle arguments) {

        AllPairedStep fragment = new AllPairedStep();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getName() {
        ((ExtenderSetup)getParentFragment()).refreshDevicesAndNetworkState();
        // Read from the application context, so the title resolves even when this fragment is not
        // attached.
        return App.getAppContext().getString(R.string.extender_frag_done_pairing_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.extender_install_eleven, container, false);
        llExtenderInstallOne = (LinearLayout) rootView.findViewById(R.id.llExtenderInstallOne);
        llExtenderInstallMultiple = (LinearLayout) rootView.findViewById(R.id.llExtenderInstallMultiple);
        llExtenderInstallMultiple1 = (LinearLayout) rootView.findViewById(R.id.llExtenderInstallMultiple1);
        llExtenderInstallMultiple2 = (LinearLayout) rootView.findViewById(R.id.llExtenderInstallMultiple2);
        llExtenderInstallMultiple3 = (LinearLayout) rootView.findViewById(R.id.llExtenderInstallMultiple3);
        tvExtenderPairedTxt = (TextView) rootView.findViewById(R.id.tvExtenderPairedTxt);

        // The count picks the layout: 2 shows the first two multiple rows, 3 or more shows all
        // three with the same text, and anything else (0, 1 or negative) falls to the
        // single-extender layout.
        if(((ExtenderSetup)getParentFragment()).noOfExtendersPaired == 2) {
            llExtenderInstallOne.setVisibility(View.GONE);
            llExtenderInstallMultiple.setVisibility(View.VISIBLE);
            llExtenderInstallMultiple1.setVisibility(View.VISIBLE);
            llExtenderInstallMultiple2.setVisibility(View.VISIBLE);
            llExtenderInstallMultiple3.setVisibility(View.GONE);
            tvExtenderPairedTxt.setText(App.getAppContext().getString(R.string.extender_frag_all_extenders_success));
        } else if(((ExtenderSetup)getParentFragment()).noOfExtendersPaired >= 3) {
            llExtenderInstallOne.setVisibility(View.GONE);
            llExtenderInstallMultiple.setVisibility(View.VISIBLE);
            llExtenderInstallMultiple1.setVisibility(View.VISIBLE);
            llExtenderInstallMultiple2.setVisibility(View.VISIBLE);
            llExtenderInstallMultiple3.setVisibility(View.VISIBLE);
            tvExtenderPairedTxt.setText(App.getAppContext().getString(R.string.extender_frag_all_extenders_success));
        } else {
            // Rows Multiple1 to Multiple3 keep their layout defaults here, but their container
            // llExtenderInstallMultiple is GONE, so none of them show.
            llExtenderInstallOne.setVisibility(View.VISIBLE);
            llExtenderInstallMultiple.setVisibility(View.GONE);
            tvExtenderPairedTxt.setText(App.getAppContext().getString(R.string.extender_frag_one_extender_success));
        }
        return rootView;
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }

}
