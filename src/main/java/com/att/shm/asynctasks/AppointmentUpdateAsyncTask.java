/*
 * Sends one appointment update in the background and reports whether the server answered 200. It
 * extends AuthAsync, so the shared logout check runs inside super.onPostExecute before this
 * callback is called.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.AppointmentUpdatePojo;
import com.att.shm.helpers.AppSingleton;

public class AppointmentUpdateAsyncTask extends AuthAsync<AppointmentUpdatePojo, Void, Integer> {

    public interface IAppointmentConfirmCallBack{
        void onPostExecuteAppointmentConfirmTask();
        void onErrorResponse(Integer responseCode);
    }

    public IAppointmentConfirmCallBack callBack;

    public AppointmentUpdateAsyncTask(IAppointmentConfirmCallBack iAppointmentConfirmCallBack){
        callBack = iAppointmentConfirmCallBack;
    }

    private boolean finished = true;

    public boolean isFinished() {
        return finished;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        finished = false;
    }

    @Override
    protected Integer doInBackground(AppointmentUpdatePojo... appointmentUpdatePojos) {
        try {
            // Uses only the first argument; any exception, including one from a missing argument,
            // becomes a null result.
            return AppSingleton.getInstance().getNetworkService().updateAppointment(appointmentUpdatePojos[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer responseCode) {
        super.onPostExecute(responseCode);
        // A 200 calls the success method; any other code, or null, is passed to onErrorResponse
        // unchanged. For example, a 403 arrives after AuthAsync may already have logged the user
        // out.
        if(callBack != null && responseCode != null && responseCode == 200){
            callBack.onPostExecuteAppointmentConfirmTask();
        }
        else if(callBack != null){
            callBack.onErrorResponse(responseCode);
        }
        finished = true;
    }
}
