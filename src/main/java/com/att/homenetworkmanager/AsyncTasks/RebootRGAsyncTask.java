/*
 * Asks the shared network service to reboot the RG in the background, then reports the returned
 * code to the callback on the main thread. Every exception is printed and turned into a null
 * result, so the callback receives either the code or null.
 */
package com.att.homenetworkmanager.AsyncTasks;

import android.os.AsyncTask;
import android.util.Log;

import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.interfaces.IRebootRGCallbacks;
import com.att.newco.core.pojo.NewCoBadResponseException;

import java.io.IOException;

public class RebootRGAsyncTask extends AsyncTask<Void, Void, Integer> {

    private final String TAG = getClass().getSimpleName();
    private IRebootRGCallbacks iRebootRGCallbacks;

    public RebootRGAsyncTask(IRebootRGCallbacks iRebootRGCallbacks) {
        this.iRebootRGCallbacks = iRebootRGCallbacks;
    }

    @Override
    protected Integer doInBackground(Void... params) {

        try {
            // Passes null as the only argument.
            Integer response = AppSingleton.getInstance().getNetworkService().getRebootRg(null);
            Log.d(TAG, "response " + response);
            return response;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (NewCoBadResponseException e) {
            e.printStackTrace();
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();

            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer response) {
        // Receives null on any failure; the callback given to the constructor must be non-null.
        iRebootRGCallbacks.onRebootCompleted(response);
    }

    @Override
    protected void onCancelled() {

    }
}
