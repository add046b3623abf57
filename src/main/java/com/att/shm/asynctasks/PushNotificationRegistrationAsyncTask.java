/*
 * Sends one push notification registration request and returns the HTTP status from the network
 * service. No callback receives the result.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.PushNotificationsRegistrationPojo;
import com.att.shm.helpers.AppSingleton;

import java.net.HttpURLConnection;

import timber.log.Timber;

public class PushNotificationRegistrationAsyncTask extends AuthAsync<PushNotificationsRegistrationPojo, Void, Integer> {
    final String TAG = getClass().getSimpleName();

    @Override
    protected Integer doInBackground(PushNotificationsRegistrationPojo... pushNotificationsRegistrationPojos) {
        Timber.tag(TAG).d("doInBackground.");

        try {
            return AppSingleton.getInstance().getNetworkService().pushNotificationsRegistrationRequest(pushNotificationsRegistrationPojos[0]);
        } catch (Exception e) {
            // Any exception becomes HTTP 500, so the catch path never produces null.
            return HttpURLConnection.HTTP_INTERNAL_ERROR;
        }
    }

    @Override
    protected void onPostExecute(Integer response) {
        super.onPostExecute(response);
        // The value is read and discarded, so this method has no effect beyond the superclass
        // call.
        response.intValue();
    }
}
