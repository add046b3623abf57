package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.databinding.FragmentRgSelfInstallHardwareSideBySideBinding;
import com.att.shm.helpers.BarSettings;
import com.att.shm.interfaces.OnFragmentInteractionListener;

/**
 * A card of the RG self-install flow that shows a picture of this step; close leaves the flow.
 */
public class RGSelfInstallHardwareSideBySideFragment extends RGSelfInstallBaseFragment implements View.OnClickListener {

  private OnFragmentInteractionListener mListener;

  public static RGSelfInstallHardwareSideBySideFragment newInstance() {
    return new RGSelfInstallHardwareSideBySideFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FragmentRgSelfInstallHardwareSideBySideBinding binding = FragmentRgSelfInstallHardwareSideBySideBinding.inflate(inflater, container, false);
    vVideoPlaceHolder = binding.vVideoPlaceHolder;
    binding.flVideoViewContainer.setVisibility(View.GONE);
    binding.ivHaredwareSideBySide.setVisibility(View.VISIBLE);
    binding.ivCardClose.setOnClickListener(this);
    binding.ivCardBack.setOnClickListener(this);
    return binding.getRoot();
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
    super.onDetach();
    mListener = null;
  }

  @Override
  public void onBackStackResume() {
    super.onBackStackResume();
    mListener.onFragmentInteraction(new BarSettings.Builder().setHasBack(false).setHasHelp(false)
            .setStatusBarDark(true).setTag("FRAGMENT_TAG_RG_SELF_INSTALL_HARDWARE_SIDE_BY_SIDE").build());
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.ivCardClose) {
      handleInstallFlowExit(false);
    } else if (v.getId() == R.id.ivCardBack && App.activity != null) {
      App.activity.onBackPressed();
    }
  }
}
