/*
 * Merges a split Wi-Fi network back into one SSID. doInBackground posts the SSID, passphrase and a
 * "true"/"false" guest flag and returns the service status. On a positive, non-500 status,
 * onPostExecute hides the matching RRInfo entry and edits the cached main or guest network list
 * and passphrases. It also decrements the notification badge and refreshes the toolbar badge and
 * any network map fragments. The callback receives the status in every case. ssid, pass and rrid
 * are fields because onPostExecute reads the values set in doInBackground.
 */
package com.att.homenetworkmanager.AsyncTasks;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.att.homenetworkmanager.activities.MainActivity;
import com.att.homenetworkmanager.fragments.healthcheck.NetworkDetailHelperFragment;
import com.att.homenetworkmanager.fragments.healthcheck.NetworkMapFragment;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.RRInfo;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;

public class CombineSSIDAsyncTask extends AsyncTask<String, Integer, Integer> {

    private String TAG = this.getClass().getSimpleName();
    /**
     * Held weakly so the task does not keep the fragment alive; it may be cleared by the time
     * onPostExecute runs.
     */
    private WeakReference<Fragment> weakReference;
    public interface ICallBackOnPostExecute{void onCallbackPostExecute(Integer error);}
    private ICallBackOnPostExecute callBack;

    private String pass;
    /**
     * Set only when three arguments arrive. The success branch that reads it is reached only then,
     * because other paths return 0 or -1.
     */
    private String rrid;
    private String ssid;

    public CombineSSIDAsyncTask(Fragment fragment, ICallBackOnPostExecute callback) {
        weakReference = new WeakReference<>(fragment);
        this.callBack = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(String... args) {

        Integer status ;

        // Status is the service result on success, 0 on any exception, and -1 when fewer than
        // three arguments are given.
        if (args != null && args.length >= 3)
        {
            ssid = args[0];
            pass = args[1];
            String splitguest = args[2];
            // Only the exact string "true" selects the guest id; any other value, e.g. "True",
            // maps to SHM_SPLIT_MAIN_SSID.
            rrid = (splitguest.equals("true"))? "SHM_SPLIT_GUEST_SSID" : "SHM_SPLIT_MAIN_SSID";

            try
            {
                status = AppSingleton.getInstance().getNetworkService().combineWiifi(ssid, pass, splitguest);


            } catch(NewCoBadResponseException e){

                status = 0;
            } catch(Exception e)
            {
                e.toString();
                status = 0;
            }
        }
        else
        {
            status = -1;
        }

        return status;
    }

    @Override
    protected void onPostExecute(Integer status) {
        super.onPostExecute(status);

        // A 500 status or a failure (0 or -1) skips the local updates. The callback runs in every case.
        if (status > 0 && HttpURLConnection.HTTP_INTERNAL_ERROR != status)
        {
            ArrayList<RRInfo> tmpRRInfoArrayList =AppSingleton.getInstance().getRrInfoArrayList();
            for (RRInfo rrinfo : tmpRRInfoArrayList) {
                // Only the first entry with this id is hidden; the list is then written back to
                // the singleton and the loop stops.
                if (rrid.equals(rrinfo.getRrId())) {
                    rrinfo.setLocalVisible(false);
                    AppSingleton.getInstance().setRrInfoArrayList(tmpRRInfoArrayList);
                    break;
                }
            }
            switch(rrid)
            {
                case "SHM_SPLIT_MAIN_SSID":
                    // The text before the first "|" in the first main network entry is compared
                    // with the SSID being kept. This chooses whether the _5 or the _2 passphrase
                    // is cleared.
                    String tmp = AppSingleton.getInstance().getNetworkInfo().mainNetworksArrayList.get(0);
                    if (tmp.substring(0, tmp.indexOf("|")).equals(ssid))
                    {
                        AppSingleton.getInstance().getNetworkInfo().mainNetworksArrayList.remove(Integer.valueOf(1));
                        AppSingleton.getInstance().getNetworkInfo().setKeyPassPhrase_5("");

                    }
                    else
                    {
                        AppSingleton.getInstance().getNetworkInfo().mainNetworksArrayList.remove(Integer.valueOf(0));
                        AppSingleton.getInstance().getNetworkInfo().setKeyPassPhrase_2("");

                    }
                    // The merged network takes the passphrase sent with the request.
                    AppSingleton.getInstance().getNetworkInfo().setKeyPassPhrase(pass);
                    break;
                case "SHM_SPLIT_GUEST_SSID":
                    String tmp_ssid =  AppSingleton.getInstance().getNetworkInfo().guestNetworksArrayList.get(0);
                    // Same choice for the guest list, clearing either the _5 or the _2 guest
                    // passphrase.
                    if (tmp_ssid.substring(0, tmp_ssid.indexOf("|")).equals(ssid))
                    {
                        AppSingleton.getInstance().getNetworkInfo().guestNetworksArrayList.remove(Integer.valueOf(1));
                        AppSingleton.getInstance().getNetworkInfo().setGuestKeyPassPhrase_5("");
                    }
                    else
                    {
                        AppSingleton.getInstance().getNetworkInfo().guestNetworksArrayList.remove(Integer.valueOf(0));
                        AppSingleton.getInstance().getNetworkInfo().setGuestKeyPassPhrase_2("");

                    }
                    AppSingleton.getInstance().getNetworkInfo().setGuestKeyPassPhrase(pass);
                    break;
                default:
                    break;
            }
            //Remove Notification Badge changes from CombineSSID
            AppSingleton.getInstance().decrementNotificationBadgeCount();

            Fragment fragment = weakReference != null ? weakReference.get() : null;
            // The host activity must be a MainActivity for this cast. The UI refresh is skipped
            // once the fragment is gone or detached.
            if (fragment != null && fragment.getActivity() != null) {
                ((MainActivity) fragment.getActivity()).refreshNotificationBadgeOverToolsMenu();

                //refresh network map detail fragment
                NetworkDetailHelperFragment networkDetailHelperFragment = (NetworkDetailHelperFragment) fragment.getFragmentManager().findFragmentByTag("EXTENDER_FRAG_NETWORK_MAP_DETAIL");
                if (networkDetailHelperFragment !=null) {
                    networkDetailHelperFragment.rrView();
                }
                // refresh network map fragment
                NetworkMapFragment networkMapFragment = (NetworkMapFragment) fragment.getFragmentManager().findFragmentByTag("EXTENDER_FRAG_NETWORK_MAP");
                if (networkMapFragment !=null) {
                    networkMapFragment.refresh();
                }
            }
        }

        // Runs after the local updates, so the callback sees the new network info.
        if (callBack != null) {
            callBack.onCallbackPostExecute(status);
        }

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
