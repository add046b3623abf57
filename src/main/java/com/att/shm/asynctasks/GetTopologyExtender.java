/*
 * Fetches a topology text file from an extender at the IP address given as the first execute
 * argument and returns it as a string. It returns null when no argument is given or when any
 * exception is thrown.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.helpers.AppSingleton;

import java.io.IOException;

public class GetTopologyExtender extends AuthAsync<String, Void, String> {
    protected String ipAddress;

    @Override
    protected String doInBackground(String... params) {
        if (params != null && params.length > 0) {
            ipAddress = params[0];
            try {
                return AppSingleton.getInstance().getNetworkService().getTopologyTxtFileFromExtender(ipAddress);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NewCoBadResponseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
