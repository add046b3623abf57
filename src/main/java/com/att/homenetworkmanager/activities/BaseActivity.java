/*
 * Gives every activity that extends it a shared inactivity timeout and keeps the backend session
 * alive while the user is active. Each interaction calls resetWarningTimer, which pings at most
 * every 30 seconds, refreshes the auth session after 70% of its lifetime, and reposts a warning
 * 7.5 minutes out on one static Handler. A warning that fires posts a logout run 2.5 minutes
 * later, whose OK button returns to LoginActivity. The handler and timestamps are static, so every
 * activity moves the same clocks.
 */
package com.att.homenetworkmanager.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.PingAsyncTask;
import com.att.homenetworkmanager.AsyncTasks.PostAssistantMessageToBot;
import com.att.homenetworkmanager.AsyncTasks.PutAuthCallAsyncTask;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.newco.core.pojo.AssistantBotRequestPojo;
import com.att.newco.core.pojo.AssistantBotResponsePojo;
import com.att.shm.R;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Base activity for every page in the app, this will ensure timers and what not are always running
 */

public class BaseActivity extends AppCompatActivity implements PostAssistantMessageToBot.IAssistantCallBackOnPostExecute{

    /**
     * Uses the runtime subclass's simple name, so each activity logs under its own tag.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Static, so one handler is shared by every activity. The first onCreate creates it and later
     * ones reuse it.
     */
    private static Handler timeoutHandler;
    /**
     * Idle time before the warning dialog: 450000 ms is 7.5 minutes. Added to LOGOUT_TIMEOUT, the
     * logout dialog appears 10 minutes after the last reset.
     */
    private static final long WARNING_TIMEOUT = 450000L; //7.5m
    private static final long LOGOUT_TIMEOUT = 150000L; //2.5m
    private AlertDialog alertDialog;
    /**
     * Start of the current auth session window. Zero means not set yet, so the first onCreate
     * fills it in; the value is shared by all activities.
     */
    private static long timeWhenWeStartedShortLivedSession = 0;
    /**
     * Time of the last keep-alive ping, or of the last onCreate, which restarts this clock.
     */
    private static long timeWhenLastBackendPingCalled = 0;
    /**
     * These are built anew in each onCreate, so every activity posts its own runnables, and
     * stopTimer can cancel only these two.
     */
    private Runnable warningRunnableCode,logoutRunnableCode;

