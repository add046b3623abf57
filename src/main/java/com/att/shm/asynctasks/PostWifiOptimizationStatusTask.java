/*
 * Posts the Wi-Fi optimization data held in the app singleton and reacts to the HTTP status it
 * returns. Only HTTP 200 reaches the callback. Any other status, or a null caused by an exception,
 * sends an audit tag and tries to show an alert toast instead, so the callback hears only of
 * success.
 */
package com.att.shm.asynctasks;

import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.AsynCallable;
import com.att.shm.helpers.Utility;

import java.net.HttpURLConnection;

public class PostWifiOptimizationStatusTask extends AsynCallable<Void, Integer> {
	IPostWifiOptimizationStatusCallback iPostWifiOptimizationStatusCallback;

	public PostWifiOptimizationStatusTask(IPostWifiOptimizationStatusCallback iPostWifiOptimizationStatusCallback) {
		this.iPostWifiOptimizationStatusCallback = iPostWifiOptimizationStatusCallback;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
			// The data is read from the singleton when the task runs, not passed in, so it must be
			// set before this task executes.
			return AppSingleton.getInstance().getNetworkService().postWifiOptimizationData(AppSingleton.getInstance().getWifiOptimizationPojo());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Integer response) {
		super.onPostExecute(response);
		// The null check must come first because response is an Integer, and comparing a null with
		// HTTP_OK would throw while unboxing.
		if(response != null && response == HttpURLConnection.HTTP_OK) {
			if(iPostWifiOptimizationStatusCallback != null) {
				iPostWifiOptimizationStatusCallback.onPostWifiOptimizationStatusPostExecute();
			}
		} else {
			Utility.Companion.getInstance().sendAuditTags(App.getAppContext(),"wifipersonalizationGetsError","","","");
			// Errors while building the toast, such as App.activity being null, are swallowed so
			// this failure path does not throw.
			try{
				Utility.Companion.getInstance().showToastComponent(Utility.Companion.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow_24),
						App.activity.getString(R.string.header_6788), App.activity.getString(R.string.message_6804), 0, false);
			}catch (Exception e){
			}
		}
	}

	public interface IPostWifiOptimizationStatusCallback {
		void onPostWifiOptimizationStatusPostExecute();
	}
}
