/*
 * Sends one device attribute change to the backend and reports the outcome as a
 * DevicesAttributeInfo. doInBackground takes uid, key and value, reads the reply map keyed by HTTP
 * status, and parses any 200 body into a nested attribute map. The key is kept in a field so
 * onPostExecute can pass it to the callback with the result.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.DevicesAttributeInfo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.NewCoBaseType;
import com.att.shm.helpers.AppSingleton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

import timber.log.Timber;

public class ChangeDeviceAttributeAsyncTask extends AuthAsync<String, Integer, DevicesAttributeInfo> {
    private String TAG = getClass().getSimpleName();

    private String attributeKey ;
    private ICallBackOnPostExecute callBack;
    public ChangeDeviceAttributeAsyncTask(ICallBackOnPostExecute callBack) {
        this.callBack = callBack;
    }

    @Override
    protected DevicesAttributeInfo doInBackground(String... strings) {
        Timber.tag(TAG).d( "ChangeDeviceAttributeAsyncTask.doInBackground()");
        // Needs at least three strings in order: uid, attribute key, attribute value. Fewer throws
        // before the try block is reached.
        String uid = strings[0];
        attributeKey = strings[1];
        String attributeValue = strings[2];

        DevicesAttributeInfo devicesAttributeInfo = new DevicesAttributeInfo();
        // Status -1 means failure. It stays -1 unless a 200 is found or a bad-response exception
        // gives the real HTTP code.
        devicesAttributeInfo.setStatus(-1);
        try {
            Gson gson = new Gson();
            HashMap<Integer, String> response = (HashMap<Integer, String>) AppSingleton.getInstance().getNetworkService().postChangeDeviceAttribute(uid, attributeKey, attributeValue);
            // A 200 with a non-empty body is parsed. The body goes through JSONObject and back to
            // a string before Gson reads it as an outer key to inner key to NewCoBaseType map.
            if (response != null && response.containsKey(200) && response.get(200) != null && !StringUtils.isEmpty(response.get(200))) {
                String jsonString = response.get(HttpURLConnection.HTTP_OK);
                JSONObject extractedBodyJO = new JSONObject(jsonString);
                Type type = new TypeToken<Map<String, Map<String,NewCoBaseType>>>() {
                }.getType();
                Map<String, Map<String, NewCoBaseType>> attribute = gson.fromJson(extractedBodyJO.toString(), type);
                devicesAttributeInfo.setAttributeList(attribute);
                devicesAttributeInfo.setStatus(HttpURLConnection.HTTP_OK);
            }else if (response != null && response.containsKey(200)) {
                //success
                devicesAttributeInfo.setStatus(HttpURLConnection.HTTP_OK);
            }else {
                // failure
                devicesAttributeInfo.setStatus(-1);
            }
        } catch (NewCoBadResponseException e) {
            // Carries the server's own status code, such as 404, into the result instead of -1.
            devicesAttributeInfo.setStatus(e.getHttpResponseCode());
        } catch (Exception e) {
            e.toString();
        }

        return devicesAttributeInfo;
    }

    @Override
    protected void onPostExecute(DevicesAttributeInfo devicesAttributeInfo) {
        super.onPostExecute(devicesAttributeInfo);
        if (callBack != null)
            callBack.onCallbackPostExecute(devicesAttributeInfo,attributeKey);

    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    public interface ICallBackOnPostExecute {
        void onCallbackPostExecute( DevicesAttributeInfo response, String attributeKey );
    }
}
