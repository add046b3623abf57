/*
 * Deletes a profile by id through the network service. When the server answers 200, it marks the
 * matching profile Active, passes it to the local data set update and removes it from the
 * singleton's profile list. The callback always receives the raw response code, which is 0 when
 * the call threw or no arguments were given.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;

import java.util.Iterator;

public class ProfileDeleteGetAsyncTask extends AuthAsync<String, Void, Integer> {

    private IDeleteProfileCallBack callBack;
    /**
     * Written in doInBackground and read in onPostExecute, so it carries the id from the
     * background step to the result step. It stays empty if no arguments were passed.
     */
    String strProfileId="";

    public ProfileDeleteGetAsyncTask(IDeleteProfileCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected Integer doInBackground(String... strings) {
        // 0 is the result when the call throws or strings is null, which keeps the success branch
        // below from running.
        int responseCode=0;
        try {
                if(strings != null){
                    strProfileId = strings[0];
                    responseCode = AppSingleton.getInstance().getNetworkService().getAppRefreshProfileDelete(strProfileId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseCode;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        // Only 200 counts as success. For example, 204 or any other code leaves the local list
        // untouched.
        if (result!=null && result == 200) {

            if (AppSingleton.getInstance().getAppRefreshDevicesInfo() != null && AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles() != null) {

                Iterator itrProfiles = AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles().iterator();
                //Find the profile that is being deleted from the backend data set
                while(itrProfiles.hasNext()) {
                    AppRefreshProfilesPOJO targetProfile = (AppRefreshProfilesPOJO)itrProfiles.next();
                    if(targetProfile.getId().equalsIgnoreCase(strProfileId)){
                        //update with Active status
                        targetProfile.setStatus("Active");

                        //update audit tag stack
                        Utility.Companion.getInstance().updateLocalDataSetAfterProfileUpdates(targetProfile);

                        //remove from backend shadow data set
                        itrProfiles.remove();
                        // Stops at the first match, so any later profile with the same id stays in
                        // the list.
                        break;
                    }
                }
            }
        }
        // Runs whether or not the delete succeeded, so the caller must inspect the code itself.
        if(callBack!=null){
            callBack.onPostExecuteDeleteProfileTask(result);
        }
    }
    public interface IDeleteProfileCallBack{
        void onPostExecuteDeleteProfileTask(Integer result);
    }
}
