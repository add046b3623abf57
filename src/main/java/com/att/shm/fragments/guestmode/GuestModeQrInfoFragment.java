package com.att.shm.fragments.guestmode;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.att.shm.databinding.FragmentGuestModeQrInfoBinding;
import com.att.shm.fragments.BaseFragment;
import com.att.shm.interfaces.OnFragmentInteractionListener;

/**
 * Explains where the gateway's QR code is before the guest scans it: Next opens the QR scan,
 * the close button goes back.
 */
public class GuestModeQrInfoFragment extends BaseFragment {

    private OnFragmentInteractionListener mListener;

    public static GuestModeQrInfoFragment newInstance() {
        return new GuestModeQrInfoFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentGuestModeQrInfoBinding binding = FragmentGuestModeQrInfoBinding.inflate(inflater, container, false);
        binding.btnNext.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.navigateTo(0, "FRAGMENT_TAG_GUEST_MODE_QR_SCAN", null, null);
            }
        });
        binding.customToolbarCloseButton.setOnClickListener(v -> requireActivity().onBackPressed());
        return binding.getRoot();
    }

    @Override
    public void onBackStackResume() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
