/*
 * Fetches the extender auto-connect state string in the background and passes it to the callback,
 * or passes null if the request throws.
 */
package com.att.shm.asynctasks;

import com.att.shm.helpers.AppSingleton;

public class GetExtenderAutoConnectStateTask extends AuthAsync<Void, Void, String> {

    private IGetExtenderAutoConnectState callBack;

    public GetExtenderAutoConnectStateTask(IGetExtenderAutoConnectState callBack) {
        this.callBack = callBack;
    }

    public interface IGetExtenderAutoConnectState {

        void onGetExtenderAutoConnectState(String autoConnectionState);

    }

    @Override
    protected String doInBackground(Void... strings) {
        String response = null;

        try {
            // Any exception only prints its stack trace and leaves the response null.
            response = AppSingleton.getInstance().getNetworkService().getExtenderAutoConnectState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return response;
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (callBack != null) {
            callBack.onGetExtenderAutoConnectState(result);
        }

    }

}
