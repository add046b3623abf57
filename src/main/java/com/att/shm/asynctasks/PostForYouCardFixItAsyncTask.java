/*
 * Posts a fix-it request for one user profile id through the network service. The resulting
 * refresh status, or null on any exception, goes to the callback along with the retry flag given
 * at construction.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.shm.helpers.AppSingleton;

public class PostForYouCardFixItAsyncTask extends AuthAsync<String, Integer, AppRefreshStatusInfo> {

    public interface IForYouCardFixItCallBack{
        void onPostExecuteForYouCardFixItTask(AppRefreshStatusInfo response, boolean isRetry);
    }

    private IForYouCardFixItCallBack callBack;
    private boolean isRetry;

    public PostForYouCardFixItAsyncTask(final IForYouCardFixItCallBack callBack, final boolean isRetry){
        this.callBack = callBack;
        // Not sent with the request; it is only echoed back so the caller can tell a retry from a
        // first attempt.
        this.isRetry = isRetry;
    }

    @Override
    protected AppRefreshStatusInfo doInBackground(String... userProfileId) {
        try {
            // Only the first argument is used; an empty array throws here and yields null.
            return AppSingleton.getInstance().getNetworkService().postAppRefreshForYouFixIt(userProfileId[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(AppRefreshStatusInfo appRefreshStatusInfo) {
        super.onPostExecute(appRefreshStatusInfo);
        if(callBack != null){
            callBack.onPostExecuteForYouCardFixItTask(appRefreshStatusInfo, isRetry);
        }
    }
}
