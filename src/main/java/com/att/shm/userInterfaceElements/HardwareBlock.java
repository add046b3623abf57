/*
 * A LinearLayout that inflates the hardware block layout and maps the shared Wi-Fi hardware
 * refresh task in AppSingleton to a status string for its optional IStatusCallback. The status is
 * ONLINE when the finished task found hardware, OFFLINE when it found none, FAIL when it returned
 * no hardware data, and empty while it is still running. In the running case the view hooks onto
 * the task, so this check runs again when the task finishes.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.IStatusCallback;

public class HardwareBlock extends LinearLayout implements IRefreshScreen {

    private IStatusCallback mCallback;

    private TextView tvHardwareStatus;

    private LottieAnimationView lavSpinner;

    public HardwareBlock(Context context) {
        super(context);
        init(context);
    }

    public HardwareBlock(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public HardwareBlock(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void init(Context context) {
        inflate(context, R.layout.hardware_block, this);
        tvHardwareStatus = this.findViewById(R.id.tvHardwareStatus);
        lavSpinner = this.findViewById(R.id.lavSpinner);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void refreshUserInterface(Integer stateAPIStatus) {
        // Does nothing until the refresh task exists, and the stateAPIStatus argument itself is
        // not read. After any branch, the spinner is shown only when hardware data exists,
        // extenders are restarting, and the status label contains "online" in any letter case.
        // Otherwise the spinner is GONE.
        if (AppSingleton.getInstance().appRefreshFlopAsyncTask != null) {
            if (AppSingleton.getInstance().appRefreshFlopAsyncTask.isFinished() && AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware() != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().getTotalCount() > 0 ) {
                // ONLINE
                if (mCallback != null)
                    mCallback.onStatusUpdate("ONLINE");
            } else if (AppSingleton.getInstance().appRefreshFlopAsyncTask.isFinished() && AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware() != null && AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().getTotalCount() <= 0 ) {
                // OFFLINE
                if (mCallback != null)
                    mCallback.onStatusUpdate("OFFLINE");
            } else if (AppSingleton.getInstance().appRefreshFlopAsyncTask.isFinished() && AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware() == null) {
                // FAIL
                if (mCallback != null)
                    mCallback.onStatusUpdate("FAIL");
            } else if (!AppSingleton.getInstance().appRefreshFlopAsyncTask.isFinished()) {
                // While the task runs, the label shows the in-progress message, and each pass
                // through this branch gives the task a new callback through updateCallback.
                if (mCallback != null)
                    mCallback.onStatusUpdate("");
                tvHardwareStatus.setText(App.getAppContext().getString(R.string.message_286));
                AppSingleton.getInstance().appRefreshFlopAsyncTask.updateCallback(new GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack() {
                    // The result passed in is ignored. The method runs again with the last state
                    // status stored in AppSingleton and reads the task afresh, so it lands in one
                    // of the finished branches.
                    @Override
                    public void onAppRefreshFlopAPIPostExecute(ForYouCardsAPIPojo pojo) {
                        // refresh again once the task has finished
                        refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
                    }

                    @Override
                    public void onAppRefreshFlopAPIPreExecute() {
                    }
                });
            }
            // show the spinner while extenders are restarting
            lavSpinner.setVisibility((AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware() !=null)
                    && (AppSingleton.getInstance().appRefreshFlopAsyncTask.getmWifiHardware().getRestartingExtenders()) &&
                    (tvHardwareStatus.getText().toString().toLowerCase().contains("online")) ? View.VISIBLE : View.GONE);
        }
    }

    public void setCallBack(IStatusCallback callback) {
        mCallback = callback;
    }
}
