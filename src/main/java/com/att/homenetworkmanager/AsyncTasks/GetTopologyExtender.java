/*
 * Fetches the topology text file from the extender whose IP address is the first parameter, and
 * returns it as the task result. It returns null when no parameter is given or when the service
 * call throws; exceptions are only printed. The address is also kept in a field that subclasses
 * can read.
 */
package com.att.homenetworkmanager.AsyncTasks;

import android.os.AsyncTask;
import android.util.Log;

import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.newco.core.pojo.NewCoBadResponseException;

import java.io.IOException;

public class GetTopologyExtender extends AsyncTask<String, Void, String> {

    protected String ipAddress;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {

        if (params != null && params.length > 0) {

            ipAddress = params[0];
            String responseStr =null;
            Log.d("ContentValues","Inside doInBackground");

            try
            {

                responseStr = AppSingleton.getInstance().getNetworkService().getTopologyTxtFileFromExtender(ipAddress);

                Log.d("ContentValues","response " + responseStr);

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

            return responseStr;

        }

        return null;
    }
}
