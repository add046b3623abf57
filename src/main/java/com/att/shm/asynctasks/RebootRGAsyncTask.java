/*
 * Sends the router reboot request on a background thread through the shared network service and
 * passes the resulting integer to the callback given at construction. doInBackground catches every
 * exception, prints its stack trace and returns null. onPostExecute then hands that value, null on
 * failure, to onRebootCompleted before running the base class's own onPostExecute.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.interfaces.IRebootCallbacks;

import java.io.IOException;

import timber.log.Timber;

/**
 * @desc This RebootRGAsyncTask class is to:
 *       1) Reboot Router
 *
 */
public class RebootRGAsyncTask extends AuthAsync<Void, Void, Integer> {
    private final String TAG = getClass().getSimpleName();
    private IRebootCallbacks iRebootCallbacks;

    public RebootRGAsyncTask(IRebootCallbacks rebootCallbacksItf) {
        iRebootCallbacks = rebootCallbacksItf;
    }

    @Override
    protected Integer doInBackground(Void... voids) {

        try {
            Integer response = AppSingleton.getInstance().getNetworkService().getRebootRg();
            Timber.tag(TAG).d("response %s", response);
            return response;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NewCoBadResponseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions, so the callback receives null for a
        // failed request.
        return null;
    }

    @Override
    protected void onPostExecute(Integer response) {
        iRebootCallbacks.onRebootCompleted(response);
        super.onPostExecute(response);
    }
}
