/*
 * Polls the IoT security status every five seconds on a background thread until basic security
 * and, depending on the argument, advanced security reach a settled state. It then stores the
 * result and reports it. A true or absent argument first waits for basic security to be both
 * installed and enabled, while false goes straight to the advanced-security checks. Basic-security
 * waiting is timed against an install start time kept in the app singleton. Past two minutes a
 * toast is posted once; past seven minutes the loop stops and onPostExecute shows a support
 * dialog.
 */
package com.att.shm.asynctasks;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;

public class PostIotActivateSecurityAsyncTask extends AuthAsync<Boolean, Void, IoTSecurityStatus> {


    public interface IIotActivateSecurityCallBack {
        void onPostExecuteIotActivateSecurityTask(IoTSecurityStatus response);
    }

    /**
     * 120000 ms is two minutes after the install start time.
     */
    private static final long BASIC_SECURITY_ACTIVATE_TWO_MINS = 120000L;
    /**
     * 420000 ms is seven minutes after the install start time; past this the wait for basic
     * security ends.
     */
    private static final long BASIC_SECURITY_ACTIVATE_TIMOUT = 420000;


    /**
     * When true, each poll, including the first, waits five seconds first.
     */
    private boolean delay = true;
    /**
     * Keeps the two-minute toast from being posted more than once per task.
     */
    private boolean twoMinsFailureShow = false;
    /**
     * Set by the loop at the seven-minute timeout and cleared when the dialog is shown;
     * onPostExecute reads it to decide whether to show the dialog.
     */
    private boolean firstTimeShow = false;

    private IIotActivateSecurityCallBack callBack;

    public PostIotActivateSecurityAsyncTask(IIotActivateSecurityCallBack mCallBack) {
        this.callBack = mCallBack;
    }

    /**
     * Last dialog shown, kept so a second one is not opened while it is still on screen.
     */
    private AlertDialog dialog = null;

    /**
     * This does not stop polling; it only removes the sleep, so polls then run back to back. It
     * takes effect only if called before or during execution.
     */
    public void noPoll() {
        delay = false;
    }

