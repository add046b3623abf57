/*
 * Downloads the IoT security exclusion list, caches it in AppSingleton when the download succeeds,
 * and then passes the result to an optional listener.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.Exclusion;
import com.att.shm.helpers.AppSingleton;

import java.util.ArrayList;
import java.util.List;

public class GetIotSecurityExclusionListTask extends AuthAsync<Void, Void, ArrayList<Exclusion>> {


    private IGetIotSecurityExclusions callBack;
    public GetIotSecurityExclusionListTask(IGetIotSecurityExclusions callBack){
        this.callBack = callBack;
    }

    @Override
    protected ArrayList<Exclusion> doInBackground(Void... voids) {

        try {
            return AppSingleton.getInstance().getNetworkService().getIotSecurityExclusions();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<Exclusion> response) {
        super.onPostExecute(response);
        // A null result leaves any previously cached exclusion list in place, while the listener
        // still receives null.
        if(response != null){
            AppSingleton.getInstance().setAlIoTExclusions(response);
        }
        if(callBack != null){
            callBack.onGetIotSecurityExclusionList(response);
        }
    }

    public interface IGetIotSecurityExclusions{
        void onGetIotSecurityExclusionList(List<Exclusion> exclusionList);
    }

}
