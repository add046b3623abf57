/*
 * Toggles a service through the shared network service in the background and returns the response
 * code, or null when no network service is set; exceptions are rethrown wrapped in
 * RuntimeException.
 */
package com.att.shm.asynctasks

import com.att.shm.helpers.AppSingleton

open class HybridToggleTask : AuthAsync<String, Void,Int>() {

    override fun doInBackground(vararg args: String?): Int? {
        val hatGasParam = if (args.size >= 2) args[1] else null
        val dsl = if (args.size == 3) args[2] else null
        return try {
            if (AppSingleton.getInstance().networkService !=null) {
                val responseCode = AppSingleton.getInstance().networkService.toggleHatService(args[0], hatGasParam)
                // With three arguments a second toggle is sent with args[2] and its code replaces
                // the first; e.g. args ("a", "b", "c") makes two calls and returns the second
                // result.
                return if (dsl != null) {
                    AppSingleton.getInstance().networkService.toggleHatService(args[0], dsl)
                }else {
                    responseCode
                }
            }   else{
                null
            }
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

}
