/*
 * Sends one device attribute change to the network service on a background thread. It parses a 200
 * response body into a nested attribute map and writes each returned value into the device list
 * cached in AppSingleton. The status starts at -1 and is replaced by 200 or by the HTTP code from
 * a NewCoBadResponseException. onPostExecute passes only that status to the callback on the UI
 * thread.
 */
package com.att.homenetworkmanager.AsyncTasks;

import android.os.AsyncTask;
import android.util.Log;

import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.newco.core.pojo.DevicesAttributeInfo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.NewCoBaseType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class ChangeDeviceAttributeAsyncTask extends AsyncTask<String, Integer, DevicesAttributeInfo> {

	private String                 TAG      = this.getClass().getSimpleName();

    public interface ICallBackOnPostExecute{void onCallbackPostExecute(Integer errorCode);}
    private ChangeDeviceAttributeAsyncTask.ICallBackOnPostExecute callBack;

    public ChangeDeviceAttributeAsyncTask(ChangeDeviceAttributeAsyncTask.ICallBackOnPostExecute callback) {
        callBack = callback;
    }

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
	}

	@Override
	protected DevicesAttributeInfo doInBackground(String... params) 
	{
        Log.d(TAG,"ChangeDeviceAttributeAsyncTask.doInBackground()");
		// The caller must pass at least three strings: device id, attribute name and value. These
		// reads sit outside the try block, so a shorter array is not turned into a status.
		String deviceId = params[0];
		String attributeName = params[1];
		String attributeValue = params[2];

		DevicesAttributeInfo devicesAttributeInfoResult = new DevicesAttributeInfo();
		devicesAttributeInfoResult.setStatus(-1);

		try
		{
			// Create POJO objects using gson
			Gson gson = new Gson();
			// The service result is keyed by HTTP status code, and only the entry under 200 is
			// read.
			HashMap<Integer, String> response = (HashMap<Integer, String>) AppSingleton.getInstance().getNetworkService().postChangeDeviceAttribute(deviceId, attributeName, attributeValue);

			// A 200 entry with a null or empty body falls to the else branch. It still reports 200
			// but leaves the cache alone.
			if (response != null && response.containsKey(200) && response.get(200) != null && !StringUtils.isEmpty(response.get(200)))
			{
				// Parsing through JSONObject first means a body that is not a JSON object throws
				// here, before the status is set, so it ends as -1.
				JSONObject jsonOriginal = new JSONObject(response.get(200));

				// parse the attributes JSON
				Type attributeType = new TypeToken<Map< String, Map<String,NewCoBaseType>>>() {}.getType();

				Map<String, Map<String,NewCoBaseType>> newAttribute =  gson.fromJson(jsonOriginal.toString(), attributeType);
				devicesAttributeInfoResult.setAttributeList(newAttribute);
				// The status is set before the cache loop, so an exception while updating the
				// cache is caught below and the caller still gets 200.
				devicesAttributeInfoResult.setStatus(200);

                // Get newAttribute Map
                Map<String,NewCoBaseType> newAttributeMap = (Map<String,NewCoBaseType>) newAttribute.get("attributes");

                // apply each changed attribute to the cached device list
                for(Map.Entry<String, NewCoBaseType> pair : newAttributeMap.entrySet())
                {
                    // Each pass re-reads the current device info and stores the list that
                    // updateDeviceListData returns. With two returned attributes, the cached list
                    // is rebuilt twice and both changes stick.
                    AppSingleton.getInstance().setDevicesInfo(AppSingleton.getInstance().getDevicesInfo().updateDeviceListData(AppSingleton.getInstance().getDevicesInfo().getDeviceList(), deviceId, pair.getKey(), pair.getValue().getValue()));
                }

			} else {

				if (response != null && response.containsKey(200)) {
					devicesAttributeInfoResult.setStatus(200);
				}else {
					devicesAttributeInfoResult.setStatus(-1);
				}
			}
		} catch(NewCoBadResponseException e){
			// The server code carried by the exception, e.g. 404, is reported as-is instead of -1.
			devicesAttributeInfoResult.setStatus(e.getHttpResponseCode());

		} catch(Exception e){
			e.toString();
		}

		return devicesAttributeInfoResult;
	}

	@Override
	protected void onPostExecute(DevicesAttributeInfo devicesAttributeInfoResult) {
		super.onPostExecute(devicesAttributeInfoResult);

        if (callBack != null) {
            callBack.onCallbackPostExecute(devicesAttributeInfoResult.getStatus());
        }
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
