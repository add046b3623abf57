/*
 * Shows a fixed layout and takes no arguments or state. It inherits listener and navigation
 * handling from AppointmentBaseFragment, so its host must implement OnFragmentInteractionListener
 * and be a BaseActivity.
 */
package com.att.shm.fragments.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.shm.R;

public class ShadowFragment extends AppointmentBaseFragment {

    public ShadowFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static ShadowFragment newInstance() {
        ShadowFragment fragment = new ShadowFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.sample_shadow_layout, container, false);
        return view;
    }
}
