/*
 * Marks one notification message as read through the network service, with no callback. The
 * returned integer, or null on exception, reaches only the superclass's onPostExecute.
 */
package com.att.shm.asynctasks;

import com.att.shm.helpers.AppSingleton;

public class PostNotificationMarkIndividualReadAsyncTask extends AuthAsync<String, Void, Integer> {

    @Override
    protected Integer doInBackground(String... msgID) {
        try {
            return AppSingleton.getInstance().getNetworkService().postAppRefreshNotificationIndividualRead(msgID[0]);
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
