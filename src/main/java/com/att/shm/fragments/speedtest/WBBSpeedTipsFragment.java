/*
 * Shows a static tips screen. It inflates the speed-tips layout and puts a different string into
 * the same-id text view inside each of two included panels. Tapping the close icon asks the shared
 * activity to go back.
 */
package com.att.shm.fragments.speedtest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.fragments.BaseFragment;

public class WBBSpeedTipsFragment extends BaseFragment implements View.OnClickListener {

    public static WBBSpeedTipsFragment newInstance() {
        WBBSpeedTipsFragment fragment = new WBBSpeedTipsFragment();
        return fragment;
    }

    public WBBSpeedTipsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wbb_hub_speed_tips, container, false);
        view.findViewById(R.id.ivClose).setOnClickListener(this);

        View txtPlacementInfo = view.findViewById(R.id.incHubPlacementHighestFloorPanel);
        // Both included panels reuse one layout, so each lookup is made inside its own panel root.
        // A lookup on the whole view would only ever find the first panel's text view.
        TextView txtPlaceHub = txtPlacementInfo.findViewById(R.id.tvISPPackageName);
        txtPlaceHub.setText(R.string.message_5839);


        View txtPlaceHubNotFloor = view.findViewById(R.id.incPlace);
        TextView txtPlaceHubNotFloorText = txtPlaceHubNotFloor.findViewById(R.id.tvISPPackageName);
        txtPlaceHubNotFloorText.setText(R.string.message_5840);

        return view;
    }

    @Override
    public void onBackStackResume() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivClose) {
            App.activity.onBackPressed();
        }
    }
}
