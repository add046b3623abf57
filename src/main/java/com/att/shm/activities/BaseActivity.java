/*
 * Abstract base activity that keeps the signed-in session alive and ends it after inactivity.
 * Timestamps for the last backend ping, last re-auth, background entry and login epoch are static,
 * so all subclass instances share them, and they survive recreation through the saved-instance
 * Bundle. onCreate and onResume schedule a 30-minute re-auth timer on a static Handler; when it
 * fires, reAuthBackendKeepAlive asks HaloC for a refreshed token, the responser stores it and runs
 * ReAuthKeepAliveAsyncTask, and onReAuthCallbackPostExecute stores the new AuthResponseInfo and
 * restarts the timer. A resume more than 10 minutes after pause logs the user out, and user
 * interaction pings the backend and extends the assistant bot session. finish clears the shared
 * timestamps so the next activity starts fresh.
 */
package com.att.shm.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.att.astb.lib.comm.util.beans.SDKDeliveryBean;
import com.att.astb.lib.comm.util.handler.SDKTokenResponser;
import com.att.astb.lib.login.AuthnContext;
import com.att.newco.core.pojo.AssistantBotRequestPojo;
import com.att.newco.core.pojo.AssistantBotResponsePojo;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.shm.application.App;
import com.att.shm.asynctasks.PingAsyncTask;
import com.att.shm.asynctasks.PostAssistantMessageToBot;
import com.att.shm.asynctasks.ReAuthKeepAliveAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.HaloCAuthUtils;
import com.att.shm.helpers.Utility;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * Implements both task callbacks; the assistant callback is empty, so the bot session renewal only
 * fires the request and ignores the reply.
 */
public abstract class BaseActivity extends AppCompatActivity implements PostAssistantMessageToBot.IAssistantCallBackOnPostExecute, ReAuthKeepAliveAsyncTask.IReAuthAsyncTaskCallback {

    /**
     * 600000 ms is 10 minutes; onResume logs out after this much time in the background, and
     * onCreate uses it to decide whether to keep stale timestamps.
     */
    public static final long KILL_SESSION_INACTIVITY_TIMER = 600000; // 10 mins

    /**
     * 1800000 ms is 30 minutes, the delay of the re-auth timer and the minimum gap between
     * non-forced re-auths.
     */
    private static final long KEEP_SESSION_ALIVE_REAUTH_TIME = 1800000; //30 mins

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String SAVED_INSTANCE_KEY_LAST_TIME_BACKEND_PINGED = "timeWhenLastBackendPingCalled";
    private static final String SAVED_INSTANCE_KEY_LAST_TIME_REAUTH_CALLED = "timeWhenLastReAuthCalled";

    private static final String SAVED_INSTANCE_KEY_TIME_APP_IN_BACKGROUND = "timeBackgroundLock";
    /**
     * Static, so a newly created activity inherits the values left by the previous one; finish
     * resets the first three to 0.
     */
    private static long timeWhenLastBackendPingCalled = 0;
    private static long timeWhenLastReAuthCalled = 0;
    private static long timeBackgroundLock = 0;
    /**
     * Set once, on the first onCreate that finds it 0, and changed only by setMessageEpochTime;
     * finish does not reset it.
     */
    private static long epochLogIn=0;
    /**
     * Toggled by the responser so that a listed HaloC error gets one retry through
     * acquireUserAuthnContext and a second consecutive one logs out.
     */
    private boolean retryHaloC = false;
    private AuthnContext authnContext;
    private final String TAG = getClass().getSimpleName();
    /**
     * Counts CSI re-auth retries; retryReAuthForCSI allows 10 before giving up.
     */
    private int reAuthRetryCount = 0;
    public boolean isCSIReAuthDone=false;
    private boolean isRequestFromCSI = false;

