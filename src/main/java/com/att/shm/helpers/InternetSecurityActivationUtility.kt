/*
 * Starts three security enrollment flows: accepting terms, enabling basic security and activating
 * advanced security. Each flow sends an audit tag and runs a background task through ExecutorTask.
 * Basic enabling reports back to onPostExecuteIotEnableSecurityTask, which updates the cached
 * status in AppSingleton, replaces the app-refresh task, broadcasts the BAN and starts the install
 * checker. Advanced activation runs in ActivateAdvanced, which fetches the IoT status after a
 * successful call and marks advanced security as subscribed and initializing. Both install flows
 * record their start times in AppSingleton before the task starts.
 */
package com.att.shm.helpers

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.att.newco.core.pojo.AdvancedSecurity
import com.att.newco.core.pojo.IoTSecurityStatus
import com.att.newco.core.pojo.NewCoBadResponseException
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.asynctasks.AuthAsync
import com.att.shm.asynctasks.GetAppRefreshFlopAsyncTask
import com.att.shm.asynctasks.GetLookOutKey
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask
import com.att.shm.asynctasks.PostIotActivateSecurityAsyncTask.IIotActivateSecurityCallBack
import com.att.shm.asynctasks.PostIotEnableSecurityAsyncTask
import com.att.shm.interfaces.IRefreshScreen
import com.att.shm.interfaces.OnFragmentInteractionListener

import java.net.HttpURLConnection
import java.util.Locale

import org.apache.commons.lang.StringUtils

class InternetSecurityActivationUtility(val type: String, val source: String, val mCallBack: GetAppRefreshFlopAsyncTask.IAppRefreshFlopCallBack?) : PostIotEnableSecurityAsyncTask.IIotEnableSecurityCallBack {

