/*
 * Waits for a reconnecting extender with a four-minute countdown shown as m:ss text and a draining
 * progress bar. getName does more than return the title. It starts the countdown and resumes and
 * refreshes the shared UPnP service controller, so it must run after onCreateView has bound the
 * views. Each tick updates the label and takes one unit off the bar. When the countdown finishes,
 * a failed-attempt counter stored in preferences is incremented and the parent ExtenderSetup is
 * told of the time-out. isCountDownTimerRunning keeps repeated getName calls from starting a
 * second timer, and onDestroyView cancels the timers.
 */
package com.att.homenetworkmanager.fragments.extenderinstall;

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

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ReconnectStepFragment extends BaseFragment implements IExtenderStep {
    /**
     * 4*60 = 240 seconds. This is both the timer length and the bar's maximum, so the bar loses
     * one unit per one-second tick.
     */
    private static final int MAX_PROGRESS_VALUE = 4*60; //value is in seconds
    CountDownTimer countDownTimer;
    CountDownTimer retryTimer;
    private View rootView;
    private TextView tvCountDown;
    private ProgressBar pbExtenderSearch;
    /**
     * Starts at 240 and is decremented once per tick rather than derived from the remaining
     * milliseconds.
     */
    private int currentProgressValue;
    /**
     * Set before the timer starts and cleared on finish or cancel. It is the only guard against a
     * second concurrent countdown.
     */
    private boolean isCountDownTimerRunning = false;
    private boolean didRetry = false;

    public ReconnectStepFragment() {
        //  Empty constructor is required for fragment subclasses
    }

    public static ReconnectStepFragment newInstance(Bundle bundle) {
        ReconnectStepFragment reconnectStepFragment = new ReconnectStepFragment();
        reconnectStepFragment.setArguments(bundle);
        return reconnectStepFragment;
    }

    @Override
    public boolean onBackStackResume() {
        return false;
    }

    @Override
    public String getName() {
        // This uses tvCountDown and pbExtenderSearch, so getName throws if called before
        // onCreateView. A call made while a countdown runs leaves that countdown going.
        startCountDownTimer();
        // The controller field is re-read and null-checked before each use rather than cached.
        if (AppSingleton.getInstance().upnpServiceController != null) {
            AppSingleton.getInstance().upnpServiceController.getServiceListener();
        }
        if (AppSingleton.getInstance().upnpServiceController != null) {
            AppSingleton.getInstance().upnpServiceController.resume(getActivity());
        }
        if (AppSingleton.getInstance().upnpServiceController != null) {
            // refresh runs only when the controller already has a service listener.
            if (AppSingleton.getInstance().upnpServiceController.getServiceListener() != null) {
                AppSingleton.getInstance().upnpServiceController.getServiceListener().refresh();
            }
        }

        return App.getAppContext().getString(R.string.extender_frag_extender_connect);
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
        // Cancelling stops the timer's callbacks from updating the destroyed views or reporting a
        // time-out to the parent.
        cancelCountdownTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.extender_install_six, container, false);
        pbExtenderSearch = (ProgressBar) rootView.findViewById(R.id.pbExtenderSearch);
        tvCountDown = (TextView) rootView.findViewById(R.id.tvCountDown);
        TextView tvreconnectTitle = (TextView) rootView.findViewById(R.id.textDescription);
        tvreconnectTitle.setText(getString(R.string.extender_frag_extender_reconnect_progress_step));

        return rootView;
    }

    public void cancelCountdownTimer() {
        if (countDownTimer != null) {
            // Clearing the flag lets the next getName call start a fresh countdown.
            isCountDownTimerRunning = false;
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (retryTimer != null)
            retryTimer.cancel();
        retryTimer = null;
        tvCountDown.setText("240000");
        // The label is hidden until the next countdown makes it visible.
        tvCountDown.setVisibility(View.INVISIBLE);
    }

    private void startCountDownTimer() {
        // This makes start idempotent while the timer runs, so re-entering the step does not reset
        // the remaining time.
        if (isCountDownTimerRunning)
            return;

        tvCountDown.setText("240000");

        // The bar starts full at 240 and drains toward 0.
        pbExtenderSearch.setProgress(MAX_PROGRESS_VALUE);
        pbExtenderSearch.setSecondaryProgress(MAX_PROGRESS_VALUE);
        pbExtenderSearch.setMax(MAX_PROGRESS_VALUE);
        currentProgressValue = MAX_PROGRESS_VALUE;
        tvCountDown.setVisibility(View.VISIBLE);
        isCountDownTimerRunning = true;
        // Only construction and start are inside this try. onTick and onFinish run later from the
        // timer and are not covered by it.
        try {
            // 240 * 1000 = 240000 ms in total, with a tick every 1000 ms.
            countDownTimer = new CountDownTimer(MAX_PROGRESS_VALUE * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    isCountDownTimerRunning = true;
                    if (millisUntilFinished >= 0) {

                        // For example, 125000 ms gives 2 minutes (2 % 60) and 125 % 60 = 5
                        // seconds, which formats as " 2:05", because %2d pads the minutes with a
                        // space.
                        String countDownTimeStr = String.format(Locale.getDefault(), "%2d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                        tvCountDown.setText(countDownTimeStr);
                        currentProgressValue = currentProgressValue - 1;
                        pbExtenderSearch.setProgress(currentProgressValue);
                    }
                }

                public void onFinish() {

                    isCountDownTimerRunning = false;
                    tvCountDown.setText("240000");
                    tvCountDown.setVisibility(View.INVISIBLE);
                    // increase failed attempt count by one.
                    String totalFailedAttempts = Utility.getInstance().readPreferences("no_of_failed_attempts", getActivity());
                    String noOfFailedAttempts = null;
                    // The literal "value" is taken to mean no count is stored yet, so the count
                    // becomes "1". Any other stored text must parse as an integer; for example "2"
                    // is rewritten as "3".
                    if (!(totalFailedAttempts.equalsIgnoreCase("value"))) {
                        int noOfTimes = Integer.parseInt(totalFailedAttempts);
                        noOfTimes = noOfTimes + 1;
                        noOfFailedAttempts = String.valueOf(noOfTimes);
                        Utility.getInstance().writePreferences("no_of_failed_attempts", noOfFailedAttempts, getContext());
                    } else {
                        Utility.getInstance().writePreferences("no_of_failed_attempts", "1", getContext());
                    }
                    Log.d(TAG, "noOfFailedAttempts " + Utility.getInstance().readPreferences("no_of_failed_attempts", getActivity()));
                    // report the time out to the parent setup
                    ((ExtenderSetup) getParentFragment()).timeOut(true);
                }
            }.start();
        } catch (Exception e) {
            // ignore
        }
    }
}
