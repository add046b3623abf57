/*
 * Asks the network service for a ping result off the main thread and logs it. The result becomes
 * the task's value, with -1 when no network service exists or the call throws.
 */
package com.att.shm.asynctasks;

import com.att.shm.helpers.AppSingleton;

import timber.log.Timber;

public class PingAsyncTask extends AuthAsync<Void, Void, Integer> {

    public interface IPingAsyncTaskOnPostExecute{
        void onPingAsyncTasKCallbackPostExecute(int pingResponse);
    }

    /**
     * The log tag is the runtime class's simple name, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();
    private IPingAsyncTaskOnPostExecute callBack;
    public PingAsyncTask(){
        this.callBack = callBack;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        try {
            if(AppSingleton.getInstance().getNetworkService() != null) {
                int pingResponse = AppSingleton.getInstance().getNetworkService().getPingServer();
                Timber.tag(TAG).d("Ping Response: " + pingResponse);
                return pingResponse;
            }

        }catch(Exception e){
            Timber.tag(TAG).e("Ping Exception: " + e.getMessage());
        }
        return -1;
    }
}
