/*
 * Fetches the For You cards in the background and keeps the Wi-Fi hardware info and IoT security
 * status from the response on the task, where its getters expose them. The response is cached in
 * AppSingleton only when it has at least one card. The weakly held callback is notified before and
 * after the request. isFinished reports false from onPreExecute until onPostExecute.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.ForYouCardsAPIPojo;
import com.att.newco.core.pojo.IoTSecurityStatus;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.WifiHardwareInfo;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import timber.log.Timber;

public class GetAppRefreshFlopAsyncTask extends AsynCallable<Void, ForYouCardsAPIPojo> {

    private WeakReference<IAppRefreshFlopCallBack> mCallback;
    private boolean finished = true;


    public boolean isFinished() {
        return finished;
    }

    public WifiHardwareInfo getmWifiHardware() {
        return mWifiHardware;
    }

    /**
     * Set only when the response is non-null, so it stays null after a failed or cancelled
     * request.
     */
    private WifiHardwareInfo mWifiHardware;
    private IoTSecurityStatus mSecurityStatus;

  /**
     * Return the mSecurityStatus
     * @return the security status
     */
    public IoTSecurityStatus getIotStatus() {
        return mSecurityStatus;
    }


    public ArrayList<String> onlineExtendermacs = new ArrayList<>();



    public GetAppRefreshFlopAsyncTask(IAppRefreshFlopCallBack iapiAuthTaskCallBack) {
        // hold weakly to avoid leaking the activity.
        mCallback = new WeakReference<>(iapiAuthTaskCallBack);
    }


    /**
     * Replaces the weak callback. The pre- and post-execute notifications go to the callback set
     * most recently.
     */
    public void updateCallback(IAppRefreshFlopCallBack iapiAuthTaskCallBack) {
        mCallback = new WeakReference<>(iapiAuthTaskCallBack);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mCallback != null && mCallback.get() != null) {
            mCallback.get().onAppRefreshFlopAPIPreExecute();
        }
        finished = false;
    }


    @Override
    protected ForYouCardsAPIPojo doInBackground(Void... strings) {

        Timber.tag(this.getClass().getSimpleName()).d("GetForYouCardsAsyncTask() on doInBackground.");
        // If the task is cancelled before the request starts, it returns null without calling the
        // network.
        if ( isCancelled() ) return null;

        ForYouCardsAPIPojo gson = null;
        try {

            // Both catch branches only print the stack trace, so gson stays null and null is
            // returned.
            gson = AppSingleton.getInstance().getNetworkService().getForYouCards();

        } catch (NewCoBadResponseException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (gson != null) {
            mWifiHardware = gson.getWifiHardwareInfo();
            mSecurityStatus = gson.getIoTSecurityStatus();
        }

        return gson;

    }



    @Override
    protected void onPostExecute(ForYouCardsAPIPojo result) {
        super.onPostExecute(result);

        // A null or empty card list leaves the previously cached cards in place, but the callback
        // still receives the result.
        if (result != null && result.getForYouCardInfoArrayList() != null
                && result.getForYouCardInfoArrayList().size() > 0)
            AppSingleton.getInstance().setForYouCardsAPIPojo(result);

        // The flag is set before the callback runs, so the callback already sees isFinished() as
        // true.
        finished = true;
        if (mCallback != null && mCallback.get() != null) {
            mCallback.get().onAppRefreshFlopAPIPostExecute(result);
        }

    }

    public interface IAppRefreshFlopCallBack {

        void onAppRefreshFlopAPIPreExecute();

        /** Called after the API call finishes, with the response or null on failure. */
        void onAppRefreshFlopAPIPostExecute(ForYouCardsAPIPojo response);


    }
}
