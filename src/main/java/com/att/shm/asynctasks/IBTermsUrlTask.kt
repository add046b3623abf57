package com.att.shm.asynctasks

import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.AsynCallable

/* 	AsynCallable class which fetches the Internet Backup agreement
 * (terms and conditions) URL; navigate tells the screen that
 * started it whether to open the terms once they arrive.
 * */
open class IBTermsUrlTask(val navigate: Boolean) : AsynCallable<String?, String>() {
    override fun doInBackground(vararg args: String?): String {
        // Without a network service there are no terms to show.
        return AppSingleton.getInstance().networkService?.intenetBackupTerms ?: ""
    }
}
