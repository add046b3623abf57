/*
 * Shows one gateway speed test result and routes the user to related screens. newInstance stores a
 * SpeedTestInfo in the arguments, onCreate reads it back, and onActivityCreated picks a result
 * cell layout from the rating and fills it in populateTestResults. That step rescales the
 * expected-performance maps in place and records a flag in the arguments so the rescaling runs
 * once. onClick opens overlay fragments in the shared left container, hides this view from
 * accessibility while they cover it, and reports each screen change to the host listener.
 * onBackStackResume makes the view accessible again.
 */
package com.att.homenetworkmanager.fragments.speedtest.rgspeedtest;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.fragments.speedtest.GenericSpeedTestErrorFragment;
import com.att.homenetworkmanager.fragments.speedtest.SpeedTestHistoryFragment;
import com.att.homenetworkmanager.fragments.speedtest.devicespeedtest.DeviceSpeedTestProgressFragment;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.shm.R;

import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link RGSpeedTestResultsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RGSpeedTestResultsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the SpeedTestInfo and onCreate reads it back.
     */
    private static final String RG_SPEED_TEST_RESULT_INFO = "param1";

    /**
     * Arguments flag set once the expected-performance maps in the SpeedTestInfo are rescaled.
     */
    private static final String RG_SPEED_TEST_EXPECTED_RESCALED = "expectedRescaled";

    /**
     * Result being shown, read from the arguments in onCreate; populateTestResults rewrites its
     * expected-performance map values in place.
     */
    private SpeedTestInfo rgSpeedTestInfo;

    /**
     * Host callback set in onAttach and cleared in onDetach, so onClick and onBackStackResume may
     * only use it while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    private View rootViewGroup;

    private TextView understandingSpeedsTextView;

    private Button speedTestHistoryButton;

    private TextView rgSpeedTestInfoTextView;

    /**
     * Parent that receives the inflated result cell as its first child.
     */
    private ViewGroup rgSpeedTestResultsContainerLayout;

    private LinearLayout llDeviceSpeedTest;

    public RGSpeedTestResultsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param speedTestInfo Parameter 1.
     * @return A new instance of fragment RGSpeedTestResultsFragment.
     */
    public static RGSpeedTestResultsFragment newInstance(SpeedTestInfo speedTestInfo) {
        // The info travels as a Serializable argument, so it can be read back in onCreate when the
        // system recreates the fragment.
        RGSpeedTestResultsFragment fragment = new RGSpeedTestResultsFragment();
        Bundle args = new Bundle();
        args.putSerializable(RG_SPEED_TEST_RESULT_INFO, speedTestInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments rgSpeedTestInfo stays null; onActivityCreated reads it without a
        // check, so callers should create the fragment through newInstance.
        if (getArguments() != null) {
            rgSpeedTestInfo = (SpeedTestInfo) getArguments().getSerializable(RG_SPEED_TEST_RESULT_INFO);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootViewGroup = inflater.inflate(R.layout.fragment_rgspeed_test_results, container, false);
        understandingSpeedsTextView = rootViewGroup.findViewById(R.id.understandingSpeedsTextView);
        rgSpeedTestInfoTextView = rootViewGroup.findViewById(R.id.rgSpeedTestInfoTextView);
        rgSpeedTestResultsContainerLayout = rootViewGroup.findViewById(R.id.rgSpeedTestResultsContainerLayout);
        llDeviceSpeedTest = rootViewGroup.findViewById(R.id.llDeviceSpeedTest);
        speedTestHistoryButton = rootViewGroup.findViewById(R.id.speedTestHistoryButton);
        // All four clickable views share this fragment as listener; onClick tells them apart by
        // view id.
        speedTestHistoryButton.setOnClickListener(this);
        understandingSpeedsTextView.setOnClickListener(this);
        rgSpeedTestInfoTextView.setOnClickListener(this);
        llDeviceSpeedTest.setOnClickListener(this);
        return rootViewGroup;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Putting the literal first keeps a null rating from throwing. Rating "1" gets the yellow
        // cell and "bad", "2" gets the green cell and "good", and any other value leaves the
        // container without a result cell.
        if ("1".equalsIgnoreCase(rgSpeedTestInfo.getRating())) {
            populateTestResults(R.layout.speed_test_results_yellow_cell);
            Utility.getInstance().checkIfReturnToAssistant(getContext(), "bad");
        } else if ("2".equalsIgnoreCase(rgSpeedTestInfo.getRating())) {
            populateTestResults(R.layout.speed_test_results_green_cell);
            Utility.getInstance().checkIfReturnToAssistant(getContext(), "good");
        }
    }

    private void populateTestResults(int layoutId) {
        // The cell is inflated against the container so it gets matching layout params, but it is
        // not attached yet; addView at the end of this method inserts it.
        ViewGroup testResultsCell = (ViewGroup) LayoutInflater.from(getActivity()).inflate(layoutId, rgSpeedTestResultsContainerLayout, false);
        try {
            Bundle args = getArguments();
            // The flag makes the division below happen only once for these arguments, so building
            // the cell again does not divide values that are already rescaled.
            if (args == null || !args.getBoolean(RG_SPEED_TEST_EXPECTED_RESCALED)) {
            for (Map.Entry<String, String> entry : rgSpeedTestInfo.getExpectedPerformanceDownload().entrySet()) {
                // Divides by 1000 and rounds to three decimals, keeping the result as a string:
                // "12345" becomes 12345/1000 = 12.345, times 1000 rounds to 12345, divided by 1000
                // gives "12.345"; "50000" gives "50.0".
                entry.setValue(String.valueOf((double) Math.round(((Double.parseDouble(entry.getValue())) / 1000) * (double) 1000) / 1000));
            }
            for (Map.Entry<String, String> entry : rgSpeedTestInfo.getExpectedPerformanceUpload().entrySet()) {
                entry.setValue(String.valueOf((double) Math.round(((Double.parseDouble(entry.getValue())) / 1000) * (double) 1000) / 1000));
            }
            // With null arguments the flag cannot be stored, so the values are rescaled again each
            // time this method runs.
            if (args != null) {
                args.putBoolean(RG_SPEED_TEST_EXPECTED_RESCALED, true);
            }
            }
            ((TextView) testResultsCell.findViewById(R.id.rgSpeedTestResultsExpectedSpeedRange)).setText(String.format(getString(R.string.speed_test_result_panel_expected_range)
                , rgSpeedTestInfo.getExpectedPerformanceDownload().get("min")
                , rgSpeedTestInfo.getExpectedPerformanceDownload().get("max")
                , rgSpeedTestInfo.getExpectedPerformanceUpload().get("min")
                , rgSpeedTestInfo.getExpectedPerformanceUpload().get("max")));
        } catch (Exception e) {
            // Any failure above, such as a non-numeric value or a missing map, hides only the
            // expected-range line and the rest of the cell is still filled.
            testResultsCell.findViewById(R.id.rgSpeedTestResultsExpectedSpeedRange).setVisibility(View.GONE);
        }

        // The timestamp must be a decimal epoch string; this parse is outside the try block, so a
        // bad value propagates out of onActivityCreated.
        Long testTimeStamp = Long.parseLong(rgSpeedTestInfo.getDateTimeStamp());
        ((TextView) testResultsCell.findViewById(R.id.rgSpeedTestResultsTimeStampTextView)).setText((CharSequence) Utility.getInstance().convertEpochToRelativeDate(testTimeStamp));
        // Each speed line is set only when that value is present. intValue drops any fraction
        // before formatting, so 94.7 shows as 94.
        if (rgSpeedTestInfo.getDownloadSpeed() != null) {
            ((TextView) testResultsCell.findViewById(R.id.rgSpeedTestResultsDownloadSpeedTextView)).setText(Utility.getInstance().getUpperLowerTextForSpeedTest(rgSpeedTestInfo.getDownloadSpeed().intValue()));
        }
        if (rgSpeedTestInfo.getUploadSpeed() != null) {
            ((TextView) testResultsCell.findViewById(R.id.rgSpeedTestResultsUploadSpeedTextView)).setText(Utility.getInstance().getUpperLowerTextForSpeedTest(rgSpeedTestInfo.getUploadSpeed().intValue()));
        }

        ((TextView) testResultsCell.findViewById(R.id.tvLatencyValue)).setText(String.format(getContext().getString(R.string.speed_test_result_panel_latency_value),
                rgSpeedTestInfo.getLatency()));

        // The learn-more button may be absent from a cell layout, so the listener is set only when
        // the lookup finds it.
        Button learnMoreButton = (Button) testResultsCell.findViewById(R.id.rgSpeedTestResultsLearnMoreButton);
        if (learnMoreButton != null) {
            learnMoreButton.setOnClickListener(this);
        }

        // Index 0 puts the result cell above any views the container already holds.
        rgSpeedTestResultsContainerLayout.addView(testResultsCell, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails immediately at
        // attach time.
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

    @Override
    public boolean onBackStackResume() {
        // Undoes the NO_HIDE_DESCENDANTS setting made in onClick when an overlay was added on top
        // of this view.
        if (getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        // Tells the host that the landing screen is showing again, with a back arrow in the
        // top-left.
        mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_LANDING").build(),
                OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
        return true;
    }

    @Override
    public void onClick(View view) {
        Uri uri;
        Fragment fragment;
        FragmentTransaction transaction;
        // Each fragment branch adds, not replaces, the new fragment in containerLeftFrameLayout,
        // so this view stays underneath and is hidden from accessibility. The back stack entry
        // uses the same name as the fragment tag, and the listener receives that tag as a Uri path
        // with the top-left icon to show.
        switch (view.getId()) {
            case R.id.rgSpeedTestInfoTextView:

                fragment = RGSpeedTestInfoFragment.newInstance();
                if (null != fragment) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    transaction = getFragmentManager().beginTransaction();
                    transaction.add(R.id.containerLeftFrameLayout, fragment, "FRAGMENT_TAG_SPEED_TEST_RG_INFO");
                    transaction.addToBackStack("FRAGMENT_TAG_SPEED_TEST_RG_INFO");
                    transaction.commit();
                }
                uri = new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_INFO").build();
                // The info screen shows a cross and passes false to the host, unlike history and
                // learn-more, which pass true.
                mListener.onFragmentInteraction(uri, OnFragmentInteractionListener.TopLeftIcon.showCross, false);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_SPEED_TEST_INFO, "", "", "");
                break;
            case R.id.rgSpeedTestResultsLearnMoreButton:
                fragment = RGSpeedTestResultLearnMoreFragment.newInstance();
                if (null != fragment) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    transaction = getFragmentManager().beginTransaction();
                    transaction.add(R.id.containerLeftFrameLayout, fragment, "FRAGMENT_TAG_SPEED_TEST_RG_LEARN_MORE");
                    transaction.addToBackStack("FRAGMENT_TAG_SPEED_TEST_RG_LEARN_MORE");
                    transaction.commit();
                }
                uri = new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_LEARN_MORE").build();
                mListener.onFragmentInteraction(uri, OnFragmentInteractionListener.TopLeftIcon.showCross, true);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_SPEED_TEST_LEARN_GATEWAY, "", "", "");
                break;
            case R.id.speedTestHistoryButton:
                fragment = SpeedTestHistoryFragment.newInstance();
                if (null != fragment) {
                    getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    transaction = getFragmentManager().beginTransaction();
                    transaction.add(R.id.containerLeftFrameLayout, fragment, "FRAGMENT_TAG_SPEED_TEST_RG_HISTORY");
                    transaction.addToBackStack("FRAGMENT_TAG_SPEED_TEST_RG_HISTORY");
                    transaction.commit();
                }
                uri = new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_HISTORY").build();
                mListener.onFragmentInteraction(uri, OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);

                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_SPEED_TEST_HISTORY, "", "", "");


                break;

            case R.id.understandingSpeedsTextView:

                // Opens the link from a string resource in an external activity; no fragment is
                // added, so this view's accessibility setting stays unchanged.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.speed_test_understanding_link)));
                startActivity(browserIntent);
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_SPEED_TEST_UNDERSTANDING, "", "", "");


                break;
            case R.id.llDeviceSpeedTest:
                // The device test runs only on the expected Wi-Fi network; otherwise an error
                // screen is shown instead and no audit tag is sent.
                if (Utility.getInstance().checkConnectedToDesiredWifi(getActivity())) {

                    // The progress screen gets this gateway result, whose expected-range values
                    // may already have been rescaled in place by populateTestResults.
                    fragment = DeviceSpeedTestProgressFragment.newInstance(rgSpeedTestInfo);
                    if (null != fragment) {
                        getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                        transaction = getFragmentManager().beginTransaction();
                        transaction.add(R.id.containerLeftFrameLayout, fragment, "FRAGMENT_TAG_DEVICE_SPEED_TEST_PROGRESS");
                        transaction.addToBackStack("FRAGMENT_TAG_DEVICE_SPEED_TEST_PROGRESS");
                        transaction.commit();
                    }
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_SPEED_TEST_DEVICE_RUN, "", "", "");
                    uri = new Uri.Builder().path("FRAGMENT_TAG_DEVICE_SPEED_TEST_PROGRESS").build();
                    mListener.onFragmentInteraction(uri, OnFragmentInteractionListener.TopLeftIcon.showBackArrow, true);
                } else {
                    // The first argument selects the error content and the second is the tag that
                    // the error fragment is registered under, matching the tag used below.
                    fragment = GenericSpeedTestErrorFragment.newInstance("DEVICE_SPEED_TEST_NOT_AVAILABLE", "FRAGMENT_TAG_DEVICE_SPEED_NOT_AVAILABLE");
                    if (null != fragment) {
                        getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                        transaction = getFragmentManager().beginTransaction();
                        transaction.add(R.id.containerLeftFrameLayout, fragment, "FRAGMENT_TAG_DEVICE_SPEED_NOT_AVAILABLE");
                        transaction.addToBackStack("FRAGMENT_TAG_DEVICE_SPEED_NOT_AVAILABLE");
                        transaction.commit();
                    }
                    uri = new Uri.Builder().path("FRAGMENT_TAG_DEVICE_SPEED_NOT_AVAILABLE").build();
                    mListener.onFragmentInteraction(uri, OnFragmentInteractionListener.TopLeftIcon.showCross, false);
                }
                break;
        }
    }
}
