/*
 * Runs and tracks security scans for devices from one shared instance. startDeviceSecurityScan
 * sends the scan request in the background and begins polling only on HTTP 200, while
 * startPollingForDevice begins polling at once. A DeviceInfo in runningDeviceInfoList marks its
 * device as busy and lets its polls continue. Each poll looks in AppSingleton's cached
 * notification list for a message with the device's MAC and a timestamp no earlier than the scan
 * start. Otherwise it asks the listener to fetch notifications and reposts itself every 5 seconds,
 * up to 36 times. On success, timeout or a failed request, the entry is removed, the cached device
 * status is restored and the result goes through whichever listener getInstance set last.
 */
package com.att.shm.helpers;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.AppRefreshNotificationListPojo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.R;
import com.att.shm.fragments.network.DeviceSettingsFragment;

import java.util.ArrayList;

public class DeviceSecurityScanSingleton {

    /**
     * Replaced on every getInstance call; may be null, and each use checks it first.
     */
    private DeviceSecurityScanListener deviceSecurityScanListener;
    /**
     * Taken from the first getInstance call only; used for string lookups.
     */
    private Context context;
    private static DeviceSecurityScanSingleton instance = null;
    /**
     * Devices with a scan in flight; removing an entry makes that device's next poll stop.
     */
    private ArrayList<DeviceInfo> runningDeviceInfoList = new ArrayList<>();
    /**
     * 5000 ms between polls; with MAX_POLLING_COUNT that is 36 × 5 s = 180 s.
     */
    private int pollingDelay = 5 * 1000;
    private static final int MAX_POLLING_COUNT = 36; /*For 3 minutes = 36 requests */

