package com.att.shm.asynctasks;

import com.att.shm.helpers.AppSingleton;

/**
 * Submits a phrase for a word check and returns both the phrase sent and the replacement the
 * server gives.
 */
public class DirtyWordCheckAsyncTask extends AuthAsync<String, Void, String> {

    private IDirtyWordCheckCallBack callBack;
    private String originalPhrase;

    /**
     * interface to pass data by binding with the call back method
     */
    public interface IDirtyWordCheckCallBack {
        /**
         * On post execute reports the call status
         * If call is successful then we receive the
         * updated phrase
         */
        void onPostExecuteDirtyWordCheckTask(String originalPhrase,String updatedPhrase);
    }

    public DirtyWordCheckAsyncTask(IDirtyWordCheckCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected String doInBackground(String... strings) {
        String updatedSSID = null;
        try {
            // This sits inside the try, so a missing argument yields null and originalPhrase stays
            // null.
            originalPhrase = strings[0];
            updatedSSID = AppSingleton.getInstance().getNetworkService().postAppRefreshCheckDirtyWord(originalPhrase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updatedSSID;
    }

    @Override
    protected void onPostExecute(String updatedWifiName) {
        super.onPostExecute(updatedWifiName);
        if(callBack != null){
            // updatedWifiName is null on any failure, and the original phrase is passed along so
            // the caller can fall back to it.
            callBack.onPostExecuteDirtyWordCheckTask(originalPhrase,updatedWifiName);
        }
    }
}
