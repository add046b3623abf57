/*
 * Repeats the auth call with the state saved in the current auth response. When the result wraps
 * an AuthResponseInfo, it stores that in AppSingleton for the rest of the app. The state is read
 * when the task is constructed, not when it runs, so construct it only after an auth response
 * exists. An error-body result leaves the stored info unchanged.
 */
package com.att.homenetworkmanager.AsyncTasks;

import android.os.AsyncTask;

import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.newco.core.networkLayer.IAppNetworkService;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.AuthResponseInfo;

public class PutAuthCallAsyncTask extends AsyncTask<Void, Void, com.att.newco.core.pojo.AsyncTaskResult> {

    private String TAG = PutAuthCallAsyncTask.this.getClass().getSimpleName();


    private String mATSToken = "";
    private String mState = "";
    private com.att.newco.core.pojo.AsyncTaskResult asyncTaskResult = null;

    public PutAuthCallAsyncTask() {
        // Throws if AppSingleton has no auth response yet, because getState is called on it
        // directly.
        mState = AppSingleton.getInstance().getAuthResponseInfo().getState();
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected com.att.newco.core.pojo.AsyncTaskResult doInBackground(Void... params) {
        // Attempt authentication against a network service.

        IAppNetworkService networkService = AppSingleton.getInstance().getNetworkService();
        // Without a network service, the task returns null and onPostExecute does nothing.
        if (networkService != null)
            asyncTaskResult  = networkService.putAuthCall(mState);
        return asyncTaskResult;
    }

    @Override
    protected void onPostExecute(final com.att.newco.core.pojo.AsyncTaskResult asyncTaskResult) {

        if (asyncTaskResult != null) {
            // The type is checked at runtime because AsyncTaskResult is used raw here;
            // isAssignableFrom also accepts subclasses. getResult must be non-null at this point.
            if (AuthResponseInfo.class.isAssignableFrom(asyncTaskResult.getResult().getClass())) {
                AuthResponseInfo authResponseInfo = (AuthResponseInfo) asyncTaskResult.getResult();
                AppSingleton.getInstance().setAuthResponseInfo(authResponseInfo);
            } else if (AuthErrorsBodyInfo.class.isAssignableFrom(asyncTaskResult.getResult().getClass())) {
                // error body is not handled here
            }
        }
    }


    @Override
    protected void onCancelled() {

    }

}
