/*
 * Sets a device's locationCode attribute through the network service on a background thread. The
 * callback receives 200 only when the response map has a non-empty entry under key 200.
 */
package com.att.shm.dialogs

import com.att.shm.asynctasks.AuthAsync
import com.att.shm.helpers.AppSingleton

class ChangeRGOrExtenderLocationAsyncTask(
    private val identifier: String,
    private val locationId: String,
    private val callback: (Int?) -> Unit
) : AuthAsync<Void, Void, Int?>() {
    override fun doInBackground(vararg t: Void?): Int? {
        val response =
            AppSingleton.getInstance().networkService.postChangeDeviceAttribute(
                identifier,
                "locationCode",
                locationId,
            )
        // A null response, a missing 200 key or an empty entry each give null.
        return response?.let {
            if (it.containsKey(200) && it[200]?.isNotEmpty() == true) {
                200
            } else {
                null
            }
        }
    }

    override fun onPostExecute(response: Int?) {
        super.onPostExecute(response)
        callback(response)
    }
}
