/*
 * Shows the RG speed test landing screen and sends the user on to one of three follow-up screens.
 * onCreateView inflates the layout and stops touches from reaching screens underneath. After the
 * first layout pass it pushes the info-and-history block down when the content is shorter than the
 * root view. onActivityCreated wires the three controls to onClick, which adds the chosen fragment
 * over this one, tells the host activity what to show, and sends an audit tag. onAttach requires
 * the host to implement OnFragmentInteractionListener, and onBackStackResume restores this
 * screen's header and accessibility.
 */
package com.att.homenetworkmanager.fragments.speedtest.rgspeedtest;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.fragments.speedtest.SpeedTestHistoryFragment;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.shm.R;

public class RGSpeedTestLandingFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private Button speedTestHistoryButton;
    private ViewGroup speedTestRGButton;
    private TextView rgSpeedTestInfoTextView;
    private LinearLayout llDeviceSpeedTestResultsContainer;
    private LinearLayout llInfoAndHistoryView;
    /**
     * Set in onAttach and cleared in onDetach, so the host callbacks in onClick and
     * onBackStackResume rely on the fragment being attached.
     */
    private OnFragmentInteractionListener mListener;

    public static RGSpeedTestLandingFragment newInstance() {
        return new RGSpeedTestLandingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rgspeed_test_landing, container, false);

        // Returning true consumes every touch on the root. Because follow-up screens are added on
        // top rather than replacing each other, this keeps taps on blank areas from reaching
        // fragments below.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // do not allow touch events to pass through
                return true;
            }
        });
        llDeviceSpeedTestResultsContainer = rootView.findViewById(R.id.llDeviceSpeedTestResultsContainer);
        llInfoAndHistoryView = rootView.findViewById(R.id.llInfoAndHistoryView);
        // Measured heights are still zero while onCreateView runs, so the adjustment is posted to
        // run after the view has been laid out.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                final int containerHeight = llDeviceSpeedTestResultsContainer.getMeasuredHeight();
                final int rootHeight = rootView.getMeasuredHeight();
                // Example: root 1200 px and container 900 px adds 300 px to the existing top
                // margin. That moves the info-and-history block down by the gap. When the
                // container fills or exceeds the root, the layout is left as inflated.
                if (containerHeight < rootHeight) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llInfoAndHistoryView.getLayoutParams();
                    layoutParams.topMargin += rootHeight - containerHeight;
                    llInfoAndHistoryView.setLayoutParams(layoutParams);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lookups use rootView from onCreateView, and this fragment is the single click
        // listener for all three controls.
        speedTestHistoryButton = (Button) rootView.findViewById(R.id.speedTestHistoryButton);
        speedTestHistoryButton.setOnClickListener(RGSpeedTestLandingFragment.this);
        speedTestRGButton = rootView.findViewById(R.id.speedTestRGButton);
        speedTestRGButton.setOnClickListener(RGSpeedTestLandingFragment.this);
        rgSpeedTestInfoTextView = (TextView) rootView.findViewById(R.id.rgSpeedTestInfoTextView);
        rgSpeedTestInfoTextView.setOnClickListener(RGSpeedTestLandingFragment.this);
    }



    /**
     * Puts back the landing path and back-arrow icon in the host. It also re-exposes this view to
     * accessibility, undoing the NO_HIDE_DESCENDANTS that onClick sets before covering it.
     */
    @Override
    public boolean onBackStackResume() {
        mListener.onFragmentInteraction(
                new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_LANDING").build(),
                OnFragmentInteractionListener.TopLeftIcon.showBackArrow,
                true
        );
        if (this.getView() != null) this.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails at attach time instead of at the first click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Each branch follows the same order: hide this view from accessibility, add the new fragment,
     * notify the host, then send the audit tag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rgSpeedTestInfoTextView: {
                RGSpeedTestInfoFragment rgSpeedTestInfoFragment = RGSpeedTestInfoFragment.newInstance();
                if (rgSpeedTestInfoFragment != null) {
                    // The old screen stays in the container under the new one, so its descendants
                    // are hidden to keep screen readers on the fragment above.
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // The fragment is added, not replaced, and its back-stack entry uses the same
                    // tag, so back removes only the new screen and returns here.
                    ft.add(R.id.containerLeftFrameLayout, rgSpeedTestInfoFragment, "FRAGMENT_TAG_SPEED_TEST_RG_INFO");
                    ft.addToBackStack("FRAGMENT_TAG_SPEED_TEST_RG_INFO");
                    ft.commit();
                }
                // The info screen is the only branch that asks for a cross icon and passes false;
                // the other two use the back arrow with true.
                mListener.onFragmentInteraction(
                        new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_INFO").build(),
                        OnFragmentInteractionListener.TopLeftIcon.showCross,
                        false
                );
                // The info view is tagged with the extra audit fields left as empty strings.
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_SPEED_TEST_INFO, "", "", "");
                break;
            }
            case R.id.speedTestHistoryButton: {
                SpeedTestHistoryFragment rgSpeedTestHistoryFragment = SpeedTestHistoryFragment.newInstance();
                if (rgSpeedTestHistoryFragment != null) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(R.id.containerLeftFrameLayout, rgSpeedTestHistoryFragment, "FRAGMENT_TAG_SPEED_TEST_RG_HISTORY");
                    ft.addToBackStack("FRAGMENT_TAG_SPEED_TEST_RG_HISTORY");
                    ft.commit();
                }
                mListener.onFragmentInteraction(
                        new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_HISTORY").build(),
                        OnFragmentInteractionListener.TopLeftIcon.showBackArrow,
                        true
                );
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_SPEED_TEST_HISTORY, "", "", "");
                break;
            }
            case R.id.speedTestRGButton: {
                RGSpeedTestProgressFragment rgSpeedTestProgressFragment = RGSpeedTestProgressFragment.newInstance();
                if (rgSpeedTestProgressFragment != null) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(R.id.containerLeftFrameLayout, rgSpeedTestProgressFragment, "FRAGMENT_TAG_SPEED_TEST_RG_PROGRESS");
                    ft.addToBackStack("FRAGMENT_TAG_SPEED_TEST_RG_PROGRESS");
                    ft.commit();
                }
                mListener.onFragmentInteraction(
                        new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_PROGRESS").build(),
                        OnFragmentInteractionListener.TopLeftIcon.showBackArrow,
                        true
                );
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_SPEED_TEST_RUN, "", "", "");
                break;
            }
        }
    }
}