    /**
     * The reply to the silent extend-session message is ignored.
     */
    @Override
    public void onCallbackPostExecute(AssistantBotResponsePojo result) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this,new Crashlytics());
        if(timeoutHandler == null) {
            timeoutHandler = new Handler();
        }
        warningRunnableCode = new Runnable() {

            @Override
            public void run() {
                if(!isFinishing()) { //Skip if the activity is finishing

                    // Keeps a second warning dialog from stacking on one that is already up.
                    if(alertDialog != null && alertDialog.isShowing()) {
                        return; //Already dialog is open
                    }

                    // Scheduling the logout first clears everything pending on the shared handler,
                    // so only the logout run remains, 2.5 minutes out.
                    startLogoutTimer();
                    Log.d("Handlers", "Called on main thread");

                    final View alertDialogView = getLayoutInflater().inflate(R.layout.dialog_timeout, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
                    alertDialog = builder.create();

                    Button okButton = (Button) alertDialogView.findViewById(R.id.btnDialogPositive);
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Dismissing first matters: resetWarningTimer reposts the warning only
                            // when this dialog is no longer showing, and that repost also removes
                            // the pending logout run.
                            alertDialog.dismiss();
                            resetWarningTimer();
                        }
                    });

                    alertDialog.setView(alertDialogView, 0,0,0,0);

                    //Have the dialog not be cancellable or dismissable
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);

                    alertDialog.show();

                    if(AppSingleton.getInstance().isAccessibilityEnabled(BaseActivity.this.getApplicationContext())) {
                        // Runs 600 ms with a 300 ms interval. CountDownTimer ticks at once, so
                        // tickCount is 1 on that first tick, and only then is accessibility focus
                        // moved to the title.
                        CountDownTimer focusTimerForDialog = new CountDownTimer(600, 300) {
                            TextView dialog = (TextView)alertDialogView.findViewById(R.id.tvTitle);
                            private int tickCount = 0;
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tickCount++;

                                if(tickCount == 1) {

                                    if(dialog != null) {
                                        dialog.setFocusable(true);
                                        dialog.setFocusableInTouchMode(true);

                                        // The title gets a blank description while focus lands on
                                        // it; onFinish then sets the real header text as its
                                        // description.
                                        dialog.setContentDescription(BaseActivity.this.getString(R.string.activity_label_blank_for_cato));
                                        dialog.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                                    }

                                }
                            }

                            @Override
                            public void onFinish() {

                                dialog.setContentDescription(getString(R.string.feature_timeout_warning_dialog_header));

                            }
                        };

                        focusTimerForDialog.start();
                    }
                }
            }
        };

        logoutRunnableCode = new Runnable() {

            @Override
            public void run() {
                if(!isFinishing()) { //Skip if the activity is finishing

                    Log.d("Handlers", "Called on main thread");

                    View alertDialogView = getLayoutInflater().inflate(R.layout.dialog_timeout, null);

                    // A local dialog that shadows the field, so the field still points to the
                    // warning dialog and resetWarningTimer's showing check does not see this one.
                    final AlertDialog alertDialog = new AlertDialog.Builder(BaseActivity.this).create();

                    Button okButton = (Button) alertDialogView.findViewById(R.id.btnDialogPositive);
                    final TextView title = (TextView)alertDialogView.findViewById(R.id.tvTitle);
                    final TextView message = (TextView)alertDialogView.findViewById(R.id.tvMessage);

                    okButton.setText(R.string.generic_ok_caps);
                    title.setText(R.string.feature_timeout_dialog_header);
                    message.setText(R.string.feature_timeout_dialog_message);

                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //Log the user out
                            logUserOut();

                            alertDialog.dismiss();

                        }
                    });

                    alertDialog.setView(alertDialogView, 0,0,0,0);

                    //Have the dialog not be cancellable or dismissable
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);

                    alertDialog.show();

                    if(AppSingleton.getInstance().isAccessibilityEnabled(BaseActivity.this.getApplicationContext())) {
                        CountDownTimer focusTimerForDialog = new CountDownTimer(600, 300) {
                            TextView dialog = (TextView)alertDialogView.findViewById(R.id.tvTitle);
                            private int tickCount = 0;
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tickCount++;

                                if(tickCount == 1) {

                                    if(dialog != null) {
                                        dialog.setFocusable(true);
                                        dialog.setFocusableInTouchMode(true);

                                        dialog.setContentDescription(BaseActivity.this.getString(R.string.activity_label_blank_for_cato));
                                        dialog.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                                    }

                                }
                            }

                            @Override
                            public void onFinish() {

                                dialog.setContentDescription(getString(R.string.feature_timeout_dialog_header));

                            }
                        };

                        focusTimerForDialog.start();
                    }
                }
            }
        };

        // Runs before the ping clock is set below, so it compares against the earlier value. For
        // the first activity that value is 0, the gap is huge, and a ping is sent at once.
        resetWarningTimer();

        // Every new activity restarts the ping clock. The next ping is then at least 30 s away;
        // the refresh clock starts here only if it has not been set yet.
        timeWhenLastBackendPingCalled  = new Date().getTime();
        if(timeWhenWeStartedShortLivedSession == 0) {
            timeWhenWeStartedShortLivedSession  = new Date().getTime();
        }
        Log.d(TAG+"onCreate time: ", String.valueOf(timeWhenLastBackendPingCalled));
    }

    /**
     * Calls normalizeInstance on the singleton, then opens LoginActivity and finishes this
     * activity.
     */
    private void logUserOut(){

        AppSingleton.getInstance().normalizeInstance();

        //Send the user back to the login screen
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivity(loginIntent);
        finish();
    }

    public void resetWarningTimer() {

        Log.d(TAG + "SessionStart-LastPing", String.valueOf(System.currentTimeMillis() - timeWhenLastBackendPingCalled));
        // Example: a last ping 40000 ms ago is over 30000, so a ping is sent and the clock
        // restarts. At 20000 ms nothing is sent.
        if(System.currentTimeMillis() - timeWhenLastBackendPingCalled > 30 * 1000) { //30 Seconds have passed
            //ping our backend to keep the session alive
            new PingAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,  new Void[0]);
            timeWhenLastBackendPingCalled = System.currentTimeMillis();
         }

        if(AppSingleton.getInstance().getAuthResponseInfo() != null) {
            // The time to live must be a decimal integer string, or Long.parseLong throws
            // NumberFormatException.
            Long timeToLive = Long.parseLong(AppSingleton.getInstance().getAuthResponseInfo().getTimeToLive()); //Time To Live is in seconds
            timeToLive = timeToLive * 1000; //Time to Live in Milli Seconds
            Log.d(TAG+"-TimeToLive in Milli", timeToLive.toString());
            // Refresh at 70% of the lifetime. A TTL of 600 s gives 600000 ms and a refresh point
            // of 420000 ms, 7 minutes after the window started.
            long refreshTimeOfSession =  (timeToLive * 7) / 10;

            if(System.currentTimeMillis() - timeWhenWeStartedShortLivedSession > refreshTimeOfSession) {
                Log.d(TAG, "Calling AUTH PUT CALL to refresh PENGUIN");
                new PutAuthCallAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,  new Void[0]);

                // Restarting the window here means the next refresh waits another 70% of the
                // lifetime.
                timeWhenWeStartedShortLivedSession = System.currentTimeMillis();

                // The assistant gets the extend-session message only when it is shown, initialized
                // and has a non-empty chat ID.
                if(AppSingleton.getInstance().getAuthResponseInfo().isShowAssistant() && AppSingleton.getInstance().isAssistantInitialized() && !StringUtils.isEmpty(AppSingleton.getInstance().getAssistantChatID())) {
                    new PostAssistantMessageToBot(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new AssistantBotRequestPojo(AppSingleton.getInstance().getAssistantChatID(), "silentinput", "extendsession"));
                }
            }

        }

        // While the warning dialog is showing, interactions leave the handler alone, so the
        // pending logout run is not pushed back; only OK restarts the warning.
        if((alertDialog == null || !alertDialog.isShowing())) {
            //Remove any previous callbacks and messages waiting to be executed
            timeoutHandler.removeCallbacksAndMessages(null);
            // The null token above clears runs posted by any activity on the shared handler. The
            // warning posted now belongs to this activity.
            timeoutHandler.postDelayed(warningRunnableCode, WARNING_TIMEOUT);
        }
    }

    /**
     * Replaces whatever is pending on the shared handler with this activity's logout run.
     */
    public void startLogoutTimer() {

        //Remove any previous callbacks and messages waiting to be executed
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.postDelayed(logoutRunnableCode, LOGOUT_TIMEOUT);
    }

    /**
     * Dismisses the warning dialog and cancels this activity's warning or logout run pending on
     * the handler.
     */
    public void stopTimer() {

        if(alertDialog != null) {
            alertDialog.dismiss();
        }

        timeoutHandler.removeCallbacks(warningRunnableCode);
        timeoutHandler.removeCallbacks(logoutRunnableCode);
    }

    @Override
    public void onUserInteraction(){
        // Any touch or key event in the activity goes through the full ping, refresh and
        // reschedule path.
        resetWarningTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A warning dialog still open is dismissed here along with this activity's pending runs.
        stopTimer();
        Log.d(TAG,"Calling stop timer");
    }
}
