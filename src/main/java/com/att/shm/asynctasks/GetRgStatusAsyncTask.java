/*
 * Runs the app refresh status call on the shared network service and hands the result to
 * AppSingleton as the last refresh status. Cancellation before the call, a bad-response exception
 * or any other exception all produce null, and onPostExecute stores that null as well.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

import timber.log.Timber;

public class GetRgStatusAsyncTask extends AsynCallable<Void, AppRefreshStatusInfo> {

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected AppRefreshStatusInfo doInBackground(Void... voids) {
        Timber.tag(getClass().getSimpleName()).d("GetRgStatusAsyncTask() on doInBackground.");
        // A task cancelled before this point skips the network call entirely and returns null.
        if (!isCancelled()) {
            try {
                return AppSingleton.getInstance().getNetworkService().getAppRefreshStatusCall();
            } catch (NewCoBadResponseException nbre) {
                nbre.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(AppRefreshStatusInfo appRefreshStatusInfo) {
        super.onPostExecute(appRefreshStatusInfo);
        Timber.tag(getClass().getSimpleName()).d("GetRgStatusAsyncTask() on onPostExecute.");
        AppSingleton.getInstance().setLastAppRefreshStatusCall(appRefreshStatusInfo);
    }
}
