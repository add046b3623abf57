/*
 * Fetches profile filter details for the first string argument and passes the resulting list to
 * the callback. The list is null when the call threw.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.ProfileFilterPojo;
import com.att.shm.helpers.AppSingleton;

import java.util.ArrayList;

public class ProfileFilterGetAsyncTask extends AuthAsync<String, Void, ArrayList<ProfileFilterPojo>>{

    private final IGetProfileFilterCallBack iGetProfileFilterCallBack;

    public ProfileFilterGetAsyncTask(IGetProfileFilterCallBack iGetProfileFilterCallBack) {
        this.iGetProfileFilterCallBack = iGetProfileFilterCallBack;
    }

    @Override
    protected void onPostExecute(ArrayList<ProfileFilterPojo> profileFilterPojos) {
        super.onPostExecute(profileFilterPojos);

        // The result is delivered even when it is null, so the callback has to treat null as
        // failure.
        if(iGetProfileFilterCallBack != null) {
            iGetProfileFilterCallBack.onPostExecuteGetProfileFilterTask(profileFilterPojos);
        }
    }

    @Override
    protected ArrayList<ProfileFilterPojo> doInBackground(String... params) {
        try {
            // Only params[0] is used. Calling execute with no arguments throws inside the try and
            // yields null.
            return AppSingleton.getInstance().getNetworkService().getProfileFilterDetails(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            }
        return null;
    }

    public interface IGetProfileFilterCallBack{
        void onPostExecuteGetProfileFilterTask(ArrayList<ProfileFilterPojo> profileFilterPojos);
    }

}
