/*
 * Fetches speed test download results and reports them through a replaceable callback. A finished
 * flag stays false from onPreExecute until onPostExecute completes. A bad HTTP response becomes a
 * fresh SpeedTestDownloadInfo that carries only the status code, so listeners can tell an HTTP
 * failure from the null caused by any other exception. Only a result with status 200 is wrapped in
 * a new SpeedTestInfoWrapper and saved as the interim results on AppSingleton, and the upload task
 * later adds to that wrapper.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.SpeedTestDownloadInfo;
import com.att.newco.core.pojo.SpeedTestInfoWrapper;
import com.att.shm.helpers.AppSingleton;

public class GetSpeedTestDownloadResultsAsyncTask extends AuthAsync<Void, Void, SpeedTestDownloadInfo> {

    private ISpeedTestDownloadResultCallBack callBack;
    /**
     * Starts true, so a task that has not been executed yet reads as finished.
     */
    private boolean finished = true;

    public GetSpeedTestDownloadResultsAsyncTask(ISpeedTestDownloadResultCallBack cB) {
        super();
        callBack = cB;
    }

    /**
     * Swaps in a new listener without restarting the task. Whichever pre or post step runs after
     * the swap uses the new one.
     */
    public void updateCallBackReferences(ISpeedTestDownloadResultCallBack cB) {
        callBack = cB;
    }

    public interface ISpeedTestDownloadResultCallBack {
        void onPostExecuteSpeedTestDownloadResultTask(SpeedTestDownloadInfo speedTestDownloadInfo);
        void onPreExecuteSpeedTestDownloadResultTask();
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        finished = false;
        if ( callBack != null ) {
            callBack.onPreExecuteSpeedTestDownloadResultTask();
        }
    }

    @Override
    protected SpeedTestDownloadInfo doInBackground(Void... params) {
        try {
            return AppSingleton.getInstance().getNetworkService().getSpeedTestDownloadData();
        } catch (NewCoBadResponseException nbre) {
            SpeedTestDownloadInfo speedTestDownloadInfoError = new SpeedTestDownloadInfo();
            speedTestDownloadInfoError.setStatusCode(nbre.getHttpResponseCode());
            return speedTestDownloadInfoError;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(SpeedTestDownloadInfo speedTestDownloadInfo) {
        super.onPostExecute(speedTestDownloadInfo);

        // Only save the response if the status code is 200
        if ( speedTestDownloadInfo != null && speedTestDownloadInfo.getStatusCode() == 200) {
            SpeedTestInfoWrapper wrapper = new SpeedTestInfoWrapper();
            wrapper.setSpeedTestDownloadInfo(speedTestDownloadInfo);
            AppSingleton.getInstance().setSpeedTestInfoWrapperInterimResults(wrapper);
        }
        if ( callBack != null ) {
            callBack.onPostExecuteSpeedTestDownloadResultTask(speedTestDownloadInfo);
        }
        // Set last, after the callback, so isFinished stays false while listeners handle the
        // result.
        finished = true;
    }
}
