/*
 * Posts that notifications were visited; the execute arguments are not used. The result, or null
 * on exception, goes only to the superclass's onPostExecute.
 */
package com.att.shm.asynctasks;

import com.att.shm.helpers.AppSingleton;

public class PostNotificationMarkVisitedAsyncTask extends AuthAsync<String, Void, Integer> {

    @Override
    protected Integer doInBackground(String... endpoint) {
        try {
            return AppSingleton.getInstance().getNetworkService().postAppRefreshNotificationsVisited();
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer response) {
        super.onPostExecute(response);
    }
}
