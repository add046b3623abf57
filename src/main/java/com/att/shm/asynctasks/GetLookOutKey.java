/*
 * Fetches an API key string in the background and, when it is non-empty, uses it to start App's id
 * monitor.
 */
package com.att.shm.asynctasks;

import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

public class GetLookOutKey extends AsynCallable<Void, String> {
    @Override
    protected String doInBackground(Void... aVoid) {
        // Debug log only; it has no effect on the result.
        Timber.tag(getClass().getSimpleName()).d("GetApiLookoutKey() on doInBackground.");
        try {
            return AppSingleton.getInstance().getNetworkService().getLookOutApiKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // StringUtils.isEmpty is true for both null and "", so neither a failed fetch nor an empty
        // key starts the monitor.
        if (!StringUtils.isEmpty(result)) {
            App.initIdMonitor(result);
        }
    }
}
