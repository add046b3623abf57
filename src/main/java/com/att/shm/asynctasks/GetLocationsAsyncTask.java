/*
 * Downloads the device locations, caches them in AppSingleton on an HTTP 200 result, and always
 * reports the outcome to the current listener. A finished flag follows the run so that callers can
 * poll it, and the listener can be swapped while the task is pending.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.LocationInfo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.helpers.AppSingleton;

public class GetLocationsAsyncTask extends AuthAsync<Void, Void, LocationInfo> {

    private ILocationsResultCallBack callBack;
    /**
     * Starts true, so a task that was never executed reports finished. It is false only between
     * onPreExecute and the end of onPostExecute.
     */
    private boolean finished = true;

    public GetLocationsAsyncTask(ILocationsResultCallBack callBack){
        this.callBack = callBack;
    }

    /**
     * The listener in place when onPostExecute runs is the one that receives the result.
     */
    public void updateCallBackReferences(ILocationsResultCallBack callBack){
        this.callBack = callBack;
    }

    public boolean isFinished(){
        return finished;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        finished = false;
    }

    @Override
    protected LocationInfo doInBackground(Void... voids) {
        try {
            return AppSingleton.getInstance().getNetworkService().getLocations();
        } catch (NewCoBadResponseException badResponseException) {
            // A bad HTTP response becomes a LocationInfo carrying only its status code. The
            // listener can then tell an HTTP error (non-null, not 200) from any other failure
            // (null).
            LocationInfo task = new LocationInfo();
            task.setStatusCode(badResponseException.getHttpResponseCode());
            return task;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(LocationInfo getLocationsObject) {
        super.onPostExecute(getLocationsObject);
        // Only a 200 result replaces the cached locations; error objects built above are passed on
        // but never cached.
        if(getLocationsObject != null && getLocationsObject.getStatusCode() == 200){
            AppSingleton.getInstance().setDeviceLocations(getLocationsObject.getLocations());
        }
        if(callBack != null){
            callBack.onPostExecuteLocationResultsTask(getLocationsObject);
        }
        finished = true;
    }

    public interface ILocationsResultCallBack{
        void onPostExecuteLocationResultsTask(LocationInfo getLocationsObject);
    }
}
