/*
 * Edits a profile through the network service. On success it replaces the profile in the
 * singleton's device info, updates the local data set and notifies the caller. On failure, when
 * retry is allowed, it runs a full profile fetch and gives the caller the fetched profile that
 * matches the edited one by id or by equality, or null. Whatever the outcome, if a target was
 * captured it asks the current activity to refresh when that activity implements IRefreshScreen.
 * That refresh can happen before the fallback fetch finishes.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.IRefreshScreen;

import java.util.ArrayList;

public class ProfileEditPostAsyncTask extends AuthAsync<AppRefreshProfilesPOJO, Void, AppRefreshProfilesPOJO> implements ProfileFetchAllGetAsyncTask.IGetAllProfileCallBack {

    private IEditProfileCallBack callBack;
    private AppRefreshProfilesPOJO targetProfile;
    /**
     * Set only by the constructors and never changed afterwards.
     */
    private boolean retryAllowed;

    public ProfileEditPostAsyncTask(IEditProfileCallBack callBack) {
        this.callBack = callBack;
        this.retryAllowed = true;
    }

    /**
     * Passing false skips the fallback fetch, so a failed edit is reported straight to the
     * callback.
     */
    public ProfileEditPostAsyncTask(IEditProfileCallBack callBack, boolean retryAllowed) {
        this.callBack = callBack;
        this.retryAllowed = retryAllowed;
    }

    @Override
    protected AppRefreshProfilesPOJO doInBackground(AppRefreshProfilesPOJO... inputTargetProfile) {
        try {
            // Stored before the post so the fallback can match it even if the post throws.
            targetProfile = inputTargetProfile[0];
            return AppSingleton.getInstance().getNetworkService().postAppRefreshEditProfile(targetProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(AppRefreshProfilesPOJO profilesPOJO) {
        super.onPostExecute(profilesPOJO);

        if (profilesPOJO != null && AppSingleton.getInstance().getAppRefreshDevicesInfo() != null) {

            AppSingleton.getInstance().getAppRefreshDevicesInfo().updateAProfile(profilesPOJO);
            Utility.Companion.getInstance().updateLocalDataSetAfterProfileUpdates(profilesPOJO);
            if(callBack!=null){
                callBack.onPostExecuteEditProfileTask(profilesPOJO);
            }

        } else if(targetProfile != null && retryAllowed){

            // This task is the fetch's callback, so the fetched list comes back to
            // onPostExecuteGetAllProfileTask. The fetch also stores that list in the singleton.
            ProfileFetchAllGetAsyncTask task = new ProfileFetchAllGetAsyncTask(this);
            new ExecutorTask().executeOnExecutor(task);

        } else {
            // Reached when no target was captured or retry is disabled. profilesPOJO can still be
            // non-null here if the device info was missing.
            if(callBack!=null){
                callBack.onPostExecuteEditProfileTask(profilesPOJO);
            }
        }

        //refresh the current screen if it supports refreshing
        if(targetProfile != null && App.activity instanceof IRefreshScreen){
            ( (IRefreshScreen) App.activity).refreshUserInterface(200);
        }
    }

    @Override
    public void onPostExecuteGetAllProfileTask(ArrayList<AppRefreshProfilesPOJO> profiles) {
        if (callBack != null) {
            if (profiles != null) {
                for (AppRefreshProfilesPOJO pojo : profiles) {
                    // A fetched profile matches when its id equals the target's id ignoring case,
                    // or when the objects are equal. An edit that changed other fields is
                    // therefore still found by its id.
                    if (targetProfile != null && ((pojo.getId().equalsIgnoreCase(targetProfile.getId())) || targetProfile.equals(pojo))) {
                        callBack.onPostExecuteEditProfileTask(pojo);
                        return;
                    }
                }
            }
            callBack.onPostExecuteEditProfileTask(null);
        }
    }

    public interface IEditProfileCallBack {
        void onPostExecuteEditProfileTask(AppRefreshProfilesPOJO profilesPOJO);
    }
}
