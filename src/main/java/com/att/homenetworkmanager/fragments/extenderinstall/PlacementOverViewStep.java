/*
 * Shows the placement guidelines step. A "wired" boolean from the fragment arguments, read in
 * onCreate, switches its title to the no-scan-tips string that NoScanTips also uses. Unlike the
 * other steps, it never reads its parent fragment.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.shm.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.shm.R;

public class PlacementOverViewStep extends BaseFragment implements IExtenderStep {
    private View rootView;
    private TextView instructions;
    /**
     * Public, so the host can also set it directly; it stays false unless the arguments say
     * otherwise.
     */
    public boolean wired;

    public static PlacementOverViewStep newInstance(Bundle args) {
        PlacementOverViewStep fragment = new PlacementOverViewStep();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        // Read when the title is requested, so before onCreate has run it is still false and the
        // guidelines title is returned.
        if(wired)
            return App.getAppContext().getString(R.string.extender_frag_no_scan_tips);

        return App.getAppContext().getString(R.string.extender_frag_place_guidelines_title);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.extender_install_tweleve, container, false);
        instructions = (TextView) rootView.findViewById(R.id.placement_intructions);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            // Bundle.getBoolean returns false when the key is absent.
            wired = getArguments().getBoolean("wired");
        }
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }
}
