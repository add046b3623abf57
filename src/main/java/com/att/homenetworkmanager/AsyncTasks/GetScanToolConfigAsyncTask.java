/*
 * Loads the scan tool configuration in the background and stores its three parts in AppSingleton;
 * nothing is passed to the UI thread.
 */
package com.att.homenetworkmanager.AsyncTasks;

import android.os.AsyncTask;
import android.util.Log;

import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.newco.core.pojo.ScantoolConfigExtenderRssiLookupInfo;
import com.att.newco.core.pojo.ScantoolConfigRssiLookupInfo;
import com.att.newco.core.pojo.ScantoolConfigStepsInfo;

import java.util.ArrayList;

public class GetScanToolConfigAsyncTask extends AsyncTask<Void, Void, Void>
{

    private String TAG = this.getClass().getSimpleName();

    @Override
    protected Void doInBackground(Void... args)
    {
        try{
            // With no network service yet, nothing is fetched or changed.
            if (AppSingleton.getInstance().getNetworkService() != null){

                // Positions are fixed: 0 is steps info, 1 is RSSI lookup, 2 is extender RSSI
                // lookup. A short list or wrong type throws and is logged, and setters already run
                // stay applied.
                ArrayList<Object>  object = AppSingleton.getInstance().getNetworkService().getScanToolConfig();
                AppSingleton.getInstance().setScantoolConfigInfo((ScantoolConfigStepsInfo) object.get(0));
                AppSingleton.getInstance().setScantoolConfigRssiLookupInfo((ScantoolConfigRssiLookupInfo) object.get(1));
                AppSingleton.getInstance().setScantoolConfigExtenderRssiLookupInfo((ScantoolConfigExtenderRssiLookupInfo) object.get(2));

            }


        }catch(Exception e){
            Log.e(TAG+ "Exception: ", String.valueOf(e.getMessage()));

        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
