/*
 * Posts one attribute change for the device with the given MAC and reports the outcome to the
 * callback. The result is 200 only when the response map has a non-null entry under key 200.
 */
package com.att.shm.fragments

import com.att.shm.asynctasks.AuthAsync
import com.att.shm.helpers.AppSingleton

class LEDMatrixOrAutoDimOrHideExtenderAsyncTask (private val macId: String,
                                                 private val attributeKey: String,
                                                 private val attributeValue: String,
                                                 private val callback: (Int?) -> Unit) : AuthAsync<String?, Int?, Int?>() {

    override fun doInBackground(vararg t: String?): Int? {

        val response = AppSingleton.getInstance().networkService.postChangeDeviceAttribute(macId, attributeKey, attributeValue)

        return if (response != null &&
            response.containsKey(200) &&
            response[200] != null) {
            200
        } else null
    }

    override fun onPostExecute(response: Int?) {
        super.onPostExecute(response)
        // The callback receives either 200 or null, with no other status passed on.
        callback.invoke(response)
    }

}
