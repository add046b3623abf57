package com.att.shm.fragments.rgselfinstall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.databinding.FragmentRgSelfInstallTransferAllCablesBinding;
import com.att.shm.helpers.BarSettings;
import com.att.shm.interfaces.OnFragmentInteractionListener;

/**
 * A card of the RG self-install flow that shows a picture of this step; close leaves the flow.
 */
public class RGSelfInstallTransferAllCablesFragment extends RGSelfInstallBaseFragment implements View.OnClickListener {

  private OnFragmentInteractionListener mListener;

  public static RGSelfInstallTransferAllCablesFragment newInstance() {
    return new RGSelfInstallTransferAllCablesFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FragmentRgSelfInstallTransferAllCablesBinding binding = FragmentRgSelfInstallTransferAllCablesBinding.inflate(inflater, container, false);
    vVideoPlaceHolder = binding.vVideoPlaceHolder;
    binding.flVideoViewContainer.setVisibility(View.GONE);
    binding.ivTransferCables.setVisibility(View.VISIBLE);
    binding.ivCardClose.setOnClickListener(this);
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
            .setStatusBarDark(true).setTag("FRAGMENT_TAG_RG_SELF_INSTALL_TRANSFER_ALL_CABLES").build());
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
