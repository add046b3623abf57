/*
 * Fetches speed test upload results for one string argument and reports them through a replaceable
 * callback. It tracks a finished flag from onPreExecute to the end of onPostExecute. A bad HTTP
 * response becomes a SpeedTestUploadInfo holding only its status code, and other exceptions
 * produce null. A status-200 result is attached to the interim results wrapper already held by
 * AppSingleton, so this relies on the download task having stored that wrapper on its own success.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.SpeedTestUploadInfo;
import com.att.shm.helpers.AppSingleton;

public class GetSpeedTestUploadResultsAsyncTask extends AuthAsync<String, Void, SpeedTestUploadInfo> {

    private ISpeedTestUploadResultCallBack callBack;
    private boolean finished = true;

    public GetSpeedTestUploadResultsAsyncTask(ISpeedTestUploadResultCallBack cB) {
        super();
        callBack = cB;
    }

    public void updateCallBackReferences(ISpeedTestUploadResultCallBack cB) {
        callBack = cB;
    }

    public interface ISpeedTestUploadResultCallBack {
        void onPostExecuteSpeedTestUploadResultTask(SpeedTestUploadInfo speedTestUploadInfo);
        void onPreExecuteSpeedTestUploadResultTask();
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        finished = false;
        if ( callBack != null ) {
            callBack.onPreExecuteSpeedTestUploadResultTask();
        }
    }

    @Override
    protected SpeedTestUploadInfo doInBackground(String... params) {
        try {
            // Only params[0] is used. Executing with no arguments throws
            // ArrayIndexOutOfBoundsException, which the general catch below turns into a null
            // result.
            return AppSingleton.getInstance().getNetworkService().getSpeedTestUploadData(params[0]);
        } catch (NewCoBadResponseException nbre) {
            SpeedTestUploadInfo speedTestUploadInfoError = new SpeedTestUploadInfo();
            speedTestUploadInfoError.setStatusCode(nbre.getHttpResponseCode());
            return speedTestUploadInfoError;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(SpeedTestUploadInfo speedTestUploadInfo) {
        super.onPostExecute(speedTestUploadInfo);
        if ((speedTestUploadInfo != null) && (speedTestUploadInfo.getStatusCode() == 200))
            AppSingleton.getInstance().getSpeedTestInfoWrapperInterimResults().setSpeedTestUploadInfo(speedTestUploadInfo);
        if ( callBack != null ) {
            callBack.onPostExecuteSpeedTestUploadResultTask(speedTestUploadInfo);
        }
        finished = true;
    }
}