    /**
     * Only executeBasicSecurity sets this, and onPostExecuteIotEnableSecurityTask invokes it, so
     * an enable result that arrives before that call would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: () -> Unit

    fun executeTermAccept(serialNumber: String) {
        val instance = Utility.getInstance()
        ExecutorTask().executeOnExecutor(TermsAccept(), serialNumber)
        // The tag value is type lowercased with its first letter title-cased, so "COMBO" becomes
        // "Combo".
        instance.sendAuditTags(App.getAppContext(), "activearmorSecurityTC_Accept", "", "", type.lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() })
    }

    fun executeBasicSecurity(callback: () -> Unit) {
        this.callback = callback
        val utility = Utility.getInstance()
        utility.sendAuditTags(App.getAppContext(), "activearmorSecurityOffer_Order", "", source, "Basic")
        val iotSecurityStatus = AppSingleton.getInstance().lastAppRefreshStatusCall?.iotSecurityStatus
        AppSingleton.getInstance().basicSecurityInstallStartTime = System.currentTimeMillis()
        AppSingleton.getInstance().securityInstallOrCancelStartTime = System.currentTimeMillis()
        // The constructor flag is true only when a cached IoT status exists and is already enabled
        // or installed; with no cached status it is false.
        ExecutorTask().executeOnExecutor(PostIotEnableSecurityAsyncTask(this, null != iotSecurityStatus && (iotSecurityStatus.isEnabled || iotSecurityStatus.isInstalled)), true)
    }


    fun executeAdvanceSecurity(callback: () -> Unit) {
        // With no cached gateway info for the logged-in BAN, nothing runs and the callback is
        // never invoked.
        if (AppSingleton.getInstance().networkService?.authResponseInfo?.rgInfoForLoggedInBan != null) {

            AppSingleton.getInstance().basicSecurityInstallStartTime = System.currentTimeMillis()
            AppSingleton.getInstance().securityInstallOrCancelStartTime = System.currentTimeMillis()

            Utility.getInstance().sendAuditTags(App.getAppContext(), "activearmorSecurityOffer_Order", "", source, type)

            // The callback goes to ActivateAdvanced, not to the callback field, so the
            // basic-security result handler does not see it.
            ExecutorTask().executeOnExecutor(ActivateAdvanced(type, callback), AppSingleton.getInstance().networkService.authResponseInfo.rgInfoForLoggedInBan.serialNum)
        }
    }

    override fun onPostExecuteIotEnableSecurityTask(response: Boolean?) {
        if (null != App.activity) {
            // A null response marks failure, so only a non-null result is copied into the cached
            // enabled flag.
            if (response != null && AppSingleton.getInstance().lastAppRefreshStatusCall?.iotSecurityStatus != null) {
                AppSingleton.getInstance().lastAppRefreshStatusCall.iotSecurityStatus!!.isEnabled = response
            }
            // On failure a warning toast is shown before the callback; an exception while building
            // the toast is swallowed and also skips the callback.
            if (null == response) {
                try {
                    Utility.getInstance().showToastComponent(Utility.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow), App.activity.getString(R.string.header_3930), App.activity.getString(R.string.message_3845), null, false)
                    callback()
                } catch (e: Exception) {
                }
            } else {
                // The callback and the navigation to the success screen happen only when the
                // current activity implements OnFragmentInteractionListener.
                if (App.activity is OnFragmentInteractionListener) {
                    callback()
                    (App.activity as OnFragmentInteractionListener).navigateTo(1, "InternetSecurityActivationSuccessful", "OrderCard:$type", null)
                }
                // Any unfinished refresh task is cancelled and replaced, so AppSingleton holds
                // only the new task.
                val task = AppSingleton.getInstance().appRefreshFlopAsyncTask
                if (null != task && task.status != AsynCallable.Status.FINISHED) {
                    task.cancel(true)
                }
                AppSingleton.getInstance().appRefreshFlopAsyncTask = null
                val mTask : GetAppRefreshFlopAsyncTask =
                    GetAppRefreshFlopAsyncTask(mCallBack)
                AppSingleton.getInstance().appRefreshFlopAsyncTask = mTask
                ExecutorTask().executeOnExecutor(mTask)
                // The broadcast reads the BAN through this same chain, so it is sent only when
                // that info exists.
                if (AppSingleton.getInstance().networkService?.authResponseInfo?.rgInfoForLoggedInBan != null) {
                    sendNotificationScheduleBroadcast(false)
                }
                // installSecurityChecker keeps a reference to the most recently started checker
                // task.
                if (null != App.activity && App.activity is IIotActivateSecurityCallBack) {
                    val asyncTask : PostIotActivateSecurityAsyncTask = PostIotActivateSecurityAsyncTask(App.activity as IIotActivateSecurityCallBack)
                    AppSingleton.getInstance().installSecurityChecker = asyncTask
                    ExecutorTask().executeOnExecutor(asyncTask)
                }
                if (null != App.activity && App.activity is IRefreshScreen) {
                    (App.activity as IRefreshScreen).refreshUserInterface(AppSingleton.getInstance().lastStateApiStatus)
                }
            }
        }
    }

    /**
     * Sends the FCM message broadcast, carrying the BAN unless polling for notifications
     */
    private fun sendNotificationScheduleBroadcast(pollForNotification: Boolean) {
        // The broadcast goes through LocalBroadcastManager, so only receivers in this app
        // registered for this action get it.
        val fcmMessageIntent = Intent("com.att.shm.FCM.Message")
        // The only caller passes false, so the BAN is always attached on this path.
        if (!pollForNotification) {
            // Send intent with data
            fcmMessageIntent.putExtra("ban", AppSingleton.getInstance().networkService.authResponseInfo.rgInfoForLoggedInBan.ban)
        }
        LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(fcmMessageIntent)
    }


    /**
     * The type selects the backend call: "COMPLETE" re-activates advanced security, and any other
     * value calls activateAdvanced, with the combo flag set when type is "Combo". Both checks
     * ignore case.
     */
    private class ActivateAdvanced(val type: String, val callback: () -> Unit) : AsynCallable<String?, IoTSecurityStatus>() {

        /**
         * Set when the backend rejects the call with HTTP 400 and a body containing PENDING, and
         * read in onPostExecute to choose the pending-order toast.
         */
        private var isPendingOrder = false

