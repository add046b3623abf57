package com.att.shm.fragments.installextender;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.databinding.FragmentInstallExtenderPlaceStep2Binding;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

/**
 * Second placement step for the extender whose MAC arrives as an argument; Next hands the MAC on
 * to the location screen.
 */
public class InstallExtenderPlacementStep2Fragment extends InstallExtenderBaseFragment implements View.OnClickListener {

    private String extenderMac;

    public static InstallExtenderPlacementStep2Fragment newInstance(String extenderMac) {
        InstallExtenderPlacementStep2Fragment fragment = new InstallExtenderPlacementStep2Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, extenderMac);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            extenderMac = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentInstallExtenderPlaceStep2Binding binding = FragmentInstallExtenderPlaceStep2Binding.inflate(inflater, container, false);
        binding.ivSelectedExtender.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(),
                "AIRTIES_4920".equalsIgnoreCase(getSelectedExtender()) ? R.drawable.extender_4920_place1 : R.drawable.extender_4921_place1));
        binding.btnNext.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onBackStackResume() {
        BarSettings barSettings = new BarSettings.Builder()
                .setText(getString(R.string.fragment_tools_install_extender_place))
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_EXTENDER_PLACE_STEP_2")
                .build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnNext) {
            navigateTo("FRAGMENT_TAG_EXTENDER_LOCATION", extenderMac);
        }
    }
}
