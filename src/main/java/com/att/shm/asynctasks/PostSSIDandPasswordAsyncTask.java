/*
 * Sends a new Wi-Fi network name and password, plus a guest flag, for one Wi-Fi id to the network
 * service on a background thread. It reports the outcome through a caller-supplied callback. The
 * constructor captures every request value. onPreExecute notifies the callback before the request
 * starts, doInBackground builds the body and posts it, and onPostExecute hands the result back. An
 * exception during the post is printed and becomes a null result, so the callback must accept
 * null.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.NetworkSSIDandPasswordPojo;
import com.att.shm.helpers.AppSingleton;

import timber.log.Timber;

public class PostSSIDandPasswordAsyncTask extends AuthAsync<String, Void, AsyncTaskResult<AuthErrorsBodyInfo>> {

    private final String TAG = getClass().getSimpleName();

    private String networkPassword;
    private String networkSSID;
    private String networkWiFiId;
    private boolean isGuest;
    private IPostSSIDandPasswordCallBack iPostSSIDandPasswordCallBack;

    /**
     * Values are stored as given. Any params passed to execute are ignored, because doInBackground
     * reads only these fields.
     */
    public PostSSIDandPasswordAsyncTask(IPostSSIDandPasswordCallBack iPostSSIDandPasswordCallBack, final String networkPassword, String networkSSID, String networkWiFiId, boolean isGuest) {
        this.iPostSSIDandPasswordCallBack = iPostSSIDandPasswordCallBack;
        this.networkPassword = networkPassword;
        this.isGuest = isGuest;
        this.networkSSID = networkSSID;
        this.networkWiFiId = networkWiFiId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (iPostSSIDandPasswordCallBack != null) {
            iPostSSIDandPasswordCallBack.onCallbackPostSSIDandPasswordPreExecute();
        }

    }

    @Override
    protected AsyncTaskResult<AuthErrorsBodyInfo> doInBackground(String... params) {
        Timber.tag(TAG).d("Inside doInBackground");
        try {
            // The body carries the SSID, the password and the guest flag, while networkWiFiId is
            // passed separately to name the target.
            NetworkSSIDandPasswordPojo networkSSIDandPasswordPojo = new NetworkSSIDandPasswordPojo(networkSSID, networkPassword, isGuest);
            return AppSingleton.getInstance().getNetworkService().postChangeSSIDandPassword(networkWiFiId, networkSSIDandPasswordPojo);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<AuthErrorsBodyInfo> response) {
        Timber.tag(TAG).d("Inside onPostExecute");
        if (iPostSSIDandPasswordCallBack != null) {
            // response is null when building or posting the request threw, so the callback has to
            // treat null as failure.
            iPostSSIDandPasswordCallBack.onCallbackPostSSIDandPasswordPostExecute(response);
        }
        super.onPostExecute(response);
    }

    public interface IPostSSIDandPasswordCallBack {
        void onCallbackPostSSIDandPasswordPreExecute();
        void onCallbackPostSSIDandPasswordPostExecute(AsyncTaskResult<AuthErrorsBodyInfo> response);
    }

}
