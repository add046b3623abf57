/*
 * The entry screen of the extender check. Its one button adds the home measurements screen on top
 * and notifies the host, and back navigation sends a back audit tag and pops the stack. onStop
 * sends the same close tag as the other two screens.
 */
package com.att.homenetworkmanager.fragments.needextenders;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.shm.R;

public class WifiScanGettingStartedFragment extends BaseFragment {
    private OnFragmentInteractionListener mListener;

    @Override
    public boolean onBackStackResume() {
        // Sends the back tag, pops the stack itself and returns true, whereas the other two
        // screens return false.
        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_QR_GS_BACK, "", "", "");
        getActivity().onBackPressed();
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that is not an OnFragmentInteractionListener fails at attach time with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wifi_scan_getting_started, container, false);
        rootView.setOnTouchListener(new View.OnTouchListener() {  // consume touches so they don't reach the views underneath
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        rootView.findViewById(R.id.btnQuickReccomend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    WifiScanHomeMeasurementsFragment fragment = new WifiScanHomeMeasurementsFragment();
                    // add() leaves this view in the container under the new screen, so its
                    // descendants are hidden from screen readers to keep them on the top screen
                    // only.
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The same tag names the fragment, its back-stack entry and the Uri path sent
                    // to the host, so every side matches on one string.
                    transaction.add(R.id.containerLeftFrameLayout, fragment, "FRAGMENT_TAG_DO_I_NEED_EXTENDER_HOME_DIMENSION");
                    transaction.addToBackStack("FRAGMENT_TAG_DO_I_NEED_EXTENDER_HOME_DIMENSION");
                    transaction.commit();
                    mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_DO_I_NEED_EXTENDER_HOME_DIMENSION").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_QR_GS_GR_CLOSE, "" , "", "");
    }
}
