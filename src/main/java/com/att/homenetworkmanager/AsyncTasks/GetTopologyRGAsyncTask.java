/*
 * Fetches RSSI device topology from the RG through the network service and returns the
 * RssiDevicesInfo, or null if the call throws. Exceptions are only printed. A first parameter,
 * when given, is stored in inputString but is not passed to the service.
 */
package com.att.homenetworkmanager.AsyncTasks;

import android.os.AsyncTask;
import android.util.Log;

import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.RssiDevicesInfo;

import java.io.IOException;

public class GetTopologyRGAsyncTask extends AsyncTask<String, Void, RssiDevicesInfo> {

    protected String inputString;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected RssiDevicesInfo doInBackground(String... params) {

        if (params != null && params.length > 0) {

            inputString = params[0];

        }
        RssiDevicesInfo responseStr =null;
        Log.d("ContentValues","Inside GetTopologyRGAsyncTask doInBackground");
        try
        {
            responseStr = AppSingleton.getInstance().getNetworkService().getTopologyTxtFileFromRG();
            // Logs the result through its toString.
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
}
