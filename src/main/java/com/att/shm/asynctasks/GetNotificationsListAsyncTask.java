/*
 * Fetches the app-refresh notification list and uses its messages to update the cached IoT
 * security status in AppSingleton. The install-fail message ids are kept in a preference, so that
 * only new failures act. In onPostExecute, a VPN-down message newer than the login clears the VPN
 * flags on the cached devices and shows a dialog. The list is then cached and sent with a
 * status-changed flag to a weakly held listener. isFinished and isApiError let callers poll the
 * outcome.
 */
package com.att.shm.asynctasks;

import android.app.Dialog;

import com.att.newco.core.pojo.AppRefreshDevicesPojo;
import com.att.newco.core.pojo.AppRefreshNotificationListPojo;
import com.att.newco.core.pojo.AppRefreshNotificationListWrapperPojo;
import com.att.shm.R;
import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.DialogSingleton;
import com.att.shm.helpers.OnDialogInteractionListener;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;

import java.lang.ref.WeakReference;

public class GetNotificationsListAsyncTask extends AuthAsync<Void, Void, GetNotificationsListAsyncTask.AppRefreshNotificationListWrapper> {

    /**
     * A weak reference, so a pending request does not keep the listener alive.
     */
    private final WeakReference<ICallBackOnPostExecute> callBack;
    /**
     * Becomes true at the start of onPostExecute, even when the response is null or no activity is
     * shown.
     */
    private boolean apiFinished = false;
    /**
     * The message id that signals the router's VPN service went down.
     */
    private static final String VPN_DOWN = "shm.router.vpn.service.down";
    /**
     * True only when doInBackground threw; the task then returns null and onPostExecute caches
     * nothing.
     */
    private boolean apiError = false;

    public GetNotificationsListAsyncTask(ICallBackOnPostExecute callBack) {
        this.callBack = new WeakReference<>(callBack);
    }

    public boolean isFinished() {
        return apiFinished;
    }

    public boolean isApiError() {
        return apiError;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Both flags are cleared at start so they describe only this run.
        apiFinished = false;
        apiError = false;
    }