        protected override fun doInBackground(vararg input: String?): IoTSecurityStatus? {
            // Exactly one input, the serial number, is expected; any other count returns null and
            // is handled as a failure.
            if (input.size == 1) {
                try {
                    // For "COMPLETE", success means reOrDeActivateAdvanceSecurity returned
                    // non-null, and the serial number is not used.
                    val executed: Boolean = if ("COMPLETE".equals(type, ignoreCase = true)) (AppSingleton.getInstance().networkService.reOrDeActivateAdvanceSecurity(true) != null)
                    else AppSingleton.getInstance().networkService.activateAdvanced(input[0], "Combo".equals(type, ignoreCase = true))
                    if (executed) {
                        // A false result skips the status fetch and falls through to null.
                        return AppSingleton.getInstance().networkService.getIoTStatus()
                    }
                } catch (e: Exception) {
                    // Any other exception leaves isPendingOrder false, which produces the generic
                    // failure toast.
                    if (e is NewCoBadResponseException) {
                        if(HttpURLConnection.HTTP_BAD_REQUEST == e.getHttpResponseCode() && !StringUtils.isEmpty(e.getMessageBody())){
                            val msg = e.getMessageBody()
                            if(msg!!.contains(PENDING)){
                                isPendingOrder = true;
                            }
                        }
                    }

                }
            }
            return null
        }


        override fun onPostExecute(response: IoTSecurityStatus?) {
            if (null != App.activity) {
                if (null != response) {
                    Utility.getInstance().sendAuditTags(App.getAppContext(), "activearmorSecurityInstall_Success", "", "", type)
                    ExecutorTask().executeOnExecutor(GetLookOutKey())
                    AppSingleton.getInstance().lastAppRefreshStatusCall.setIoTStatus(response)
                    // Updating state Data to Initializing
                    val iotSecurityStatus = AppSingleton.getInstance().lastAppRefreshStatusCall.iotSecurityStatus as IoTSecurityStatus
                    // An AdvancedSecurity is created when absent, so the cached status can show
                    // advanced security as subscribed and initializing before the checker reports.
                    if (iotSecurityStatus.advancedSecurity == null) {
                        iotSecurityStatus.advancedSecurity = AdvancedSecurity()
                    }
                    iotSecurityStatus.advancedSecurity!!.setSubscribed()
                    iotSecurityStatus.advancedSecurity!!.status = "initializing"
                    if (null != App.activity && App.activity is IIotActivateSecurityCallBack) {
                        val task : PostIotActivateSecurityAsyncTask = PostIotActivateSecurityAsyncTask(App.activity as IIotActivateSecurityCallBack)
                        AppSingleton.getInstance().installSecurityChecker = task
                        // This checker receives true and the connectivity flag as inputs, whereas
                        // the basic flow starts its checker with no inputs.
                        ExecutorTask().executeOnExecutor(task, true, BackendDataUtility.isCompleteConnectivityOREnrichedFiberOrFiberBolt())
                    }
                    // The callback runs before navigation here, and on failure before the toast.
                    callback()
                    if (App.activity is OnFragmentInteractionListener) (App.activity as OnFragmentInteractionListener).navigateTo(1, "InternetSecurityActivationSuccessful", "OrderCard:$type", null)
                } else {
                    Utility.getInstance().sendAuditTags(App.getAppContext(), "activearmorSecurityInstall_Failed", "", "", type)
                    callback()
                    // A pending order shows the yellow alert icon with its own header and message;
                    // any other failure shows no icon and the generic failure texts.
                    Utility.getInstance().showToastComponent(if (isPendingOrder) Utility.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow) else null, App.activity.getString(if (isPendingOrder) R.string.header_5684 else R.string.push_accept_failure_title),
                            App.activity.getString(if (isPendingOrder) R.string.message_5685 else R.string.message_5522), null, false)
                }
            }
        }

    }

    /**
     * The acceptance call runs only for exactly one input, and any exception is swallowed. The
     * task always returns null, so the caller gets no signal of success.
     */
    private class TermsAccept : AuthAsync<String?, Void?, String?>() {
        protected override fun doInBackground(vararg input: String?): String? {
            try {
                if (input.size == 1) {
                    AppSingleton.getInstance().networkService.acceptAdvancedTerms(input[0])
                }
            } catch (e: Exception) {
            }
            return null
        }
    }
}
