/*
 * Requests the topology text file from the gateway through the shared network service and returns
 * it as RssiDevicesInfo, or null on any exception. No callback is declared, so the result reaches
 * only inherited or subclass code.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.RssiDevicesInfo;
import com.att.shm.helpers.AppSingleton;

import java.io.IOException;

public class GetTopologyRGAsyncTask extends AuthAsync<String, Void, RssiDevicesInfo> {
     protected String inputString;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected RssiDevicesInfo doInBackground(String... keys) {
        // Records the first key when one is passed; the request itself takes no argument.
        if (keys != null && keys.length > 0) {
            inputString = keys[0];
        }
        try {
            return AppSingleton.getInstance().getNetworkService().getTopologyTxtFileFromRG();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NewCoBadResponseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
