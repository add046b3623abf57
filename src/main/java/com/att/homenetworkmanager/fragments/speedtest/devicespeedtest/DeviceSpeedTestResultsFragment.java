/*
 * Shows a device speed test result next to an optional rgSpeedTestInfo result, and routes the user
 * onward from that screen. newInstance puts both results into the arguments bundle, onCreate reads
 * them back, and onActivityCreated inflates one cell per result into a container built in
 * onCreateView. Each handled click pushes a new fragment onto containerLeftFrameLayout with a
 * back-stack entry, tells the host listener which path tag and top-left icon to show, and sends an
 * audit tag. onAttach requires the host context to implement OnFragmentInteractionListener, and
 * the click handlers and onBackStackResume call it without null checks.
 */
package com.att.homenetworkmanager.fragments.speedtest.devicespeedtest;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.fragments.speedtest.SpeedTestHistoryFragment;
import com.att.homenetworkmanager.fragments.speedtest.rgspeedtest.RGSpeedTestProgressFragment;
import com.att.homenetworkmanager.fragments.speedtest.rgspeedtest.RGSpeedTestResultLearnMoreFragment;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.shm.R;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Use the {@link DeviceSpeedTestResultsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DeviceSpeedTestResultsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle keys shared by newInstance and onCreate; the two must use the same key for each
     * result, or onCreate reads back null.
     */
    private static final String RG_SPEED_TEST_RESULT_INFO = "param1";
    private static final String DEVICE_SPEED_TEST_RESULT_INFO = "param2";

    /**
     * Drawn as a second cell only when its rating is "1" or "2"; any other rating leaves this
     * result off the screen.
     */
    private SpeedTestInfo rgSpeedTestInfo;
    /**
     * Always drawn as the first cell, and also the source of the two speeds handed to the info
     * overlay in onClick.
     */
    private SpeedTestInfo deviceSpeedTestPojo;

    /**
     * Set in onAttach and cleared in onDetach, so it is only usable while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;
    private TextView tvDeviceSpeedTestInfo;
    /**
     * Receives the result cells built by populateTestResults, at fixed positions 0 and 1.
     */
    private ViewGroup llDeviceSpeedTestResultsContainer;
    private View rootViewGroup;
    private LinearLayout llSpeedTestAgain;
    private Button speedTestHistoryButton;

    public DeviceSpeedTestResultsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DeviceSpeedTestResultsFragment.
     */
    public static DeviceSpeedTestResultsFragment newInstance(SpeedTestInfo rgSpeedTestInfo, SpeedTestInfo deviceSpeedTestInfo) {
        // The results travel through the arguments bundle rather than the constructor because
        // Android restores that bundle when it recreates the fragment; putSerializable requires
        // SpeedTestInfo to be Serializable.
        DeviceSpeedTestResultsFragment fragment = new DeviceSpeedTestResultsFragment();
        Bundle args = new Bundle();
        args.putSerializable(RG_SPEED_TEST_RESULT_INFO, rgSpeedTestInfo);
        args.putSerializable(DEVICE_SPEED_TEST_RESULT_INFO, deviceSpeedTestInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both results stay null, and onActivityCreated dereferences them with
        // no checks, so instances are expected to come from newInstance.
        if (getArguments() != null) {
            rgSpeedTestInfo = (SpeedTestInfo) getArguments().getSerializable(RG_SPEED_TEST_RESULT_INFO);
            deviceSpeedTestPojo = (SpeedTestInfo) getArguments().getSerializable(DEVICE_SPEED_TEST_RESULT_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootViewGroup = inflater.inflate(R.layout.fragment_device_speed_test_results, container, false);
        // This fragment is the single click listener for these three views and for the learn-more
        // buttons inside the cells; onClick tells them apart by view id.
        tvDeviceSpeedTestInfo = (TextView) rootViewGroup.findViewById(R.id.deviceSpeedTestInfoTextView);
        llDeviceSpeedTestResultsContainer = (ViewGroup) rootViewGroup.findViewById(R.id.llDeviceSpeedTestResultsContainer);
        llSpeedTestAgain = (LinearLayout) rootViewGroup.findViewById(R.id.llSpeedTestAgain);
        speedTestHistoryButton = (Button) rootViewGroup.findViewById(R.id.speedTestHistoryButton);
        speedTestHistoryButton.setOnClickListener(this);
        tvDeviceSpeedTestInfo.setOnClickListener(this);
        llSpeedTestAgain.setOnClickListener(this);
        return rootViewGroup;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Device result goes first, the gateway result after it
        populateTestResults(R.layout.speed_test_results_blue_cell, deviceSpeedTestPojo, 0, false);

        // Rating "1" picks the yellow cell and "2" the green one. Because the constant is the
        // receiver, a null rating is simply unequal and shows no gateway cell. For example, rating
        // "3" leaves only the device cell on screen.
        if ("1".equalsIgnoreCase(rgSpeedTestInfo.getRating())) {
            populateTestResults(R.layout.speed_test_results_yellow_cell, rgSpeedTestInfo, 1, true);
        } else if ("2".equalsIgnoreCase(rgSpeedTestInfo.getRating())) {
            populateTestResults(R.layout.speed_test_results_green_cell, rgSpeedTestInfo, 1, true);
        }

    }

    /**
     * Inflates one result cell, fills in its fields and inserts it at indexInParent. The index
     * counts children already in the container, so the gateway call with index 1 depends on the
     * device cell having been added first at index 0.
     */
    private void populateTestResults(int layout, SpeedTestInfo speedTestInfo, int indexInParent, boolean addLeanMoreButtonListener) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // The container is passed so the cell gets the right layout params, but attachToRoot is
        // false so that addView at the end can choose the position.
        ViewGroup layoutGroup = (ViewGroup) layoutInflater.inflate(layout, llDeviceSpeedTestResultsContainer, false);

        String formatExppectedRangeStr;
        /*Hide the expected range when the result asks for it*/
        if (!speedTestInfo.isHideExpectedSpeed()) {
            // The "min" and "max" entries of the expected download map fill the format string's
            // placeholders in that order. When the result asks to hide the expected speed, the
            // range view is set to GONE so it takes up no space.
            formatExppectedRangeStr = String.format(getString(R.string.device_speed_test_result_panel_expected_range),
                    speedTestInfo.getExpectedPerformanceDownload().get("min")   , speedTestInfo.getExpectedPerformanceDownload().get("max"));
            ((TextView) layoutGroup.findViewById(R.id.rgSpeedTestResultsExpectedSpeedRange)).setText(formatExppectedRangeStr);
        }else{
            ((TextView) layoutGroup.findViewById(R.id.rgSpeedTestResultsExpectedSpeedRange)).setVisibility(View.GONE);
        }

        // The timestamp must be a decimal string: Long.parseLong throws NumberFormatException on
        // null or non-numeric input, which would stop the cell from being built. The parsed value
        // goes to Utility for relative-date text.
        Long dateTime = Long.parseLong(speedTestInfo.getDateTimeStamp());
        ((TextView) layoutGroup.findViewById(R.id.rgSpeedTestResultsTimeStampTextView)).setText(Utility.getInstance().convertEpochToRelativeDate(dateTime));

        // When a speed is null, its text view keeps whatever the layout defines. intValue drops
        // any fraction, so a speed of 45.8 would be shown as 45.
        if(speedTestInfo.getDownloadSpeed()!=null)
            ((TextView) layoutGroup.findViewById(R.id.rgSpeedTestResultsDownloadSpeedTextView)).setText(Utility.getInstance().getUpperLowerTextForSpeedTest(speedTestInfo.getDownloadSpeed().intValue()));

        if(speedTestInfo.getUploadSpeed()!=null)
            ((TextView) layoutGroup.findViewById(R.id.rgSpeedTestResultsUploadSpeedTextView)).setText(Utility.getInstance().getUpperLowerTextForSpeedTest(speedTestInfo.getUploadSpeed().intValue()));

        /*Latency value*/
        ((TextView) layoutGroup.findViewById(R.id.tvLatencyValue)).setText(String.format(getContext().getString(R.string.speed_test_result_panel_latency_value), speedTestInfo.getLatency()));

        // The flag chooses which learn-more id to wire: gateway cells use the rg button id and the
        // device cell uses the device id, each leading to a different overlay in onClick. The null
        // checks allow cell layouts that lack that button.
        if(addLeanMoreButtonListener) {
            Button rgSpeedTestResultsLearnMoreButton = (Button)layoutGroup.findViewById(R.id.rgSpeedTestResultsLearnMoreButton);
            if(rgSpeedTestResultsLearnMoreButton != null){
               rgSpeedTestResultsLearnMoreButton.setOnClickListener(this);
            }
        } else {
            Button deviceSpeedTestResultsLearnMoreButton = (Button)layoutGroup.findViewById(R.id.deviceSpeedTestResultsLearnMoreButton);
            if(deviceSpeedTestResultsLearnMoreButton != null){
                deviceSpeedTestResultsLearnMoreButton.setOnClickListener(this);
            }
        }

        // The warning row appears only when this result's rating is "1", for either cell, and is
        // GONE otherwise; layouts without the row are skipped.
        LinearLayout llLearnMoreWarning = (LinearLayout)layoutGroup.findViewById(R.id.llLearnMoreWarning);
        if(llLearnMoreWarning != null) {
            if ("1".equalsIgnoreCase(speedTestInfo.getRating())) {
                llLearnMoreWarning.setVisibility(View.VISIBLE);
            } else {
                llLearnMoreWarning.setVisibility(View.GONE);
            }
        }


        // Only now does the filled cell become visible, at the position described above.
        llDeviceSpeedTestResultsContainer.addView(layoutGroup, indexInParent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here means any host without the listener interface crashes at attach time
        // instead of on a later click.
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
        // Dropping the reference means the fragment no longer holds the activity once detached.
        mListener = null;
    }

    /**
     * Runs when this screen comes back to the top of the back stack, so the host can restore the
     * landing path tag and the back-arrow icon.
     */
    @Override
    public boolean onBackStackResume(){
        mListener.onFragmentInteraction(
                new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_LANDING").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow,true);
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each case follows the same pattern: create the target fragment, hide this view from
        // accessibility, add the target with a back-stack entry, notify the host, then send an
        // audit tag.
        switch (v.getId()) {
            case R.id.deviceSpeedTestInfoTextView:
                // The info overlay receives only the device result's download and upload speeds,
                // not the gateway result.
                DeviceSpeedTestInfoFragment fragment = DeviceSpeedTestInfoFragment.newInstance(deviceSpeedTestPojo.getDownloadSpeed()   , deviceSpeedTestPojo.getUploadSpeed());
                if (fragment != null) {
                    // Because add keeps this fragment's views underneath the new one, hiding them
                    // and their descendants stops screen readers from reaching the covered
                    // content.
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentManager fragmentManager = getFragmentManager();
                    android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.containerLeftFrameLayout, fragment, "FRAGMENT_TAG_DEVICE_SPEED_TEST_INFO");
                    transaction.addToBackStack("FRAGMENT_TAG_DEVICE_SPEED_TEST_INFO");
                    transaction.commit();
                }
                // The host is notified even if the new fragment was null. The final flag is false
                // here and in the device learn-more case, and true in the other three cases.
                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_DEVICE_SPEED_TEST_INFO").build(), OnFragmentInteractionListener.TopLeftIcon.showCross,false);
                // The three trailing audit fields are sent as empty strings; only the tag constant
                // differs between cases.
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_SPEED_TEST_INFO, "", "", "");
                break;
            case R.id.deviceSpeedTestResultsLearnMoreButton:
                DeviceSpeedTestLearnMoreFragment deviceSpeedTestLearnMoreFragment = DeviceSpeedTestLearnMoreFragment.newInstance();
                if (deviceSpeedTestLearnMoreFragment != null) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentManager fragmentManager = getFragmentManager();
                    android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.containerLeftFrameLayout, deviceSpeedTestLearnMoreFragment, "FRAGMENT_TAG_SPEED_TEST_DEVICE_LEARN_MORE");
                    transaction.addToBackStack("FRAGMENT_TAG_SPEED_TEST_DEVICE_LEARN_MORE");
                    transaction.commit();
                }
                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_DEVICE_LEARN_MORE").build(), OnFragmentInteractionListener.TopLeftIcon.showCross,false);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_SPEED_TEST_LEARN_DEVICES, "", "", "");
                break;
            // Running again pushes the progress fragment on top of this one, so Back returns to
            // these results.
            case R.id.llSpeedTestAgain:
                //Rerun speed test
                RGSpeedTestProgressFragment speedtestFragment = RGSpeedTestProgressFragment.newInstance();
                if (speedtestFragment != null) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentManager fragmentManager = getFragmentManager();
                    android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.containerLeftFrameLayout, speedtestFragment, "FRAGMENT_TAG_SPEED_TEST_RG_PROGRESS");
                    transaction.addToBackStack("FRAGMENT_TAG_SPEED_TEST_RG_PROGRESS");
                    transaction.commit();
                }
                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_PROGRESS").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow,true);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_SPEED_TEST_RUN_AGAIN, "", "", "");
                break;
            // Only gateway cells wire this id, through the addLeanMoreButtonListener flag in
            // populateTestResults.
            case R.id.rgSpeedTestResultsLearnMoreButton:
                RGSpeedTestResultLearnMoreFragment rgSpeedTestResultLearnMoreFragment = RGSpeedTestResultLearnMoreFragment.newInstance();
                if (rgSpeedTestResultLearnMoreFragment != null) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentManager fragmentManager = getFragmentManager();
                    android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.containerLeftFrameLayout, rgSpeedTestResultLearnMoreFragment, "FRAGMENT_TAG_SPEED_TEST_RG_LEARN_MORE");
                    transaction.addToBackStack("FRAGMENT_TAG_SPEED_TEST_RG_LEARN_MORE");
                    transaction.commit();
                }
                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_LEARN_MORE").build(), OnFragmentInteractionListener.TopLeftIcon.showCross,true);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_SPEED_TEST_LEARN_GATEWAY, "", "", "");
                break;
            // History uses the back-arrow icon like the rerun case, while the info and learn-more
            // overlays use the cross icon.
            case R.id.speedTestHistoryButton:
                SpeedTestHistoryFragment speedTestHistoryFragment = SpeedTestHistoryFragment.newInstance();
                if (speedTestHistoryFragment != null) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    FragmentManager fragmentManager = getFragmentManager();
                    android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.containerLeftFrameLayout, speedTestHistoryFragment, "FRAGMENT_TAG_SPEED_TEST_RG_HISTORY");
                    transaction.addToBackStack("FRAGMENT_TAG_SPEED_TEST_RG_HISTORY");
                    transaction.commit();
                }
                mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_HISTORY").build(), OnFragmentInteractionListener.TopLeftIcon.showBackArrow,true);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_SPEED_TEST_HISTORY, "", "", "");
                break;
            // Clicks on any other view id are ignored.
            default:
                break;
        }
    }
}
