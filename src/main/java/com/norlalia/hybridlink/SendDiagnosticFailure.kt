/*
 * Wraps an error message as a failed diagnostic result.
 */
package com.norlalia.hybridlink

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.norlalia.hybridlink.diagnostics.Result

/**
 * The returned LiveData emits this single failure once it becomes active.
 */
internal fun Service.sendDiagnosticFailure(errorMessage: String): LiveData<Result?> = liveData {
    emit(Result.Failure(errorMessage))
}
