/*
 * Fetches the pairing status for the extender serial number given at construction and passes the
 * result to the callback. The result is null if any exception is thrown.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.ExtenderDevices;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.helpers.AppSingleton;

import java.io.IOException;

public class GetExtenderPairingStatusAsyncTask extends AuthAsync<Void, Void, ExtenderDevices> {

    private IExtenderPairingStatusCallBack callBack;
    private String extenderSrno;

    public GetExtenderPairingStatusAsyncTask(IExtenderPairingStatusCallBack callBack, String srNo) {
        this.callBack = callBack;
        this.extenderSrno = srNo;
    }

    public interface IExtenderPairingStatusCallBack {

        void onCallbackExtenderPairingStatusPostExecute(ExtenderDevices result);

    }



    @Override
    protected ExtenderDevices doInBackground(Void... strings) {
        ExtenderDevices response = null;

        // Each catch branch only prints the stack trace, so every failure produces the same null
        // result.
        try {
            response = AppSingleton.getInstance().getNetworkService().getExtenderPairingStatus(extenderSrno);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NewCoBadResponseException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return response;
    }

    @Override
    protected void onPostExecute(ExtenderDevices result) {
        // The callback runs before super.onPostExecute. A null callback is skipped.
        if (this.callBack != null) {
            callBack.onCallbackExtenderPairingStatusPostExecute(result);
        }

        super.onPostExecute(result);


    }

}
