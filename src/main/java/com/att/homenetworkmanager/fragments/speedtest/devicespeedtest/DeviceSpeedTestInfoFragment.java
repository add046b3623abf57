/*
 * Explains a device speed-test result by turning the measured download and upload speeds into
 * ranges of seconds shown in two text views, and links to a page on understanding speeds.
 * newInstance stores both speeds as int arguments, and onCreate reads them back. onCreateView
 * computes each range and fills its template; a zero speed leaves the matching view with its
 * layout text. Tapping the link opens it in a viewer app and sends an audit tag, and the host
 * listener restores the toolbar on back-stack resume.
 */
package com.att.homenetworkmanager.fragments.speedtest.devicespeedtest;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.shm.R;

public class DeviceSpeedTestInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Compared against the rounded string so that a bound rounding to zero is shown as one second,
     * never zero.
     */
    private static final String ZERO_SECOND = "0";
    private static final String ONE_SECOND = "1";

    private static final String DOWNLOAD_SPEED = "param1";
    private static final String UPLOAD_SPEED = "param2";

    /**
     * Boxed so that null can mean the arguments were absent. A key missing from the bundle makes
     * getInt return 0.
     */
    private Integer downloadSpeed;
    private Integer uploadSpeed;

    private OnFragmentInteractionListener mListener;

    /**
     * putInt unboxes both speeds, so neither may be null here.
     */
    public static DeviceSpeedTestInfoFragment newInstance(Integer downloadSpeed,
                                                          Integer uploadSpeed) {
        DeviceSpeedTestInfoFragment fragment = new DeviceSpeedTestInfoFragment();
        Bundle args = new Bundle();
        args.putInt(DOWNLOAD_SPEED, downloadSpeed);
        args.putInt(UPLOAD_SPEED, uploadSpeed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            downloadSpeed = getArguments().getInt(DOWNLOAD_SPEED);
            uploadSpeed = getArguments().getInt(UPLOAD_SPEED);
        }
    }

    private View rootViewGroup;
    private TextView understandingSpeedsTextView;

    private TextView tvDownloadSpeed;
    private TextView tvUploadSpeed;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootViewGroup = inflater.inflate(R.layout.fragment_device_speed_test_results_info, container, false);

        understandingSpeedsTextView = (TextView) rootViewGroup.findViewById(R.id.understandingSpeedsTextView);

        /*
        Q >= Download Speed X 5 seconds
        Q <= Download Speed X 35 seconds

        Q >= Upload Speed X 1 seconds
        Q <= Upload Speed X 8 seconds
         */

        tvDownloadSpeed = (TextView) rootViewGroup.findViewById(R.id.tvDownloadSpeed);
        tvUploadSpeed = (TextView) rootViewGroup.findViewById(R.id.tvUploadSpeed);

        // A zero speed is skipped so it is never used as a divisor. The numerators keep the block
        // comment's 5:35 ratio (5120:35840), divided by the speed. Example: a speed of 100 gives
        // round(51.2) = 51 and round(358.4) = 358 seconds.
        if (downloadSpeed != null && downloadSpeed != 0) {
            String lowerLimitDownloadSpeed = String.valueOf((int) Math.round(5120.0 / downloadSpeed)); // in sec
            // Example: a speed of 20000 gives round(0.256) = 0, which is shown as 1.
            lowerLimitDownloadSpeed = ZERO_SECOND.equals(lowerLimitDownloadSpeed) ? ONE_SECOND : lowerLimitDownloadSpeed;

            String upperLimitDownloadSpeed = String.valueOf((int) Math.round(35840.0 / downloadSpeed)); // in sec
            upperLimitDownloadSpeed = ZERO_SECOND.equals(upperLimitDownloadSpeed) ? ONE_SECOND : upperLimitDownloadSpeed;

            // The template receives the lower bound, then the upper bound, both as strings.
            tvDownloadSpeed.setText(String.format(getString(R.string.device_speed_test_results_info_description5), lowerLimitDownloadSpeed, upperLimitDownloadSpeed));
        }

        if (uploadSpeed != null && uploadSpeed != 0) {
            // Same scheme for upload with the 1:8 ratio (1024:8192). Example: a speed of 50 gives
            // round(20.48) = 20 and round(163.84) = 164 seconds.
            String lowerLimitUploadSpeed = String.valueOf((int) Math.round(1024.0 / uploadSpeed)); // in sec
            lowerLimitUploadSpeed = ZERO_SECOND.equals(lowerLimitUploadSpeed) ? ONE_SECOND : lowerLimitUploadSpeed;

            String upperLimitUploadSpeed = String.valueOf((int) Math.round(8192.0 / uploadSpeed)); // in sec
            upperLimitUploadSpeed = ZERO_SECOND.equals(upperLimitUploadSpeed) ? ONE_SECOND : upperLimitUploadSpeed;

            tvUploadSpeed.setText(String.format(getString(R.string.device_speed_test_results_info_description6), lowerLimitUploadSpeed, upperLimitUploadSpeed));
        }

        // The fragment handles the click itself, and onClick filters by view id.
        understandingSpeedsTextView.setOnClickListener(this);

        return rootViewGroup;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach(){
        super.onDetach();
        mListener = null;
    }

    @Override
    public boolean onBackStackResume() {
        // Restores the toolbar on back-stack resume with the info path, a cross icon, and true,
        // and returns true to report the event as handled.
        mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_INFO").build(),
                OnFragmentInteractionListener.TopLeftIcon.showCross,
                true);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() ==R.id.understandingSpeedsTextView) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.speed_test_understanding_link)));
            startActivity(intent);
            // The audit tag is sent after the viewer is launched, with empty strings for its three
            // extra fields.
            Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_SPEED_TEST_UNDERSTANDING,
                    "", "", "");
        }
    }
}
