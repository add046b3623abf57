/*
 * Fetches the profile configuration string from the shared network service. It parses the string
 * with org.json and maps it with Gson into a ProfileConfigPojo, then stores the result on
 * AppSingleton and notifies the optional callback. Any failure in fetching or parsing leaves the
 * result null, and that null is still passed to setProfileConfigPojo.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.ProfileConfigPojo;
import com.att.shm.helpers.AppSingleton;
import com.google.gson.Gson;

import org.json.JSONObject;

public class GetProfileConfigAsyncTask extends AuthAsync<Void, Void, ProfileConfigPojo> {

    /**
     * Optional listener. When it is null, completion is silent.
     */
    private ICallBackOnPostExecute callBack;

    public GetProfileConfigAsyncTask(ICallBackOnPostExecute cB) {
        super();
        callBack = cB;
    }

    public interface ICallBackOnPostExecute {
        void onProfileConfigPostExecute();
    }

    @Override
    protected ProfileConfigPojo doInBackground(Void... params) {
        ProfileConfigPojo profileConfigPojo = null;
        try {
            String strProfileConfig = AppSingleton.getInstance().getNetworkService().getProfileConfig();
            // Parsing into a JSONObject first makes a malformed string throw here, where the catch
            // below handles it. The object is then turned back into a string for Gson.
            JSONObject jsonProfileConfig = new JSONObject(strProfileConfig);
            Gson gson = new Gson();
            profileConfigPojo = gson.fromJson(jsonProfileConfig.toString(), ProfileConfigPojo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return profileConfigPojo;
    }

    @Override
    protected void onPostExecute(ProfileConfigPojo profileConfigPojo) {
        super.onPostExecute(profileConfigPojo);
        AppSingleton.getInstance().setProfileConfigPojo(profileConfigPojo);
        if (callBack != null) {
            callBack.onProfileConfigPostExecute();
        }
    }
}
