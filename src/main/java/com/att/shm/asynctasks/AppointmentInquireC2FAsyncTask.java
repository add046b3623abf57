/*
 * Fetches appointment slots for one inquiry in the background through the service's C2F call and
 * delivers the schedule to a callback. The callback sits behind a weak reference, so nothing is
 * delivered once it has been collected. The finished flag is false only while a run is in
 * progress, and failures reach the callback as onErrorResponse(null).
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.AppointmentInquireC2FPojo;
import com.att.newco.core.pojo.AppointmentScheduleC2FInfo;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;

import java.lang.ref.WeakReference;

public class AppointmentInquireC2FAsyncTask extends AsynCallable<AppointmentInquireC2FPojo, AppointmentScheduleC2FInfo> {

    private boolean finished = true;
    private WeakReference<IAppointmentInquireC2FCallBack> iAppointmentInquireCallBack;

    public AppointmentInquireC2FAsyncTask(IAppointmentInquireC2FCallBack iAppointmentInquireCallBack) {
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
    protected AppointmentScheduleC2FInfo doInBackground(AppointmentInquireC2FPojo... appointmentInquirePojo) {
        try {
            // Reads only the first argument; an exception, including one from a missing argument,
            // becomes a null result.
            return AppSingleton.getInstance().getNetworkService().getAppointmentSlotsC2F(appointmentInquirePojo[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(AppointmentScheduleC2FInfo appointmentScheduleInfo) {
        super.onPostExecute(appointmentScheduleInfo);
        // The weak reference is dereferenced without a null check; the constructor always creates
        // it, so only its target can be null. A live callback gets the schedule, or
        // onErrorResponse(null) when the result is null.
        if (appointmentScheduleInfo != null) {
            if (iAppointmentInquireCallBack.get() != null && appointmentScheduleInfo != null) {
                iAppointmentInquireCallBack.get().onPostExecuteAppointmentResultTask(appointmentScheduleInfo);
            } else if (iAppointmentInquireCallBack.get() != null) {
                iAppointmentInquireCallBack.get().onErrorResponse(null);
            }
        } else if (iAppointmentInquireCallBack.get() != null) {
            iAppointmentInquireCallBack.get().onErrorResponse(null);
        }
        finished = true;
    }

    public interface IAppointmentInquireC2FCallBack {
        void onPostExecuteAppointmentResultTask(AppointmentScheduleC2FInfo appointmentScheduleInfo);

        void onErrorResponse(Integer response);
    }


}
