/*
 * Shows one of two placement images as a pager page. The choice is made from the integer stored
 * under EXTENDER_PLACEMENT_TIP_NUMBER_KEY in the fragment arguments, which NoScanPlace's adapter
 * sets to the page position.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.att.shm.R;

/**
 * @description A Fragment class to define Extender image imageview.
 * @file ExtenderPlacementImageChangeFragment.java
 */

public class ExtenderPlacementImageChangeFragment extends Fragment {
    /**
     * Key for an int image index: 0 selects the houseplacement drawable, and any other value
     * selects unpack_place.
     */
    public final static String EXTENDER_PLACEMENT_TIP_NUMBER_KEY = "ExtenderPlacementImageNumberKey";

    public static ExtenderPlacementImageChangeFragment newInstance(Bundle args) {
        ExtenderPlacementImageChangeFragment fragment = new ExtenderPlacementImageChangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_extender_placement_image, container, false);
        // Bundle.getInt returns 0 for a missing key, so a bundle without it shows the
        // houseplacement image. The arguments must have been set, for example through newInstance,
        // because getArguments is otherwise null.
        int image = getArguments().getInt(EXTENDER_PLACEMENT_TIP_NUMBER_KEY);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.ivExtenderPlacementImage);
        if (image == 0)
            imageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.houseplacement));
        else
            imageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.unpack_place));

        return rootView;
    }
}
