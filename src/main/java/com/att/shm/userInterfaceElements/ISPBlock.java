/*
 * Shows an internet status line and reports a status string to an IStatusCallback: FAIL, ONLINE,
 * ECO, OFFLINE or an empty placeholder. refreshUserInterface picks the case from AppSingleton
 * state: the last app refresh status, the auth info, outage cards and whether rgSpeedTest is
 * supported. When a speed test applies, the history is fetched once through the async task, and
 * its post-execute callback renders the latest gateway speed; later refreshes replay the speed
 * test held in AppSingleton. bStatusSent limits most reports to one per view, but the OFFLINE
 * paths report on every refresh.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.newco.core.pojo.ForYouCardInfo;
import com.att.newco.core.pojo.SpeedTestHistoryPojo;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetSpeedTestHistoryAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.IStatusCallback;

import java.util.ArrayList;

public class ISPBlock extends LinearLayout implements GetSpeedTestHistoryAsyncTask.ISpeedTestHistoryCallBack, IRefreshScreen {

    private TextView tvISPStatus;
    /**
     * One task instance per view. Once it leaves PENDING it is never started again, so later
     * refreshes use AppSingleton's stored result.
     */
    private GetSpeedTestHistoryAsyncTask historyAsyncTask = new GetSpeedTestHistoryAsyncTask(this, false);
    private IStatusCallback mCallback;
    /**
     * Set once a status is reported, so later refreshes skip repeating FAIL, ONLINE or ECO.
     */
    private boolean bStatusSent;

    public ISPBlock(Context context) {
        super(context);
        init(context);
    }

    public void setCallBack(IStatusCallback mCallback) {
        this.mCallback = mCallback;
    }
    public ISPBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ISPBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.isp_block, this, true);
        tvISPStatus = (TextView) findViewById(R.id.tvISPStatus);
    }
    /**
     * Returns true as soon as any card id contains OUTAGE. When AppSingleton holds no card data,
     * it reports no outage.
     */
    private boolean checkOutage() {
        if (AppSingleton.getInstance().getForYouCardsAPIPojo() != null) {
            for(ForYouCardInfo forYouCardInfo: AppSingleton.getInstance().getForYouCardsAPIPojo().getForYouCardInfoArrayList()){
                if(forYouCardInfo != null
                        && forYouCardInfo.getCardId() != null
                        && forYouCardInfo.getCardId().contains("OUTAGE")){
                    return true;
                }
            }
        }
        return false;
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onCallbackSpeedTestHistoryPreExecute() {

    }

    @Override
    public void onCallbackSpeedTestHistoryPostExecute(SpeedTestHistoryPojo response) {
        // A null response, a null list and an empty list all go to the else branch below.
        if (response != null && response.getSpeedTestInfoArrayList() != null && response.getSpeedTestInfoArrayList().size() > 0) {
            Integer speed = getLatestSpeedTestForRG(response.getSpeedTestInfoArrayList());
            if (speed != null) {
                SpannableString spannableString = new SpannableString(App.getAppContext().getString(R.string.message_2015) + " "
                        + Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(speed) + " " + App.getAppContext().getString(R.string.isp_display_speed_test_result_units));
                // Bold everything after the label's colon
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                // The span starts one character after the first colon. With no colon, indexOf
                // gives -1, so the span starts at 0 and covers the whole text.
                spannableString.setSpan(boldSpan, spannableString.toString().indexOf(":") + 1, spannableString.toString().length(), 0);
                tvISPStatus.setText(spannableString);
                // The spoken description uses a different units string from the visible text.
                tvISPStatus.setContentDescription(App.getAppContext().getString(R.string.message_2015) + " "
                        + Utility.Companion.getInstance().getUpperLowerTextForSpeedTestOneDecimal(speed)
                        + " " + App.getAppContext().getString(R.string.cd_internet_speed_units));
            } else {
                // When no entry is a gateway speed test, the text depends only on whether the last
                // refresh status is OFFLINE.
                tvISPStatus.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && "OFFLINE".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus()) ? R.string.message_291 : R.string.message_2014);
            }

        } else {
            tvISPStatus.setText(AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && "OFFLINE".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus()) ? R.string.message_291 : R.string.message_2014);
            // A non-null but empty response is stored as an empty history. getLatestSpeedTest is
            // then non-null, so the next refresh replays it instead of fetching again.
            if (response != null) {
                SpeedTestHistoryPojo spdTestHistPojo = new SpeedTestHistoryPojo();
                spdTestHistPojo.setSpeedTestInfoArrayList(new ArrayList<>());
                AppSingleton.getInstance().setLatestSpeedTest(spdTestHistPojo);
            }
        }
        // Reports only once, and only if a callback is set. An ECO status is passed through; any
        // other status is reported as ONLINE.
        if (!bStatusSent) {
            if(mCallback != null) {
                bStatusSent = true;
                if("ECO".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())){
                    mCallback.onStatusUpdate("ECO");
                }else
                    mCallback.onStatusUpdate("ONLINE");
            }
        }

    }
    /**
     * Returns the download speed of the first non-null entry flagged as an RG test, in list order.
     * For example, [null, non-RG, RG 95, RG 50] gives 95, and a list with no RG entry gives null.
     */
    private Integer getLatestSpeedTestForRG(ArrayList<SpeedTestInfo> speedTestInfoList) {
        for (SpeedTestInfo speedTestInfo : speedTestInfoList) {
            if (speedTestInfo != null && speedTestInfo.isRgSpeedTest()) {
                return speedTestInfo.getDownloadSpeed();
            }
        }
        return null;
    }
    @Override
    public void refreshUserInterface(Integer id) {

        // If the refresh status, network service or auth info is missing, or the account is
        // pre-install, the refresh ends here with at most one FAIL report.
        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() == null || AppSingleton.getInstance().getNetworkService() == null
                || AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() == null || AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItPreInstallAccount()){
            if (!bStatusSent) {
                if(mCallback != null) {
                    bStatusSent = true;
                    mCallback.onStatusUpdate("FAIL");
                }
            }
            return;
        }

        // Suspended accounts skip the speed-test path and are handled by the outage check below.
        if(!AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItSuspendedAccount()){
        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null &&
                ("ONLINE".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())
                        || "ECO".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus()))
                && Utility.Companion.getInstance().isFeatureSupportedOnThisBan("rgSpeedTest")) {
            // The empty status is sent before the first fetch and does not set bStatusSent, so the
            // real status can still be reported afterwards.
            if (AppSingleton.getInstance().getLatestSpeedTest() == null && historyAsyncTask.getStatus() == AsynCallable.Status.PENDING) {
                if(mCallback != null){
                    mCallback.onStatusUpdate("");
                }
            }
            // Fetches only when nothing is stored and the task has never run. Otherwise the stored
            // result, possibly null, is rendered directly.
            if (AppSingleton.getInstance().getLatestSpeedTest() == null && historyAsyncTask.getStatus() == AsynCallable.Status.PENDING) {
                new ExecutorTask().executeOnExecutor(historyAsyncTask);

            } else {
                onCallbackSpeedTestHistoryPostExecute(AppSingleton.getInstance().getLatestSpeedTest());
            }
            // Returning here stops the later branches from overwriting the speed-test text.
            return;
        }
        }
        // An outage card or a suspended account reports OFFLINE on every refresh, bypassing
        // bStatusSent.
        if(checkOutage()|| AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItSuspendedAccount()) {
            tvISPStatus.setText(!checkOutage() && !AppSingleton.getInstance().getNetworkService().getAuthResponseInfo().isItSuspendedAccount()
                    ? getResources().getString(R.string.message_291) : "");
            if (mCallback != null) {
                bStatusSent = true;
                mCallback.onStatusUpdate("OFFLINE");
            }
            return;
        }
        // Offline with speed tests supported: the history is fetched or replayed, and OFFLINE is
        // reported afterwards either way.
        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && "OFFLINE".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())) {
            if (Utility.Companion.getInstance().isFeatureSupportedOnThisBan("rgSpeedTest")) {
                if (AppSingleton.getInstance().getLatestSpeedTest() == null && historyAsyncTask.getStatus() == AsynCallable.Status.PENDING) {

                    new ExecutorTask().executeOnExecutor(historyAsyncTask);

                } else {
                    // Set before replaying so the post-execute handler does not also send ONLINE
                    // or ECO alongside the OFFLINE report below.
                    if (mCallback != null) {
                        bStatusSent = true;
                    }
                    onCallbackSpeedTestHistoryPostExecute(AppSingleton.getInstance().getLatestSpeedTest());
                }
            } else {
                tvISPStatus.setText(R.string.message_291);
            }
            if (mCallback != null) {
                bStatusSent = true;
                mCallback.onStatusUpdate("OFFLINE");
            }
        } else if(AppSingleton.getInstance().getLastAppRefreshStatusCall() != null && "ECO".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getStatus())) {
            // ECO only reaches this point when isFeatureSupportedOnThisBan returned false for
            // rgSpeedTest, since suspended accounts returned earlier.
            tvISPStatus.setText(R.string.message_290);
            if (!bStatusSent && mCallback != null) {
                bStatusSent = true;
                mCallback.onStatusUpdate("ECO");
            }

        }else{
            // Any other non-null status shows message_290 and is reported once as ONLINE.
            if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null) {
                if (!bStatusSent) {
                    if(mCallback != null) {
                        bStatusSent = true;
                        mCallback.onStatusUpdate("ONLINE");
                    }
                }
                tvISPStatus.setText(R.string.message_290);
            }else{
                tvISPStatus.setText(R.string.message_288);
                if (!bStatusSent) {
                    if(mCallback != null) {
                        bStatusSent = true;
                        mCallback.onStatusUpdate("FAIL");
                    }
                }

            }

        }

    }
}
