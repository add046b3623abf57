package com.att.shm.fragments.network;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.att.shm.adapters.DeviceListAdapter;
import com.att.shm.databinding.FragmentDevicesPreviouslyConnectedBinding;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.interfaces.OnFragmentInteractionListener;

/**
 * The devices that were connected to the network before and are not now, listed as the devices
 * screen lists them (last connected devices of the device list adapter).
 */
public class DevicesPreviouslyConnectedFragment extends BaseFragment {

    private FragmentDevicesPreviouslyConnectedBinding binding;
    private OnFragmentInteractionListener onFragmentInteractionListener;

    public static DevicesPreviouslyConnectedFragment newInstance() {
        return new DevicesPreviouslyConnectedFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            onFragmentInteractionListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDevicesPreviouslyConnectedBinding.inflate(inflater, container, false);
        showDevices();
        return binding.getRoot();
    }

    private void showDevices() {
        binding.nslvDevicesPreviouslyConnected.setAdapter(
                new DeviceListAdapter(requireActivity(), onFragmentInteractionListener, true, null, 0));
    }

    @Override
    public void onBackStackResume() {
        if (binding != null) {
            showDevices();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onFragmentInteractionListener = null;
    }
}
