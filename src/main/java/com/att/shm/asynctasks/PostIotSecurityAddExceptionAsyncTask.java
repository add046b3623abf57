/*
 * Posts a notification exclusion for one endpoint id through the network service and hands the
 * returned integer, or null if the call throws, to the callback.
 */
package com.att.shm.asynctasks;

import com.att.shm.helpers.AppSingleton;

public class PostIotSecurityAddExceptionAsyncTask extends AuthAsync<String, Void, Integer> {


    public interface IIotAddExceptionCallBack{
        void onPostExecuteAddExceptionTask(Integer response);
    }

    private IIotAddExceptionCallBack callBack = null;

    public PostIotSecurityAddExceptionAsyncTask(IIotAddExceptionCallBack mCallBack){
        this.callBack = mCallBack;
    }

    @Override
    protected Integer doInBackground(String... endPointID) {
        try {
            // Only the first id is sent; an empty argument array throws here and yields null.
            return AppSingleton.getInstance().getNetworkService().postAppRefreshNotificationAddExclusion(endPointID[0]);
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer response) {
        super.onPostExecute(response);
        if(callBack != null){
            callBack.onPostExecuteAddExceptionTask(response);
        }
    }
}
