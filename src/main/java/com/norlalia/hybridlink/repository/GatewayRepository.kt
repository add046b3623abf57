/*
 * Mirrors the stored gateways into an in-memory array by collecting the DAO's gateway flow on a
 * background scope, and makes itself the listener of every gateway it loads. Gateways then report
 * authorisation changes and delete requests back here, and each is handled by launching a
 * coroutine that updates or deletes the record through the DAO. A GatewayRepositoryListener hears
 * about list changes and approval outcomes. Defaults come from the debug config in debuggable
 * builds and from constants otherwise. Several properties simply read and write
 * SharedPreferenceHelper.
 */
package com.norlalia.hybridlink.repository

import com.norlalia.hybridlink.AppContextProvider
import com.norlalia.hybridlink.config.Config
import com.norlalia.hybridlink.database.GatewayDao
import com.norlalia.hybridlink.gateway.Gateway
import com.norlalia.hybridlink.gateway.GatewayListener
import com.norlalia.hybridlink.gateway.RouterMessage
import com.norlalia.hybridlink.gateway.auth.AuthorisationType
import com.norlalia.hybridlink.helpers.SharedPreferenceHelper
import com.norlalia.hybridlink.logging.HLog
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class GatewayRepository(
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    private val gatewayDao: GatewayDao,
    private val config: Config,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
): GatewayListener {


    companion object {
        const val DEFAULT_GATEWAY_ADDRESS = "198.51.100.44"
        const val DEFAULT_GATEWAY_PORT = 8765
    }

    /**
     * In debuggable builds the debug config decides; otherwise encryption is on for every app
     * prefix except "BL".
     */
    val isEncryptionEnabled: Boolean = if(AppContextProvider.isDebuggable)
        config.debugConfig.isEncryptionEnabled
    else
        config.appPrefix != "BL"


    /**
     * Replaced as a whole on each DAO emission, so lookups see the latest snapshot; it stays empty
     * until the first emission arrives.
     */
    var gatewayList: Array<Gateway> = arrayOf()
        private set
    /**
     * Only emissions that arrive after this is assigned are reported to it.
     */
    var gatewayRepositoryListener: GatewayRepositoryListener? = null


    var gatewayAddress: String = if(AppContextProvider.isDebuggable)
        config.debugConfig.defaultGatewayAddress
    else
        DEFAULT_GATEWAY_ADDRESS

    var gatewayPort: Int = if(AppContextProvider.isDebuggable)
        config.debugConfig.defaultGatewayPort
    else
        DEFAULT_GATEWAY_PORT

    var isForegroundPerformanceEnabled: Boolean = config.isForegroundPerformanceEnabled

    /**
     * SupervisorJob keeps one failed launch, such as a failing delete, from cancelling the list
     * collector or other jobs.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    init {
        scope.launch {
            withContext(dispatcher) {
                // Runs for the scope's lifetime: each emission replaces gatewayList and notifies
                // the listener before attaching this repository to every gateway.
                gatewayDao.loadAllGateways().collect { gates ->
                    gatewayList = gates.toTypedArray()
                    gatewayRepositoryListener?.onGateListChange(gatewayList)
                    gates.forEach {
                        it.listener = this@GatewayRepository
                    }
                    // Lets other coroutines on the dispatcher run before the next emission is
                    // handled.
                    yield()
                    HLog.d("Gateway Manager loaded {${gates.size}} known gates")

                }
            }

        }
    }

    var authorisationType: AuthorisationType
        get() {
            // A stored preference wins; the config value applies only when none has been saved.
            return sharedPreferenceHelper.authorisationType ?: config.authorisationType
        }
        set(value) {
            sharedPreferenceHelper.authorisationType = value
        }


    // Convenience mapper to preferences
    var socketSequenceId: Int
        get() {
            return sharedPreferenceHelper.wifiSocketSequenceId
        }
        set(value) {
            sharedPreferenceHelper.wifiSocketSequenceId = value
        }

    var lastRouterMessage : RouterMessage?
        get() {
            return sharedPreferenceHelper.lastRouterMessage
        }
        set(value) {
            sharedPreferenceHelper.lastRouterMessage = value
        }




    /**
     * A separate DAO flow that attaches this repository to each emitted gateway but leaves
     * gatewayList untouched.
     */
    fun loadGatewayList(): Flow<List<Gateway>> = gatewayDao.loadAllGateways()
        .onEach { gates ->
            gates.forEach {
                it.listener = this@GatewayRepository
            }
        }

    /**
     * Matches by mac alone, scanning the current snapshot linearly.
     */
    fun isGatewayKnown(gate: Gateway) = gatewayList.firstOrNull { it.mac == gate.mac } != null

    /**
     * Returns null when no gateway in the current snapshot has that mac.
     */
    fun getGate(mac: String?): Gateway? = gatewayList.firstOrNull { it.mac == mac }

    suspend fun update(gateway: Gateway) {
        gatewayDao.update(gateway)
    }

    suspend fun insert(gateway: Gateway) = gatewayDao.insert(gateway)

    override fun onAuthorisationStateChange(gateway: Gateway) {
        HLog.e("Authorisation state change for $gateway")
        scope.launch {
            if(gateway.isApproved()){
                // The timestamp is set before update runs, so the stored record carries it; denial
                // leaves it unchanged.
                gateway.approvedTimestamp = Date().time
                gatewayRepositoryListener?.onGatewayApproved(gateway)
            } else {
                gatewayRepositoryListener?.onGatewayDenied(gateway)
            }
            update(gateway)

        }
    }

    override fun onDeleteRequest(gateway: Gateway) {
        scope.launch {
            // Logs whatever the DAO's delete returns.
            val result = delete(gateway)
            HLog.d("Deleted $result record: $gateway")
        }
    }

    private suspend fun delete(gateway: Gateway) = gatewayDao.delete(gateway)


}
