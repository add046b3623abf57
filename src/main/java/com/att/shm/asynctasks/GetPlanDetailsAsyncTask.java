/*
 * Fetches the plan details as a string and passes it, or null on any failure, to an optional
 * listener without caching it.
 */
package com.att.shm.asynctasks;

import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

public class GetPlanDetailsAsyncTask extends AsynCallable<Void, String> {

    private ICallBackOnPostExecute callBack;

    public GetPlanDetailsAsyncTask(ICallBackOnPostExecute callBack) {
        this.callBack = callBack;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            return AppSingleton.getInstance().getNetworkService().getPlanDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String planDetails) {
        super.onPostExecute(planDetails);
        // With no listener, the fetched details are discarded.
        if (callBack != null) {
            callBack.onPlanDetailsPostExecute(planDetails);
        }
    }

    public interface ICallBackOnPostExecute {
        void onPlanDetailsPostExecute(String s);
    }
}
