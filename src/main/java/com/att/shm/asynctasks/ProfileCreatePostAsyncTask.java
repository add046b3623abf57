/*
 * Creates a profile through the network service and, on success, adds it to the shared devices
 * wrapper and the local data set before notifying the caller. If the create call yields nothing,
 * the task runs one full profile fetch and looks for the profile it sent among the results,
 * treating a match as the created profile. The callback receives the created or matched profile,
 * or null. This task registers itself as the fetch's callback, so the fallback result arrives in
 * onPostExecuteGetAllProfileTask.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.AppRefreshDevicesWrapper;
import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;

import java.util.ArrayList;

public class ProfileCreatePostAsyncTask extends AuthAsync<AppRefreshProfilesPOJO, Void, AppRefreshProfilesPOJO> implements ProfileFetchAllGetAsyncTask.IGetAllProfileCallBack {

    private ICreateProfileCallBack callBack;

    // Profile sent for creation, used to find it in the fetched profiles when the create call fails
    private AppRefreshProfilesPOJO targetProfile;
    /**
     * Starts true and is cleared before the fallback fetch, so one task starts at most one fetch.
     */
    private boolean retryAllowed;

    public ProfileCreatePostAsyncTask(ICreateProfileCallBack callBack) {
        this.callBack = callBack;
        this.retryAllowed = true;
    }

    @Override
    protected AppRefreshProfilesPOJO doInBackground(AppRefreshProfilesPOJO... inputTargetProfile) {
        try {
            // Stored before the network call so the fallback can still match it if the post
            // throws. Only the first argument is used.
            targetProfile = inputTargetProfile[0];
            return AppSingleton.getInstance().getNetworkService().postAppRefreshCreateProfile(targetProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(AppRefreshProfilesPOJO profilesPOJO) {
        super.onPostExecute(profilesPOJO);

        AppRefreshDevicesWrapper devicesWrapper = BackendDataUtility.getDevicesWrapper();

        // Both values must be non-null for the success path. A missing wrapper is treated like a
        // failed call and goes to the fallback.
        if (profilesPOJO != null && devicesWrapper != null) {
            devicesWrapper.addAProfile(profilesPOJO);
            Utility.Companion.getInstance().updateLocalDataSetAfterProfileUpdates(profilesPOJO);
            if(callBack!=null){
                callBack.onPostExecuteCreateProfileTask(profilesPOJO);
            }
        } else {

            //service error or data set invalid issue
            if(targetProfile != null && retryAllowed){
                retryAllowed=false;
                // The fetch also replaces the stored profile list on its own before it calls back
                // here.
                ProfileFetchAllGetAsyncTask task = new ProfileFetchAllGetAsyncTask(this);
                new ExecutorTask().executeOnExecutor(task);
            } else {
                if(callBack!=null){
                    // Reached only when no target was captured, for example with an empty argument
                    // array, and passes the null result on.
                    callBack.onPostExecuteCreateProfileTask(profilesPOJO);
                }
            }
        }
    }

    public interface ICreateProfileCallBack{
        void onPostExecuteCreateProfileTask(AppRefreshProfilesPOJO profilesPOJO);
    }

    @Override
    public void onPostExecuteGetAllProfileTask(ArrayList<AppRefreshProfilesPOJO> profiles) {
        if(callBack!=null) {
            if (profiles != null) {
                for (AppRefreshProfilesPOJO pojo : profiles) {
                    // Matching relies on AppRefreshProfilesPOJO.equals. The first match wins and
                    // ends the search.
                    if(targetProfile!=null && targetProfile.equals(pojo)) {
                        callBack.onPostExecuteCreateProfileTask(pojo);
                        return;
                    }
                }
            }
            // Null is passed when the fetch failed or no fetched profile equals the target.
            callBack.onPostExecuteCreateProfileTask(null);
        }
    }
}
