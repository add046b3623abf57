package com.att.shm.asynctasks;

import com.att.newco.core.pojo.WifiUsageSummary;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

import timber.log.Timber;

/**
 * Fetches the internet data usage summary. Network errors are caught and logged so the app
 * does not crash; null is returned in that case.
 */
public class InternetDataUsageAsyncTask extends AsynCallable<Void, WifiUsageSummary> {

    private String TAG = getClass().getSimpleName();

    @Override
    protected WifiUsageSummary doInBackground(Void... params) {
        // A task cancelled before it runs skips the network call and returns null.
        if (isCancelled()) {
            return null;
        }

        try {
            if (AppSingleton.getInstance().getNetworkService() != null) {
                return AppSingleton.getInstance().getNetworkService().getSummaryData();
            }
        } catch (Exception e) {
            Timber.tag(TAG).e("InternetDataUsageAsyncTask Exception: %s", e.getMessage());
        }
        // Null is returned when there is no network service or the call failed.
        return null;
    }

    @Override
    protected void onPostExecute(WifiUsageSummary wifiUsageSummary) {
        // Null is not stored, so a failed fetch keeps the previous summary.
        if (wifiUsageSummary != null) {
            AppSingleton.getInstance().setWifiUsageSummary(wifiUsageSummary);
        }

        // super runs after the summary is stored.
        super.onPostExecute(wifiUsageSummary);
    }
}
