/*
 * Fetches the app-refresh activity status in the background for the given id, version and guest
 * flag, and passes the response to a weakly held callback. Cancellation and any exception both
 * deliver null.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.ActivityStatusAPIResponsePojo;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

import java.lang.ref.WeakReference;

public class GetAppRefreshActivityStatusAsyncTask extends AsynCallable<String, ActivityStatusAPIResponsePojo> {

    /**
     * Held weakly, so the callback is skipped if its owner has already been collected.
     */
    private WeakReference<IAppRefreshActivityStatusCallBack> mCallback;
    private int version;
    private boolean isGuestMode = false;

    public GetAppRefreshActivityStatusAsyncTask(IAppRefreshActivityStatusCallBack callBack, int fromVersion, boolean isGuestMode) {
        mCallback = new WeakReference<>(callBack);
        this.version = fromVersion;
        this.isGuestMode = isGuestMode;
    }

    public interface IAppRefreshActivityStatusCallBack {

        void onAppRefreshActivityStatusPostExecute(ActivityStatusAPIResponsePojo response);

    }

    @Override
    protected ActivityStatusAPIResponsePojo doInBackground(String... strings) {

        // If the task is cancelled before the request starts, it returns null without calling the
        // network.
        if (isCancelled()) {
            return null;
        }

        try {
            // strings[0] must be present, otherwise the array access throws. That exception is
            // caught here, so the result is null.
            return AppSingleton.getInstance().getNetworkService().getAppRefreshActivityStatus(strings[0], version, isGuestMode);
        } catch (Exception ex) {

        }

        return null;

    }


    @Override
    protected void onPostExecute(ActivityStatusAPIResponsePojo activityStatusAPIResponsePojo) {
        super.onPostExecute(activityStatusAPIResponsePojo);

        if (mCallback != null && mCallback.get() != null) {
            mCallback.get().onAppRefreshActivityStatusPostExecute(activityStatusAPIResponsePojo);
        }
    }


}
