/*
 * Fetches the IoT security terms-and-conditions text and passes it, or null on any failure,
 * straight to an optional listener without caching it.
 */
package com.att.shm.asynctasks;

import com.att.shm.helpers.AppSingleton;

public class GetIotSecurityTandCAsyncTask extends AuthAsync<Void, Void, String> {

    private IGetIotSecurityTandC callBack;

    public GetIotSecurityTandCAsyncTask(IGetIotSecurityTandC callBack){
        this.callBack = callBack;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            return AppSingleton.getInstance().getNetworkService().getIotSecurityTAndC();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        if(callBack != null){
            callBack.onGetIotSecurityTandCPostExecute(response);
        }
    }

    public interface IGetIotSecurityTandC{
        void onGetIotSecurityTandCPostExecute(String response);
    }
}
