/*
 * Downloads the diagnostics config as text, parses it into a DiagnosticsConfig, caches a non-null
 * result in AppSingleton, and passes the result, even when null, to the callback.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.DiagnosticsConfig;
import com.att.shm.helpers.AppSingleton;
import com.google.gson.Gson;

import org.json.JSONObject;

public class GetDiagnosticsConfigAsyncTask extends AuthAsync<Void, Void, DiagnosticsConfig> {


    private ICallBackOnPostExecute callBack;

    public GetDiagnosticsConfigAsyncTask(ICallBackOnPostExecute callback) {
        this.callBack = callback;
    }

    @Override
    protected DiagnosticsConfig doInBackground(Void... voids) {
        try {
            String response = AppSingleton.getInstance().getNetworkService().getDiagnosticsConfig();
            Gson gson = new Gson();
            // Parsing into a JSONObject first means text that is not a JSON object throws here and
            // yields null. Gson then reads the re-serialized JSON.
            JSONObject jsonObject = new JSONObject(response);
            return gson.fromJson(jsonObject.toString(), DiagnosticsConfig.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(DiagnosticsConfig response) {
        super.onPostExecute(response);
        // A null result does not overwrite the previously cached config.
        if (response != null) {
            AppSingleton.getInstance().setDiagnosticsConfig(response);
        }
        if (callBack != null) {
            callBack.onCallbackDiagConfigPostExecute(response);
        }
    }

    public interface ICallBackOnPostExecute {

        /**
         * This will be called after the diagnostics config asyncTask is completed.
         */
        void onCallbackDiagConfigPostExecute(DiagnosticsConfig response);


    }
}
