/*
 * Sends one C2F appointment update in the background and tells a callback whether the server
 * returned 200. Because it extends AuthAsync, the logout check runs in super.onPostExecute before
 * the callback fires.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.C2FAppointmentDetails;
import com.att.shm.helpers.AppSingleton;

public class AppointmentUpdateC2FAsyncTask extends AuthAsync<C2FAppointmentDetails, Void, Integer> {

    public interface IAppointmentConfirmCallBack{
        void onPostExecuteAppointmentConfirmTask();
        void onErrorResponse(Integer responseCode);
    }

    private IAppointmentConfirmCallBack callBack;

    public AppointmentUpdateC2FAsyncTask(IAppointmentConfirmCallBack iAppointmentConfirmCallBack){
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
    protected Integer doInBackground(C2FAppointmentDetails... appointmentUpdatePojos) {
        try {
            // Only the first argument is read; any exception, including one from a missing
            // argument, turns into a null result.
            return AppSingleton.getInstance().getNetworkService().updateC2FAppointment(appointmentUpdatePojos[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer responseCode) {
        super.onPostExecute(responseCode);
        // A 200 goes to the success method, while every other code, or null, goes to
        // onErrorResponse as is; for example, a 500 is reported as onErrorResponse(500).
        if(callBack != null && responseCode != null && responseCode == 200){
            callBack.onPostExecuteAppointmentConfirmTask();
        }
        else if(callBack != null){
            callBack.onErrorResponse(responseCode);
        }
        finished = true;
    }
}
