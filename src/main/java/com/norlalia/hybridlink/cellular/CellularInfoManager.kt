package com.norlalia.hybridlink.cellular

import android.content.Context
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import android.util.AndroidRuntimeException
import com.norlalia.hybridlink.logging.HLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

/**
 * Telephony manager that starts and stops listening to cell radio information
 */
class CellularInfoManager(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val telephonyManager: TelephonyManager =
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager,
) {
    /**
     * Read at every event, so it can be swapped or cleared while registered; while null, events
     * are dropped.
     */
    var listener: CellularInfoUpdatedListener? = null

    @Suppress("DEPRECATION")
    private val phoneStateListener by lazy {
        object : PhoneStateListener() {
            /**
             * Callback invoked when network signal strength changes.
             *
             * Replaced by TelephonyCallback.SignalStrengthsListener on API 31 and higher.
             */
            @Deprecated("Deprecated")
            override fun onSignalStrengthsChanged(signalInfo: SignalStrength?) {
                // signalInfo may be null here, which is why the listener accepts a nullable
                // strength.
                listener?.onSignalStrengthChanged(signalInfo)
            }

            /**
             * Callback invoked when telephony display info changes.
             *
             * This method will be invoked whenever any
             * [android.telephony.TelephonyDisplayInfo] field changes. For example, if
             * network type changes from Long-Term Evolution (LTE) to 5G non-standalone
             * (NSA) or vice versa.
             *
             * @param telephonyDisplayInfo The display information
             *
             * Replaced by TelephonyCallback.DisplayInfoListener on API 31 and higher.
             */
            @Deprecated("Deprecated")
            override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
                listener?.onDisplayInfoChanged(telephonyDisplayInfo)
            }

            /**
             * Callback invoked when device data connection state changes.
             *
             * In [Build.VERSION_CODES.S] and above,
             * @param state is one of:
             * {@link TelephonyManager#DATA_DISCONNECTED},
             * {@link TelephonyManager#DATA_CONNECTING},
             * {@link TelephonyManager#DATA_CONNECTED},
             * {@link TelephonyManager#DATA_DISCONNECTING},
             * {@link TelephonyManager#DATA_HANDOVER_IN_PROGRESS},
             * {@link TelephonyManager#DATA_UNKNOWN}.
             * @param networkType associated with the data connection.
             */
            override fun onDataConnectionStateChanged(state: Int, networkType: Int) {
                // state and networkType are dropped; the listener is only told that something
                // changed.
                listener?.onDataConnectionStateChanged()
            }

            /**
             * Callback invoked when the active data subscription ID changes.
             * @param subId of the subscription that is currently active data.
             */
            override fun onActiveDataSubscriptionIdChanged(subId: Int) {
                listener?.onActiveDataSubscriptionIdChanged(subId)
            }
        }
    }

    /**
     * Lazy, so these TelephonyCallback objects are only built when accessed, and every access is
     * guarded by an API 31 check. Reaching one below API 31 throws AndroidRuntimeException.
     */
    private val telephonyCallback by lazy {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            throw AndroidRuntimeException()
        }
        object : TelephonyCallback(),
            TelephonyCallback.DisplayInfoListener {
            /**
             * Callback invoked when telephony display info changes.
             *
             * This method will be invoked whenever any
             * [android.telephony.TelephonyDisplayInfo] field changes. For example, if
             * network type changes from Long-Term Evolution (LTE) to 5G non-standalone
             * (NSA) or vice versa.
             *
             * @param telephonyDisplayInfo The display information
             */
            override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
                listener?.onDisplayInfoChanged(telephonyDisplayInfo)
            }
        }
    }

    /**
     * Each callback implements a single listener interface so it can be registered on its own.
     * This is what lets the subscription ID callback depend on permission.
     */
    private val telephonyCallbackData by lazy {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            throw AndroidRuntimeException(API_31_REQUIRED)
        }
        object : TelephonyCallback(), TelephonyCallback.DataConnectionStateListener {
            /**
             * Callback invoked when device data connection state changes.
             *
             * @param state indicates the current data connection state.
             * @param networkType associated with the data connection.
             */
            override fun onDataConnectionStateChanged(state: Int, networkType: Int) {
                listener?.onDataConnectionStateChanged()
            }
        }
    }

    private val telephonyCallbackSubId by lazy {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            throw AndroidRuntimeException(API_31_REQUIRED)
        }
        object : TelephonyCallback(), TelephonyCallback.ActiveDataSubscriptionIdListener {
            /**
             * Callback invoked when the active data subscription ID changes.
             *
             * @param subId of the subscription that is currently active data.
             */
            override fun onActiveDataSubscriptionIdChanged(subId: Int) {
                listener?.onActiveDataSubscriptionIdChanged(subId)
            }
        }
    }

    private val telephonyCallbackSignal by lazy {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            throw AndroidRuntimeException(API_31_REQUIRED)
        }
        object : TelephonyCallback(), TelephonyCallback.SignalStrengthsListener {
            /**
             * Callback invoked when network signal strength changes.
             *
             * @param signalStrength SignalStrength object
             */
            override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
                listener?.onSignalStrengthChanged(signalStrength)
            }
        }
    }

    fun start(hasReadPhoneStatePermission: Boolean) {
        // Deregistering first keeps repeated start calls from registering the same callbacks
        // twice. It also lets a permission change take effect: the subscription ID callback is
        // left off if the permission is now false.
        deregisterCallbacks()

        // Wrap in try...catch because it might get IllegalStateException at runtime
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                register5gCallback()
                registerSignalCallback()
                registerDataCallback()

                if (hasReadPhoneStatePermission) {
                    registerActiveSubIdCallback()
                }
            } else {
                // Below API 31, a single PhoneStateListener receives every requested event, chosen
                // by a bit mask.
                telephonyManager.listen(phoneStateListener, phoneStateListenerEvents(hasReadPhoneStatePermission))
            }
        } catch (e: IllegalStateException) {
            // Callbacks registered before the failing call stay registered; only the error is
            // logged.
            HLog.e("Error registering new cell callbacks: $e")
        }
    }

    /**
     * Only called below API 31. Below API 30 this returns signal strengths and data connection
     * state only; display info and subscription ID events are requested on API 30 when the read
     * phone state permission, which display info needs there, is held.
     */
    private fun phoneStateListenerEvents(hasReadPhoneStatePermission: Boolean): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return PhoneStateListener.LISTEN_SIGNAL_STRENGTHS or PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
        }

        if (hasReadPhoneStatePermission) {
            return PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED or
                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS or
                PhoneStateListener.LISTEN_DATA_CONNECTION_STATE or
                PhoneStateListener.LISTEN_ACTIVE_DATA_SUBSCRIPTION_ID_CHANGE
        }

        return PhoneStateListener.LISTEN_SIGNAL_STRENGTHS or
            PhoneStateListener.LISTEN_DATA_CONNECTION_STATE

    }

    fun stop() {
        deregisterCallbacks()
    }

    private fun deregisterCallbacks() {
        // Runs on every API level, so the lazy phoneStateListener is created even on API 31 and
        // higher.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)

        // The guard must come before these accesses, since the lazy initialisers throw below API
        // 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyManager.unregisterTelephonyCallback(telephonyCallbackData)
            telephonyManager.unregisterTelephonyCallback(telephonyCallbackSignal)
            telephonyManager.unregisterTelephonyCallback(telephonyCallback)
            telephonyManager.unregisterTelephonyCallback(telephonyCallbackSubId)
        }
    }

    private fun register5gCallback() {
        // On API 31 and higher, callbacks run on the dispatcher's threads (IO by default), not the
        // main thread.
        telephonyManager.registerTelephonyCallback(dispatcher.asExecutor(), telephonyCallback)
    }
    private fun registerSignalCallback() {
        telephonyManager.registerTelephonyCallback(dispatcher.asExecutor(), telephonyCallbackSignal)
    }
    private fun registerDataCallback() {
        telephonyManager.registerTelephonyCallback(dispatcher.asExecutor(), telephonyCallbackData)
    }
    private fun registerActiveSubIdCallback() {
        telephonyManager.registerTelephonyCallback(dispatcher.asExecutor(), telephonyCallbackSubId)
    }

    companion object {
        private const val API_31_REQUIRED = "Property initialisation requires API 31 or higher"
    }
}
