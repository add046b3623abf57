/*
 * Downloads the domain config text, logs it, parses it into a DomainConfigPojo, stores the result
 * in AppSingleton, and then signals the callback.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.DomainConfigPojo;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.google.gson.Gson;

import org.json.JSONObject;

import timber.log.Timber;

public class GetDomainConfigAsyncTask extends AsynCallable<Void, DomainConfigPojo> {


    private ICallBackOnPostExecute callBack;

    public GetDomainConfigAsyncTask(ICallBackOnPostExecute callback) {
        this.callBack = callback;
    }

    @Override
    protected DomainConfigPojo doInBackground(Void... voids) {
        try {
            String response = AppSingleton.getInstance().getNetworkService().getDomainConfigFile();
            Gson gson = new Gson();
            // Text that is not a JSON object throws here, and the method returns null.
            JSONObject jsonObject = new JSONObject(response);
            Timber.tag("Response").d(response);
            return gson.fromJson(jsonObject.toString(), DomainConfigPojo.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(DomainConfigPojo response) {
        super.onPostExecute(response);
        // The result is stored even when it is null, so a failed fetch clears any previously
        // cached config. The callback gets no value, so receivers read the config from
        // AppSingleton.
        AppSingleton.getInstance().setDomainConfigPojo(response);
        if (callBack != null) {
            callBack.onDomainConfigPostExecute();
        }
    }

    public interface ICallBackOnPostExecute {

        /**
         * This will be called after domain asyncTask is completed.
         */
        void onDomainConfigPostExecute();


    }
}
