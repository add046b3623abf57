/*
 * Posts an internet backup accept request through the shared network service and passes the
 * integer response code to an optional callback. When no network service is set, or the call
 * throws, -1 is returned instead, so a callback receiving -1 is seeing a local failure rather than
 * a server code.
 */
package com.att.shm.asynctasks;

import com.att.shm.helpers.AppSingleton;

import timber.log.Timber;

public class InternetBackupAcceptTask extends AuthAsync<Void, Void, Integer> {

    private String TAG = getClass().getSimpleName();
    private IBackupAcceptCallback callBack;

    public interface IBackupAcceptCallback {
        void onAsyncTasKCallbackPostExecute(int responseCode);
    }

    public InternetBackupAcceptTask(IBackupAcceptCallback cB) {
        callBack = cB;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            if ( AppSingleton.getInstance().getNetworkService() != null ) {
                int ret = AppSingleton.getInstance().getNetworkService().postIntenetBackupAccept();
                Timber.tag(TAG).d("Ping Response: " + ret);
                return ret;
            }
        } catch (Exception e) {
            Timber.tag(TAG).e("Ping Exception: " + e.getMessage());
        }
        return -1;
    }

    @Override
    protected void onPostExecute(Integer responseCode) {
        super.onPostExecute(responseCode);
        if (callBack != null) {
            // doInBackground returns an int on every path, so the Integer unboxed here is not
            // null.
            callBack.onAsyncTasKCallbackPostExecute(responseCode);
        }
    }
}
