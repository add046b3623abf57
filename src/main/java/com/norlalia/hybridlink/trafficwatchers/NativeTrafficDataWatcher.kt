package com.norlalia.hybridlink.trafficwatchers

import com.norlalia.hybridlink.datacap.TrafficInfo
import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.repository.TrafficRepository
import com.norlalia.hybridlink.util.CoroutineTimer
import com.norlalia.jni.NativeBridge
import com.norlalia.jni.NativeTraffic
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

// How frequently to estimate traffic rate in milliseconds
private const val TRAFFIC_RATE_CHECK_DURATION = 1000L

/**
 * Keeps track of value of traffic moving over a network interface at any given time.
 */
@Suppress("TooManyFunctions")
class NativeTrafficDataWatcher(
    private val repository: TrafficRepository,
    private var upstreamBytes: Long = 0,
    private var downstreamBytes: Long = 0,
    private val dataWatcherType: Type,
    private val dispatcher: CoroutineDispatcher,
) : TrafficWatcher {
    private var calculateDataJob: Job? = null
    private var downstreamRate: Long = 0L
    private var upstreamRate: Long = 0L
    private val timer = CoroutineTimer(dispatcher + SupervisorJob())
    private val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * Enum specifying type of Data Watcher and its associated socket
     * [WIFI_TRAFFIC_STATS] => Will create a data watcher that monitors all WiFi traffic from start to finish.
     * [CELL_TRAFFIC_STATS] => Will create a data watcher that monitors all Cellular traffic from start to finish.
     * [DATA_CAP] => Will create a data watcher that monitors the aggregate usage of cellular traffic.
     */
    enum class Type(val interfaceType: String) {
        WIFI_TRAFFIC_STATS(INTERFACE_WIFI),
        CELL_TRAFFIC_STATS(INTERFACE_CELL),
        DATA_CAP(INTERFACE_CELL),
    }

    /**
     * Properties initialize in declaration order, so scope (above) must already exist here. The
     * initial value is taken at construction, before any load from the repository. The upstream
     * flow is collected only while there are subscribers, and for 5 s after the last one leaves.
     */
    val trafficInfo: StateFlow<TrafficInfo> =
        repository.cellularTraffic(
            dataWatcherType.getTrafficInfoKey(),
        ).stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = toTrafficInfo(),
        )
    private var upstreamLastReading: Long
    private var downstreamLastReading: Long

    init {
        HLog.d("Constructing $this $dataWatcherType")

        // Seeded from the constructor counts so the first rate is measured from the stored total,
        // not from 0.
        upstreamLastReading = this.upstreamBytes
        downstreamLastReading = this.downstreamBytes
    }

    /**
     * Only loadCellTraffic and reset set READY. Until then every timer tick is skipped.
     */
    private var state: State = State.LOADING_DATA
    /**
     * Starts at 0,0, so the first READY tick adds the whole native counter. A reading of up=400
     * adds 400 to upstreamBytes.
     */
    private var lastTraffic: NativeTraffic = NativeTraffic(0, 0)

    companion object {
        private const val INTERFACE_WIFI = "Wi-Fi"
        private const val INTERFACE_CELL = "Cell"
    }

    override fun start() {
        // Cancel first so repeated start calls never run two timers.
        calculateDataJob?.cancel()
        calculateDataJob =
            timer.startSuspendCoroutineTimer(
                repeatMillis = TRAFFIC_RATE_CHECK_DURATION,
            ) {
                calculateDataRate()
            }
    }

    override fun stop() {
        calculateDataJob?.cancel()
        // Bytes are kept and only the rates are zeroed and published. The job is stored so a later
        // start cancels it.
        calculateDataJob =
            scope.launch {
                upstreamRate = 0
                downstreamRate = 0
                repository.update(toTrafficInfo())
            }
    }

    /**
     * Counters start at 0 and are replaced asynchronously from the repository. Ticks are skipped
     * until that load sets READY.
     */
    constructor(
        repository: TrafficRepository,
        dataWatcherType: Type,
        dispatcher: CoroutineDispatcher,
    ) : this(
        repository,
        0,
        0,
        dataWatcherType,
        dispatcher,
    ) {
        scope.launch {
            loadCellTraffic()
        }
    }

    private suspend fun loadCellTraffic() =
        withContext(dispatcher) {
            val loadedTraffic = repository.loadCellTraffic(dataWatcherType.getTrafficInfoKey())
            upstreamBytes = loadedTraffic.dataSent
            downstreamBytes = loadedTraffic.dataReceived
            // reload upstream and downstream bytes from database
            upstreamLastReading = upstreamBytes
            downstreamLastReading = downstreamBytes
            state = State.READY
        }

    /**
     * States the traffic watcher goes through in order to accurately count the bytes moving through the interface.
     */
    private enum class State {
        LOADING_DATA,
        READY,
    }

    /**
     * Return the total data usage, data being sent and received
     */
    fun getTotalDataUsage(): Long {
        return upstreamBytes + downstreamBytes
    }

    /**
     * Returns the current traffic counters for the [dataWatcherType].
     */
    private fun getCurrentTrafficOnly(): NativeTraffic {
        // Diagnostics read with trafficOnly=true, while rate calculation reads with false.
        return getNativeTrafficForType(true)
    }

    /**
     * Returns [String] describing traffic in the format:
     *      "Cell traffic(in Bytes): Up=400, Down=0"
     */
    fun toDiagnostic(): String {
        // The native counters are read twice, so Up and Down can come from different samples.
        return "${dataWatcherType.interfaceType} traffic(in Bytes): " +
            "Up=${getCurrentTrafficOnly().up}, Down=${getCurrentTrafficOnly().down}\n"
    }

    /**
     * Resets the network traffic from its traffic source and this watcher.
     */
    suspend fun reset() =
        withContext(dispatcher) {
            // Pause the DataWatcher while resetting data
            HLog.d("Reset traffic")
            // Go to LOADING_DATA first so ticks during the reset are skipped. READY is restored at
            // the end even when the repository update throws IOException.
            state = State.LOADING_DATA
            upstreamBytes = 0
            downstreamBytes = 0
            upstreamLastReading = 0
            downstreamLastReading = 0
            upstreamRate = 0
            downstreamRate = 0
            try {
                val recordId =
                    repository.update(
                        TrafficInfo(
                            type = dataWatcherType.getTrafficInfoKey().value,
                            dataSent = upstreamBytes,
                            dataReceived = downstreamBytes,
                        ),
                    )
                HLog.d("Mobile data usage reset recordId: $recordId")
            } catch (e: IOException) {
                HLog.e("Failed to reset $dataWatcherType traffic $e")
            }
            // Native counters and lastTraffic must both go to zero. If lastTraffic kept 900 while
            // the native counter restarted at 0, the next delta would be -900.
            clearNativeTrafficForType()
            lastTraffic =
                NativeTraffic(
                    0,
                    0,
                )
            state = State.READY
        }

    /**
     * Calculate the data rate using the difference between our last cellData and the current values provided by
     * our android device. This will give us our current data rate between each time the method is called.
     */
    private fun calculateDataRate() {
        if (state != State.READY) {
            return
        }
        val nativeTraffic = getNativeTrafficForType(false)
        // Delta between two native samples: last up=1000 and now up=1500 adds 500.
        val upstream: Long = nativeTraffic.up - lastTraffic.up
        val downstream: Long = nativeTraffic.down - lastTraffic.down
        upstreamBytes += upstream
        downstreamBytes += downstream
        // check for wraparound
        if (upstreamBytes >= upstreamLastReading) {
            upstreamRate = upstreamBytes - upstreamLastReading
        }
        if (downstreamBytes >= downstreamLastReading) {
            downstreamRate = downstreamBytes - downstreamLastReading
        }
        upstreamLastReading = upstreamBytes
        downstreamLastReading = downstreamBytes
        lastTraffic = nativeTraffic
        val trafficInfo =
            toTrafficInfo()
        repository.update(trafficInfo)
    }

    /**
     * Create a [TrafficInfo] object representative of the data we've received
     * @return TrafficInfo object
     */
    fun toTrafficInfo(): TrafficInfo {
        return TrafficInfo(
            type = dataWatcherType.getTrafficInfoKey().value,
            dataSent = upstreamBytes,
            dataReceived = downstreamBytes,
            upstreamBytesPerSecond = upstreamRate,
            downstreamBytesPerSecond = downstreamRate,
        )
    }

    /**
     * Returns traffic based on the [dataWatcherType]
     */
    private fun getNativeTrafficForType(trafficOnly: Boolean): NativeTraffic {
        return when (dataWatcherType) {
            // DATA_CAP and CELL_TRAFFIC_STATS share the cellular native counters and differ only
            // in repository key.
            Type.DATA_CAP, Type.CELL_TRAFFIC_STATS -> {
                NativeBridge.getCellTraffic(trafficOnly)
            }
            Type.WIFI_TRAFFIC_STATS -> {
                NativeBridge.getWifiTraffic(trafficOnly)
            }
        }
    }

    private fun clearNativeTrafficForType() {
        when (dataWatcherType) {
            Type.DATA_CAP, Type.CELL_TRAFFIC_STATS -> {
                NativeBridge.setCellTraffic(NativeTraffic(0, 0))
            }
            Type.WIFI_TRAFFIC_STATS -> {
                NativeBridge.setWifiTraffic(NativeTraffic(0, 0))
            }
        }
    }

    /**
     * Returns the default string representation when printing this object.
     */
    override fun toString(): String {
        return "TrafficDataWatcher(upstreamBytes=$upstreamBytes, downstreamBytes=$downstreamBytes)"
    }

    private fun Type.getTrafficInfoKey(): TrafficInfo.TrafficInfoKey {
        return when (this) {
            Type.DATA_CAP -> {
                TrafficInfo.TrafficInfoKey.KEY_CELLULAR_USAGE
            }
            Type.CELL_TRAFFIC_STATS -> {
                TrafficInfo.TrafficInfoKey.KEY_CELLULAR_TRAFFIC
            }
            Type.WIFI_TRAFFIC_STATS -> {
                TrafficInfo.TrafficInfoKey.KEY_WIFI_TRAFFIC
            }
        }
    }
}
