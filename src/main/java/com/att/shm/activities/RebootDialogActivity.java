/*
 * Reboots either an extender or the router and keeps a dialog open until the device reports it is
 * back. The DIALOG_TAG_REBOOT extra chooses the target: when it is present, its value identifies
 * the extender; otherwise the router is rebooted. After the reboot task reports 200 through
 * onRebootCompleted, a Handler runnable polls a status task at growing intervals. An online answer
 * starts the shared flop and devices refresh tasks held in AppSingleton, and the last of their two
 * callbacks to run sets the success result and finishes. A failed reboot or a poll timeout shows
 * an error state with retry and close.
 */
package com.att.shm.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.ForYouCardConfigInfo;
import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshDevicesCallAsyncTask;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.asynctasks.RebootExtenderAsyncTask;
import com.att.shm.asynctasks.RebootRGAsyncTask;
import com.att.shm.helpers.AppConstants;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRebootCallbacks;
import com.att.shm.userInterfaceElements.HeaderComponent;
import com.att.shm.userInterfaceElements.base.ButtonComponent;

import timber.log.Timber;

public class RebootDialogActivity extends BaseActivity implements View.OnClickListener,
        IRebootCallbacks,
        GetAppRefreshDevicesCallAsyncTask.IAppRefreshDevicesAPICallTaskCallBack,
        GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack {
    /**
     * Wait before the refresh calls once the extender reports back: 200 ms in the FAKE
     * environment, 20 s otherwise. Being static, it is computed once at class initialization from
     * the credential in AppSingleton.
     */
    private static final int FLOP_RIVER_APIS_CALL_DELAY_MILLIS = AppSingleton.getInstance().getCredential().getEnvironment().equalsIgnoreCase("FAKE") ? 200 : 20 * 1000;
    public String TAG = getClass().getSimpleName();
    private ImageView ivClose;
    private ButtonComponent btnRetry;
    /**
     * The Handler of this dialog will be used to call the API for the status of router and extender rebooting.
     */
    private Handler handler;
    private LottieAnimationView lottieAnimationView;
    private TextView tvHeader;
    /**
     * Most recent extender status poll; it is kept so a still-running one can be cancelled before
     * the next starts.
     */
    private ExtenderRebootStatusTask extenderRebootStatusTask;
    /**
     * Polls run since startPollingStatus; it picks the next interval and ends polling at
     * maxPollCount.
     */
    private int pollingCount = 0;
    /**
     * Polls 1 to 7 are each followed by a 15 s wait and polls 8 to 23 by a 30 s wait, so the 24th
     * and last poll runs 7×15 + 16×30 = 585 s after the first.
     */
    private int maxPollCount = 24;
    /**
     * The Runnable Code will be used to execute the runnable code block inside it.
     */
    private Runnable runnableCode;
    private ImageView ivRebootMessaging;
    private TextView tvHeader2;
    /**
     * Set when router polling times out, so the next flop callback shows the error instead of
     * finishing with success.
     */
    private boolean rgOffline = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set Status bar color
        getWindow().setStatusBarColor(App.getAppContext().getColor(R.color.colorWhite));
        // This Code will make the status bar icons darken (Light theme to Dark icons)
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_reboot);

        tvHeader = (TextView) findViewById(R.id.tvHeader);
        tvHeader2 = (TextView) findViewById(R.id.tvHeader2);
        HeaderComponent headerComponent = (HeaderComponent) findViewById(R.id.rlTopBar);
        ivClose = headerComponent.getRightCloseX();
        btnRetry = (ButtonComponent) findViewById(R.id.btnRestartButton);
        ivRebootMessaging = (ImageView) findViewById(R.id.ivRebootMessaging);
        lottieAnimationView = (LottieAnimationView) findViewById(R.id.animation_view);

        ivClose.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
        setFinishOnTouchOutside(false);

        // The reboot request is sent as soon as the dialog is created.
        doRestart();
    }

    /**
     * Resets the dialog to its progress state and sends the reboot request for the same target
     * each time, including from retry. The response arrives in onRebootCompleted.
     */
    private void doRestart() {
        ivRebootMessaging.setVisibility(View.INVISIBLE);
        ivClose.setVisibility(View.INVISIBLE);
        btnRetry.setVisibility(View.INVISIBLE);
        tvHeader.setText(R.string.message_359);
        tvHeader2.setVisibility(View.GONE);
        lottieAnimationView.setVisibility(View.VISIBLE);

        if (getIntent().getExtras() != null && getIntent().getExtras().getString("DIALOG_TAG_REBOOT") != null) {
            RebootExtenderAsyncTask rebootExtenderAsyncTask = new RebootExtenderAsyncTask(this);
            // The extra's value is the only argument, identifying which extender to reboot.
            new ExecutorTask().executeOnExecutor(rebootExtenderAsyncTask, new String[]{getIntent().getExtras().getString("DIALOG_TAG_REBOOT")});
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "rebootExtender", "", "", "");
        } else {
            RebootRGAsyncTask rebootRgAsync = new RebootRGAsyncTask(this);
            new ExecutorTask().executeOnExecutor(rebootRgAsync);
            Utility.Companion.getInstance().sendAuditTags(getApplicationContext(), "rebootRouter", "", "", "");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ivClose.getId()) {
            // Closing reports failure to the caller; the close icon is visible only in the error
            // state.
            setResult(AppConstants.REBOOT_RESULT_FAILURE);
            finish();
        } else if (id == R.id.btnRestartButton) {
            doRestart();
        }
    }

    @Override
    protected void onDestroy() {
        // handler stays null until polling starts; removing runnableCode drops any poll still
        // queued when the screen goes away.
        if (handler != null) {
            handler.removeCallbacks(runnableCode);
        }
        super.onDestroy();
    }

    @Override
    public void onRebootCompleted(Integer responseCode) {
        // Anything other than 200, including null, leads to the error state, where retry can be
        // tapped.
        if (responseCode != null && responseCode == 200) {
            startPollingStatus();
        } else {
            showError();
        }
    }

    /**
     * Polls the reboot status of the router or extender until it is back online
     * or the maximum number of polls is reached.
     */
    private void startPollingStatus() {
        // Resetting the count lets a retry run a full new polling cycle of up to 24 polls.
        pollingCount = 0;
        handler = new Handler();
        runnableCode = new Runnable() {
            @Override
            public void run() {
                if (getIntent().getExtras() != null &&
                        getIntent().getExtras().getString("DIALOG_TAG_REBOOT") != null) {
                    // A previous status request that has not finished is cancelled, so only one
                    // extender poll is outstanding at a time.
                    if (extenderRebootStatusTask != null && extenderRebootStatusTask.getStatus() != AsynCallable.Status.FINISHED) {
                        extenderRebootStatusTask.cancel(true);
                    }
                    extenderRebootStatusTask = null;
                    extenderRebootStatusTask = new ExtenderRebootStatusTask();
                    new ExecutorTask().executeOnExecutor(extenderRebootStatusTask, getIntent().getExtras().getString("DIALOG_TAG_REBOOT"));
                } else {
                    // A new router status task is created for each poll; its onPostExecute decides
                    // whether polling stops.
                    GetRgStatusAsyncTask getRgStatusAsyncTask = new GetRgStatusAsyncTask();
                    new ExecutorTask().executeOnExecutor(getRgStatusAsyncTask);
                }
                // After the 7th run the count is 7 and the next wait is 15 s; after the 8th it is
                // 8 and the wait becomes 30 s; after the 24th, no further run is scheduled.
                pollingCount++;
                if (pollingCount < 8) {
                    handler.postDelayed(runnableCode, (15 * 1000));
                } else if (pollingCount < maxPollCount) {
                    handler.postDelayed(runnableCode, (30 * 1000));
                } else {
                    if (getIntent().getExtras() != null &&
                            getIntent().getExtras().getString("DIALOG_TAG_REBOOT") != null) {
                        // An extender timeout shows the error directly.
                        showError();
                    } else {
                        // A router timeout still refreshes the flop data first; rgOffline then
                        // makes onAppRefreshFlopAPIPostExecute show the error when that task
                        // returns.
                        if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null &&
                                AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                            AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
                        }
                        AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
                        AppSingleton.getInstance().appRefreshFlopAsyncTask =
                                new GetAppRefreshFlopAsyncTask(RebootDialogActivity.this);
                        new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);
                        rgOffline = true;
                    }
                }
            }
        };
        // Start polling after 60 seconds for an extender, 120 seconds for the router
        handler.postDelayed(runnableCode,
                getIntent().getExtras() != null
                        && getIntent().getExtras().getString("DIALOG_TAG_REBOOT") != null ? (60 * 1000) : (120 * 1000));
    }


    /**
     * Fetches the router status once per poll; a cancelled task or any exception yields null,
     * which leaves polling running.
     */
    private class GetRgStatusAsyncTask extends AsynCallable<Void, AppRefreshStatusInfo> {

        @Override
        protected AppRefreshStatusInfo doInBackground(Void... params) {
            Timber.tag(getClass().getSimpleName()).d("GetRgStatusAsyncTask() on doInBackground.");
            if (!isCancelled()) {
                try {
                    return AppSingleton.getInstance().getNetworkService().getAppRefreshStatusCall();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(AppRefreshStatusInfo outputInfo) {
            super.onPostExecute(outputInfo);
            Timber.tag(getClass().getSimpleName()).d("GetRgStatusAsyncTask() on onPostExecute.");
            // The latest status is stored in AppSingleton even when it is null or not online.
            AppSingleton.getInstance().setLastAppRefreshStatusCall(outputInfo);
            // Only the exact string ONLINE stops polling; any other status waits for the next
            // scheduled poll.
            if (outputInfo != null && "ONLINE".equals(outputInfo.getStatus())) {
                handler.removeCallbacks(runnableCode);

                // Any unfinished refresh task in AppSingleton is cancelled and replaced, so the
                // callbacks below come from the new pair this activity starts.
                if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null &&
                        AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != Status.FINISHED) {
                    AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
                }
                AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
                AppSingleton.getInstance().appRefreshFlopAsyncTask =
                        new GetAppRefreshFlopAsyncTask(RebootDialogActivity.this);
                new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);

                if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null &&
                        AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != Status.FINISHED) {
                    AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
                }
                AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = null;
                AppSingleton.getInstance().appRefreshDevicesCallAsyncTask =
                        new GetAppRefreshDevicesCallAsyncTask(RebootDialogActivity.this, false);
                new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);

                // On the router path, success shows at once, while the result and finish wait for
                // both refresh callbacks.
                showSuccess();
            }

        }
    }

    /**
     * Asks for an extender's reboot status using the identifier from DIALOG_TAG_REBOOT; an
     * exception gives null.
     */
    private class ExtenderRebootStatusTask extends AsynCallable<String, String> {
        String extenderSerialNo = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                extenderSerialNo = params[0];
                return AppSingleton.getInstance().getNetworkService().getExtenderRebootStatus(extenderSerialNo);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String outputInfo) {
            super.onPostExecute(outputInfo);

            // Results arriving after cancellation or while the activity is finishing are dropped.
            if (!isCancelled() && !isFinishing()) {
                // The extender counts as back when the text contains true anywhere; null or
                // anything else keeps polling.
                if (outputInfo != null && outputInfo.contains("true")) {
                    // stop the polling as soon as the extender reports it is back and refresh the data
                    handler.removeCallbacks(runnableCode);
                    callFlopAndRiver();
                }
            }
        }

    }

    /**
     * Waits FLOP_RIVER_APIS_CALL_DELAY_MILLIS, for example 20000 ms outside FAKE, then replaces
     * and starts both shared refresh tasks and shows success.
     */
    private void callFlopAndRiver() {
        new Handler().postDelayed(() -> {
            if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null &&
                    AppSingleton.getInstance().appRefreshFlopAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                AppSingleton.getInstance().appRefreshFlopAsyncTask.cancel(true);
            }
            AppSingleton.getInstance().appRefreshFlopAsyncTask = null;
            AppSingleton.getInstance().appRefreshFlopAsyncTask = new GetAppRefreshFlopAsyncTask(RebootDialogActivity.this);
            new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshFlopAsyncTask);

            if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null &&
                    AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.getStatus() != AsynCallable.Status.FINISHED) {
                AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.cancel(true);
            }
            AppSingleton.getInstance().appRefreshDevicesCallAsyncTask = null;
            AppSingleton.getInstance().appRefreshDevicesCallAsyncTask =
                    new GetAppRefreshDevicesCallAsyncTask(RebootDialogActivity.this, false);
            new ExecutorTask().executeOnExecutor(AppSingleton.getInstance().appRefreshDevicesCallAsyncTask);

            // The refresh tasks start in every case; only the success view is skipped once the
            // activity is finishing or destroyed.
            if (!isFinishing() && !isDestroyed()) {
                showSuccess();
            }
        }, FLOP_RIVER_APIS_CALL_DELAY_MILLIS);
    }

    private boolean isRGOffline() {
        return rgOffline;
    }

    /**
     * Error state: shows retry and close, sets the alert icon and texts, and hides the animation.
     * Retry leads back to doRestart.
     */
    private void showError() {
        ivRebootMessaging.setVisibility(View.VISIBLE);
        tvHeader2.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        tvHeader.setText(R.string.header_2004);
        tvHeader2.setText(R.string.message_220);
        ivRebootMessaging.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_circle_filled_orange));
        lottieAnimationView.setVisibility(View.GONE);
    }

    /**
     * Success state hides retry and close, so the dialog leaves only when the refresh callbacks
     * finish it.
     */
    private void showSuccess() {
        ivRebootMessaging.setVisibility(View.VISIBLE);
        tvHeader2.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.INVISIBLE);
        ivClose.setVisibility(View.INVISIBLE);
        tvHeader.setText(R.string.header_291);
        tvHeader2.setText(R.string.message_360);
        ivRebootMessaging.setImageDrawable(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_check_circle_filled_green));
        lottieAnimationView.setVisibility(View.GONE);
    }

    @Override
    public void onAppRefreshDevicesAPIPreExecute() {
    }

    @Override
    public void onAppRefreshDevicesAPIPostExecute(Integer responseHttpCode) {
        Timber.tag(TAG).d("RebootDialogActivity:onAppRefreshDevicesAPIPostExecute");

        // Each refresh callback checks the other task, so the result is set and the activity
        // finishes from whichever callback finds its partner already finished.
        if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null &&
                AppSingleton.getInstance().appRefreshFlopAsyncTask.isFinished()) {
            setResult(AppConstants.REBOOT_RESULT_SUCCESS);

            // In the FAKE environment with at least one extender, the flop task's Wi-Fi hardware
            // object is marked as restarting extenders before finishing.
            if (Utility.Companion.getInstance().getExtendersCount() > 0 &&
                    "FAKE".equalsIgnoreCase(AppSingleton.getInstance().getCredential().getEnvironment()) &&
                    AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware() != null) {
                AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().setRestartingExtenders(true);
            }
            finish();
        }
    }

    @Override
    public void onAppRefreshFlopAPIPreExecute() {

    }

    @Override
    public void onAppRefreshFlopAPIPostExecute(ForYouCardsAPIPojo result) {
        Timber.tag(TAG).d("RebootDialogActivity:onAppRefreshFlopAPIPostExecute");

        // Scans the cards for the listed install and swap ids; the first match with non-null
        // config extras is stored as shipment delivery info. Matches without extras are passed
        // over.
        if (result != null && result.getForYouCardInfoArrayList() != null &&
                result.getForYouCardInfoArrayList().size() > 0) {
            for (int i = 0; i < result.getForYouCardInfoArrayList().size(); i++) {
                if ("320_INSTALL".equalsIgnoreCase(((ForYouCardInfo) result.getForYouCardInfoArrayList().get(i)).getCardId())
                        || "210_NEW_BOX_INSTALL".equalsIgnoreCase(((ForYouCardInfo) result.getForYouCardInfoArrayList().get(i)).getCardId())
                        || "320_1_ETHERNET_INSTALL".equalsIgnoreCase(((ForYouCardInfo) result.getForYouCardInfoArrayList().get(i)).getCardId())
                        || "320_4_ETHERNET_INSTALL".equalsIgnoreCase(((ForYouCardInfo) result.getForYouCardInfoArrayList().get(i)).getCardId())
                        || "320_2_ETHERNET_INSTALL".equalsIgnoreCase(((ForYouCardInfo) result.getForYouCardInfoArrayList().get(i)).getCardId())
                        || "320_5_ETHERNET_SWAP".equalsIgnoreCase(((ForYouCardInfo) result.getForYouCardInfoArrayList().get(i)).getCardId())
                        || "320_6_ETHERNET_SWAP".equalsIgnoreCase(((ForYouCardInfo) result.getForYouCardInfoArrayList().get(i)).getCardId())
                        || "320_8_ETHERNET_SWAP".equalsIgnoreCase(((ForYouCardInfo) result.getForYouCardInfoArrayList().get(i)).getCardId())
                        || "320_NEW_BOX_INSTALL".equalsIgnoreCase(((ForYouCardInfo) result.getForYouCardInfoArrayList().get(i)).getCardId())) {
                    ForYouCardConfigInfo forYouCardConfigInfo = ((ForYouCardInfo) result.getForYouCardInfoArrayList().get(i)).getConfig();
                    if (forYouCardConfigInfo != null && forYouCardConfigInfo.getExtras() != null) {
                        AppSingleton.getInstance().setShipmentDeliveryInfo(forYouCardConfigInfo.getExtras());
                        break;
                    }
                }
            }
        } else {
            Timber.tag(TAG).e("RebootDialogActivity:onAppRefreshFlopAPIPostExecute: result is null or empty cards");
        }

        // After a router timeout, the flag makes this callback record -1 as the last state status
        // and show the error instead of finishing. The flag is then cleared so a retry starts
        // fresh.
        if (isRGOffline()) {
            AppSingleton.getInstance().setLastStateApiStatus(-1);
            showError();
            rgOffline = false;
            return;
        }

        // Finishes with success only if the devices refresh has already finished; otherwise
        // onAppRefreshDevicesAPIPostExecute does it.
        if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null &&
                AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished()) {
            setResult(AppConstants.REBOOT_RESULT_SUCCESS);
            finish();
        }
    }
}
