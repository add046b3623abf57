/*
 * Combines split Wi-Fi networks into one by posting the chosen SSID and password to the backend.
 * Success or failure is logged as an audit tag, and the isRetry flag given at construction picks
 * the tag name. The result, or null on failure, goes to the callback together with that flag.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;

public class CombineSSIDAsyncTask extends AuthAsync<String, Integer,AppRefreshStatusInfo>{

    private ICallBackCombineSSID callBack;
    private String selectedSSID;
    private String selectedPass;
    private boolean isRetry ;


    public CombineSSIDAsyncTask(ICallBackCombineSSID callBack, boolean isRetry) {
        this.callBack = callBack;
        this.isRetry = isRetry;
    }


    @Override
    protected AppRefreshStatusInfo doInBackground(String... strings) {

        // Needs at least two strings, SSID then password; with fewer, no request is made and no
        // audit tag is sent.
        if(strings != null && strings.length >=2){
            selectedSSID = strings[0];
            selectedPass = strings[1];
        }else{
            return null;
        }
        try {
            AppRefreshStatusInfo responseInfo= AppSingleton.getInstance().getNetworkService().postAppRefreshCombineSSID(selectedSSID,selectedPass,"false");
            // The success tag is sent whenever the call returns without throwing, even if the
            // returned info is null.
            String audit = isRetry ? "foryou_SPLIT_SSID_TryAgainSuccess" :"foryou_SPLIT_SSID_CombineSuccess" ;
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), audit, "","","");
            return responseInfo;

        } catch (Exception e) {
            e.printStackTrace();
            // For example, isRetry true with an exception sends foryou_SPLIT_SSID_TryAgainFailure.
            String audit =isRetry ? "foryou_SPLIT_SSID_TryAgainFailure": "foryou_SPLIT_SSID_CombineFailure" ;
            Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), audit, "","","");
        }
        return null;
    }


    @Override
    protected void onPostExecute(AppRefreshStatusInfo appRefreshStatusInfo) {
        super.onPostExecute(appRefreshStatusInfo);
        if(callBack != null)
            callBack.onPostExecuteCombineSSIDTask(appRefreshStatusInfo,isRetry);
    }

    public interface  ICallBackCombineSSID {
        void onPostExecuteCombineSSIDTask(AppRefreshStatusInfo appRefreshStatusInfo, boolean isRetry);
    }


}
