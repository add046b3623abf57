/*
 * Runs a dialog-styled, multi-step flow for rebooting the gateway, with steps for confirmation,
 * rebooting, success and failure. Each step is a child of a ViewFlipper, and resetLayout switches
 * between them. Confirm starts RebootRGAsyncTask with this activity as its callback, and
 * onRebootCompleted handles the code it reports. A 200 starts a Handler-driven poll that runs
 * GetRgStatusAsyncTask on a schedule. That task's onPostExecute cancels the poll and shows success
 * on 200, or shows failure. The handler and runnableCode fields are shared by the poll loop, the
 * status task and onDestroy, which cancels any queued poll.
 */
package com.att.homenetworkmanager.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.RebootRGAsyncTask;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.IRebootRGCallbacks;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.RGInfo;
import com.att.shm.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

public class RebootDialogActivity extends BaseActivity implements View.OnClickListener, IRebootRGCallbacks {
    private LinearLayout llStep2;
    private LinearLayout llStep3;
    private LinearLayout llStep4;
    private TextView tvHeaderStep2;
    private TextView tvHeaderStep3;
    private TextView tvHeaderStep4;
    /**
     * Holds the step layouts; resetLayout picks the visible one by its child index.
     */
    private ViewFlipper viewflip;
    private Animation slide_out_left;
    private Animation slide_in_right;
    /**
     * Number of status polls run since startPollingRgStatus; it picks the next interval and
     * triggers the final redirect to login.
     */
    private int pollingCount = 0;
    private int maxPollCount = 60;
    /**
     * handler and runnableCode are set together in startPollingRgStatus and stay null until a
     * reboot request returns 200.
     */
    private Handler handler;
    private Runnable runnableCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_reboot);
        // The window is 95% of the screen width; for example, 1080 px gives (int) 1026.0 = 1026
        // px, and the height wraps the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back presses are ignored too, so only the buttons close this dialog.
        setFinishOnTouchOutside(false);

        Button btnCancel = (Button) findViewById(R.id.btnRebootCancel);
        Button btnConfirm = (Button) findViewById(R.id.btnRebootConfirm);
        Button btnOk = (Button) findViewById(R.id.btnRebootOk);
        Button btnFailureOk = (Button) findViewById(R.id.btnFailureOk);

        LinearLayout llStep1 = (LinearLayout) findViewById(R.id.llStep1);
        llStep2 = (LinearLayout) findViewById(R.id.llStep2);
        llStep3 = (LinearLayout) findViewById(R.id.llStep3);
        llStep4 = (LinearLayout) findViewById(R.id.llStep4);

        viewflip = (ViewFlipper) findViewById(R.id.viewflip);

        TextView tvHeaderStep1 = (TextView) findViewById(R.id.tvHeaderStep1);
        tvHeaderStep2 = (TextView) findViewById(R.id.tvHeaderStep2);
        tvHeaderStep3 = (TextView) findViewById(R.id.tvHeaderStep3);
        tvHeaderStep4 = (TextView) findViewById(R.id.tvHeaderStep4);

        slide_out_left = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.slide_out_left);
        slide_in_right = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.slide_in_right);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnFailureOk.setOnClickListener(this);

        //process and populate "Reboot" message
        TextView tvRebootMessage = (TextView) findViewById(R.id.tvRebootMessage);
        String rebootMessage = getString(R.string.reboot_message);
        // Requires at least one RGInfo entry; both make and model come from the first gateway.
        String make = ((RGInfo) AppSingleton.getInstance().getAuthResponseInfo().getRgInfo().get(0)).getMake();
        String model = ((RGInfo) AppSingleton.getInstance().getAuthResponseInfo().getRgInfo().get(0)).getModel();
        // The reboot_message placeholders are filled with make, then model, in that order.
        rebootMessage = String.format(rebootMessage, make, model);
        tvRebootMessage.setText(rebootMessage);

        //default step 1
        resetLayout(llStep1, false, tvHeaderStep1);
    }

    private void rebootingAnimation(boolean isRebooting) {
        TextView ftvOuterImage = (TextView) findViewById(R.id.ftvOuterImage);
        TextView ftvInnerImage = (TextView) findViewById(R.id.ftvInnerImage);

        // true starts opposite rotations on the outer and inner icons; false stops both.
        if (isRebooting == true) {
            Animation operation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clock_wise);
            ftvOuterImage.startAnimation(operation1);

            Animation operation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlock_wise);
            ftvInnerImage.startAnimation(operation2);
        } else {
            ftvOuterImage.clearAnimation();
            ftvInnerImage.clearAnimation();
        }
    }

    /**
     * Shows one step, either sliding it in or switching instantly, and then optionally moves
     * accessibility focus to viewToFocus.
     */
    private void resetLayout(final View llPresetCLick, Boolean isAnimationNeeded, final View viewToFocus) {
        llPresetCLick.setVisibility(View.VISIBLE);
        // Clearing the animations first means the first step in onCreate appears without a slide.
        viewflip.clearAnimation();
        if (isAnimationNeeded) {
            viewflip.setInAnimation(slide_in_right);
            viewflip.setOutAnimation(slide_out_left);
        } else {
            viewflip.setOutAnimation(null);
            viewflip.setInAnimation(null);
        }
        // The index comes from indexOfChild, so llPresetCLick must be a direct child of viewflip.
        viewflip.setDisplayedChild(viewflip.indexOfChild(llPresetCLick));
        if (AppSingleton.getInstance().isAccessibilityEnabled(getApplicationContext())) {
            //move focus to the step header so the screen reader announces it
            Handler handler = new Handler();
            // The 400 ms delay lets the flip finish before focus moves; any exception from the
            // focus calls is swallowed so it cannot close the dialog.
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (viewToFocus != null) {
                            viewToFocus.setFocusable(true);
                            viewToFocus.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                            viewToFocus.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        }
                    } catch (Exception e) {
                    }
                }
            }, 400);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRebootCancel:
                finish();
                break;
            case R.id.btnRebootConfirm:
                // The spinner starts before the request is sent, so it runs for the whole wait.
                rebootingAnimation(true);
                resetLayout(llStep2, true, tvHeaderStep2);
                //start Reboot
                RebootRGAsyncTask rebootRGAsyncTask = new RebootRGAsyncTask(this);
                // On THREAD_POOL_EXECUTOR the request runs in parallel instead of queuing behind
                // other AsyncTasks on the default serial executor.
                rebootRGAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // The audit tag is sent as soon as the request is launched, whatever its outcome.
                Utility.getInstance().sendAuditTags(getApplicationContext(), AuditTagsAsyncTask.TAG_NAME_REBOOT_ROUTER, "", "", "");
                break;

            case R.id.btnRebootOk:
                //set result for the calling activity
                RebootDialogActivity.this.setResult(42);
                finish();
                break;
            case R.id.btnFailureOk:
                finish();
                break;
            default:
                //nothing to do
                break;
        }
    }

    private void startPollingRgStatus() {
        // Resetting the count makes every call start the schedule from its beginning.
        pollingCount = 0;
        handler = new Handler();
        runnableCode = new Runnable() {
            @Override
            public void run() {
                GetRgStatusAsyncTask getRgStatusAsyncTask = new GetRgStatusAsyncTask();
                getRgStatusAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                // Count this poll
                ++pollingCount;

                // Worked schedule: poll 1 runs at 120 s, and polls 2 to 8 follow every 15 s, so
                // poll 8 runs at 225 s. Polls 9 to 24 run every 30 s, so poll 24 runs at 705 s and
                // takes the else branch.
                if (pollingCount < 8) {
                    //Check every 15 seconds for the first 2 minutes
                    handler.postDelayed(runnableCode, 15000);
                } else if (pollingCount < 24) {
                    //Check every 30 seconds for the next 8 minutes
                    handler.postDelayed(runnableCode, 30000);
                } else {

                    // On poll 24 without an earlier 200, singleton state is normalized and the
                    // user is sent to login with the remember-me-and-logout flag. Poll 24's own
                    // status request has already been started.
                    AppSingleton.getInstance().normalizeInstance();

                    Intent loginIntent = new Intent(RebootDialogActivity.this, LoginActivity.class);
                    loginIntent.putExtra("REMEMBER_ME_AND_LOGOUT_BOOLEAN", true);
                    RebootDialogActivity.this.startActivity(loginIntent);
                    RebootDialogActivity.this.finish();
                }


            }
        };
        // The first poll waits 120000 ms after the reboot request is accepted.
        handler.postDelayed(runnableCode, 120000);

    }


    @Override
    public void onRebootCompleted(Integer responseCode) {
        // 200 starts polling; null, -1 and any other code show the failure step.
        if (responseCode != null) {

            if (responseCode == -1) {
                resetLayout(llStep4, true, tvHeaderStep4);
                return;
            } else if (responseCode == HttpURLConnection.HTTP_OK) {
                startPollingRgStatus();
            } else {
                resetLayout(llStep4, true, tvHeaderStep4);
            }

        } else {
            resetLayout(llStep4, true, tvHeaderStep4);
        }
    }

    /**
     * Ignoring back keeps the dialog on screen through the reboot and the polling.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    protected void onDestroy() {
        // handler is null if polling never started. Removing callbacks stops a queued poll,
        // including the login redirect, from running after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnableCode);
        }
        super.onDestroy();
    }

    /**
     * Fetches gateway status off the UI thread and moves the dialog to a step based on the result.
     * It uses the outer activity's views and poll handler.
     */
    public class GetRgStatusAsyncTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            try {
                return AppSingleton.getInstance().getNetworkService().getRgStatus(null);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                // -2 marks a timeout; onPostExecute takes no action on it, so the next scheduled
                // poll tries again.
                return -2;
            } catch (IOException e) {
                e.printStackTrace();
                // Any other failure returns null, which onPostExecute shows as the failure step.
                return null;
            } catch (NewCoBadResponseException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            // Only -1, 200 and null change the step; -2 and any other code leave the current step
            // and the schedule as they are.
            if (responseCode != null) {

                if (responseCode == -1) {
                    resetLayout(llStep4, true, tvHeaderStep4);
                } else if (responseCode == HttpURLConnection.HTTP_OK) {

                    // Cancelling the queued poll first stops further polls and the login redirect
                    // once the gateway reports 200.
                    handler.removeCallbacks(runnableCode);

                    resetLayout(llStep3, true, tvHeaderStep3);

                }

            } else {  //request failed
                resetLayout(llStep4, true, tvHeaderStep4);
            }
        }
    }
}
