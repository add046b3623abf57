/*
 * A base class for background tasks that, in onPostExecute, logs the user out when the network
 * service's last API code is 403.
 */
package com.att.shm.asynctasks;

import com.att.shm.activities.BaseActivity;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

public abstract class AuthAsync<Params,Progress,Result> extends AsynCallable<Params,Result> {

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // Logout needs a network service whose base URL does not contain "test" and a resumed
        // activity that is a BaseActivity; the check reads getApiCode, not this task's result.
        if (AppSingleton.getInstance().getNetworkService() != null &&
                !AppSingleton.getInstance().getNetworkService().getBaseURL().contains("test") &&
                AppSingleton.getInstance().getNetworkService().getApiCode() != null &&
                AppSingleton.getInstance().getNetworkService().getApiCode() == 403 && App.activity instanceof BaseActivity) {
            ((BaseActivity) App.activity).logUserOut();
        }
    }
}
