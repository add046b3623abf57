/*
 * Fetches the help URL domain config on a background thread and parses it with Gson into a
 * DomainConfigPojo. The result is stored in AppSingleton on the UI thread, then the callback is
 * notified. Any exception leaves the result null, and that null is still stored over the previous
 * config.
 */
package com.att.homenetworkmanager.AsyncTasks;

import android.os.AsyncTask;
import android.util.Log;

import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.newco.core.pojo.DomainConfigPojo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONObject;

public class GetDomainConfigAsyncTask extends AsyncTask<Void, Void, DomainConfigPojo>{

    private GetDomainConfigAsyncTask.ICallBackOnPostExecute callBack;

    public GetDomainConfigAsyncTask(GetDomainConfigAsyncTask.ICallBackOnPostExecute callback) {
        callBack = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected DomainConfigPojo doInBackground(Void... params) {

        DomainConfigPojo result = null;
        String response = null;
        try
        {
             response = AppSingleton.getInstance().getNetworkService().getHelpURLConfig();
            Gson gson = new Gson();
            // Wrapping in JSONObject rejects a body that is not a JSON object; that throws and
            // leaves result null.
            JSONObject jsonObject = new JSONObject(response);

            Log.d("Response"," "+response);
            result = gson.fromJson(jsonObject.toString(), DomainConfigPojo.class);


        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (NewCoBadResponseException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(DomainConfigPojo o) {
        super.onPostExecute(o);
        AppSingleton.getInstance().setDomainConfigPojo(o);

        if (callBack != null) {
            // The callback takes no argument, so listeners read the config back from AppSingleton.
            callBack.onCallbackPostExecute();
        }

    }


    public interface ICallBackOnPostExecute{void onCallbackPostExecute();}
}
