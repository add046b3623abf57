/*
 * Displays a single placement tip page: a header and a tip text, both read as strings from the
 * fragment arguments and put into two text views. ExtenderLocatedWeakFragment's adapter fills both
 * keys.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.shm.R;

/**
 * Name:   Extender Placement Tip Fragment
 * Description:
 *        This is a Fragment Describing  Extender Placement Tip
 */

public class ExtenderPlacementTipFragment extends Fragment {

    /**
     * Both keys carry final display strings rather than resource ids, so the fragment shows them
     * as given.
     */
    public final static String EXTENDER_PLACEMENT_TIP_NUMBER_KEY = "ExtenderPlacementTipNumberKey";
    public final static String EXTENDER_PLACEMENT_TIP_DESC_KEY = "ExtenderPlacementTipKey";

    public static ExtenderPlacementTipFragment newInstance(Bundle args) {
        ExtenderPlacementTipFragment fragment = new ExtenderPlacementTipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_extender_placement_tip, container, false);
        // getString yields null for a missing key, and TextView.setText treats null as empty text,
        // so the view is then blank rather than failing.
        String extenderPlacementTipNumber = getArguments().getString(EXTENDER_PLACEMENT_TIP_NUMBER_KEY);
        String extenderPlacementTip = getArguments().getString(EXTENDER_PLACEMENT_TIP_DESC_KEY);

        TextView tvExtenderPlacementTipNumber = rootView.findViewById(R.id.tvExtenderPlacementTipNumber);
        tvExtenderPlacementTipNumber.setText(extenderPlacementTipNumber);

        TextView tvExtenderPlacementTip = rootView.findViewById(R.id.tvExtenderPlacementTip);
        tvExtenderPlacementTip.setText(extenderPlacementTip);

        return rootView;
    }
}
