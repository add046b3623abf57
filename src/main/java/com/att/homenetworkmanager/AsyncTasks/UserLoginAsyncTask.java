/*
 * Logs a user in on a background thread and relays the task's lifecycle to a callback:
 * onCallbackPreExecute before the work, then onCallbackPostExecute with the result, or
 * onCallbackCancelledExecute if the task is cancelled. If no shared network service exists, this
 * task creates one from AppSingleton's credentials and stores it there; otherwise it reuses the
 * existing one and sets its user id. One of four auth requests is chosen, checked in this order:
 * session generation from an ATS token, a bypass post, then a TGuard post from user name and
 * password with remember-me true, or with it false.
 */
package com.att.homenetworkmanager.AsyncTasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.newco.core.networkLayer.AppNetworkServiceImpl;
import com.att.newco.core.networkLayer.IAppNetworkService;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.shm.R;

public class UserLoginAsyncTask extends AsyncTask<Void, Void, com.att.newco.core.pojo.AsyncTaskResult<AuthResponseInfo>> {

    private String TAG = UserLoginAsyncTask.this.getClass().getSimpleName();

    /**
     * Defaults are empty or false, so whichever constructor runs, the branch checks in
     * doInBackground see defined values.
     */
    private String mUserName = "";
    private String mPassword = "";
    private boolean mIsByPassTGuard = false;
    private boolean mIsRememberMe = false;
    private String mUserAgent = "";
    private String mATSToken = "";
    private ILoginAsyncTaskCallback mICallBackOnPostExecute;
    private Context context;


    /**
     * Token constructor: user name stays empty and context stays null. Those values reach
     * AppNetworkServiceImpl if no shared service exists yet; otherwise setiVGuid receives the
     * empty name.
     */
    public UserLoginAsyncTask(String atsToken, ILoginAsyncTaskCallback iCallbackOnPost, String userAgent) {
        this.mATSToken = atsToken;
        this.mICallBackOnPostExecute = iCallbackOnPost;
        this.mUserAgent = userAgent;

    }


    /**
     * Credential constructor: mATSToken stays empty, so doInBackground takes the bypass branch or
     * a TGuard branch.
     */
    public UserLoginAsyncTask(String userName, String password, boolean isByPassTGuard, boolean isRememberMe, ILoginAsyncTaskCallback iCallbackOnPostExecute, String userAgent,Context context) {
        this.mUserName = userName;
        this.mPassword = password;
        this.mIsByPassTGuard = isByPassTGuard;
        this.mIsRememberMe = isRememberMe;
        this.mICallBackOnPostExecute = iCallbackOnPostExecute;
        this.mUserAgent = userAgent;
        this.context = context;

    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mICallBackOnPostExecute != null)
            mICallBackOnPostExecute.onCallbackPreExecute();
    }

    @Override
    protected com.att.newco.core.pojo.AsyncTaskResult<AuthResponseInfo> doInBackground(Void... params) {
        // Attempt authentication against a network service.

        com.att.newco.core.pojo.AsyncTaskResult asyncTaskResult = null;

        IAppNetworkService networkService;

        // Storing the new service in AppSingleton lets the other tasks, such as ping, reboot and
        // ignore, use it afterwards.
        if (AppSingleton.getInstance().getNetworkService() == null) {
            networkService = new AppNetworkServiceImpl(AppSingleton.getInstance().getCredential().getBaseAPIURL(), AppSingleton.getInstance().getCredential().getBaseTguardURL(), AppSingleton.getInstance().getCredential().getSessionGenSTYLE(), AppSingleton.getInstance().getCredential().getTguardTargetURL(), AppSingleton.getInstance().getCredential().getTguardErrorURL(), mUserName, App.getAppContext().getResources().getString(R.string.APP_KEY), AppSingleton.getInstance().getCredential().getEnvironment(), mUserAgent,context);
            AppSingleton.getInstance().setNetworkService(networkService);
        } else {
            networkService = AppSingleton.getInstance().getNetworkService();
            networkService.setiVGuid(mUserName);
        }

        Log.d(TAG, "doInBg - User Id: " + mUserName);

        // A non-empty token takes priority over the flags; for example, token "abc" with
        // mIsByPassTGuard true still calls requestSessionGen.
        if (!mATSToken.equals("") && mATSToken.length() > 0) {
            Log.d(TAG, "doInBg condition 1: " + mATSToken.length());
            asyncTaskResult = networkService.requestSessionGen(mATSToken, mUserAgent);
        } else if (mIsByPassTGuard) {
            Log.d(TAG, "doInBg condition 2: ByTG");
            asyncTaskResult = networkService.postAuthByPassTG();
        } else if (mIsRememberMe) {
            Log.d(TAG, "doInBg condition 3: RM");
            // Same request as the last branch, except the third argument is true.
            asyncTaskResult = networkService.postAuthTGuard(mUserName, mPassword, true, mUserAgent);
        } else {
            Log.d(TAG, "doInBg condition 4:");
            asyncTaskResult = networkService.postAuthTGuard(mUserName, mPassword, false, mUserAgent);
        }

        return asyncTaskResult;
    }

    @Override
    protected void onPostExecute(final com.att.newco.core.pojo.AsyncTaskResult asyncTaskResult) {
        if (mICallBackOnPostExecute != null) {
            mICallBackOnPostExecute.onCallbackPostExecute(asyncTaskResult);
        }
    }

    /**
     * Once the task is cancelled, AsyncTask calls this instead of onPostExecute.
     */
    @Override
    protected void onCancelled() {
        if (mICallBackOnPostExecute != null) {
            mICallBackOnPostExecute.onCallbackCancelledExecute();
        }
    }

    /**
     * After onCallbackPreExecute, an implementation receives either onCallbackPostExecute or
     * onCallbackCancelledExecute, not both.
     */
    public interface ILoginAsyncTaskCallback {
        void onCallbackPreExecute();

        void onCallbackPostExecute(com.att.newco.core.pojo.AsyncTaskResult asyncTaskResult);

        void onCallbackCancelledExecute();

    }
}
