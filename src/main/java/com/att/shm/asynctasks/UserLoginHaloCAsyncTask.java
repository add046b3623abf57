/*
 * Logs a user in on a background thread, either with a token or with a bypass password, depending
 * on which constructor built the task. doInBackground first makes sure the app-wide network
 * service exists, creating and registering one from the stored credentials if needed. It then
 * clears that service's cookie store, resets its HTTP client and sets the user id on it. Next it
 * posts the token if one is set, or otherwise the password, and returns that result, which stays
 * null when neither is set. The callback is told about the start, the result and a cancellation.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.networkLayer.AppNetworkServiceImpl;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.lanvotro.instrument.LanvoTro;

import okhttp3.Interceptor;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class UserLoginHaloCAsyncTask extends AsynCallable<Object, AsyncTaskResult<AuthResponseInfo>> {
    private String TAG = getClass().getSimpleName();
    private String mUserName;
    private String mHaloCToken;
    private String mStrPassTGuard;
    private ILoginAsyncTaskCallback mICallBackOnPostExecute;
    private String mUserAgent;
    /**
     * Used only by the token login; the password constructor leaves it false.
     */
    private boolean mFirstTimeLogin = false;

    /**
     * Constructor to log in with the bypass password
     */
    public UserLoginHaloCAsyncTask(String userName, String byPassTGuardPassword,
                                   ILoginAsyncTaskCallback iCallBackOnPostExecute, String mUserAgent) {
        // Set to empty rather than null, so the token test in doInBackground skips to the password
        // branch instead of throwing.
        mHaloCToken = "";
        mUserName = userName;
        mStrPassTGuard = byPassTGuardPassword;
        mICallBackOnPostExecute = iCallBackOnPostExecute;
        this.mUserAgent = mUserAgent;
    }

    /**
     * Constructor to log in with the HaloC token
     */
    public UserLoginHaloCAsyncTask(String mUserName, String mHaloCToken,
                                   ILoginAsyncTaskCallback iCallBackOnPostExecute, String mUserAgent, boolean mFirstTimeLogin) {
        // With the password null, an empty token leaves nothing to send and doInBackground returns
        // null.
        mStrPassTGuard = null;
        this.mUserName = mUserName;
        this.mHaloCToken = mHaloCToken;
        mICallBackOnPostExecute = iCallBackOnPostExecute;
        this.mUserAgent = mUserAgent;
        this.mFirstTimeLogin = mFirstTimeLogin;
    }

    /**
     * Overriding on onPreExecute
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mICallBackOnPostExecute != null) {
            mICallBackOnPostExecute.onCallbackPreExecute();
        }
    }

    /**
     * Overriding doInBackground to post user data to HaloC server and get
     * response back
     */
    @Override
    protected AsyncTaskResult<AuthResponseInfo> doInBackground(Object... arg0) {
        AppNetworkServiceImpl networkService = null;
        // When no service exists yet, one is built from the stored base URLs, environment, app
        // key, user name and user agent with an OkHttp interceptor. It is then stored in the
        // singleton so that later tasks reuse it.
        if (AppSingleton.getInstance().getNetworkService() == null) {
            Interceptor quantumMetricsInterceptor = LanvoTro.getOkHttp3Interceptor();
            networkService = new AppNetworkServiceImpl(AppSingleton.getInstance().getCredential().getBaseAPIURL(),
                    AppSingleton.getInstance().getCredential().getBaseAPIURLForNAPI(),
                    mUserName,
                    App.getAppContext().getString(R.string.APP_KEY),
                    AppSingleton.getInstance().getCredential().getEnvironment(),
                    mUserAgent, App.getAppContext(), quantumMetricsInterceptor);

            // Both branches clear cookies and reset the client before setting the user id, so
            // cookies from an earlier session are not sent with this login.
            if (networkService.getPersistentCookieStore() != null) {
                networkService.getPersistentCookieStore().removeAll();
            }
            networkService.resetOkHTTPClient();
            networkService.setIVGuid(mUserName);
            AppSingleton.getInstance().setNetworkService(networkService);
        } else {
            networkService = AppSingleton.getInstance().getNetworkService();
            if (networkService.getPersistentCookieStore() != null) {
                networkService.getPersistentCookieStore().removeAll();
            }
            networkService.resetOkHTTPClient();
            networkService.setIVGuid(mUserName);
        }


        Timber.tag(TAG).d("doInBg" + " - " + "User Id: " + mUserName);
        AsyncTaskResult<AuthResponseInfo> result = null;
        // The token takes precedence; the password is tried only when the token is empty, and if
        // both are empty the null result goes to the callback unchanged.
        if (!mHaloCToken.equals("") && mHaloCToken.length() > 0) {
            Timber.tag(TAG).d("doInBg condition 1: " + mHaloCToken.length());
            result = networkService.postSHMAuth(mHaloCToken, mUserAgent, mFirstTimeLogin);
        } else if (!StringUtils.isEmpty(mStrPassTGuard)) {
            Timber.tag(TAG).d("doInBg condition 2: ByTG");
            result = networkService.postAuthByPassTG(mStrPassTGuard);
        }

        return result;
    }

    /**
     * Overriding on onPostExecute for callback implementation
     */
    @Override
    protected void onPostExecute(AsyncTaskResult<AuthResponseInfo> response) {
        if (mICallBackOnPostExecute != null) {
            mICallBackOnPostExecute.onCallbackPostExecute(response);
        }
    }

    /**
     * Reports a cancelled task to the callback, which otherwise learns of the end only through
     * onCallbackPostExecute.
     */
    @Override
    protected void onCancelled() {
        if (mICallBackOnPostExecute != null) {
            mICallBackOnPostExecute.onCallbackCancelledExecute();
        }
    }

    /**
     * This interface provide onPreExecute, onPostExecute and onCancelled callbacks of UserLoginHaloCAsyncTask.
     */
    public interface ILoginAsyncTaskCallback {
        void onCallbackPreExecute();

        void onCallbackPostExecute(AsyncTaskResult<AuthResponseInfo> response);

        void onCallbackCancelledExecute();

    }
}
