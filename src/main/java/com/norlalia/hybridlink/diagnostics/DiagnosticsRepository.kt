/*
 * Wraps the remote data source and refuses to send when no upload address is configured. Otherwise
 * it hands the diagnostic and address on.
 */
package com.norlalia.hybridlink.diagnostics

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.norlalia.hybridlink.logging.HLog

class DiagnosticsRepository(
    private val remoteDataSource: DiagnosticsRemoteDataSource,
    private val diagnosticUploadAddress: String
) {
    @Throws(IllegalStateException::class)
    fun sendDiagnostic(diagnostic: Diagnostic) : LiveData<Result?> {
        // A blank address gives back a `LiveData` that emits a single `Failure` when it is
        // observed, and the remote source is never called.
        if (diagnosticUploadAddress.isBlank()) {
            HLog.d("No diagnostic upload address. Cancelling diagnostic send.")
            return liveData {
                emit(Result.Failure("No diagnostic upload address. Cancelling diagnostic send."))
            }
        }
        return remoteDataSource.sendDiagnostic(diagnostic, diagnosticUploadAddress)
    }
}
