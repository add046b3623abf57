/*
 * Runs the state call that fetches networks and devices and copies the parts into AppSingleton.
 * These are network info, devices, RG info, the RRInfo list with local indexes, filtered Wi-Fi
 * usage and the fetch time. doInBackground returns 200 on success, 401, 501 or 500 with
 * placeholder data stored, the exception's own code for other server errors, and 400 for local
 * failures. When reset is enabled, failures other than 401, 501, 500 and 429 clear the cache. The
 * callback is held weakly and told before and after the call; updateReference lets a new listener
 * take over a running task.
 */
package com.att.homenetworkmanager.AsyncTasks;

import android.os.AsyncTask;

import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.newco.core.pojo.NetworkAndDevices;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.WifiUsageInfo;
import com.att.newco.core.pojo.WifiUsagePanelPojo;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class GetStateCallAsyncTask extends AsyncTask<Void, Void, Integer>
{
    /**
     * When false, failed calls leave the previous cached state in place.
     */
    private boolean mResetData = true;
    public interface IStateAPICallTaskCallBack {
        void onStateAPIPreExecute();
        void onStateAPIPostExecute(Integer integer);
    }

    WeakReference<IStateAPICallTaskCallBack> mCallbackRef;
    public GetStateCallAsyncTask(IStateAPICallTaskCallBack object, boolean resetDataOnError) {
        mCallbackRef = new WeakReference<IStateAPICallTaskCallBack>(object);
        mResetData = resetDataOnError;
    }

    public void updateReference(IStateAPICallTaskCallBack object)
    {
        mCallbackRef = new WeakReference<IStateAPICallTaskCallBack>(object);

    }
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if (mCallbackRef.get() != null) {
            mCallbackRef.get().onStateAPIPreExecute();
        }
    }

    /**
     * Sets the last status to -1 and nulls the four cached objects, so later readers see no data
     * from an earlier call.
     */
    private void resetDataOnError()
    {
        if (mResetData) {
            AppSingleton.getInstance().setLastStateApiStatus(-1);
            AppSingleton.getInstance().setNetworkInfo(null);
            AppSingleton.getInstance().setDevicesInfo(null);
            AppSingleton.getInstance().setRrInfoArrayList(null);
            AppSingleton.getInstance().setRgInfoResult(null);
        }
    }

    @Override
    protected Integer doInBackground(Void... params)
    {

        try
        {

            setData(AppSingleton.getInstance().getNetworkService().getNetworkAndDevices());
            return HttpURLConnection.HTTP_OK;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            resetDataOnError();

        } catch(NewCoBadResponseException e){
            e.printStackTrace();
            // Only the message body text is checked for 401, and this check wins over the code
            // checks below. It stores an empty NetworkAndDevices flagged with a router issue.
            if (e.getMessageBody().contains("" + HttpURLConnection.HTTP_UNAUTHORIZED)) {
                NetworkAndDevices networkAndDevices = new NetworkAndDevices();
                networkAndDevices.setRouterIssueDetected(true);
                setData(networkAndDevices);
                return HttpURLConnection.HTTP_UNAUTHORIZED;

            }else if (e.getHttpResponseCode() == HttpURLConnection.HTTP_NOT_IMPLEMENTED ||
                    e.getMessageBody().contains("" + HttpURLConnection.HTTP_NOT_IMPLEMENTED))
            {
                // For 501, and likewise 500 below, the cache is replaced from an empty
                // NetworkAndDevices rather than kept.
                setData(new NetworkAndDevices());
                return HttpURLConnection.HTTP_NOT_IMPLEMENTED;

            }else if (e.getHttpResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR ||
                    e.getMessageBody().contains("" + HttpURLConnection.HTTP_INTERNAL_ERROR))
            {
                setData(new NetworkAndDevices());
                return HttpURLConnection.HTTP_INTERNAL_ERROR;
            }else
            {
                // keep cached data when the server reports too many requests
                if (e.getHttpResponseCode() != 429) {

                    resetDataOnError();
                }
                // For example, 429 returns 429 with the cache intact, while 403 returns 403 after
                // the reset.
                return e.getHttpResponseCode();
            }

        } catch (Exception e) {
            e.printStackTrace();
            resetDataOnError();

        }
        // Reached only after an IOException or another non-server exception; all of these are
        // reported as 400.
        return HttpURLConnection.HTTP_BAD_REQUEST;
    }

    private void setData(NetworkAndDevices output)
    {
        // Fields are set one by one inside a try, so an exception partway leaves earlier fields
        // updated and later ones unchanged.
        if (output != null) {
            try {
                AppSingleton.getInstance().setLastStateApiStatus(output.getStateApiStatus());
                AppSingleton.getInstance().setNetworkInfo(output.getNetworkInfo());
                AppSingleton.getInstance().setDevicesInfo(output.getDevicesInfo());
                AppSingleton.getInstance().setRgInfoResult(output.getRgInfoResult());
                for (int i = 0; i < output.getRrInfosArrayList().size(); i++) {
                    // Each entry records its list position for later lookups such as in
                    // EnableAsyncTask, and every entry starts visible.
                    output.getRrInfosArrayList().get(i).setIndexLocal(i);
                    output.getRrInfosArrayList().get(i).setLocalVisible(true);
                }

                AppSingleton.getInstance().setRrInfoArrayList(output.getRrInfosArrayList());
                if (output.getWifiUsageInfo()!=null)
                    processWifiUsageData(output.getWifiUsageInfo());
                // The fetch time is stored both as lowercased display text, e.g. "3:05 pm", and as
                // epoch milliseconds.
                SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
                Calendar cal = Calendar.getInstance();
                String currentTime = sdf.format(cal.getTime()).toLowerCase();
                AppSingleton.getInstance().setLastDeviceFetchedTime(currentTime);
                AppSingleton.getInstance().setLastDeviceFetchedTimeLong(System.currentTimeMillis());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPostExecute(Integer status)
    {
        // If the listener has been collected, the status is dropped.
        if (mCallbackRef.get() != null) {
            mCallbackRef.get().onStateAPIPostExecute(status);
        }
    }


    private void processWifiUsageData(WifiUsageInfo wifiUsageInfo) {

        // Only the three per-device lists are filtered.
        if (wifiUsageInfo.getDevicesNowData()!=null)
            wifiUsageInfo.setDevicesNowData(filterWifiUsageData(wifiUsageInfo.getDevicesNowData()));
        if (wifiUsageInfo.getDevicesWeeklyData()!=null)
            wifiUsageInfo.setDevicesWeeklyData(filterWifiUsageData(wifiUsageInfo.getDevicesWeeklyData()));
        if (wifiUsageInfo.getDevicesDailyData()!=null)
            wifiUsageInfo.setDevicesDailyData(filterWifiUsageData(wifiUsageInfo.getDevicesDailyData()));
        if (wifiUsageInfo.getDailyData() != null)
            wifiUsageInfo.setDailyData(wifiUsageInfo.getDailyData());
        if (wifiUsageInfo.getWeeklyData() != null)
            wifiUsageInfo.setWeeklyData(wifiUsageInfo.getWeeklyData());

        AppSingleton.getInstance().setWifiUsageInfo(wifiUsageInfo);
    }

    // filter the wifi usage data to exclude entries with 0 values
    private ArrayList<WifiUsagePanelPojo> filterWifiUsageData(ArrayList<WifiUsagePanelPojo> devicesNowData) {

        // Removes entries in place through the iterator and returns the same list; values [5, 0,
        // -1, 3] become [5, 3].
        Iterator<WifiUsagePanelPojo> dataIterator = devicesNowData.iterator();
        while (dataIterator.hasNext()) {
            WifiUsagePanelPojo data = dataIterator.next();
            if (data.getValue()<=0)
                dataIterator.remove();
        }
        return devicesNowData;
    }
}
