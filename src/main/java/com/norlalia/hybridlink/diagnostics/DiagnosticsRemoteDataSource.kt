/*
 * Starts a diagnostic upload through `DataUploadWorker` and returns `LiveData` that reports the
 * upload's `Result`. Each send draws a random seven-digit code, which is used in the file name and
 * also passed as the upload id.
 */
package com.norlalia.hybridlink.diagnostics

import android.content.Context
import androidx.lifecycle.LiveData
import kotlin.random.Random

class DiagnosticsRemoteDataSource(
    private val context: Context
) {
    @Throws(IllegalStateException::class)
    fun sendDiagnostic(diagnostic: Diagnostic, destinationURL: String): LiveData<Result?> {
        // Drawing one value and using it both in the file name and as the upload id ties the
        // uploaded file to that code.
        val uploadId = generateUploadId()
        return DataUploadWorker.uploadData(
            context,
            diagnostic.generateFilename(uploadId),
            diagnostic.payload,
            destinationURL,
            uploadId
        )
    }

    private fun generateUploadId(): Int {
        // `nextInt(9000000)` gives 0 to 8999999; adding 1000000 gives 1000000 to 9999999, so the
        // code always has seven digits.
        return Random.nextInt(MAX_SUPPORT_CODE - MIN_SUPPORT_CODE + 1) + MIN_SUPPORT_CODE
    }
}

private const val MAX_SUPPORT_CODE = 9999999
private const val MIN_SUPPORT_CODE = 1000000
