/*
 * Sends a put-ignore request for one RRInfo on a background thread and, on a 200 result, updates
 * shared app state on the main thread. doInBackground keeps the item in rrInfoToBeIgnored so that
 * onPostExecute can decrement the notification badge count and mark the matching entry in
 * AppSingleton's list as ignored. Any other code shows a short Snackbar error instead, including
 * the 0 returned when no item is given or the call throws. The fragment is held weakly, so UI
 * updates are skipped once it or its activity is gone.
 */
package com.att.homenetworkmanager.AsyncTasks;

import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.util.Log;

import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.newco.core.pojo.RRInfo;
import com.att.shm.R;

import java.lang.ref.WeakReference;

public class IgnoreRRAsyncTask extends AsyncTask<RRInfo, Void, Integer> {

    private final String ACTION = "Action";
    private String TAG = IgnoreRRAsyncTask.this.getClass().getSimpleName();
    protected RRInfo rrInfoToBeIgnored;
    /**
     * Held weakly so a finished task does not keep a destroyed fragment alive; every use checks
     * get() and getActivity() again.
     */
    private WeakReference<BaseFragment> weakReference;

    public IgnoreRRAsyncTask(BaseFragment fragment) {
        this.weakReference = new WeakReference<>(fragment);
    }

    @Override
    protected Integer doInBackground(RRInfo... params) {
        // Stays 0 when no item is passed or the call throws, and onPostExecute treats that as a
        // failure because it is not 200.
        int i = 0;
        if (params != null && params.length > 0) {
            rrInfoToBeIgnored = params[0];
            try {
                i = AppSingleton.getInstance().getNetworkService().putIgnoreRR(rrInfoToBeIgnored.getRrId());
                Log.d(TAG + " - Response: ", String.valueOf(i));
            } catch (Exception e) {
                Log.e(TAG + " - Exception: ", String.valueOf(e.getMessage()));
            }
        }
        return i;
    }

    @Override
    protected void onPostExecute(Integer returnCodeFromAPI) {
        super.onPostExecute(returnCodeFromAPI);
        // The null check keeps the == comparison from unboxing a null Integer.
        if (returnCodeFromAPI != null && returnCodeFromAPI == 200) {
            AppSingleton.getInstance().decrementNotificationBadgeCount();
            if (weakReference != null && weakReference.get() != null && weakReference.get().getActivity() != null) {
            ((MainActivity) weakReference.get().getActivity()).refreshNotificationBadgeOverToolsMenu();
            }
            // Runs even when the fragment is gone; getIndexLocal must still point at the same
            // entry in AppSingleton's list.
            AppSingleton.getInstance().getRrInfoArrayList().get(rrInfoToBeIgnored.getIndexLocal()).setIgnored(true);
        } else {
            if (weakReference != null && weakReference.get() != null && weakReference.get().getActivity() != null) {
                BaseFragment fragment = weakReference.get();
                // Casts the fragment's activity to MainActivity, so the fragment must be hosted by
                // MainActivity.
                Snackbar.make(((MainActivity) fragment.getActivity()).findViewById(android.R.id.content), ((MainActivity) fragment.getActivity()).getResources().getString(R.string.generic_network_500_error), Snackbar.LENGTH_SHORT)
                        .setAction(ACTION, null).show();
            }
        }
    }
}
