/*
 * Loads the app-refresh device list, caches it in AppSingleton together with a fetch time, and
 * turns every outcome into an integer status code. onPreExecute clears finished and notifies the
 * callback. doInBackground returns 200 or an error code. onPostExecute records the code and
 * lastStateFailed, then notifies the callback and, if it implements IRefreshScreen, the current
 * activity. Callers can poll isFinished and isLastStateFailed, and they can swap the callback
 * while the task runs.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.AppRefreshDevicesWrapper;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.interfaces.IRefreshScreen;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class GetAppRefreshDevicesCallAsyncTask extends AuthAsync<Void, Void, Integer> {

    WeakReference<IAppRefreshDevicesAPICallTaskCallBack> mCallbackRef;
    private boolean finished = true;
    /**
     * When true, a failure clears the cached device info and fetch time and sets the last status
     * to -1. When false, the cached data is left in place.
     */
    private boolean mResetData = true;


    public boolean isFinished() {
        return finished;
    }

    private boolean lastStateFailed = false;
    public boolean isLastStateFailed() {
        return lastStateFailed;
    }
    public GetAppRefreshDevicesCallAsyncTask(IAppRefreshDevicesAPICallTaskCallBack iapiAuthTaskCallBack, boolean resetData) {
        // hold weakly to avoid leaking the activity.
        mCallbackRef = new WeakReference<>(iapiAuthTaskCallBack);
        mResetData = resetData;
    }


    /**
     * Replaces the weakly held callback. onPreExecute and onPostExecute notify whichever callback
     * was set most recently.
     */
    public void updateReference(IAppRefreshDevicesAPICallTaskCallBack iapiAuthTaskCallBack) {
        mCallbackRef = new WeakReference<>(iapiAuthTaskCallBack);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        finished = false;

        if (mCallbackRef.get() != null)
            mCallbackRef.get().onAppRefreshDevicesAPIPreExecute();

    }

    /**
     * Does nothing unless mResetData was set to true in the constructor.
     */
    private void resetDataOnError() {
        if (mResetData) {
            AppSingleton.getInstance().setLastStateApiStatus(-1);
            AppSingleton.getInstance().setAppRefreshDevicesInfo(null);
            AppSingleton.getInstance().setLastDeviceFetchedTime(null);
        }

    }
    @Override
    protected Integer doInBackground(Void... voids) {
        try {

            // Returns 200 after the response is handed to setData.
            setData(AppSingleton.getInstance().getNetworkService().getAppRefreshDevices());
            return 200;
        } catch (IOException e) {
            e.printStackTrace();
            resetDataOnError();;
            return 400;
        } catch (NewCoBadResponseException e) {
            e.printStackTrace();
            // A code of 401, 501 or 500 matches either on the HTTP code or on that text appearing
            // in the message body. These cases store an empty wrapper instead of clearing the
            // cache. The checks run in order: HTTP code 400 with a body containing "500" returns
            // 500, and a body containing both "401" and "500" returns 401.
            if(e.getHttpResponseCode() == 401 || e.getMessageBody().contains("401")){
                setData(new AppRefreshDevicesWrapper());
                return 401;
            }
            else if(e.getHttpResponseCode() == 501 || e.getMessageBody().contains("501")){
                setData(new AppRefreshDevicesWrapper());
                return 501;
            } else if(e.getHttpResponseCode() == 500 || e.getMessageBody().contains("500")){
                setData(new AppRefreshDevicesWrapper());
                return 500;
            } else if(e.getHttpResponseCode() != 429) {
                resetDataOnError();
            }
            return e.getHttpResponseCode();

        } catch (Exception e) {
            // Any other failure is handled like an IOException and reported as 400.
            e.printStackTrace();
            resetDataOnError();
            return 400;
        }

    }

    /**
     * A null response is ignored. When the last status call reports advanced security as
     * "destroying" or "initializing" (ignoring case) and cached devices exist, the cached profiles
     * are copied onto the new response before it replaces the cache. The fetch time is formatted
     * as "h:mm a" in the US locale and lowercased, so 2:05 PM becomes "2:05 pm".
     */
    private void setData( AppRefreshDevicesWrapper response){
        if (response !=null){
            try {
                if (AppSingleton.getInstance().getLastAppRefreshStatusCall() != null
                        && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus() != null
                        && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity() != null
                        && AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus() != null
                        && AppSingleton.getInstance().getAppRefreshDevicesInfo() != null
                        && (("destroying".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()))
                        || "initializing".equalsIgnoreCase(AppSingleton.getInstance().getLastAppRefreshStatusCall().getIotSecurityStatus().getAdvancedSecurity().getStatus()))) {
                    response.setProfiles(AppSingleton.getInstance().getAppRefreshDevicesInfo().getProfiles());
                }
                AppSingleton.getInstance().setAppRefreshDevicesInfo(response);
                SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.US);
                AppSingleton.getInstance().setLastDeviceFetchedTime(sdf.format(Calendar.getInstance().getTime()).toLowerCase());
            }
            catch (Exception ex){
                ex.printStackTrace();
            }

        }

    }

    @Override
    protected void onPostExecute(Integer response) {
        finished = true;
        // Only 200 and 429 count as not failed. For example, 401 sets the flag to true and 429
        // sets it to false.
        lastStateFailed = (response != 200 && response !=429);
        // Stored on every outcome, including success, which overwrites the -1 that
        // resetDataOnError sets.
        AppSingleton.getInstance().setLastStateApiStatus(response);
        if (mCallbackRef.get() != null)
            mCallbackRef.get().onAppRefreshDevicesAPIPostExecute(response);
        // The current activity is refreshed whether or not the callback is still referenced.
        if(App.activity instanceof IRefreshScreen)
            ((IRefreshScreen)App.activity).refreshUserInterface(response);

        super.onPostExecute(response);

    }






    /**
     * onAppRefreshDevicesAPIPreExecute runs on start. The post-execute call receives 200, 400,
     * 401, 500, 501 or the raw HTTP error code.
     */
    public interface IAppRefreshDevicesAPICallTaskCallBack {


        void onAppRefreshDevicesAPIPreExecute();

        /** Called after the API call finishes, with the resulting status code. */
        void onAppRefreshDevicesAPIPostExecute(Integer statusCode);


    }

}
