/*
 * Loads the speed test history from the network service, optionally asking for the latest only,
 * and notifies a callback before and after. A non-empty result has its list sorted in place,
 * newest first, by date-time stamp. If any entry is flagged as an RG speed test, the whole history
 * is stored as the latest speed test on AppSingleton. A non-null callback receives the history,
 * null included, whether or not it was stored.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.SpeedTestHistoryPojo;
import com.att.newco.core.pojo.SpeedTestInfo;
import com.att.shm.helpers.AppSingleton;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class GetSpeedTestHistoryAsyncTask extends AuthAsync<Void, Void, SpeedTestHistoryPojo> {

    private ISpeedTestHistoryCallBack callBack;
    /**
     * Forwarded unchanged to getSpeedTestHistory. The network service decides what it does.
     */
    private boolean fetchLatest;

    public GetSpeedTestHistoryAsyncTask(ISpeedTestHistoryCallBack cB, boolean shouldFetchLastestSpeedTest) {
        super();
        callBack = cB;
        fetchLatest = shouldFetchLastestSpeedTest;
    }

    public interface ISpeedTestHistoryCallBack {
        void onCallbackSpeedTestHistoryPostExecute(SpeedTestHistoryPojo speedTestHistoryPojo);
        void onCallbackSpeedTestHistoryPreExecute();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if ( callBack != null ) {
            callBack.onCallbackSpeedTestHistoryPreExecute();
        }
    }

    @Override
    protected SpeedTestHistoryPojo doInBackground(Void... params) {
        SpeedTestHistoryPojo speedTestHistoryPojo = null;
        try {
            speedTestHistoryPojo = AppSingleton.getInstance().getNetworkService().getSpeedTestHistory(fetchLatest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return speedTestHistoryPojo;
    }

    @Override
    protected void onPostExecute(SpeedTestHistoryPojo speedTestHistoryPojo) {
        /**
         * Save the history as the latest speed test when it contains a speed test marked as "rgSpeedTest".
         */

        if (speedTestHistoryPojo != null && speedTestHistoryPojo.getSpeedTestInfoArrayList() != null && speedTestHistoryPojo.getSpeedTestInfoArrayList().size() > 0) {
            /**
             * Sort the data based on the datetime stamp, newest first
             */
            Collections.sort(speedTestHistoryPojo.getSpeedTestInfoArrayList(), new Comparator<SpeedTestInfo>() {
                   @Override
                   public int compare(SpeedTestInfo lhs, SpeedTestInfo rhs) {
                       // The arguments are reversed (rhs compared to lhs), which gives descending
                       // order by the stamps' natural ordering. So for an earlier stamp A and a
                       // later stamp B, the list becomes B, A.
                       return (rhs.getDateTimeStamp().compareTo(lhs.getDateTimeStamp()));
                   }
               }
            );
            boolean setLatestSpeedTest = false;
            Iterator<SpeedTestInfo> iter = speedTestHistoryPojo.getSpeedTestInfoArrayList().iterator();
            // Stops at the first RG-flagged entry. The store saves the whole history, so one match
            // is enough and later matches would only repeat the same call.
            while(iter.hasNext() && !setLatestSpeedTest) {
                SpeedTestInfo speedTestInfo = iter.next();
                if (speedTestInfo.isRgSpeedTest()) {
                    AppSingleton.getInstance().setLatestSpeedTest(speedTestHistoryPojo);
                    setLatestSpeedTest = true;
                }
            }
        }

        if ( callBack != null ) {
            callBack.onCallbackSpeedTestHistoryPostExecute(speedTestHistoryPojo);
        }

        super.onPostExecute(speedTestHistoryPojo);
    }
}
