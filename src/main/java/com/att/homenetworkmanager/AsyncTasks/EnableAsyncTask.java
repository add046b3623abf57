/*
 * Posts an enable request for one RRInfo's id on a background thread. If the service answers 200,
 * it decrements the notification badge, refreshes the toolbar badge while the fragment is
 * attached, and hides that entry in the cached RRInfo list. An exception is logged and leaves the
 * code at 0, which skips every update.
 */
package com.att.homenetworkmanager.AsyncTasks;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.newco.core.pojo.RRInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class EnableAsyncTask extends AsyncTask<RRInfo, Void, Integer> {

    private String TAG = this.getClass().getSimpleName();
    protected RRInfo rrInfoToBeIgnored;
    private WeakReference<Fragment> weakReference;

    public EnableAsyncTask(Fragment fragment) {
        this.weakReference = new WeakReference<>(fragment);
    }

    @Override
    protected Integer doInBackground(RRInfo... args) {

        // Kept in a field so onPostExecute can locate the entry by its local index.
        rrInfoToBeIgnored = args[0];

        int responseCode = 0;
        try {

            responseCode = AppSingleton.getInstance().getNetworkService().postEnableRR(rrInfoToBeIgnored.getRrId());
            Log.d(TAG + " - Response: ", String.valueOf(responseCode));

        } catch (Exception e) {
            Log.e(TAG + " - Exception: ", String.valueOf(e.getMessage()));
        }

        return responseCode;
    }

    @Override
    protected void onPostExecute(Integer responseCode) {
        super.onPostExecute(responseCode);

        if (responseCode != null && responseCode == 200) {
            //Remove Notification Badge changes from EnableRR
            AppSingleton.getInstance().decrementNotificationBadgeCount();
            Fragment fragment = weakReference != null ? weakReference.get() : null;
            if (fragment != null && fragment.getActivity() != null){
                ((MainActivity)fragment.getActivity()).refreshNotificationBadgeOverToolsMenu();
            }

            ArrayList<RRInfo> rrInfoLocalRetrievedFromState = AppSingleton.getInstance().getRrInfoArrayList();
            // The entry is found by getIndexLocal, the position GetStateCallAsyncTask assigned
            // when it stored the list. The cached list must still be that same layout.
            rrInfoLocalRetrievedFromState.get(rrInfoToBeIgnored.getIndexLocal()).setLocalVisible(false);
        }

    }
}
