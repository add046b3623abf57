/*
 * Fetches WBB install data for the first account listed in the login response and hands it to a
 * callback. doInBackground builds a request map whose single "options" key holds the continue
 * event, or null when that event is empty. It passes this map to the shared network service along
 * with the ban, the begin flag, the simulation value and the guest-mode flag. A cancelled task, a
 * missing service or any exception yields null. When the task was started as a begin-install and a
 * result came back, onPostExecute caches that result in the singleton before notifying the
 * callback.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.RGInfo;
import com.att.newco.core.pojo.WBBInstallStateValues;
import com.att.newco.core.pojo.WbbInstallData;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Fetches the WBB install data
 */
public class WbbInstallDataAsyncTask extends AsynCallable<Void, WbbInstallData> {
    private IWbbInstallDataAsyncTaskCallback mIWbbInstallDataAsyncTaskCallback;
    private String TAG = getClass().getSimpleName();
    private boolean isBeginInstall;
    private String continueEvent;
    private static final String OPTIONS = "options";
    private String localSimulation;

    public WbbInstallDataAsyncTask(IWbbInstallDataAsyncTaskCallback mIWbbInstallDataAsyncTaskCallback, boolean
            isBeginInstall, String continueEvent, String localSimulation) {
        this.mIWbbInstallDataAsyncTaskCallback = mIWbbInstallDataAsyncTaskCallback;
        this.isBeginInstall = isBeginInstall;
        this.continueEvent = continueEvent;
        this.localSimulation = localSimulation;
    }

    @Override
    protected WbbInstallData doInBackground(Void... voids) {
        if (isCancelled()) {
            return null;
        }
        try {
            if (AppSingleton.getInstance().getNetworkService() != null) {
                WBBInstallStateValues wbbInstallStateValues = new WBBInstallStateValues(continueEvent);
                Map<String, WBBInstallStateValues> wbbInstallStateRequest = new HashMap<>();
                // A null or empty continue event still puts the options key in the map, but with a
                // null value.
                if (continueEvent != null && !"".equalsIgnoreCase(continueEvent)) {
                    wbbInstallStateRequest.put(OPTIONS, wbbInstallStateValues);
                } else {
                    wbbInstallStateRequest.put(OPTIONS, null);
                }
                // The ban is taken from the first RGInfo of the auth response; an empty list or a
                // missing auth response throws here and is caught below, giving null.
                return AppSingleton.getInstance().getNetworkService().getWbbInstallData(((RGInfo) AppSingleton.getInstance()
                        .getNetworkService().getAuthResponseInfo().getRgInfo().get(0)).getBan(), wbbInstallStateRequest, isBeginInstall, localSimulation,
                        AppSingleton.getInstance().isGuestModeOn);
            }

        } catch (Exception ex) {
            Timber.tag(TAG).e("WbbInstallDataAsyncTask Exception: %s", ex.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(WbbInstallData result) {
        // Only begin-install runs with a result replace the cached install data; every run still
        // notifies the callback, even with null.
        if (isBeginInstall && result != null) {
            AppSingleton.getInstance().setWbbInstallData(result);
        }
        if (mIWbbInstallDataAsyncTaskCallback != null) {
            mIWbbInstallDataAsyncTaskCallback.onWbbInstallDataPostExecute(result);
        }
    }

    /**
     * This interface provides onPostExecute method of WbbInstallDataAsyncTask
     */
    public interface IWbbInstallDataAsyncTaskCallback {
        void onWbbInstallDataPostExecute(WbbInstallData wbbInstallData);
    }
}
