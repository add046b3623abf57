/*
 * Shows the first extender placement screen: inflates its layout and picks the title from the card
 * id that the base fragment supplies, leaving the layout's own title when the id matches neither
 * value.
 */
package com.att.shm.fragments.extendersetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.shm.R;

public class ExtenderPlacementStep1 extends ExtenderBaseFragment {
    private TextView tvTitle;

    public static ExtenderPlacementStep1 newInstance() {
        return new ExtenderPlacementStep1();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing false leaves attaching the view to the fragment's host, so it is not added
        // twice.
        View rootView = inflater.inflate(R.layout.fragment_extender_placement1, container, false);

        tvTitle = rootView.findViewById(R.id.tvTitle);
        // Comparing from the literal ignores case and makes a null card id match neither branch
        // instead of throwing.
        if("4981_INSTALL".equalsIgnoreCase(getExtenderCardId()))
            tvTitle.setText(R.string.header_5809);
        else if("EXTENDER_PLACEMENT_4981".equalsIgnoreCase(getExtenderCardId()))
        tvTitle.setText(R.string.header_5869);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
