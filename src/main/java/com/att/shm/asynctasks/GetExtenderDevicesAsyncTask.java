/*
 * Fetches extender devices off the main thread and reports each stage to an optional listener. The
 * listener hears onPreExecute after the base class's own setup. It receives the result, or null if
 * the request threw, before the base onPostExecute runs. On cancellation it is told before the
 * base onCancelled. The request goes through the network service held by AppSingleton.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.ExtenderDevices;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.helpers.AppSingleton;

import java.io.IOException;

public class GetExtenderDevicesAsyncTask extends AuthAsync<Void, Void, ExtenderDevices> {

    /**
     * May be null; each hook checks it before calling.
     */
    private IExtenderDevicesCallBack callBack;

    public GetExtenderDevicesAsyncTask(IExtenderDevicesCallBack callBackExtenderDevices) {
        this.callBack = callBackExtenderDevices;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callBack != null) {
            callBack.onCallbackExtenderDevicesPreExecute();
        }
    }

    @Override
    protected ExtenderDevices doInBackground(Void... params) {
        try {
            return AppSingleton.getInstance().getNetworkService().getExtenderDevices();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NewCoBadResponseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every caught failure ends here, so the listener gets null rather than an exception.
        return null;
    }

    @Override
    protected void onPostExecute(ExtenderDevices extenderDevicesList) {
        if (callBack != null) {
            callBack.onCallbackExtenderDevicesPostExecute(extenderDevicesList);
        }
        super.onPostExecute(extenderDevicesList);
    }

    @Override
    protected void onCancelled() {
        if (callBack != null) {
            callBack.onCallbackExtenderDevicesCancelledExecute();
        }
        super.onCancelled();
    }

    public interface IExtenderDevicesCallBack {
        void onCallbackExtenderDevicesPreExecute();

        void onCallbackExtenderDevicesPostExecute(ExtenderDevices extenderDevicesList);

        void onCallbackExtenderDevicesCancelledExecute();
    }
}
