/*
 * Shows the unpack-and-plug step, whose title and text depend on how many extenders the parent
 * ExtenderSetup has, paired plus installed. Creating its view also resets the stored
 * failed-attempt count to "0". NotFoundStep later parses that count and compares it with 3 to
 * decide whether to check chat status.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.shm.R;

public class PlugStep extends BaseFragment implements IExtenderStep {

    private View rootView;
    private TextView tvPlugExtenderText, tvWifiGatewayText;

    public static PlugStep newInstance(Bundle args) {
        PlugStep fragment = new PlugStep();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        // Because of the null check, a fragment with no parent gets the first-extender title;
        // onCreateView has no such check and needs the parent.
        if (getParentFragment() != null && (((ExtenderSetup)getParentFragment()).noOfExtendersPaired) + (((ExtenderSetup)getParentFragment()).installedExtenders) >= 1)
            return App.getAppContext().getString(R.string.extender_frag_unpack_next_extender);
        else
            return App.getAppContext().getString(R.string.extender_frag_unpack);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.extender_install_three, container, false);

        tvPlugExtenderText = (TextView) rootView.findViewById(R.id.tvPlugExtenderText);
        tvWifiGatewayText = (TextView) rootView.findViewById(R.id.tvWifiGatewayText);

        // A sum of 1 names the second extender and 2 names the third. At 3 or more, the gateway
        // text is hidden but the layout's default plug text stays, since no setText runs.
        // INVISIBLE keeps the text's space in the layout, unlike GONE.
        if ((((ExtenderSetup)getParentFragment()).noOfExtendersPaired) + (((ExtenderSetup)getParentFragment()).installedExtenders) >= 1) {
            tvWifiGatewayText.setVisibility(View.INVISIBLE);
            if((((ExtenderSetup)getParentFragment()).noOfExtendersPaired) + (((ExtenderSetup)getParentFragment()).installedExtenders) == 1)
                tvPlugExtenderText.setText(String.format(getString(R.string.extender_frag_plug__next_extender), getString(R.string.extender_frag_pair_next_extender_second)));
            else if((((ExtenderSetup)getParentFragment()).noOfExtendersPaired) + (((ExtenderSetup)getParentFragment()).installedExtenders) == 2)
                tvPlugExtenderText.setText(String.format(getString(R.string.extender_frag_plug__next_extender), getString(R.string.extender_frag_pair_next_extender_third)));
        } else {
            tvPlugExtenderText.setText(getString(R.string.extender_frag_plug_step));
            tvWifiGatewayText.setVisibility(View.VISIBLE);
        }
        // Written as a string because NotFoundStep reads it with parseInt. Resetting here makes
        // the three-failure threshold count from the last time this step's view was created.
        Utility.getInstance().writePreferences("no_of_failed_attempts","0", getContext());
        return rootView;
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }
}
