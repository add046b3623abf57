package com.att.shm.asynctasks

import com.att.newco.core.pojo.BackupPhoneDevice
import com.att.shm.helpers.AppSingleton
import com.att.shm.helpers.AsynCallable
import com.att.shm.helpers.BackendDataUtility

/* 	AsynCallable class which fetches the backup device
 * of the logged-in gateway, stores it on the gateway info
 * and caches it in AppSingleton.
 * */
open class InternetBackupTask : AsynCallable<String?, BackupPhoneDevice?>() {
    override fun doInBackground(vararg args: String?): BackupPhoneDevice? {
        return try {
            var backupPhoneDevice: BackupPhoneDevice? = null
            // Without a network service, the cached value is reset to null rather than kept.
            if (AppSingleton.getInstance().networkService != null) {
                backupPhoneDevice =
                    AppSingleton.getInstance().networkService.getBackupDevices(BackendDataUtility.getLoggedInRGInfo()?.serialNum)
                // Stored only when a gateway is logged in; the gateway is looked up again here.
                BackendDataUtility.getLoggedInRGInfo()?.internetBackup = backupPhoneDevice
            }
            AppSingleton.getInstance().backupPhoneDevice = backupPhoneDevice
            backupPhoneDevice
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
