/*
 * Fetches the topology text from the RG through the network service and returns it, or null on any
 * exception. The first execute argument, if any, is only kept in the protected field inputString
 * and does not affect the request.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.helpers.AppSingleton;

import java.io.IOException;

public class GetTopologyRGNativeTask extends AuthAsync<String, Void, String> {
    protected String inputString;

    @Override
    protected String doInBackground(String... params) {
        if (params != null && params.length > 0) {
            inputString = params[0];
        }

        try {
            return AppSingleton.getInstance().getNetworkService().getTopologyTxtFromRG();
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
