/*
 * Runs an RG speed test behind a waiting screen and then shows either the results or an error.
 * onCreateView starts the arrow animation and blocks touches from falling through. onResume fills
 * in the expected speed tier from the singleton's auth response and starts the background request
 * only once per fragment instance. When the task finishes, it stops the animation if the fragment
 * is still visible and chooses a results or error fragment by status code. Either way it adds the
 * new fragment over this one and notifies the host listener that onAttach requires.
 */
package com.att.homenetworkmanager.fragments.speedtest.rgspeedtest;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.att.homenetworkmanager.UserInterfaceElements.CustomSpeedTestArrowsAnimation;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.fragments.speedtest.GenericSpeedTestErrorFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.shm.R;

import org.apache.commons.lang.StringUtils;

public class RGSpeedTestProgressFragment extends BaseFragment {
    private View rootView;
    private CustomSpeedTestArrowsAnimation arrowsProgressAnimation;
    private TextView tvNetworkSpeedTier;
    private TextView tvExpectedDownloadSpeed;
    private TextView tvExpectedUploadSpeed;
    /**
     * Null until the first onResume. Keeping the task here means a later resume does not start a
     * second test.
     */
    private GetRGSpeedTestDataAsyncTask rgSpeedTestDataAsyncTask = null;
    private OnFragmentInteractionListener mListener;

    public static RGSpeedTestProgressFragment newInstance() {
        return new RGSpeedTestProgressFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rgspeed_test_progress, container, false);
        arrowsProgressAnimation=(CustomSpeedTestArrowsAnimation)rootView.findViewById(R.id.arrowsProgressAnimation);
        tvNetworkSpeedTier = (TextView)rootView.findViewById(R.id.tvNetworkSpeedTier);
        tvExpectedDownloadSpeed = (TextView)rootView.findViewById(R.id.tvExpectedDownloadSpeed);
        tvExpectedUploadSpeed = (TextView)rootView.findViewById(R.id.tvExpectedUploadSpeed);

        // The animation runs until onPostExecute stops it.
        arrowsProgressAnimation.animateLeftToRight(true);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // do not allow touch events to pass through
                return true;
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without an auth response, both speed labels and the tier label keep their layout text.
        if (AppSingleton.getInstance().getAuthResponseInfo() != null){
            // StringUtils.isEmpty is true for both null and "", so the tier label is formatted
            // only with a real package name.
            if (!StringUtils.isEmpty(AppSingleton.getInstance().getAuthResponseInfo().getPackageName())){
                tvNetworkSpeedTier.setText(String.format(getContext().getString(R.string.speed_test_network_speed_tier_band),
                        AppSingleton.getInstance().getAuthResponseInfo().getPackageName()));
            }
            if (AppSingleton.getInstance().getAuthResponseInfo().getSpeedTier() != null) {
                // All four bounds are computed before any label is set. An exception while reading
                // the ranges or rounding leaves both speed labels untouched.
                try {
                    String downloadMinSpeed = Utility.getInstance().roundingRulesForExpectedSpeed(AppSingleton.getInstance().getAuthResponseInfo().getSpeedTier().getDownloadSpeedRange().getMin());
                    String downloadMaxSpeed = Utility.getInstance().roundingRulesForExpectedSpeed(AppSingleton.getInstance().getAuthResponseInfo().getSpeedTier().getDownloadSpeedRange().getMax());
                    String uploadMinSpeed = Utility.getInstance().roundingRulesForExpectedSpeed(AppSingleton.getInstance().getAuthResponseInfo().getSpeedTier().getUploadSpeedRange().getMin());
                    String uploadMaxSpeed = Utility.getInstance().roundingRulesForExpectedSpeed(AppSingleton.getInstance().getAuthResponseInfo().getSpeedTier().getUploadSpeedRange().getMax());
                    // With a rounded min of "25" and max of "50", the label reads "25-50".
                    tvExpectedDownloadSpeed.setText(downloadMinSpeed + "-" + downloadMaxSpeed);
                    // The content description replaces the hyphen with the localized word for
                    // "to", so a screen reader says "25 to 50".
                    tvExpectedUploadSpeed.setContentDescription(uploadMinSpeed + " " + getText(R.string.generic_to) + " " + uploadMaxSpeed);
                    tvExpectedUploadSpeed.setText(uploadMinSpeed + "-" + uploadMaxSpeed);
                } catch (Exception e){

                }
            }
        }

