/*
 * Drives a timed search step in the extender install flow. When the parent asks for the step name,
 * getName starts a 300-second countdown, launches WPSAsyncTask to call changeWPS on the network
 * service, and asks the UPnP service listener to refresh. When a call returns while the fragment
 * is added and visible, a single 135-second retry timer is armed that starts one more call. If the
 * countdown runs out, a failed-attempt counter in preferences is bumped and the parent
 * ExtenderSetup is told via timeOut(false). onDestroyView cancels both timers and the running
 * task.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.shm.R;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SearchStepFragment extends BaseFragment implements IExtenderStep {
    private ProgressBar pbExtenderSearch;
    /**
     * Length of the search in seconds: the countdown runs 300 * 1000 ms, and the progress bar
     * counts down from 300, one step per tick.
     */
    private static final int MAX_PROGRESS_VALUE = 300;
    private TextView tvCountDown;
    private View rootView;
    /**
     * Mirrors the bar's current value so each tick can lower it by one.
     */
    private int currentProgressValue;
    CountDownTimer countDownTimer;
    CountDownTimer retryTimer;
    /**
     * Set true on each tick and false on finish or cancel; startCountDownTimer returns early while
     * it is true, so repeated getName calls do not restart a live countdown.
     */
    private boolean isCountDownTimerRunning = false;
    private WPSAsyncTask wpsRouter;
    private boolean didRetry = false;

    public SearchStepFragment() {
        // Required empty public constructor
    }

    public static SearchStepFragment newInstance(Bundle args) {
        SearchStepFragment fragment = new SearchStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getName() {
        // getName has side effects: each call may start the countdown and the network task, so the
        // step's work begins whenever the parent reads the title.
        startCountDownTimer();
        // A new task is started only when none exists or the previous one has FINISHED, so
        // overlapping getName calls do not stack concurrent changeWPS requests.
        if ( wpsRouter == null || wpsRouter.getStatus().equals(AsyncTask.Status.FINISHED)) {
            wpsRouter = new WPSAsyncTask();
            wpsRouter.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        if (AppSingleton.getInstance().upnpServiceController != null && AppSingleton.getInstance().upnpServiceController.getServiceListener() != null) {
            AppSingleton.getInstance().upnpServiceController.getServiceListener().refresh();
        }
        return App.getAppContext().getString(R.string.extender_frag_extender_search);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before the task is dropped; it uses tvCountDown without a null check, so
        // onCreateView must have run first.
        cancelCountdownTimer();
        if ( wpsRouter != null) {
            // cancel(true) also interrupts the background thread; nulling the field lets a later
            // getName create a fresh task.
            wpsRouter.cancel(true);
            wpsRouter = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.extender_install_six, container, false);
        pbExtenderSearch = rootView.findViewById(R.id.pbExtenderSearch);
        tvCountDown =  rootView.findViewById(R.id.tvCountDown);

        return rootView;
    }


    public void cancelCountdownTimer()
    {
        if (countDownTimer != null ) {
            isCountDownTimerRunning = false;
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        retryTimer = null;
        // Resets the label to the raw value 300000 before hiding it, matching what onFinish leaves
        // behind.
        tvCountDown.setText(MAX_PROGRESS_VALUE*1000+"");
        tvCountDown.setVisibility(View.INVISIBLE);
    }

    private void startCountDownTimer()
    {
        if (isCountDownTimerRunning)
            return;
        tvCountDown.setText(MAX_PROGRESS_VALUE*1000+"");
        pbExtenderSearch.setProgress(MAX_PROGRESS_VALUE);
        pbExtenderSearch.setSecondaryProgress(MAX_PROGRESS_VALUE);
        pbExtenderSearch.setMax(MAX_PROGRESS_VALUE);
        currentProgressValue = MAX_PROGRESS_VALUE;

        tvCountDown.setVisibility(View.VISIBLE);
        // The catch only covers building and starting the timer, not exceptions thrown later
        // inside onTick or onFinish.
        try {
            countDownTimer = new CountDownTimer(MAX_PROGRESS_VALUE * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    isCountDownTimerRunning = true;
                    if (millisUntilFinished >= 0) {
                        // Example: 125000 ms left gives toMinutes 2 and toSeconds 125 % 60 = 5,
                        // shown as " 2:05" (%2d pads the minutes with a space).
                        final String time = String.format(Locale.getDefault(), "%2d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        tvCountDown.setText(time);

                        --currentProgressValue;
                        pbExtenderSearch.setProgress(currentProgressValue);
                    }
                }


                public void onFinish() {
                    isCountDownTimerRunning = false;
                    tvCountDown.setText(MAX_PROGRESS_VALUE*1000+"");
                    tvCountDown.setVisibility(View.INVISIBLE);
                    // A stored text equal to "value" (ignoring case) starts the counter at "1";
                    // any other text is parsed and incremented, so a stored "2" becomes "3".
                    // parseInt throws on non-numeric text.
                    String noOfFailedAttempts = Utility.getInstance().readPreferences("no_of_failed_attempts",getActivity());
                    if(!noOfFailedAttempts.equalsIgnoreCase("value")){
                        int noOfFailedAttemtpsCount = Integer.parseInt(noOfFailedAttempts);
                        noOfFailedAttemtpsCount++;
                        Utility.getInstance().writePreferences("no_of_failed_attempts",String.valueOf(noOfFailedAttemtpsCount),getContext());
                    }else{
                        Utility.getInstance().writePreferences("no_of_failed_attempts","1",getContext());
                    }
                    Log.d(TAG,"noOfFailedAttempts "+Utility.getInstance().readPreferences("no_of_failed_attempts",getActivity()));
                    // The parent fragment must be an ExtenderSetup, or this cast throws.
                    ExtenderSetup extenderFlow = (ExtenderSetup) getParentFragment();
                    extenderFlow.timeOut(false);

                }
            }.start();
        }catch(Exception e)
        {

        }
    }


    @Override
    public boolean onBackStackResume() {
        return false;
    }

    /**
     * Non-static inner class, so it reads and writes the fragment's retryTimer and wpsRouter
     * directly.
     */
    private class WPSAsyncTask extends AsyncTask<String, Void, Integer> {
        private WeakReference<SearchStepFragment> weakReference = null;
        public WPSAsyncTask() {
        }
        @Override
        protected Integer doInBackground(String... params) {
            // -1 stands for a failed call, both as the starting value and when changeWPS throws.
            Integer response = -1;
            Log.d(TAG, "wps CHANGE doInBackground");
            try {
                response = AppSingleton.getInstance().getNetworkService().changeWPS(null);
            }
            catch (Exception errorMessage) {
                Log.d(TAG, "WPSChange doInBackground call errorMessage " + errorMessage.getMessage());
                response = -1;
            }
            Log.d(TAG, "WPSChange doInBackground response" + response);
            return response;
        }
        @Override
        protected void onPostExecute(Integer response) {
            // Results that arrive after the fragment is detached or hidden are dropped.
            if ( isAdded() && isVisible()) {
                // The retry timer is created once and is only nulled by cancelCountdownTimer. The
                // retried task therefore finds it already set, which limits the search to one
                // retry.
                if (retryTimer == null) {
                    // 300 * 450 = 135000 ms, so the retry starts 135 s after the first result;
                    // onTick does nothing.
                    retryTimer = new CountDownTimer(MAX_PROGRESS_VALUE * 450, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            // Relaunches only if the previous task has finished and the view is
                            // still visible.
                            if ( isVisible() && wpsRouter != null  && wpsRouter.getStatus().equals(AsyncTask.Status.FINISHED) ) {
                                Log.d(TAG, "WPSChange onPostExecute 2nd WPSAsyncTask try...");
                                wpsRouter = new WPSAsyncTask();
                                wpsRouter.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    };
                    retryTimer.start();
                }
                if( response == 200){
                    return;
                }
            }
        }
    }
}
