package com.att.shm.asynctasks

import com.att.newco.core.pojo.ServiceRate
import com.att.shm.helpers.AppSingleton

/* 	AuthAsync class for Rates call.
 *   Returns the cached service rates, fetching them once if needed*/
class ServiceRatesTask : AuthAsync<String, Void, ArrayList<ServiceRate>?>() {
    override fun doInBackground(vararg args: String?): ArrayList<ServiceRate>? {
        return try {
            // Rates are fetched once and cached. A null result is cached as null, so the next call
            // fetches again.
            if (AppSingleton.getInstance().serviceRates != null) {
                AppSingleton.getInstance().serviceRates
            } else if (AppSingleton.getInstance().networkService != null) {
                AppSingleton.getInstance().serviceRates = AppSingleton.getInstance().networkService.serviceRates
                AppSingleton.getInstance().serviceRates
            }else{
                null
            }
        } catch (e: Exception) {
            // Failures surface as a null result.
            null
        }
    }
}