    private static Handler reAuthHandler;
    private static Runnable reAuthRunnableCode;
    /**
     * Set in onPause and cleared in onResume; isActivityVisibleAndAlive reads it to drop timer and
     * token callbacks while paused.
     */
    public boolean isActivityPaused = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            timeWhenLastBackendPingCalled = savedInstanceState.getLong(SAVED_INSTANCE_KEY_LAST_TIME_BACKEND_PINGED);
            timeWhenLastReAuthCalled =  savedInstanceState.getLong(SAVED_INSTANCE_KEY_LAST_TIME_REAUTH_CALLED);
            timeBackgroundLock = savedInstanceState.getLong(SAVED_INSTANCE_KEY_TIME_APP_IN_BACKGROUND);
        } else {
            // Without saved state, timestamps are reset unless a re-auth was recorded at least 10
            // minutes ago; for example, with the last re-auth at T and now at T+11 min, the old
            // values are kept, so the check at the end of onCreate does not overwrite
            // timeWhenLastReAuthCalled.
            if(!(timeWhenLastReAuthCalled > 0 && System.currentTimeMillis() >= timeWhenLastReAuthCalled+KILL_SESSION_INACTIVITY_TIMER)){
                timeWhenLastBackendPingCalled = 0;
                timeWhenLastReAuthCalled = 0;
                timeBackgroundLock = 0;
            }
        }
        if(authnContext==null){
            // Created once per instance; reused by the responser for the retry login.
            authnContext = HaloCAuthUtils.getHaloCAuthNContext(App.getAppContext(), AppSingleton.getInstance().getCredential().getEnvironment());
        }

        // The handler and runnable are static. The runnable is replaced on every resume, so its
        // visibility check refers to the activity that resumed last.
        if(reAuthHandler == null){
            reAuthHandler = new Handler();
        }
        if(reAuthRunnableCode == null){
            reAuthRunnableCode = newReAuthRunnable();
        }
        // When the ping timestamp was reset to 0, now minus 0 exceeds 30000, so this pings right
        // away if an auth response exists and then records the time.
        pingBackendKeepAlive(false);
        startReAuthTimer();

        // Only still 0 when the ping above was skipped because no auth response is present.
        if(timeWhenLastBackendPingCalled==0){
            timeWhenLastBackendPingCalled = new Date().getTime();
        }
        if(timeWhenLastReAuthCalled==0){
            timeWhenLastReAuthCalled = System.currentTimeMillis();
        }
        if (epochLogIn==0){
            epochLogIn=new Date().getTime();
        }

    }

    public long getTimeWhenLastReAuthCalled(){
        return timeWhenLastReAuthCalled;
    }

    public long getEpochLogIn(){
        return epochLogIn;
    }

    /**
     * Overwrites the shared login epoch returned by getEpochLogIn.
     */
    public void setMessageEpochTime(Long time){
        epochLogIn=time;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(SAVED_INSTANCE_KEY_LAST_TIME_REAUTH_CALLED,timeWhenLastReAuthCalled);
        outState.putLong(SAVED_INSTANCE_KEY_LAST_TIME_BACKEND_PINGED, timeWhenLastBackendPingCalled);
        outState.putLong(SAVED_INSTANCE_KEY_TIME_APP_IN_BACKGROUND, timeBackgroundLock);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityPaused = true;
        FirebaseCrashlytics.getInstance().log("App onPause method call on : "+TAG);

        // Recorded so onResume can measure how long the app was away.
        timeBackgroundLock = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityPaused = false;
        FirebaseCrashlytics.getInstance().log("App onResume method call on : "+TAG);

        App.activityResumed(this);

        // resumeReAuthTimer then schedules only the time left in the current 30-minute window
        // rather than a full new one.
        reAuthRunnableCode = newReAuthRunnable();
        resumeReAuthTimer();

        // Non-zero only after an onPause or a restore; for example, paused at T and resumed at
        // T+11 min exceeds the 10-minute limit and logs out, while a resume at T+5 min broadcasts
        // the logged-in BAN after 500 ms.
        if (timeBackgroundLock > 0) {
            if (timeBackgroundLock + KILL_SESSION_INACTIVITY_TIMER < System.currentTimeMillis()) {
                logUserOut();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if( AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan() != null) {

                            //Broadcasting a message to the MainActivity
                            Intent bi = new Intent("com.att.shm.FCM.Message");
                            bi.putExtra("ban", AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getRgInfoForLoggedInBan().getBan());
                            LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(bi);
                        }
                    }
                }, 500);
            }
        }
        // Cleared so that a later resume without a pause does not re-run the inactivity check.
        timeBackgroundLock = 0;
    }

    /**
     * Does nothing in the CSI flow. Otherwise it clears the task, starts the HaloC login screen
     * and finishes App.activity if set, else this activity, which through finish also resets the
     * shared timestamps.
     */
    public void logUserOut(){
        if(!AppSingleton.getInstance().isCSIFlow()) {
            Intent appIntent = new Intent(App.getAppContext(), HaloCLoginActivity.class);
            appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(appIntent);
            if (App.activity != null) {
                App.activity.finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Throttled to one PingAsyncTask per 30 seconds unless forcePing is set; the time is recorded
     * when the task starts, not when it succeeds.
     */
    public void pingBackendKeepAlive(boolean forcePing){
        if(AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            if (System.currentTimeMillis() - timeWhenLastBackendPingCalled > 30000 || forcePing) {
                new ExecutorTask().executeOnExecutor(new PingAsyncTask());
                timeWhenLastBackendPingCalled = System.currentTimeMillis();
            }
        }
    }

    /**
     * The re-auth runnable and token responser check this and skip their work when the activity is
     * paused, finishing or destroyed.
     */
    private boolean isActivityVisibleAndAlive(){
        return !isDestroyed() && !isFinishing() && !isActivityPaused;
        }


    /**
     * Runs only when 30 minutes have passed since the last re-auth, or when forced; the FAKE
     * environment skips the token fetch. The timestamp is not updated here but in the responser on
     * success.
     */
    public void reAuthBackendKeepAlive(boolean foreReAuth){
        if(AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            if (System.currentTimeMillis() - timeWhenLastReAuthCalled > KEEP_SESSION_ALIVE_REAUTH_TIME || foreReAuth) {
                // with halo C

                AuthnContext authNContext = HaloCAuthUtils.getHaloCAuthNContext(App.getAppContext(), AppSingleton.getInstance().getCredential().getEnvironment());
                if(authNContext != null) {
                    if(!AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE")) {
                        authNContext.fetchSessionRefreshToken(responser);
                    }
                }
            }
        }
    }

    /**
     * Unlike reAuthBackendKeepAlive, it has no interval check and goes straight to
     * ReAuthKeepAliveAsyncTask with the guest-mode flag; the timestamp is recorded at start.
     */
    public void reAuthBackendKeepAliveForCSI(boolean requestFromCSI){
        isRequestFromCSI = requestFromCSI;
        if(AppSingleton.getInstance().getNetworkService() != null && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {

            new ExecutorTask().executeOnExecutor(new ReAuthKeepAliveAsyncTask(this),AppSingleton.getInstance().isGuestModeOn);
            timeWhenLastReAuthCalled = System.currentTimeMillis();
        }
    }

    /**
     * Counts 0 to 9 each schedule another attempt 30 s later, so at most 10 retries span about 5
     * minutes; after that the CSI request is marked done and the counter reset.
     */
    private void retryReAuthForCSI(){
        if(reAuthRetryCount < 10){
            isCSIReAuthDone = false;
            reAuthRetryCount++;
            new Handler().postDelayed(() ->
                    reAuthBackendKeepAliveForCSI(true)
                    , 30000L);
        }else{
            isCSIReAuthDone=true;
            isRequestFromCSI = false;
            reAuthRetryCount = 0;
        }
    }

    private SDKTokenResponser responser = new SDKTokenResponser() {
        @Override
        public void OnResponse(final SDKDeliveryBean deliveryBean) {
        // The HaloC reply may arrive off the main thread, so it is handled on the UI thread; when
        // the activity is not visible, nothing happens and no timer is rescheduled until the next
        // onResume.
        runOnUiThread(() -> {
            if (!isActivityVisibleAndAlive()) {
                return;
            }

            if (null != deliveryBean) {
                if (!deliveryBean.isOnerror() && null != AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() && !StringUtils.isEmpty(deliveryBean.getTokenValue())) {
                    AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().setHaloCToken(deliveryBean.getTokenValue());
                    // Its result comes back through onReAuthCallbackPostExecute, which stores the
                    // new AuthResponseInfo and restarts the timer.
                    new ExecutorTask().executeOnExecutor(new ReAuthKeepAliveAsyncTask(BaseActivity.this));
                    timeWhenLastReAuthCalled = System.currentTimeMillis();
                    retryHaloC = false;
                    Timber.tag("HaloC Token Refresh").d("Token refreshed");
                } else if (("201.2".equalsIgnoreCase(deliveryBean.getError_code()) ||
                        "201.9".equalsIgnoreCase(deliveryBean.getError_code())) ||
                        "205.7".equalsIgnoreCase(deliveryBean.getError_code())){
                    // First listed error sets retryHaloC true and retries login with this same
                    // responser; if the retry also fails with a listed code, the flag flips back
                    // to false and the user is logged out. A success resets it.
                    retryHaloC = !retryHaloC;
                    if (retryHaloC) {
                        try {
                            authnContext.acquireUserAuthnContext(responser, false, App::getShapeHeaders);
                        } catch (Exception e) {
                            Timber.tag("HaloC Login Exception").d(e.getMessage());
                            logUserOut();
                        }
                    } else {
                        logUserOut();
                    }
                }
                else {
                    logUserOut();
                }
            } else {
                logUserOut();
            }
        });
    }
    };
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        if (view != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText) {
            int scrCoords[] = new int[2];
            view.getLocationOnScreen(scrCoords);
            // Converts the raw screen touch point into the view's parent coordinates; for example,
            // a view at screen x 100 with left 20 and a raw x of 50 gives -30, which is outside,
            // so the keyboard is hidden and focus cleared.
            float x = ev.getRawX() + view.getLeft() - scrCoords[0];
            float y = ev.getRawY() + view.getTop() - scrCoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                Utility.Companion.getInstance().hideSoftKeyboard(BaseActivity.this);
                view.clearFocus();
            }
        }
        // The event is passed on whether or not the keyboard was hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onUserInteraction() {
        // Called on every touch or key, so the 30-second throttle in pingBackendKeepAlive keeps
        // this from flooding the backend.
        pingBackendKeepAlive(false);
        renewAssistantBotSession();
    }

    /**
     * extend assistant bot session timer only if it's initialized
     */
    private void renewAssistantBotSession() {
        // Sends only when more than 450000 ms (7.5 minutes) have passed since the last assistant
        // response and a chat ID exists.
        if( AppSingleton.getInstance().getNetworkService() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant() != null &&
                AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().getAssistant().isEnabled() &&
                AppSingleton.getInstance().isAssistantInitialized() &&
                !StringUtils.isEmpty(AppSingleton.getInstance().getAssistantChatID()) &&
                AppSingleton.getInstance().getAssistantLastResponseTime() > 0 && (System.currentTimeMillis() - AppSingleton.getInstance().getAssistantLastResponseTime() > 450000L) ){

            PostAssistantMessageToBot postAssistantMessageToBot = new PostAssistantMessageToBot(BaseActivity.this);
            new ExecutorTask().executeOnExecutor(postAssistantMessageToBot,
                    new AssistantBotRequestPojo(AppSingleton.getInstance().getAssistantChatID(),"silentinput","extendsession") );

        }
    }

    private void startReAuthTimer(){
        // Clears every pending post on the shared handler, so only one re-auth timer is ever
        // queued.
        reAuthHandler.removeCallbacksAndMessages(null);
        reAuthHandler.postDelayed(reAuthRunnableCode, KEEP_SESSION_ALIVE_REAUTH_TIME);
    }

    private void resumeReAuthTimer(){
        // For example, a re-auth 20 minutes ago gives a 10-minute delay, and one 40 minutes ago
        // gives max(0, -10 min), so the runnable runs at once.
        long elapsed = timeWhenLastReAuthCalled > 0 ? System.currentTimeMillis() - timeWhenLastReAuthCalled : 0;
        reAuthHandler.removeCallbacksAndMessages(null);
        reAuthHandler.postDelayed(reAuthRunnableCode, Math.max(0, KEEP_SESSION_ALIVE_REAUTH_TIME - elapsed));
    }

    private Runnable newReAuthRunnable(){
        return new Runnable() {
            @Override
            public void run() {
                // If the 30 minutes have not fully passed, it reschedules for the remainder; when
                // not visible, it stops until onResume posts it again.
                if (isActivityVisibleAndAlive()) {
                    if (System.currentTimeMillis() - timeWhenLastReAuthCalled > KEEP_SESSION_ALIVE_REAUTH_TIME) {
                        reAuthBackendKeepAlive(false);
                    } else {
                        resumeReAuthTimer();
                    }
                }
            }
        };
    }

    @Override /*ReAuth callback*/
    public void onReAuthCallbackPostExecute(AsyncTaskResult asyncTaskResult) {

        // Success is judged by the result being an AuthResponseInfo; it also finishes any pending
        // CSI request and resets its retry count.
        if(asyncTaskResult != null && AuthResponseInfo.class.isAssignableFrom(asyncTaskResult.getResult().getClass())){
            if(isRequestFromCSI) {
                isCSIReAuthDone = true;
                isRequestFromCSI = false;
                reAuthRetryCount = 0;
            }
            AppSingleton.getInstance().getNetworkService().setAuthResponseInfo((AuthResponseInfo) asyncTaskResult.getResult());
            startReAuthTimer();
        } else {
            // On failure, no network means non-CSI sessions wait another 30 minutes; with network,
            // non-CSI sessions log out. CSI requests retry in both cases.
            if(!Utility.Companion.getInstance().isNetworkAvailable(this)){
                if(!isRequestFromCSI) {
                    startReAuthTimer();
                }else{
                    retryReAuthForCSI();
                }
            }else {
                if(!isRequestFromCSI) {
                    logUserOut();
                }else{
                    retryReAuthForCSI();
                }
            }
        }
    }

    @Override
    public void onAssistantCallCallbackPostExecute(AssistantBotRequestPojo assistantBotRequestPojo, AssistantBotResponsePojo assistantBotResponsePojo) {

    }

    @Override
    public void finish() {
        super.finish();

        // Resetting the shared timestamps here affects any activity created afterwards, since they
        // are static.
        timeWhenLastBackendPingCalled = 0;
        timeWhenLastReAuthCalled = 0;
        timeBackgroundLock = 0;
        isRequestFromCSI = false;
    }
}
