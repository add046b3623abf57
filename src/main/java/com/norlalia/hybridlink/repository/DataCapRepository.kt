/*
 * Exposes the data cap settings kept by SharedPreferenceHelper as properties that read and write
 * through on every access, with no local copy. It derives the days left until the next reset from
 * the time given by GetTimeNowUseCase. Setting the reset day also notifies the listener, so a
 * listener attached later misses earlier changes.
 */
package com.norlalia.hybridlink.repository

import com.norlalia.hybridlink.datacap.ResetDateListener
import com.norlalia.hybridlink.helpers.SharedPreferenceHelper
import com.norlalia.hybridlink.usecase.GetTimeNowUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow

class DataCapRepository(
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    private val getTimeNowUseCase: GetTimeNowUseCase
) {
    var listener: ResetDateListener? = null

    private val timeNow: Long
        get() = getTimeNowUseCase.invoke()

    var isCapEnabled: Boolean
        get() = sharedPreferenceHelper.isDataCapEnabled
        set(value) {
            sharedPreferenceHelper.isDataCapEnabled = value
        }

    val isCapLocked: Flow<Boolean>
        get() = sharedPreferenceHelper.dataCapLocked

    var dataCapAmount: Long
        get() = sharedPreferenceHelper.dataCapAmount
        set(value) {
            sharedPreferenceHelper.dataCapAmount = value
        }

    var dataCapResetDay: Int
        get() = sharedPreferenceHelper.dataCapResetDay
        set(value) {
            sharedPreferenceHelper.dataCapResetDay = value
            // Runs after the new day is stored, so the listener reads the updated value.
            listener?.onResetDayChanged()
        }

    var nextResetTimestamp: Long
        get() = sharedPreferenceHelper.dataCapResetTimestamp
        set(value) {
            sharedPreferenceHelper.dataCapResetTimestamp = value
        }
    var lastResetTimestamp: Long
        get() = sharedPreferenceHelper.lastDataResetTimestamp
        set(value) {
            sharedPreferenceHelper.lastDataResetTimestamp = value
        }
    /**
     * Truncates toward zero: a reset 36 hours ahead gives 1. Once the reset time has passed, the
     * first day late gives 0 and later values turn negative.
     */
    val daysUntilReset: Int
        get() = TimeUnit.MILLISECONDS
            .toDays(
                nextResetTimestamp - timeNow
            ).toInt()

    override fun toString(): String {
        return String.format(
            "DataCapRepository(isCapEnabled=%b, dataCapAmount=%d, dataCapResetDay=%d, nextResetTimestamp=%d)",
            isCapEnabled,
            dataCapAmount,
            dataCapResetDay,
            nextResetTimestamp
        )
    }
}