    @Override
    protected AppRefreshNotificationListWrapper doInBackground(Void... voids) {
        try {
            // Carries both the fetched list and the iotStatusChanged flag that is derived here,
            // for use in onPostExecute.
            AppRefreshNotificationListWrapper response = new AppRefreshNotificationListWrapper();
            response.setNotificationsArrayList(AppSingleton.getInstance().getNetworkService().getGetAppRefreshNotificationsList());
            if (response.notificationsArrayList != null
                    && response.notificationsArrayList.getMessageList() != null) {
                // Each message is checked in order, and some branches stop the whole scan with
                // break. Branches 2 and 3 depend on the preference and status, which earlier
                // iterations may already have changed.
                for (int i = 0; i < response.notificationsArrayList.getMessageList().size(); i++) {

                    if (response.notificationsArrayList.getMessageList().get(i) != null
                            && response.notificationsArrayList.getMessageList().get(i).getId() != null) {

                        // Branch 1 applies when IoT security is installed; the message id then
                        // decides what status change to look for.
                        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null
                                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().isInstalled()) {

                            // For the offer and install-success ids, a status change is flagged
                            // only when the message is newer than the pending install or cancel
                            // start time. Otherwise the scan goes on.
                            if (response.notificationsArrayList.getMessageList().get(i).getId().equalsIgnoreCase("shm.advance.security.offer")
                                    || response.notificationsArrayList.getMessageList().get(i).getId().equalsIgnoreCase("shm.iot.security.install.success")
                                    || response.notificationsArrayList.getMessageList().get(i).getId().equalsIgnoreCase("shm.iot.advance.security.install.success")) {
                                boolean didChange = didStatusChanged(response.notificationsArrayList.getMessageList().get(i));
                                if (didChange) {
                                    response.iotStatusChanged = true;    //status changed
                                    break;
                                }
                            } else if (response.notificationsArrayList.getMessageList().get(i).getId().toLowerCase().contains("boxse.services.up".toLowerCase()) || response.notificationsArrayList.getMessageList().get(i).getId().equalsIgnoreCase("boxse.services.down.gustercxn")) {
                                boolean didChange = updateIOTSecurityStatus("up");
                                response.iotStatusChanged = didChange;
                                break;
                            } else if (response.notificationsArrayList.getMessageList().get(i).getId().equalsIgnoreCase("boxse.services.down.guster") || response.notificationsArrayList.getMessageList().get(i).getId().equalsIgnoreCase("boxse.services.down")) {
                                boolean didChange = updateIOTSecurityStatus("down");
                                response.iotStatusChanged = didChange;
                                break;
                            }
                        } else if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null
                                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                                && "initializing"
                                .equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getBdServiceStatus())
                                && "value".equalsIgnoreCase(Utility.Companion.getInstance().readPreferences("shm.iot.install.fail", App.getAppContext()))
                        ) {
                            //Obtain all MSG_IDs
                            StringBuffer msgIDs = new StringBuffer(",");
                            // Collects every install-fail msgId in the list, each followed by a
                            // comma; for example, ids "a1" and "b2" are stored as ",a1,b2,".
                            for (int j = 0; j < response.notificationsArrayList.getMessageList().size(); j++) {
                                if (response.notificationsArrayList.getMessageList().get(j) != null
                                        && response.notificationsArrayList.getMessageList().get(j).getId() != null
                                        && "shm.iot.install.fail".equalsIgnoreCase(response.notificationsArrayList.getMessageList().get(j).getId())) {
                                    msgIDs.append(response.notificationsArrayList.getMessageList().get(j).getMsgId()).append(',');
                                }
                            }
                            // Because the preference is no longer "value", branch 2 cannot run
                            // again for the rest of this loop.
                            Utility.Companion.getInstance().writePreferences("shm.iot.install.fail", msgIDs.toString(), App.getAppContext());
                        } else if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null
                                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                                && "initializing"
                                .equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getBdServiceStatus())
                                && "shm.iot.install.fail".equalsIgnoreCase(response.notificationsArrayList.getMessageList().get(i).getId())) {

                            //Check if msgId is set or not
                            String msgIDs = Utility.Companion.getInstance().readPreferences("shm.iot.install.fail", App.getAppContext());
                            String currentMsgId = response.notificationsArrayList.getMessageList().get(i).getMsgId();
                            // A stored list that starts with a comma is matched by whole entry.
                            // With ",a1,b2,", id "a1" finds ",a1," while "a" finds no ",a,". Any
                            // other stored value falls back to a plain substring test.
                            boolean seen = msgIDs.startsWith(",") ? msgIDs.contains("," + currentMsgId + ",") : msgIDs.contains(currentMsgId);
                            // Only a failure that was not stored before counts. With the marker
                            // "value" still in place, no failure counts.
                            if (!"value".equalsIgnoreCase(msgIDs) && !seen) {
                                if (AppSingleton.getInstance().installSecurityChecker != null) {
                                    // Cancels and drops any pending install checker in
                                    // AppSingleton, since the install is now treated as failed.
                                    AppSingleton.getInstance().installSecurityChecker.cancel(true);
                                    AppSingleton.getInstance().installSecurityChecker = null;
                                }
                                // The status is "initializing" here, and equalsIgnoreCase(null) is
                                // false, so this returns true. It resets the preference to "value"
                                // and clears the status, which blocks branches 2 and 3 for the
                                // rest of the loop.
                                response.iotStatusChanged = updateIOTSecurityStatus(null);
                            }
                        }
                    }
                }
            }
            return response;
        } catch (Exception e) {
            // Marks the failure and falls through to return null, so onPostExecute neither caches
            // the list nor calls the listener.
            apiError = true;
            e.printStackTrace();
        }
        return null;
    }

    private boolean didStatusChanged(AppRefreshNotificationListPojo pojo) {
        // A start time of 0 means no install or cancel is pending, so no change is reported.
        if (AppSingleton.getInstance().getSecurityInstallOrCancelStartTime() > 0) {
            boolean didChange = false;
            // Example: with a start time of 1000, a timestamp of 1500 reports a change and clears
            // the start time to 0, so only one message can consume it. A timestamp of 900 does
            // not.
            if (pojo.getSummary().getTimeStamp() > AppSingleton.getInstance().getSecurityInstallOrCancelStartTime()) {
                AppSingleton.getInstance().setSecurityInstallOrCancelStartTime(0);
                didChange = true;
            }
            return didChange;
        }
        return false;
    }

    @Override
    protected void onPostExecute(AppRefreshNotificationListWrapper response) {
        super.onPostExecute(response);
        apiFinished = true;
        // Without a current activity, nothing is cached and the listener is not called, even for a
        // good response.
        if (App.activity != null && response != null) {
            if (response.notificationsArrayList != null && response.notificationsArrayList.getMessageList() != null) {
                boolean newVpnFound = false;
                for (int i = 0; i < response.notificationsArrayList.getMessageList().size(); i++) {
                    if (response.notificationsArrayList.getMessageList().get(i) != null &&
                            response.notificationsArrayList.getMessageList().get(i).getId() != null
                            && response.notificationsArrayList.getMessageList().get(i).getDetails() != null
                    ) {
                        // Only a BaseActivity holds the login epoch; with any other activity, VPN
                        // messages are ignored.
                        if (App.activity instanceof BaseActivity) {
                            if (
                                    VPN_DOWN.equalsIgnoreCase(response.notificationsArrayList.getMessageList().get(i).getId())
                                            && response.notificationsArrayList.getMessageList().get(i).getDetails().getTimeStamp()
                                            > ((BaseActivity) App.activity).getEpochLogIn()
                            ) {
                                ((BaseActivity) App.activity).setMessageEpochTime(response.notificationsArrayList.getMessageList().get(i).getDetails().getTimeStamp());
                                // If several VPN-down messages are newer than the login, each sets
                                // the message epoch, so the last one in list order wins.
                                newVpnFound = true;
                            }

                        }
                    }
                }
                // A newer VPN-down message clears the VPN flag on every cached device and shows a
                // single dialog, however many such messages were found.
                if (newVpnFound) {
                    boolean removedVpn = false;
                    if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null
                            && AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices() != null) {
                        for (AppRefreshDevicesPojo pojo : AppSingleton.getInstance().getAppRefreshDevicesInfo().getDevices()) {
                            if (pojo.isVpn()) {
                                pojo.setVpn(null);
                                removedVpn = true;
                            }
                        }
                    }
                    // The BaseActivity casts match the check above, since newVpnFound is set only
                    // inside the instanceof branch.
                    DialogSingleton.getInstance().showOneButtonDialog(App.activity,
                            ((BaseActivity) App.activity).getString(R.string.header_5877),
                            ((BaseActivity) App.activity).getString(R.string.message_5878),
                            App.activity.getString(R.string.cta_64),
                            false, new OnDialogInteractionListener() {
                                @Override
                                public void onPositiveButtonClicked(Dialog alertDialog) {
                                    super.onPositiveButtonClicked(alertDialog);
                                    alertDialog.dismiss();
                                }
                            });
                    // The screen is refreshed only if at least one cached device actually lost its
                    // VPN flag.
                    if (removedVpn && App.activity instanceof IRefreshScreen) {
                        ((IRefreshScreen) App.activity)
                                .refreshUserInterface(AppSingleton.getInstance().getLastStateApiStatus());
                    }
                }
            }
            // Caches the list after the VPN handling, even if the fetched list object is null.
            AppSingleton.getInstance().setAppRefreshNotificationList(response.notificationsArrayList);
            if (callBack != null && callBack.get() != null) {
                callBack.get().onNotificationsListPostExecute(response.notificationsArrayList, response.iotStatusChanged);
            }

        }
    }

    /**
     * update the iot security status if changed.
     * @param status the new bd service status
     * @return true if the status was changed.
     */
    private boolean updateIOTSecurityStatus(String status) {
        // The compare ignores case, so "UP" against "up" counts as no change and returns false. A
        // null bdServiceStatus makes this call throw.
        if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null
                && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null &&
                !AppSingleton.getInstance().getLastAppRefreshStatusCall()
                        .getIotSecurityStatus().getBdServiceStatus().equalsIgnoreCase(status)) {
            //Reset the install-fail preference to its marker value.
            Utility.Companion.getInstance().writePreferences("shm.iot.install.fail", "value", App.getAppContext());
            AppSingleton
                    .getInstance()
                    .getLastAppRefreshStatusCall()
                    .getIotSecurityStatus()
                    .setBdServiceStatus(status);
            return true;
        }
        return false;
    }


    /**
     * Moves the fetched list and the derived change flag from doInBackground to onPostExecute in a
     * single result object.
     */
    protected static class AppRefreshNotificationListWrapper {
        private AppRefreshNotificationListWrapperPojo notificationsArrayList;
        private boolean iotStatusChanged = false;

        public void setNotificationsArrayList(AppRefreshNotificationListWrapperPojo notificationsArrayList) {
            this.notificationsArrayList = notificationsArrayList;
        }
    }

    public interface ICallBackOnPostExecute {
        void onNotificationsListPostExecute(AppRefreshNotificationListWrapperPojo getNotificationsListObject, boolean iotStatusChanged);
    }

}
