/*
 * Updates a VOIP line's location on a background thread and passes the service's integer result,
 * unchanged, to the callback in onPostExecute.
 */
package com.att.shm.dialogs

import com.att.shm.asynctasks.AuthAsync
import com.att.shm.helpers.AppSingleton

class ChangeVoipLocationAsyncTask(
    private val identifier: String,
    private val locationName: String,
    private val callback: (Int?) -> Unit
) : AuthAsync<Void, Void, Int?>() {
    override fun doInBackground(vararg t: Void?): Int? {
        return AppSingleton.getInstance().networkService.updateVoipLocation(
            identifier,
            locationName,
        )
    }

    override fun onPostExecute(response: Int?) {
        super.onPostExecute(response)
        callback(response)
    }
}
