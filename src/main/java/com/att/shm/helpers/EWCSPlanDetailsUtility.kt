/*
 * Loads plan details in the background and, when the result comes back, shows it in a
 * terms-and-conditions bottom sheet on the given fragment manager.
 */
package com.att.shm.helpers

import androidx.fragment.app.FragmentManager
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.asynctasks.GetPlanDetailsAsyncTask
import com.att.shm.bottomsheets.TermAndConditionsBottomSheet

class EWCSPlanDetailsUtility {
    fun loadPlanDetails(manager: FragmentManager) {
        val executorTask = ExecutorTask()
        val getPlanDetailsAsyncTask = GetPlanDetailsAsyncTask({ result ->
            val termsAndConditionsBottomSheet =
                TermAndConditionsBottomSheet.newInstance(result)
            termsAndConditionsBottomSheet.show(
                manager,
                "EXTERNAL_URL_WEBVIEW"
            )
            // The header title and left close button are set on the sheet after show has been
            // called.
            termsAndConditionsBottomSheet.setHeaderTitle(
                App.getAppContext().getString(R.string.header_4778)
            )
            termsAndConditionsBottomSheet.setShowLeftClose(true)
        })
        executorTask.executeOnExecutor(getPlanDetailsAsyncTask)
    }
}
