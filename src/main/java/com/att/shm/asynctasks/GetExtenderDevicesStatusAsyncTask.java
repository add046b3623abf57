/*
 * Looks up one extender's status by the string passed to execute, using the shared network service
 * from AppSingleton. Only a non-null result reaches the listener, so a failed request is silent to
 * it. There is no pre-execute or cancel hook.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.shm.helpers.AppSingleton;

import java.io.IOException;

import timber.log.Timber;

public class GetExtenderDevicesStatusAsyncTask extends AuthAsync<String, Void, NewCoBaseType> {

    private IExtenderDevicesCallBack callBack;

    public GetExtenderDevicesStatusAsyncTask(IExtenderDevicesCallBack callBackExtenderDevices) {
        this.callBack = callBackExtenderDevices;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected NewCoBaseType doInBackground(String... mac) {
        try {
            // Only the first argument is used; calling execute with none throws inside the try, is
            // caught below and gives null.
            NewCoBaseType response = AppSingleton.getInstance().getNetworkService().getExtenderDeviceStatus(mac[0]);
            Timber.tag("ContentValues").d("response " + response);
            return response;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NewCoBadResponseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(NewCoBaseType extenderDeviceStatus) {
        // Null means the request failed, so the callback is skipped rather than handed null.
        if (callBack != null && extenderDeviceStatus != null) {
            callBack.onCallbackExtenderDeviceStatusPost(extenderDeviceStatus);
        }
        super.onPostExecute(extenderDeviceStatus);
    }

    public interface IExtenderDevicesCallBack {
        void onCallbackExtenderDeviceStatusPost(NewCoBaseType extenderDeviceStatusResponse);
    }
}
