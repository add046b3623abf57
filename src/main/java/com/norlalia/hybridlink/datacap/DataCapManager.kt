/*
 * Runs a mobile data cap: its settings live in the repository, usage comes from the traffic
 * watcher, and the cap's state is worked out from both on each read. Turning the cap on stores the
 * next reset date and starts a job that collects traffic updates. Each update can ask the service
 * listener for a state check. Turning the cap off cancels that job and clears usage in the
 * background. resetCapIfDue rolls the reset date forward and clears usage once the stored reset
 * time has passed.
 */
package com.norlalia.hybridlink.datacap

import com.norlalia.hybridlink.gateway.Usage
import com.norlalia.hybridlink.logging.HLog
import com.norlalia.hybridlink.repository.DataCapRepository
import com.norlalia.hybridlink.service.InternalServiceListener
import com.norlalia.hybridlink.trafficwatchers.NativeTrafficDataWatcher
import com.norlalia.hybridlink.usecase.GetTimeNowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class DataCapManager(
    private val dataCapRepository: DataCapRepository,
    private val trafficWatcher: NativeTrafficDataWatcher,
    private val getTimeNowUseCase: GetTimeNowUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob()),
) : ResetDateListener {

    var internalServiceListener: InternalServiceListener? = null

    private val timeNow: Long
        get() {
            return getTimeNowUseCase()
        }

    var enabled: Boolean
        get() = dataCapRepository.isCapEnabled
        set(enabled) {
            dataCapRepository.isCapEnabled = enabled
            if (enabled) {
                updateResetDate()
                // Cancel any earlier collector first, so that enabling twice does not leave two
                // jobs watching traffic.
                observeTrafficJob?.cancel()
                observeTrafficJob = null
                observeTrafficJob = scope.launch {
                    trafficWatcher.trafficInfo.collect(TrafficInfoCollector(this@DataCapManager))
                }
            } else {
                observeTrafficJob?.cancel()
                observeTrafficJob = null
                // Reset data usage with the managers dispatcher
                scope.launch(dispatcher) {
                    resetDataUsage()
                }
            }
        }

    val hasReachedDataCap: Boolean
        get() {
            // True only while the cap is on and usage in bytes is at least the allocation;
            // 100,000,000 used against 100,000,000 allocated counts as reached.
            return dataCapRepository.isCapEnabled &&
                trafficWatcher.getTotalDataUsage() >= dataCapRepository.dataCapAmount
        }

    val isResetDue: Boolean
        get() = hasNextResetTimestamp && timeNow >= dataCapRepository.nextResetTimestamp

    val allocation: Int
        get() {
            // Whole megabytes, rounded down: 2,500,000 bytes gives 2.
            return (dataCapRepository.dataCapAmount / ONE_MEGABYTE_IN_BYTES).toInt()
        }

    val used: Int
        get() {
            return (trafficWatcher.getTotalDataUsage() / ONE_MEGABYTE_IN_BYTES).toInt()
        }

    private val daysUntilReset: Int
        get() {
            return dataCapRepository.daysUntilReset
        }

    var allocated: Long
        get() {
            return dataCapRepository.dataCapAmount
        }
        set(allocated) {
            dataCapRepository.dataCapAmount = allocated
        }

    var resetDay: Int
        get() {
            return dataCapRepository.dataCapResetDay
        }
        set(resetDay) {
            dataCapRepository.dataCapResetDay = resetDay
        }

    private val hasResetDaySet: Boolean
        get() {
            // A negative reset day means none has been chosen.
            return dataCapRepository.dataCapResetDay >= 0
        }

    private val hasNextResetTimestamp: Boolean
        get() {
            return dataCapRepository.nextResetTimestamp != 0L
        }

    val lastCapResetDate: Long
        get() {
            return dataCapRepository.lastResetTimestamp
        }

    private var observeTrafficJob: Job? = null

    init {
        // The watcher starts at construction whether or not the cap is enabled; only the
        // collecting job follows enabled.
        trafficWatcher.start()
    }

    /**
     * Clears the watcher totals, records the reset time, then asks for a state check so the
     * service sees the cleared usage.
     */
    suspend fun resetDataUsage() = withContext(dispatcher) {
        trafficWatcher.reset()
        dataCapRepository.lastResetTimestamp = timeNow
        internalServiceListener?.requestStateCheck(null)
    }

    fun updateResetDate() {
        val nextResetDate = DataCap.getNextResetDate(dataCapRepository.dataCapResetDay)
        HLog.d("Mobile data reset date updated to $nextResetDate")
        dataCapRepository.nextResetTimestamp = nextResetDate
    }

    suspend fun resetCapIfDue() {
        // Acts only when a reset timestamp exists and has passed; it then stores the next one
        // before clearing usage.
        if (isResetDue) {
            updateResetDate()
            resetDataUsage()
        }
    }

    override fun onResetDayChanged() {
        updateResetDate()
    }

    override fun toString(): String {
        return String.format("DataCapManager hasReachedDataCap:%b, isResetDue:%b, hasResetDaySet:%b, dataCapRepository:%s, (trafficDataWatcher=%s)",
            hasReachedDataCap,
            isResetDue,
            hasResetDaySet,
            dataCapRepository,
            trafficWatcher,
        )
    }

    val configurable: Flow<Boolean>
        get() = ConfigurableFlow(dataCapRepository.isCapLocked, this)

    val usageInfo: Usage?
        get() {
            // Null means no cap is active; otherwise usage is reported in whole megabytes with the
            // days left.
            return if (dataCapRepository.isCapEnabled) {
                Usage(allocation, used, daysUntilReset)
            } else {
                null
            }
        }

    companion object {
        const val ONE_HUNDRED_MEGABYTES_IN_BYTES = 100_000_000L
        const val ONE_MEGABYTE_IN_BYTES = 1_000_000L
    }
}