    private DeviceSecurityScanSingleton(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance once, so the context argument matters only on the first call, but the
     * listener is overwritten every time.
     */
    public static DeviceSecurityScanSingleton getInstance(Context context, DeviceSecurityScanListener deviceSecurityScanListener) {
        if (instance == null) {
            synchronized (DeviceSecurityScanSingleton.class) {
                if (instance == null) {
                    instance = new DeviceSecurityScanSingleton(context);
                }
            }
        }
        instance.setDeviceSecurityScanListener(deviceSecurityScanListener);
        return instance;
    }

    /**
     * sets deviceSecurityScanListener when required from fragment, this ensures that the latest
     * listener from the fragment is used by the singleton class
     */
    private void setDeviceSecurityScanListener(DeviceSecurityScanListener deviceSecurityScanListener) {
        this.deviceSecurityScanListener = deviceSecurityScanListener;
    }

    public void cancelDeviceSecurityScan(String deviceMac) {
        if (!runningDeviceInfoList.isEmpty()) {
            // Walks backwards so removals do not shift indexes still to be visited. Every entry
            // with the MAC is removed. The pending poll is not cancelled here; it finds the device
            // gone on its next tick and stops without a failure message.
            for (int count = runningDeviceInfoList.size() - 1; count >= 0; count--) {
                if (runningDeviceInfoList.get(count).deviceMAC.equals(deviceMac)) {
                    runningDeviceInfoList.remove(runningDeviceInfoList.get(count));
                }
            }
        }
    }

    /**
     * @return true if polling is in progress for the given device
     */
    public boolean isDeviceSecurityScanRunning(String deviceMac) {
        if (!runningDeviceInfoList.isEmpty()) {
            for (int count = runningDeviceInfoList.size() - 1; count >= 0; count--) {
                if (runningDeviceInfoList.get(count).deviceMAC.equals(deviceMac)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void startDeviceSecurityScan(DeviceInfo deviceInfo) {
        /* Since the current state is kept in the list, this method executes the server request,
         *  however the polling starts only on the receipt of a positive response for the server request. */
        if (!isDeviceSecurityScanRunning(deviceInfo.deviceMAC)) {
            new ExecutorTask().executeOnExecutor(new DeviceSecurityScanAsyncTask(deviceInfo), deviceInfo.deviceMAC);
            runningDeviceInfoList.add(deviceInfo);
        }
    }

    private void showHideSecurityScanProgressBar(boolean show, String deviceMac) {
        // Touches the UI only when the top fragment is a DeviceSettingsFragment for the same MAC.
        if (deviceSecurityScanListener != null && deviceSecurityScanListener.getCurrentTopFragment() != null
                && deviceSecurityScanListener.getCurrentTopFragment() instanceof DeviceSettingsFragment &&
                ((DeviceSettingsFragment) deviceSecurityScanListener.getCurrentTopFragment()).getDeviceMac().equals(deviceMac)) {
            ((DeviceSettingsFragment) deviceSecurityScanListener.getCurrentTopFragment()).showHideSecurityScanProgressBar(show);
        }
    }

    /**
     * Starts polling for the device without sending a new scan request
     */
    public void startPollingForDevice(String deviceName, String deviceMac, String initialSecurityScanStatus, String securityStatus) {
        if (!isDeviceSecurityScanRunning(deviceMac)) {
            // The start time is now, so only notifications at or after this call can finish the
            // scan.
            DeviceInfo deviceInfo = new DeviceInfo(deviceName, deviceMac, initialSecurityScanStatus, securityStatus, System.currentTimeMillis());
            runningDeviceInfoList.add(deviceInfo);
            startSecurityScanPolling(deviceInfo);
        }
    }

    private void startSecurityScanPolling(DeviceInfo deviceInfo) {
        // The Handler binds to the calling thread's Looper. The first check runs one pollingDelay
        // after posting.
        deviceInfo.handler = new Handler();
        deviceInfo.runnableCode = () -> {
            if (Utility.Companion.getInstance().isIotSecurityEnabled()) {
                // maxPollingCount starts at 36 and drops by one per unsuccessful check; at 0, or
                // once the device leaves the list, the stop branch runs.
                if (deviceInfo.maxPollingCount > 0 && isDeviceSecurityScanRunning(deviceInfo.deviceMAC)) {
                    AppRefreshNotificationListPojo applianceRefreshedNotificationMsgModel = isScanCompletedForDevice(deviceInfo.deviceMAC);
                    // The timestamp check keeps an older result for the same MAC from ending a new
                    // scan.
                    if (applianceRefreshedNotificationMsgModel != null && applianceRefreshedNotificationMsgModel.getSummary().getTimeStamp() >= deviceInfo.startTimestamp) {
                        // Drops any other queued run of this runnable before finishing.
                        deviceInfo.handler.removeCallbacks(deviceInfo.runnableCode);
                        showHideSecurityScanProgressBar(false, deviceInfo.deviceMAC);
                        runningDeviceInfoList.remove(deviceInfo);
                        resetStates(deviceInfo);
                        if (deviceSecurityScanListener != null) {
                            // Success is reported with a green check icon and an action that opens
                            // the result for the notification's message id.
                            deviceSecurityScanListener.onResponseReceived(R.drawable.vector_check_circle_filled_green,
                                    deviceInfo.deviceName, context.getString(R.string.header_3728), context.getString(R.string.cta_4103), (view) -> {
                                        if (deviceSecurityScanListener != null) {
                                            deviceSecurityScanListener.navigateToDeviceSecurityScanResult(applianceRefreshedNotificationMsgModel.getMsgId());
                                        }
                                    });
                        }
                    } else {
                        if (deviceSecurityScanListener != null) {
                            // Refreshes the cached notifications so the next tick can see a new
                            // result.
                            deviceSecurityScanListener.executeFetchNotifications();
                        }
                        deviceInfo.maxPollingCount--;
                        deviceInfo.handler.postDelayed(deviceInfo.runnableCode, pollingDelay);
                    }
                } else {
                    deviceInfo.handler.removeCallbacks(deviceInfo.runnableCode);
                    showHideSecurityScanProgressBar(false, deviceInfo.deviceMAC);
                    // The failure message appears only on timeout. After cancelDeviceSecurityScan
                    // the device is no longer listed, so nothing is shown.
                    if (isDeviceSecurityScanRunning(deviceInfo.deviceMAC) && deviceSecurityScanListener != null) {
                        deviceSecurityScanListener.onResponseReceived(R.drawable.vector_alert_circle_filled_orange,
                                deviceInfo.deviceName, context.getString(R.string.message_4100), null, null);
                    }
                    runningDeviceInfoList.remove(deviceInfo);
                    resetStates(deviceInfo);
                }
            } else {
                deviceInfo.handler.removeCallbacks(deviceInfo.runnableCode);
                // With IoT security disabled, the whole list is cleared, so every other device's
                // poll also stops on its next tick.
                runningDeviceInfoList.clear();
                resetStates(deviceInfo);
            }
        };
        deviceInfo.handler.postDelayed(deviceInfo.runnableCode, pollingDelay);
    }

    /**
     * Returns the first message matching the MAC whatever its timestamp; the caller applies the
     * time filter.
     */
    private AppRefreshNotificationListPojo isScanCompletedForDevice(String macAddress) {
        if (AppSingleton.getInstance().getAppRefreshNotificationList() != null
                && AppSingleton.getInstance().getAppRefreshNotificationList().getMessageList() != null) {
            for (AppRefreshNotificationListPojo applianceRefreshedNotificationMsgModel : AppSingleton.getInstance().getAppRefreshNotificationList().getMessageList()) {
                if (applianceRefreshedNotificationMsgModel.getMacId() != null && applianceRefreshedNotificationMsgModel.getMacId().equals(macAddress)) {
                    return applianceRefreshedNotificationMsgModel;
                }
            }
        }
        return null;
    }

    private void resetStates(DeviceInfo deviceInfo) {
        if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
            AppRefreshDevicesPojo appRefreshDevicesPojo = Utility.Companion.getInstance().getDeviceWithMAC(AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices(), deviceInfo.deviceMAC);
            if (appRefreshDevicesPojo != null) {
                // Puts the cached device's status back to initialSecurityScanStatus. The visible
                // settings screen for the same MAC gets securityStatus as its text.
                appRefreshDevicesPojo.setSecurityStatus(deviceInfo.initialSecurityScanStatus);
                if (deviceSecurityScanListener != null && deviceSecurityScanListener.getCurrentTopFragment() != null
                        && deviceSecurityScanListener.getCurrentTopFragment() instanceof DeviceSettingsFragment &&
                        ((DeviceSettingsFragment) deviceSecurityScanListener.getCurrentTopFragment()).getDeviceMac().equals(deviceInfo.deviceMAC)) {
                    ((DeviceSettingsFragment) deviceSecurityScanListener.getCurrentTopFragment()).setSecurityStatusText(deviceInfo.securityStatus);
                }
            }
        }
    }

    /**
     * Sends the scan request off the main flow and hands the HTTP status to onPostExecute.
     */
    public class DeviceSecurityScanAsyncTask extends AsynCallable<String, Integer> {

        DeviceInfo deviceInfo;

        DeviceSecurityScanAsyncTask(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        @Override
        protected Integer doInBackground(String... params) {
            try {
                return AppSingleton.getInstance().getNetworkService().runDeviceSecurityScan(params[0]);
            } catch (NewCoBadResponseException ex) {
                // An HTTP error becomes its status code. Any other exception yields null, which
                // onPostExecute treats as failure.
                return ex.getHttpResponseCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);

            // Only 200 starts polling; the DeviceInfo is already in the list from
            // startDeviceSecurityScan.
            if (responseCode != null && responseCode == 200) {
                /* The poll request to be executed every 5 seconds for 3 mins */
                startSecurityScanPolling(deviceInfo);
            } else {
                // A failed request runs the same clean-up as a timeout and shows the same orange
                // alert.
                showHideSecurityScanProgressBar(false, deviceInfo.deviceMAC);
                resetStates(deviceInfo);
                runningDeviceInfoList.remove(deviceInfo);
                if (deviceSecurityScanListener != null) {
                    deviceSecurityScanListener.onResponseReceived(R.drawable.vector_alert_circle_filled_orange,
                            deviceInfo.deviceName, context.getString(R.string.message_4100), null, null);
                }
            }
        }
    }

    /**
     * Supplies the screen currently on top and receives scan outcomes; moreInfo and
     * onClickListener are null for failures.
     */
    public interface DeviceSecurityScanListener {
        Fragment getCurrentTopFragment();

        void executeFetchNotifications();

        void navigateToDeviceSecurityScanResult(String messageId);

        void onResponseReceived(@DrawableRes int iconResource, String deviceName, String statusMessage,
                                String moreInfo, View.OnClickListener onClickListener);
    }

    /**
     * Per-scan state. startSecurityScanPolling fills in handler and runnableCode, and
     * maxPollingCount counts down the remaining polls.
     */
    public static class DeviceInfo {

        String deviceName;
        String deviceMAC;
        String initialSecurityScanStatus;
        String securityStatus;
        long startTimestamp;
        Handler handler;
        Runnable runnableCode;
        int maxPollingCount = MAX_POLLING_COUNT;

        public DeviceInfo(String deviceName, String deviceMAC, String initialSecurityScanStatus, String securityStatus, long startTimestamp) {
            this.deviceName = deviceName;
            this.deviceMAC = deviceMAC;
            this.initialSecurityScanStatus = initialSecurityScanStatus;
            this.securityStatus = securityStatus;
            this.startTimestamp = startTimestamp;
        }
    }
}
