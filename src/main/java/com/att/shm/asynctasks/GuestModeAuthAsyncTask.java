/*
 * Authenticates in guest mode for a given serial number, notifying a callback before and after and
 * tracking a finished flag. The background step reuses the network service held by AppSingleton,
 * or builds one from the stored credentials, the app key resource, the user agent, the context and
 * an OkHttp interceptor, and registers it. Either way, it clears the persistent cookie store,
 * resets the OkHttp client and blanks the IV GUID before posting the guest auth request. The
 * AsyncTaskResult goes to the callback together with the serial number.
 */
package com.att.shm.asynctasks;

import android.content.Context;

import com.att.newco.core.networkLayer.AppNetworkServiceImpl;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthResponseInfo;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.lanvotro.instrument.LanvoTro;

import okhttp3.Interceptor;

public class GuestModeAuthAsyncTask extends AsynCallable<Void, AsyncTaskResult<AuthResponseInfo>> {
    public interface IGuestModeAuthTaskCallback {
        void onGuestModeAuthPreExecute();
        void onGuestModeAuthPostExecute(AsyncTaskResult<AuthResponseInfo> response, String serialNumber);
    }

    private String TAG = getClass().getSimpleName();
    private String mSerialNumber;
    private IGuestModeAuthTaskCallback mIGuestModeAuthTaskCallback;
    private String mUserAgent;
    private Context mContext;
    /**
     * True until onPreExecute, so a task that has not started reads as finished. It is set back to
     * true at the start of onPostExecute.
     */
    private boolean finished = true;

    public GuestModeAuthAsyncTask(String serialNumber, IGuestModeAuthTaskCallback iGuestModeAuthTaskCallback, String userAgent, Context context) {
        mSerialNumber = serialNumber;
        mIGuestModeAuthTaskCallback = iGuestModeAuthTaskCallback;
        mUserAgent = userAgent;
        mContext = context;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        finished = false;
        if ( mIGuestModeAuthTaskCallback != null ) {
            mIGuestModeAuthTaskCallback.onGuestModeAuthPreExecute();
        }
    }

    @Override
    protected AsyncTaskResult<AuthResponseInfo> doInBackground(Void... params) {
        AppNetworkServiceImpl appNetworkService;
        if (AppSingleton.getInstance().getNetworkService() == null) {
            Interceptor interceptor = LanvoTro.getOkHttp3Interceptor();
            // A newly built service gets the same cookie, client and IV GUID reset as a reused
            // one. It is registered on AppSingleton only after that reset.
            appNetworkService = new AppNetworkServiceImpl(AppSingleton.getInstance().getCredential().getBaseAPIURL(),
                    AppSingleton.getInstance().getCredential().getBaseAPIURLForNAPI(), "",
                    App.getAppContext().getString(com.att.shm.R.string.APP_KEY),
                    AppSingleton.getInstance().getCredential().getEnvironment(), mUserAgent, mContext, interceptor);
            // Clear the persistent cookie store since we are guest mode and reset okhttp and clear out IVGUID
            if (appNetworkService.getPersistentCookieStore() != null) {
                appNetworkService.getPersistentCookieStore().removeAll();
            }
            appNetworkService.resetOkHTTPClient();
            appNetworkService.setIVGuid("");
            AppSingleton.getInstance().setNetworkService(appNetworkService);
        } else {
            appNetworkService = AppSingleton.getInstance().getNetworkService();
            // Clear the persistent cookie store since we are guest mode and reset okhttp and clear out IVGUID
            if (appNetworkService.getPersistentCookieStore() != null) {
                appNetworkService.getPersistentCookieStore().removeAll();
            }
            appNetworkService.resetOkHTTPClient();
            appNetworkService.setIVGuid("");
        }
        // There is no try/catch here, so an exception thrown by postAuthGuestMode propagates out
        // of doInBackground instead of becoming null.
        return appNetworkService.postAuthGuestMode(mSerialNumber);
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<AuthResponseInfo> response) {
        // Set before the callback, so a listener that checks isFinished already sees true.
        finished = true;
        if ( mIGuestModeAuthTaskCallback != null ) {
            mIGuestModeAuthTaskCallback.onGuestModeAuthPostExecute(response, mSerialNumber);
        }
    }
}
