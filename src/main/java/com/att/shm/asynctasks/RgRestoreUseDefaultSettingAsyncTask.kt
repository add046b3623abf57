package com.att.shm.asynctasks

import com.att.shm.helpers.AppSingleton

/* 	AuthAsync class which deletes the RG restore event.
 *   The return value is the response code of the "delete" service
 *   call, or null if the call fails.
 *   */
class RgRestoreUseDefaultSettingAsyncTask : AuthAsync<Void, Void, Int>() {
    override fun doInBackground(vararg args: Void?): Int? {
        return try {

            // Any failure, including a missing network service, yields null instead of throwing.
            AppSingleton.getInstance().networkService.deleteRGRestoreEvent()

        } catch (e: Exception) {
            null
        }
    }
}
