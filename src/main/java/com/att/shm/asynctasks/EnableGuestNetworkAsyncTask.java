/*
 * Turns the guest Wi-Fi network on or off for a chosen SSID and reports the backend's integer
 * response. The callback gets a pre-execute notice, then the response with the toggle value that
 * was sent, kept in a field between the two methods.
 */
package com.att.shm.asynctasks;

import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

public class EnableGuestNetworkAsyncTask extends AsynCallable<String,Integer> {

    private ICallBackOnPostExecuteEnableGuestNetworkAsyncTask iCallBackOnPostExecuteEnableGuestNetworkAsyncTask;
    private String toggleValue;

    public EnableGuestNetworkAsyncTask(ICallBackOnPostExecuteEnableGuestNetworkAsyncTask mICallBackOnPostExecuteEnableGuestNetworkAsyncTask) {
        this.iCallBackOnPostExecuteEnableGuestNetworkAsyncTask = mICallBackOnPostExecuteEnableGuestNetworkAsyncTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Unlike the post-execute step, this call does not check that the callback is set.
        iCallBackOnPostExecuteEnableGuestNetworkAsyncTask.ICallBackOnPreExecuteEnableGuestNetwork();
    }

    @Override
    protected Integer doInBackground(String... strings) {
        try {
            int toggleResponseInt = 0;
            // Needs exactly two strings, enable status then SSID. Any other count skips the
            // request and returns 0, with toggleValue left null.
            if(strings != null && strings.length == 2){
                toggleValue = strings[0];
                String enableStatus = strings[0];
                String ssidSelected = strings[1];
                toggleResponseInt = AppSingleton.getInstance().getNetworkService().postEnableGuestWifi(enableStatus,ssidSelected);
            }
            return toggleResponseInt;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so the callback gets null rather than 0.
        return null;
    }

    @Override
    protected void onPostExecute(Integer toggleResponseInt) {
        if (iCallBackOnPostExecuteEnableGuestNetworkAsyncTask != null)
            iCallBackOnPostExecuteEnableGuestNetworkAsyncTask.ICallBackOnPostExecuteEnableGuestNetwork(toggleResponseInt, toggleValue);
    }


    public interface ICallBackOnPostExecuteEnableGuestNetworkAsyncTask {
        void ICallBackOnPostExecuteEnableGuestNetwork(Integer response,String toggleValue);
        void ICallBackOnPreExecuteEnableGuestNetwork();
    }
}
