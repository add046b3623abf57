/*
 * A LinearLayout that inflates the device block layout and, on each refreshUserInterface call,
 * maps the state of the shared device-refresh task in AppSingleton to a status string for its
 * optional IStatusCallback, and to a message in its restrictions text view when the call fails or
 * the task is still loading.
 */
package com.att.shm.userInterfaceElements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.interfaces.IRefreshScreen;
import com.att.shm.interfaces.IStatusCallback;

public class DeviceBlock extends LinearLayout implements IRefreshScreen {

    private IStatusCallback mCallback;

    private TextView tvDevicesRestrictions;

    public DeviceBlock(Context context) {
        super(context);
        init(context);
    }

    public DeviceBlock(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public DeviceBlock(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.device_block, this);
        tvDevicesRestrictions = this.findViewById(R.id.tvDevicesRestrictions);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void refreshUserInterface(Integer stateAPIStatus) {
        // Nothing happens until the refresh task exists. Once the task has finished,
        // stateAPIStatus must be non-null, because it is unboxed for the comparison with 200.
        if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask != null) {
            if (AppSingleton.getInstance().appRefreshDevicesCallAsyncTask.isFinished()) {
                // A 200 status with device data reports ONLINE, followed by a second ECO update
                // when the alert list is non-empty, so the callback can get two calls in a row. A
                // 200 status without device data matches neither branch and changes nothing.
                if (stateAPIStatus == 200 && AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
                    if (mCallback != null) {
                        mCallback.onStatusUpdate("ONLINE");
                        if (AppSingleton.getInstance().getAppRefreshDevicesInfo().getAlerts() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getAlerts().size() > 0) {
                            mCallback.onStatusUpdate("ECO");
                        }
                    }
                } else if (stateAPIStatus != 200) {
                    tvDevicesRestrictions.setText(App.getAppContext().getString(R.string.message_288));
                    if (mCallback != null) {
                        mCallback.onStatusUpdate("FAIL");
                    }
                }
            } else {
                // The task is still running, so the in-progress message is shown and an empty
                // status is sent.
                tvDevicesRestrictions.setText(App.getAppContext().getString(R.string.message_314));
                if (mCallback != null) {
                    mCallback.onStatusUpdate("");
                }
            }
        }
    }

    public void setCallBack(IStatusCallback callback) {
        mCallback = callback;
    }
}
