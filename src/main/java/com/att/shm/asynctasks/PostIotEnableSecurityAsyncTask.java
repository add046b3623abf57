/*
 * Sends either an enable/disable request or an activate request for IoT security, chosen by a flag
 * fixed at construction, and reports the outcome. The result is the requested Boolean when the
 * server answers HTTP 200. It is null on any other code, a missing argument or an exception, so
 * the caller can tell a failed request from a successful false.
 */
package com.att.shm.asynctasks;

import com.att.shm.helpers.AppSingleton;

import java.net.HttpURLConnection;

public class PostIotEnableSecurityAsyncTask extends AuthAsync<Boolean, Void, Boolean> {


    public interface IIotEnableSecurityCallBack {
        void onPostExecuteIotEnableSecurityTask(Boolean response);
    }

    /**
     * True selects the enable endpoint, which is sent the argument's value; false selects
     * activate, which does not use the value.
     */
    private boolean isBasicSecurityEnabled;
    private IIotEnableSecurityCallBack callBack;

    public PostIotEnableSecurityAsyncTask(IIotEnableSecurityCallBack mCallBack, boolean isBasicSecurityEnabled) {
        this.callBack = mCallBack;
        this.isBasicSecurityEnabled = isBasicSecurityEnabled;
    }

    private Boolean enabled;

    @Override
    protected Boolean doInBackground(Boolean... isBasicSecurityEnable) {
        try {
            if (isBasicSecurityEnable == null || isBasicSecurityEnable.length == 0) {
                return null;
            }
            enabled = isBasicSecurityEnable[0];
            int code = isBasicSecurityEnabled ? AppSingleton.getInstance().getNetworkService().postAppRefreshIotEnable(isBasicSecurityEnable[0])
                    : AppSingleton.getInstance().getNetworkService().postAppRefreshIotActivate();
            // Example: argument false and the enable endpoint returns 200, so the result is FALSE;
            // if it returns 500 instead, the result is null.
            return code == HttpURLConnection.HTTP_OK ? enabled : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Boolean response) {
        super.onPostExecute(response);

        if (callBack != null) {
            callBack.onPostExecuteIotEnableSecurityTask(response);
        }
    }
}
