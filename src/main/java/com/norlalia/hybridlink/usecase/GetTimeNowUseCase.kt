/*
 * Returns the current wall-clock time in epoch milliseconds via java.util.Date.
 */
package com.norlalia.hybridlink.usecase

import java.util.Date

class GetTimeNowUseCase() {
    operator fun invoke(): Long = Date().time
}
