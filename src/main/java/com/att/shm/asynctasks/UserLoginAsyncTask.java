/*
 * Logs a user in on a background thread, with either a user name and password or an ATS token, and
 * hands the AsyncTaskResult to a callback on the main thread. Before each attempt it prepares the
 * network service held by AppSingleton, creating it on the first login, and clears its cookies and
 * HTTP client so that no earlier session state is reused. The finished flag lets callers check
 * whether an attempt is still running.
 */
package com.att.shm.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.att.newco.core.networkLayer.AppNetworkServiceImpl;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;

public class UserLoginAsyncTask extends AsyncTask<Void, Void, AsyncTaskResult<AuthResponseInfo>> {
    private String TAG = this.getClass().getSimpleName();
    private boolean mIsByPassTGuard;
    private boolean mIsRememberMe;
    private String mUserName = "";
    private String mUserAgent = "";
    private String mPassword = "";
    private String mATSToken = "";
    private ILoginAsyncTaskCallback mICallBackOnPostExecute;
    /**
     * True before execute and after completion or cancellation; false only between onPreExecute
     * and those.
     */
    private boolean finished = true;
    private boolean mFirstTimeLogin = false;

    private Context context;

    /**
     * Token login: password, bypass and remember-me keep their defaults, and a non-empty token
     * sends doInBackground to session generation.
     */
    public UserLoginAsyncTask(String mUserName, String mATSToken, ILoginAsyncTaskCallback mICallBackOnPostExecute, String mUserAgent, boolean mFirstTimeLogin, Context context) {
        this.mUserName = mUserName;
        this.mATSToken = mATSToken;
        this.mICallBackOnPostExecute = mICallBackOnPostExecute;
        this.mUserAgent = mUserAgent;
        this.mFirstTimeLogin = mFirstTimeLogin;
        this.context = context;
    }

    /**
     * Password login: the token keeps its empty initial value, which sends doInBackground down the
     * password branch, and first-time login stays false.
     */
    public UserLoginAsyncTask(String mUserName, String mPassword, boolean mIsByPassTGuard, boolean mIsRememberMe, ILoginAsyncTaskCallback mICallBackOnPostExecute, String mUserAgent, Context context) {
        this.mUserName = mUserName;
        this.mPassword = mPassword;
        this.mIsByPassTGuard = mIsByPassTGuard;
        this.mIsRememberMe = mIsRememberMe;
        this.mICallBackOnPostExecute = mICallBackOnPostExecute;
        this.mUserAgent = mUserAgent;
        this.context = context;
    }


    public boolean isFinished() {
        return finished;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        finished = false;
        if (mICallBackOnPostExecute != null) {
            mICallBackOnPostExecute.onCallbackPreExecute();
        }
    }

    @Override
    protected AsyncTaskResult<AuthResponseInfo> doInBackground(Void... params) {
        AppNetworkServiceImpl networkService;
        // First login in the process: builds the service from the stored credential settings, the
        // app key resource and this user, then publishes it in AppSingleton so later tasks reuse
        // it.
        if (AppSingleton.getInstance().getNetworkService() == null) {
            networkService = new AppNetworkServiceImpl(AppSingleton.getInstance().getCredential().getBaseAPIURL(), AppSingleton.getInstance().getCredential().getBaseTguardURL(), AppSingleton.getInstance().getCredential().getSessionGenSTYLE(), AppSingleton.getInstance().getCredential().getTguardTargetURL(), AppSingleton.getInstance().getCredential().getTguardErrorURL(), mUserName, App.getAppContext().getString(R.string.APP_KEY), AppSingleton.getInstance().getCredential().getEnvironment(), mUserAgent, context);
            if (networkService.getPersistentCookieStore() != null) {
                networkService.getPersistentCookieStore().removeAll();
            }
            networkService.resetOkHTTPClient();
            // Done on both branches so that a reused service is also set to this user name.
            networkService.setIVGuid(mUserName);
            AppSingleton.getInstance().setNetworkService(networkService);
        } else {
            networkService = AppSingleton.getInstance().getNetworkService();  // Get existing NetworkService Object.
            // Clear previous cookies and client state before logging in again
            if (networkService.getPersistentCookieStore() != null) {
                networkService.getPersistentCookieStore().removeAll();
            }
            networkService.resetOkHTTPClient();
            networkService.setIVGuid(mUserName);
        }

        // An empty token selects password login: bypass mode sends only the password, otherwise
        // user name, password, remember-me and user agent go to TGuard.
        if (mATSToken.equals("") || mATSToken.length() <= 0) {
            if(mIsByPassTGuard){
                return networkService.postAuthByPassTG(mPassword);
            }else{
                return networkService.postAuthTGuard(mUserName, mPassword, mIsRememberMe, mUserAgent);
            }

        } else {
            //get session gen data using ATS Token
            return networkService.requestSessionGen(mATSToken, mUserAgent, mFirstTimeLogin);
        }

    }

    @Override
    protected void onPostExecute(AsyncTaskResult<AuthResponseInfo> authResponseInfoAsyncTaskResult) {
        // Set before the callback so a caller that checks isFinished from inside it sees the task
        // as done.
        finished = true;
        if (mICallBackOnPostExecute != null) {
            mICallBackOnPostExecute.onCallbackPostExecute(authResponseInfoAsyncTaskResult);
        }
    }

    @Override
    protected void onCancelled() {
        // A cancelled task also counts as finished, and the callback gets
        // onCallbackCancelledExecute instead of a result.
        finished = true;
        if (mICallBackOnPostExecute != null) {
            mICallBackOnPostExecute.onCallbackCancelledExecute();
        }
    }

    /**
     * One listener serves all three stages and must handle either a result or a cancellation.
     */
    public interface ILoginAsyncTaskCallback {
        void onCallbackPreExecute();

        void onCallbackPostExecute(AsyncTaskResult<AuthResponseInfo> authResponseInfoAsyncTaskResult);

        void onCallbackCancelledExecute();
    }
}
