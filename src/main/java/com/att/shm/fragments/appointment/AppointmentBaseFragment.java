/*
 * Gives appointment screens shared host handling and fragment navigation. On attach it requires
 * the host to implement OnFragmentInteractionListener and keeps the host as a BaseActivity, and on
 * detach it drops the listener. navigateTo looks up a fragment by tag and swaps it into the main
 * container on the back stack. For the confirmation tag it builds the fragment when none exists
 * and first sends the host bar settings with no back button.
 */
package com.att.shm.fragments.appointment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.att.newco.core.pojo.AppointmentSchedulePojo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.fragments.BaseHeaderAnimateFragment;
import com.att.shm.helpers.BarSettings;
import com.att.shm.interfaces.OnFragmentInteractionListener;

/**
 * Base class for Appointment feature.
 */
public abstract class AppointmentBaseFragment extends BaseHeaderAnimateFragment {
    protected OnFragmentInteractionListener mListener;
    private BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Fails at attach time, because later bar settings and status-bar requests all go
            // through this listener.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        // navigateTo takes the fragment manager from this reference, so it works only after
        // onAttach and only in a BaseActivity host.
        activity = ((BaseActivity) getActivity());
    }

    @Override
    public void onDetach() {
        // After this, calls to onBackStackResume or navigateTo reach a null listener, so they must
        // not run once the fragment is detached.
        mListener = null;
        super.onDetach();
    }


    @Override
    public void onBackStackResume() {
        mListener.hideStatusBar();
    }

    protected void navigateTo(String tag, int heroImageResourceId, AppointmentSchedulePojo pojo) {
        Fragment newFragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Only the confirmation tag can create a fragment here. For any other tag, the screen
        // changes only if the manager already holds a fragment under that tag; otherwise nothing
        // happens.
        if ("FRAGMENT_TAG_FOR_YOU_APPOINTMENT_CONFIRMATION".equals(tag)) {
            if (newFragment == null) {
                newFragment = AppointmentConfirmCardFragment.newInstance(heroImageResourceId, pojo);
            }
            BarSettings settings = new BarSettings.Builder()
                    .setHasBack(false)
                    .setTag("FRAGMENT_TAG_FOR_YOU_APPOINTMENT_CONFIRMATION")
                    .build();
            mListener.onFragmentInteraction(settings);
        }
        if (newFragment != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentContainerMain, newFragment, tag);
            transaction.addToBackStack(tag);
            // The commit goes through even after the host has saved its state, but the change can
            // be lost if that state is later restored.
            transaction.commitAllowingStateLoss();
        }
    }
}