        if (rgSpeedTestDataAsyncTask == null) {
            rgSpeedTestDataAsyncTask = new GetRGSpeedTestDataAsyncTask();
            // THREAD_POOL_EXECUTOR runs the request in parallel instead of queuing it behind other
            // tasks on the default serial executor.
            rgSpeedTestDataAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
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
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public boolean onBackStackResume() {
        // Forwards a back press to the activity instead of restoring a header for this screen.
        getActivity().onBackPressed();
        return true;
    }

    /**
     * fragmentTag serves as the fragment tag, the back-stack name and the Uri path sent to the
     * host. errorCode is passed to the error fragment to choose its message.
     */
    private void showErrorFragment(String errorCode, String fragmentTag) {
        GenericSpeedTestErrorFragment rgSpeedTestErrorFragment = GenericSpeedTestErrorFragment.newInstance(errorCode, fragmentTag);
        if (rgSpeedTestErrorFragment != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.containerLeftFrameLayout, rgSpeedTestErrorFragment, fragmentTag);
            ft.addToBackStack(fragmentTag);
            ft.commit();
        }
        mListener.onFragmentInteraction(
                new Uri.Builder().path(fragmentTag).build(),
                OnFragmentInteractionListener.TopLeftIcon.showCross,
                false
        );
    }


    private class GetRGSpeedTestDataAsyncTask extends AsyncTask<Void, Void, SpeedTestInfo> {
        /**
         * Stays null if the network call throws anything other than a bad-response exception.
         */
        SpeedTestInfo rgSpeedTestInfo = null;

        @Override
        protected SpeedTestInfo doInBackground(Void... params) {
            try {
                rgSpeedTestInfo = AppSingleton.getInstance().getNetworkService().getRGSpeedTestData();
            } catch (NewCoBadResponseException e) {
                // A bad response becomes a SpeedTestInfo that carries only the HTTP code, so
                // onPostExecute routes it through the status switch. For example, 429 leads to the
                // maxed-out error.
                rgSpeedTestInfo = new SpeedTestInfo();
                rgSpeedTestInfo.setStatusCode(e.getHttpResponseCode());
            } catch (Exception e) {
                e.printStackTrace();
                // Any other failure returns null, which onPostExecute shows as a timeout.
                return null;
            }
            return rgSpeedTestInfo;
        }

        @Override
        protected void onPostExecute(SpeedTestInfo speedTestInfo) {
            super.onPostExecute(speedTestInfo);
            // If the fragment is no longer visible, the result is dropped and no fragment
            // transaction is attempted.
            if (RGSpeedTestProgressFragment.this.isVisible()) {
                arrowsProgressAnimation.stopAnimation();
                if (speedTestInfo == null) {
                    // server timed out, display generic error fragment
                    showErrorFragment("SPEED_TEST_TIMED_OUT", "FRAGMENT_TAG_DEVICE_SPEED_NOT_AVAILABLE");
                } else {
                    // Only 200 opens the results screen. 423 and 429 get their own error codes,
                    // and every other code, including 509, shows the server-load error.
                    switch (speedTestInfo.getStatusCode()) {
                        case 200:
                            // The results fragment receives the SpeedTestInfo object that the task
                            // returned.
                            RGSpeedTestResultsFragment rgSpeedTestResultsFragment = RGSpeedTestResultsFragment.newInstance(speedTestInfo);
                            if (rgSpeedTestResultsFragment != null) {
                                getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                                FragmentManager fm = getFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                ft.add(R.id.containerLeftFrameLayout, rgSpeedTestResultsFragment, "FRAGMENT_TAG_SPEED_TEST_RG_RESULTS");
                                ft.addToBackStack("FRAGMENT_TAG_SPEED_TEST_RG_RESULTS");
                                ft.commit();
                            }
                            mListener.onFragmentInteraction(
                                    new Uri.Builder().path("FRAGMENT_TAG_SPEED_TEST_RG_RESULTS").build(),
                                    OnFragmentInteractionListener.TopLeftIcon.showBackArrow,
                                    true
                            );
                            break;
                        case 423: // Locked
                            showErrorFragment("SPEED_TEST_IN_PROGRESS", "FRAGMENT_TAG_DEVICE_SPEED_NOT_AVAILABLE");
                            break;
                        case 429: // Too many Requests
                            showErrorFragment("SPEED_TEST_MAXED_OUT", "FRAGMENT_TAG_DEVICE_SPEED_NOT_AVAILABLE");
                            break;
                        case 509:
                            showErrorFragment("SPEED_TEST_SERVER_LOAD", "FRAGMENT_TAG_DEVICE_SPEED_NOT_AVAILABLE");
                            break;
                        default: // all other errors are meant to send the server too loaded error
                            showErrorFragment("SPEED_TEST_SERVER_LOAD", "FRAGMENT_TAG_DEVICE_SPEED_NOT_AVAILABLE");
                    }
                }
            }


        }
    }
}
