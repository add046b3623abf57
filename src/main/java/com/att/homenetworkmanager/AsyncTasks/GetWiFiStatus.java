/*
 * Asks the network service for the home Wi-Fi check status in the background and returns it. The
 * result stays 404 when no service is available or the call throws; the exception is only logged.
 */
package com.att.homenetworkmanager.AsyncTasks;

import android.os.AsyncTask;
import android.util.Log;

import com.att.shm.helpers.AppSingleton;

public class GetWiFiStatus extends AsyncTask<Void, Void, Integer> {

    private String TAG = this.getClass().getSimpleName();

    @Override
    protected Integer doInBackground(Void... params) {
        Integer wifiStatus = 404;

        try {

            if (AppSingleton.getInstance().getNetworkService() != null) {
                wifiStatus = AppSingleton.getInstance().getNetworkService().checkHomeWiFi();
                Log.d(TAG + "Wifi status: ", wifiStatus + "");
            }

        } catch (Exception e) {
            Log.e(TAG + "wifi exception: ", String.valueOf(e.getMessage()));
        }

        return wifiStatus;
    }
}
