/*
 * Fetches the Wi-Fi optimization status and stores it on AppSingleton only when it is non-null. An
 * exception makes the result null, which leaves the stored value untouched.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.WifiOptimizationPojo;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

public class GetWifiOptimizationStatusTask extends AsynCallable<Void, WifiOptimizationPojo> {

    @Override
    protected WifiOptimizationPojo doInBackground(Void... voids) {
        try {
            return AppSingleton.getInstance().getNetworkService().getWifiOptimizationStatus();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(WifiOptimizationPojo wifiOptimizationPojo) {
        super.onPostExecute(wifiOptimizationPojo);
        if (wifiOptimizationPojo != null) {
            AppSingleton.getInstance().setWifiOptimizationPojo(wifiOptimizationPojo);
        }
    }
}
