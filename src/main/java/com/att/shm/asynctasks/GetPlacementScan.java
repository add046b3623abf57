/*
 * Runs a placement scan for one ScanRequest against a fixed extender card id and returns the
 * result, or null on any failure. Only doInBackground is overridden, so this class adds no caching
 * and no callback.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.DeviceScanPlacementResult;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.ScanRequest;
import com.att.shm.helpers.AppSingleton;

import java.io.IOException;

public class GetPlacementScan extends AuthAsync<ScanRequest, Void, DeviceScanPlacementResult> {

    /**
     * Sent with every scan request made by this task instance.
     */
    private String extenderCardId;

    public GetPlacementScan(String extenderCardId) {
        this.extenderCardId = extenderCardId;
    }


    @Override
    protected DeviceScanPlacementResult doInBackground(ScanRequest... scanRequests) {
        // Without a request, null is returned with no network call; when more than one is given,
        // only the first is used.
        if(scanRequests == null || scanRequests.length<=0){
            return null;
        }
        try {
            return AppSingleton.getInstance().getNetworkService().getScanResult(scanRequests[0], extenderCardId);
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
