/*
 * Turns off advanced security and returns the resulting IoT security status to a callback.
 * doInBackground picks a backend call by connectivity state, and onPostExecute passes the result,
 * or null on any exception, straight through.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BackendDataUtility;

public class CancelAdvanceSecurityAsyncTask extends AuthAsync<String, Void, IoTSecurityStatus> {



    private ICancelAdvanceSecurityAsyncTask callBack;

    public CancelAdvanceSecurityAsyncTask(ICancelAdvanceSecurityAsyncTask callBack) {
        this.callBack = callBack;
    }

    @Override
    protected IoTSecurityStatus doInBackground(String... strings) {
        try {
            IoTSecurityStatus getIoTSecurityStatus=null;
            if (BackendDataUtility.isCompleteConnectivity()){
                // With complete connectivity, the deactivate call is made with false. A non-null
                // reply is then replaced by a fresh status fetch, so the callback sees the state
                // after the change.
                getIoTSecurityStatus = AppSingleton.getInstance().getNetworkService().reOrDeActivateAdvanceSecurity(false);
                if (getIoTSecurityStatus!=null){
                    getIoTSecurityStatus=AppSingleton.getInstance().getNetworkService().getIoTStatus();
                }
            } else {
                // Without complete connectivity, a separate cancel call is used and its reply is
                // returned as is.
                getIoTSecurityStatus = AppSingleton.getInstance().getNetworkService().cancelAdvanceSecurity();
            }
            return getIoTSecurityStatus;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(IoTSecurityStatus response) {
        super.onPostExecute(response);
        callBack.onCancelAdvSecurity(response);
    }

    public interface ICancelAdvanceSecurityAsyncTask {
        void onCancelAdvSecurity(IoTSecurityStatus response);
    }
}
