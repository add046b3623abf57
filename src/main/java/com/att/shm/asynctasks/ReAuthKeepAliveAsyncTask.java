/*
 * Re-authenticates against the network service to keep the session alive. It does this only when
 * the service exists and already holds an auth response; otherwise the result is null.
 * onPostExecute passes the outcome unchanged to the callback.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

import timber.log.Timber;

/**
 * ReAuth to keep session Alive
 *
 */
public class ReAuthKeepAliveAsyncTask extends AsynCallable<Boolean, AsyncTaskResult<AuthResponseInfo>> {

    private String TAG = getClass().getSimpleName();
    private IReAuthAsyncTaskCallback mICallBackOnPostExecute;

    public ReAuthKeepAliveAsyncTask(IReAuthAsyncTaskCallback iLoginAsyncTaskCallback) {
        mICallBackOnPostExecute = iLoginAsyncTaskCallback;
    }

    @Override
    protected AsyncTaskResult doInBackground(Boolean... params) {
        if (AppSingleton.getInstance().getNetworkService() != null
                && AppSingleton.getInstance().getNetworkService().getAuthResponseInfo() != null) {
            Timber.tag(TAG).d("ReAuthenticating to keep session Alive");
            // The flag sent is true only when exactly one argument is given and that argument is
            // true. No arguments, several arguments, or false all send false.
            return AppSingleton.getInstance().getNetworkService().postReAuthKeepAlive(params != null && params.length == 1 && params[0]);

        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult myAuthResponseInfo) {
        // Null reaches the callback when no service or no earlier auth response was available.
        if (mICallBackOnPostExecute != null) {
            mICallBackOnPostExecute.onReAuthCallbackPostExecute(myAuthResponseInfo);
        }
    }

    public interface IReAuthAsyncTaskCallback {
        void onReAuthCallbackPostExecute(AsyncTaskResult myAuthResponseInfo);
    }
}
