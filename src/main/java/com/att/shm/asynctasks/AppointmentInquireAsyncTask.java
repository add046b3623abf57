/*
 * Fetches appointment slots for one inquiry object in the background and hands the schedule to a
 * callback. The callback is held only weakly, so once it has been collected the result is dropped.
 * isFinished is false only from onPreExecute until onPostExecute ends. Errors reach the callback
 * as onErrorResponse(null), never as a status code.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.AppointmentInquirePojo;
import com.att.newco.core.pojo.AppointmentScheduleInfo;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

import java.lang.ref.WeakReference;

public class AppointmentInquireAsyncTask extends AsynCallable<AppointmentInquirePojo, AppointmentScheduleInfo> {

    private boolean finished = true;
    private WeakReference<IAppointmentInquireCallBack> iAppointmentInquireCallBack;

    public AppointmentInquireAsyncTask(IAppointmentInquireCallBack iAppointmentInquireCallBack) {
        this.iAppointmentInquireCallBack = new WeakReference<>(iAppointmentInquireCallBack);
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        finished = false;
    }

    @Override
    protected AppointmentScheduleInfo doInBackground(AppointmentInquirePojo... appointmentInquirePojo) {
        try {
            // Only the first argument is used; calling execute with no arguments throws inside the
            // try and yields a null result.
            return AppSingleton.getInstance().getNetworkService().getAppointmentSlots(appointmentInquirePojo[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(AppointmentScheduleInfo appointmentScheduleInfo) {
        super.onPostExecute(appointmentScheduleInfo);
        // A non-null schedule goes to onPostExecuteAppointmentResultTask. A null one, whether from
        // an exception or from the service, goes to onErrorResponse(null). Each call first checks
        // that the weak callback is still alive.
        if (iAppointmentInquireCallBack != null) {
            if (appointmentScheduleInfo != null) {
                if (iAppointmentInquireCallBack.get() != null && appointmentScheduleInfo != null) {
                    iAppointmentInquireCallBack.get().onPostExecuteAppointmentResultTask(appointmentScheduleInfo);
                } else if (iAppointmentInquireCallBack.get() != null) {
                    iAppointmentInquireCallBack.get().onErrorResponse(null);
                }
            } else if (iAppointmentInquireCallBack.get() != null) {
                iAppointmentInquireCallBack.get().onErrorResponse(null);
            }
        }
        finished = true;
    }

    public interface IAppointmentInquireCallBack {
        void onPostExecuteAppointmentResultTask(AppointmentScheduleInfo appointmentScheduleInfo);

        void onErrorResponse(Integer response);
    }


}
