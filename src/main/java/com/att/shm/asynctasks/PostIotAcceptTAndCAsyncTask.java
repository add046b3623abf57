/*
 * Posts acceptance of IoT terms through the network service and passes the returned integer, or
 * null when the call throws, to the callback.
 */
package com.att.shm.asynctasks;

import com.att.shm.helpers.AppSingleton;

public class PostIotAcceptTAndCAsyncTask extends AuthAsync<Void, Void, Integer> {


    public interface IIotAcceptTAndCCallBack{
        void onPostExecuteIotAcceptTAndCTask(Integer response);
    }

    private IIotAcceptTAndCCallBack callBack;

    public PostIotAcceptTAndCAsyncTask(IIotAcceptTAndCCallBack mCallBack){
        this.callBack = mCallBack;
    }
    @Override
    protected Integer doInBackground(Void... voids) {
        try{
            return AppSingleton.getInstance().getNetworkService().postAppRefreshIotAcceptTAndC();
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Integer responseCode) {
        super.onPostExecute(responseCode);
        if(callBack != null){
            // The callback must handle null, which stands for a failed call rather than a response
            // code.
            callBack.onPostExecuteIotAcceptTAndCTask(responseCode);
        }
    }
}
