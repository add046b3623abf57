/*
 * Fetches the scan tool configuration as an untyped list and stores its parts on AppSingleton.
 * Only when exactly three entries come back are they cast in order to steps info, RSSI lookup and
 * extender RSSI lookup, and each is stored. Exceptions during the fetch are logged through Timber
 * and leave the list null, so nothing is stored.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.ScantoolConfigExtenderRssiLookupInfo;
import com.att.newco.core.pojo.ScantoolConfigRssiLookupInfo;
import com.att.newco.core.pojo.ScantoolConfigStepsInfo;
import com.att.shm.helpers.AppSingleton;

import java.util.ArrayList;

import timber.log.Timber;

public class GetScanToolConfigAsyncTask extends AuthAsync<Void, Void, ArrayList<Object>> {
    private final String TAG = getClass().getSimpleName();

    public GetScanToolConfigAsyncTask() {
        super();
    }

    @Override
    protected ArrayList<Object> doInBackground(Void... params) {
        ArrayList<Object> list = null;
        try {
            list = AppSingleton.getInstance().getNetworkService().getScanToolConfig();
        }catch (Exception e) {
            Timber.tag(TAG).d("Exception: %s", e.toString());
        }

        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<Object> scanToolConfigInfo) {
        super.onPostExecute(scanToolConfigInfo);

        if (scanToolConfigInfo != null) {
            // Make sure that 3 items in ArrayList otherwise do nothing
            if (scanToolConfigInfo.size() == 3) {
                AppSingleton.getInstance().setScantoolConfigInfo((ScantoolConfigStepsInfo)scanToolConfigInfo.get(0));
                AppSingleton.getInstance().setScantoolConfigRssiLookupInfo((ScantoolConfigRssiLookupInfo)scanToolConfigInfo.get(1));
                AppSingleton.getInstance().setScantoolConfigExtenderRssiLookupInfo((ScantoolConfigExtenderRssiLookupInfo)scanToolConfigInfo.get(2));
            }
        }
    }
}
