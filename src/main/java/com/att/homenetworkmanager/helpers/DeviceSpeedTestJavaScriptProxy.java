/*
 * Receives speed test results from a web page's JavaScript and hands them to the progress fragment
 * as a parsed object, or reports a failure.
 */
package com.att.homenetworkmanager.helpers;

import android.webkit.JavascriptInterface;

import com.att.homenetworkmanager.fragments.speedtest.devicespeedtest.DeviceSpeedTestProgressFragment;
import com.att.newco.core.pojo.DeviceSpeedTestPojo;
import com.google.gson.Gson;

import org.json.JSONObject;

public class DeviceSpeedTestJavaScriptProxy{

    private OnDeviceSPeedTestResults mListener;

    public interface OnDeviceSPeedTestResults{
        void onSuccess(DeviceSpeedTestPojo status);
        void onFailure();
    }
    public DeviceSpeedTestJavaScriptProxy(DeviceSpeedTestProgressFragment callerActivityObj){
        mListener=callerActivityObj;
    }

    @JavascriptInterface
    public void showMessage(String status ){
        // Parsing with JSONObject first rejects non-JSON text. Any exception, including one from
        // Gson or from onSuccess itself, ends in onFailure. Calls arrive on a WebView background
        // thread.
        try {
            JSONObject obj = new JSONObject(status);
            Gson gson = new Gson();
            DeviceSpeedTestPojo deviceSpeedTestPojo = gson.fromJson(obj.toString(), DeviceSpeedTestPojo.class);
            mListener.onSuccess(deviceSpeedTestPojo);
        }catch (Exception e){
            mListener.onFailure();
        }
    }
}
