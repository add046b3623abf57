/*
 * Calls the ping endpoint of the shared network service on a background thread and only logs the
 * response or the exception message; the caller gets nothing back.
 */
package com.att.homenetworkmanager.AsyncTasks;

import android.os.AsyncTask;
import android.util.Log;

import com.att.homenetworkmanager.helpers.AppSingleton;

public class PingAsyncTask extends AsyncTask<Void, Void, Void> {
    private String TAG = PingAsyncTask.this.getClass().getSimpleName();

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Skipped when no network service is set yet, such as before UserLoginAsyncTask
            // creates one.
            if (AppSingleton.getInstance().getNetworkService() != null) {
                String response = AppSingleton.getInstance().getNetworkService().getPingServer();
                Log.d(TAG + "Ping Response: ", response);
            }
        } catch (Exception e) {
            Log.e(TAG + "Ping Exception: ", String.valueOf(e.getMessage()));
        }
        return null;
    }
}
