/*
 * Toggles one device's priority through a background network call, then updates the priority flags
 * of the shared device list from the server's reply. A single shared instance holds an optional
 * screen listener and the last device passed to startExecute. startExecute marks that device as in
 * progress and starts a PrioritizeDeviceAsyncTask, which copies the device when it is built. When
 * the call finishes, the task clears the in-progress flag, sets each device's isPriority from the
 * returned list, sends an audit tag and refreshes the listener. On failure it shows a snackbar
 * whose action retries through startExecute.
 */
package com.att.shm.helpers

import android.view.View
import com.att.newco.core.pojo.AppRefreshDevicesPojo
import com.att.newco.core.pojo.PrioritizedPojo
import com.att.newco.core.pojo.SnackBarInfo
import com.att.shm.R
import com.att.shm.application.App
import com.att.shm.interfaces.IRefreshScreen
import com.att.shm.userInterfaceElements.BaseCustomSnackBarView

class DevicePriorityUtility private constructor() {

    companion object {
        @JvmField val instance: DevicePriorityUtility = DevicePriorityUtility()

        fun getInstance(): DevicePriorityUtility {
            return instance
        }
    }

    private val utilityInstance: Utility = Utility.getInstance()
    /**
     * Nullable so clearListener can detach a screen; each use goes through ?. so, with no
     * listener, the refresh is simply skipped.
     */
    private var listener: IRefreshScreen? = null

    /**
     * Holds the device from the most recent startExecute call; each task keeps its own copy.
     */
    private lateinit var device: AppRefreshDevicesPojo

    fun initialize(listener: IRefreshScreen){
        this.listener = listener
    }

    fun clearListener(){
        listener = null
    }

    fun startExecute(device: AppRefreshDevicesPojo) {
        // This must be set before the task is built on the next line, because mDevice is read from
        // this field when the task is created.
        this.device = device
        device.setIsDevicePriorityInProgress(true)
        ExecutorTask().executeOnExecutor(PrioritizeDeviceAsyncTask(), null)
    }

    inner class PrioritizeDeviceAsyncTask : AsynCallable<String, PrioritizedPojo>() {

        private var mMac: String? = null
        private var mPriority: Boolean = false
        /**
         * The device is copied when the task is created, so a later startExecute for another
         * device does not change which device this task works on.
         */
        private val mDevice: AppRefreshDevicesPojo = device

        override fun doInBackground(vararg arguments: String?): PrioritizedPojo? {
            mMac = mDevice.macId
            // The request asks for the opposite of the current flag: a device whose isPriority is
            // false is sent with true.
            mPriority = !mDevice.isPriority
            try {
                return AppSingleton.getInstance().networkService.changePriority(mMac, mPriority, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Any exception gives null, which onPostExecute handles as the failure branch.
            return null
        }

        override fun onPostExecute(result: PrioritizedPojo?) {
            super.onPostExecute(result)
            // With no device list nothing is updated, not even the in-progress flag.
            if (null == AppSingleton.getInstance().appRefreshDevicesInfo) {
                return
            }
            // singleOrNull gives null when no device, or more than one device, has this MAC, and
            // the in-progress flag then stays set.
            val device = AppSingleton.getInstance().appRefreshDevicesInfo.devices.singleOrNull{ it.macId == mMac }

            device?.setIsDevicePriorityInProgress(false)

            if (result != null) {
                val prioritizedIds = result.prioritized

                // The returned list decides every flag: any device whose MAC is not in it becomes
                // non-priority.
                for (prioritizedDevice in AppSingleton.getInstance().appRefreshDevicesInfo.devices) {
                    val macId = prioritizedDevice.macId
                    prioritizedDevice.isPriority = prioritizedIds.contains(macId)
                }
                listener?.refreshUserInterface(200)

                // A prioritize request whose MAC is missing from the returned list was not
                // granted, so a warning toast and the max-limit audit tag follow.
                if (mPriority && !result.prioritized.contains(mMac)) {
                    Utility.getInstance().showToastComponent(
                        Utility.getInstance().getDrawableWrapper(App.getAppContext(), R.drawable.vector_alert_triangle_yellow),
                        App.getAppContext().getString(R.string.header_2081),
                        App.getAppContext().getString(R.string.message_3624),
                        null,
                        false)
                    utilityInstance.sendAuditTags(App.getAppContext(), "devicePrioritizeMaxLimit", "", "", "")
                } else {
                    if (mPriority) {
                        utilityInstance.sendAuditTags(App.getAppContext(), "devicePrioritizeSuccess", "", "", "")
                    } else {
                        utilityInstance.sendAuditTags(App.getAppContext(), "deviceDeprioritizeSuccess", "", "", "")
                    }
                }
            } else {
                // mPriority is the requested state, so false here means a deprioritize was
                // attempted.
                if (!mPriority) {
                    utilityInstance.sendAuditTags(App.getAppContext(), "deviceDeprioritizeFailure", "", "", "")
                } else {
                    utilityInstance.sendAuditTags(App.getAppContext(), "devicePrioritizeFail", "", "", "")
                }
                // The failure path passes null to the refresh, where the success path passes 200.
                listener?.refreshUserInterface(null)

                // The snackbar needs a live activity for its strings and root view; without one,
                // only the audit tag and refresh happen.
                if (App.activity != null) {
                    CustomSnackBarSingleton.getInstance().showSnackBar(
                        SnackBarInfo.Builder()
                            .setIconResId(R.drawable.vector_alert_triangle_yellow)
                            .setMessage(App.activity.getString(R.string.message_4648))
                            .setDeviceName(App.activity.getString(R.string.header_6168))
                            .setView(App.activity.findViewById(R.id.rlRootView))
                            .setDelayTime(5000)
                            .setOnCtaClickListener { containerView ->
                                run {
                                    val deviceList = AppSingleton.getInstance().appRefreshDevicesInfo.devices
                                    // The retry finds the device again by MAC in the current list,
                                    // so the toggle starts from that device's current flag.
                                    val device = deviceList.singleOrNull{ it.macId == mMac }
                                    device?.let { _device ->
                                        startExecute(_device)
                                        listener?.refreshUserInterface(200)
                                    }
                                    (containerView.parent as? View)?.parent?.let { parent ->
                                        (parent as? BaseCustomSnackBarView)?.visibility = View.GONE
                                    }

                                }
                            }
                            .setCtaText(App.activity.getString(R.string.cta_53))
                            .build()
                    )
                }
            }
        }
    }
}
