/*
 * Downloads the full profile list and replaces the profile list in the singleton's device info
 * with it. It then runs the local data set update on each profile and passes the list to the
 * callback. A failed fetch yields null, which skips storage but still reaches the callback. The
 * create and edit tasks use this task as their fallback lookup.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.AppRefreshProfilesPOJO;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;

import java.util.ArrayList;

/**
 * Fetches all profiles and stores them in the App refresh data structure.
 **/

public class ProfileFetchAllGetAsyncTask extends AuthAsync<Void, Void, ArrayList<AppRefreshProfilesPOJO>> {

	private IGetAllProfileCallBack iGetAllProfileCallBack;

	public ProfileFetchAllGetAsyncTask(IGetAllProfileCallBack iGetAllProfileCallBack) {
		this.iGetAllProfileCallBack = iGetAllProfileCallBack;
	}

	@Override
	protected ArrayList<AppRefreshProfilesPOJO> doInBackground(Void... input) {
		try {
			return AppSingleton.getInstance().getNetworkService().getAllProfiles();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(ArrayList<AppRefreshProfilesPOJO> profiles) {
		super.onPostExecute(profiles);
		// A null list leaves the stored profiles as they were. An empty list clears them when
		// device info exists.
		if(profiles != null){
			if(AppSingleton.getInstance().getAppRefreshDevicesInfo() != null){
				AppSingleton.getInstance().getAppRefreshDevicesInfo().setProfiles(profiles);
			}

			// Runs even when device info is null, so the local data set is updated without the
			// list being stored.
			for(AppRefreshProfilesPOJO pojo : profiles){
				Utility.Companion.getInstance().updateLocalDataSetAfterProfileUpdates(pojo);
			}
		}

		if(iGetAllProfileCallBack != null){
			iGetAllProfileCallBack.onPostExecuteGetAllProfileTask(profiles);
		}
	}

	public interface IGetAllProfileCallBack {
		void onPostExecuteGetAllProfileTask(ArrayList<AppRefreshProfilesPOJO> profiles);
	}
}
