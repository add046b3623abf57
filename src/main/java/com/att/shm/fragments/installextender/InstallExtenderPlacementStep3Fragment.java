package com.att.shm.fragments.installextender;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.databinding.FragmentInstallExtenderPlaceStep3Binding;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;

/**
 * Last placement step: Done closes the journey, Another starts the setup of one more extender.
 */
public class InstallExtenderPlacementStep3Fragment extends InstallExtenderBaseFragment implements View.OnClickListener {

    public static InstallExtenderPlacementStep3Fragment newInstance() {
        InstallExtenderPlacementStep3Fragment fragment = new InstallExtenderPlacementStep3Fragment();
        Bundle args = new Bundle();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentInstallExtenderPlaceStep3Binding binding = FragmentInstallExtenderPlaceStep3Binding.inflate(inflater, container, false);
        binding.ivSelectedExtender.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(),
                "AIRTIES_4920".equalsIgnoreCase(getSelectedExtender()) ? R.drawable.extender_4920_place1 : R.drawable.extender_4921_place1));
        binding.btnDone.setOnClickListener(this);
        binding.btnAnother.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onBackStackResume() {
        BarSettings barSettings = new BarSettings.Builder()
                .setText(getString(R.string.fragment_tools_install_extender_place))
                .setStatusBarDark(false)
                .setTextColor(App.getAppContext().getColor(R.color.colorTextHighEmphasis))
                .setTag("FRAGMENT_TAG_EXTENDER_PLACE_STEP_3")
                .build();
        mListener.onFragmentInteraction(barSettings);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnDone) {
            handleClose();
        } else if (id == R.id.btnAnother) {
            resetVariables();
            // The first round's pages leave the back stack, so the next round builds its own.
            removeALLFragmentsIncludingFragmentTaggedAndNavigateTo("EXTENDER_SETUP_FRAGMENT", 1, "EXTENDER_SETUP_FRAGMENT", null);
        }
    }
}
