/*
 * Runs an appointment-cancellation request in the background and reports the HTTP status to a
 * callback. isFinished is false only from onPreExecute until onPostExecute ends.
 */
package com.att.shm.asynctasks;

import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

public class AppointmentCancelAsyncTask extends AsynCallable<Void, Integer> {

    public interface IAppointmentCancelCallBack {
        void onPostExecuteAppointmentCancelTask();
        void onErrorResponse(Integer response);
    }

    private IAppointmentCancelCallBack callBack;

    public AppointmentCancelAsyncTask(IAppointmentCancelCallBack iAppointmentConfirmCallBack){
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
    public Integer doInBackground(Void... userNicknamePojos) {
        try {
            // Any exception becomes a null result, which onPostExecute reports as an error.
            return AppSingleton.getInstance().getNetworkService().cancelAppointment();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer response) {
        super.onPostExecute(response);
        // A 200 calls the success method, another code such as 500 goes to onErrorResponse(500),
        // and null goes to onErrorResponse(null); with no callback nothing is called, but finished
        // is still set.
        if(response != null){
            if(callBack != null && response == 200){
                callBack.onPostExecuteAppointmentCancelTask();
            }
            else if(callBack != null){
                callBack.onErrorResponse(response);
            }
        }
        else if(callBack != null){
            callBack.onErrorResponse(null);
        }
        finished = true;
    }
}