    @Override
    protected IoTSecurityStatus doInBackground(Boolean... isNewActivate) {
        try {
            boolean polling = true;
            IoTSecurityStatus response = null;
            while (polling) {
                if (delay) {
                    // An interrupt during the sleep, as from cancel(true), throws and ends the
                    // task with null.
                    Thread.sleep(5000);//do entire retries in background with 5 secs delay between each retry
                }
                // A missing network service gives null, which falls to the else branch and ends
                // the loop with a null result.
                response = AppSingleton.getInstance().getNetworkService() != null ? AppSingleton.getInstance().getNetworkService().getIoTStatus() : null;
                //if there is a failed state or in progress state then keep polling current status
                if ((response != null && (!response.isEnabled() || !response.isInstalled()))
                        && ((isNewActivate != null && isNewActivate.length >= 1 && isNewActivate[0])
                        || (isNewActivate == null || isNewActivate.length == 0))) {
                    // Reached when basic security is not both installed and enabled, and the
                    // parameter is true or absent. The two-minute check comes first and runs only
                    // until twoMinsFailureShow is set, which happens once the toast is posted.
                    if (!twoMinsFailureShow && AppSingleton.getInstance().getBasicSecurityInstallStartTime() > 0 && System.currentTimeMillis() > AppSingleton.getInstance().getBasicSecurityInstallStartTime() + BASIC_SECURITY_ACTIVATE_TWO_MINS) {
                        boolean shouldAbort = !response.isInstalled() || !response.isEnabled();
                        if (shouldAbort) {
                            // The toast is UI work, so it is posted to the main looper, and it is
                            // shown only if the current activity is still alive when the runnable
                            // runs.
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                                        showBasicSecurityFailureMessageToast();
                                    }
                                }
                            });
                        }
                        twoMinsFailureShow = true;
                        // Skips the remaining checks and polls again; the seven-minute check is
                        // reached only on later passes, once the toast flag is set.
                        continue;
                    } else if (AppSingleton.getInstance().getBasicSecurityInstallStartTime() > 0 && System.currentTimeMillis() > AppSingleton.getInstance().getBasicSecurityInstallStartTime() + BASIC_SECURITY_ACTIVATE_TIMOUT) {
                        boolean shouldAbort = !response.isInstalled() || !response.isEnabled();
                        if (shouldAbort) {
                            firstTimeShow = true;
                        }
                        // Ends the loop with the still-incomplete status, and onPostExecute then
                        // shows the failure dialog.
                        polling = false;
                    } else if (isNewActivate == null
                            || isNewActivate.length <= 0
                            || !response.isInstalled()
                            || !response.isEnabled()) {
                        // Basic security is still incomplete, so another poll follows.
                        polling = true;

                    } else {
                        polling = false;//service is now in installed and enabled
                    }
                } else {
                    // Reached when the status is null, basic security is ready, or the argument is
                    // false. Polling continues only while the advanced-security status is null,
                    // initializing or destroying, and not failed. In addition, with no argument
                    // the status must not be enabled; with true it must not be up; with false it
                    // must be up or destroying. Example: with argument true, initializing keeps
                    // polling and up stops it. With argument false, destroying keeps polling and
                    // initializing stops it.
                    if (response != null && response.getAdvancedSecurity() != null && !"failed".equalsIgnoreCase(response.getAdvancedSecurity().getStatus()) && (response.getAdvancedSecurity().getStatus() == null || "initializing".equalsIgnoreCase(response.getAdvancedSecurity().getStatus()) || "destroying".equalsIgnoreCase(response.getAdvancedSecurity().getStatus()))
                            && ((isNewActivate == null || isNewActivate.length < 1) ? (response == null || !response.isEnabled()) : //if it is not initial check after user attempt to create and/or reset
                            response != null && (isNewActivate[0] ? !"up".equalsIgnoreCase(response.getAdvancedSecurity().getStatus())
                                    : "up".equalsIgnoreCase(response.getAdvancedSecurity().getStatus()) || "destroying".equalsIgnoreCase(response.getAdvancedSecurity().getStatus())))) {
                        polling = true;
                    } else {
                        polling = false;
                    }
                }

            }
            // The last polled status can be null, or still incomplete after the timeout.
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(IoTSecurityStatus response) {
        super.onPostExecute(response);

        //preserve AdvanceSecurity loading flag
        if (response != null && AppSingleton.getInstance().getLastAppRefreshStatusCall() != null) {
            Boolean loading = null;
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null) {
                loading = AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().loading;
            }
            AppSingleton.getInstance().getLastAppRefreshStatusCall().setIoTStatus(response);
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                    && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null
                    && loading != null) {
                AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().loading = loading;
            }
        }

        // A cancelled task shows no dialog and does not call back.
        if (!isCancelled()) {
            // The dialog needs a live activity; without one the dialog is skipped for this task,
            // but the callback still runs.
            if (firstTimeShow && App.activity != null && !App.activity.isFinishing() && !App.activity.isDestroyed()) {
                showBasicSecurityFailureMessage();
            }

            if (callBack != null) {
                callBack.onPostExecuteIotActivateSecurityTask(response);
            }
        }
    }

    /**
     * Runs on the main thread through the runnable posted by the loop; the toast has a header, an
     * alert icon and an empty body.
     */
    private void showBasicSecurityFailureMessageToast() {
        // Also set by the poll loop when it posts this toast.
        this.twoMinsFailureShow = true;

        Utility.Companion.getInstance().showToastComponent(
                Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow),
                App.activity.getString(R.string.header_5845),
                "",
                null,
                false);
    }

    private void showBasicSecurityFailureMessage() {
        firstTimeShow = false;
        // Recorded in preferences before the activity check, so the preference is written even
        // when no dialog ends up being opened.
        Utility.Companion.getInstance().writePreferences("basic_security_failure_modal_shown", "yes", App.getAppContext());

        // A dialog still on screen is kept rather than stacked with a new one.
        if (App.activity != null && (dialog == null || !dialog.isShowing())) {
            dialog = DialogSingleton.getInstance().showOneButtonDialog(
                    App.activity,
                    App.activity.getString(R.string.header_3930),
                    App.activity.getString(R.string.message_5846),
                    App.activity.getString(R.string.cta_218),
                    false,
                    new OnDialogInteractionListener() {
                        @Override
                        public void onPositiveButtonClicked(Dialog dialog) {
                            super.onPositiveButtonClicked(dialog);
                            // Dials support first, then dismisses the dialog.
                            callCustomerSupport();
                            dialog.dismiss();
                        }
                    });
            // Lets the user dismiss the dialog without calling support.
            dialog.setCanceledOnTouchOutside(true);
        }
    }


    private void callCustomerSupport() {
        // ACTION_DIAL opens the dialer with the support number filled in; the user still has to
        // place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(App.getAppContext().getString(R.string.support_cta_218)));
        // Needed because the activity is started from the application context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getAppContext().startActivity(intent);
    }
}
