package com.norlalia.hybridlink.diagnostics

/**
 * Used to track diagnostic send status.
 */
sealed class Result {
    /**
     * If the upload succeeded, a [Success] contains the support code.
     */
    class Success(val supportCode: Int) : Result()

    /**
     * Used to inform HybridLink that the diagnostic upload failed.
     */
    class Failure(val error: String) : Result()

    /**
     * The diagnostic was enqueued for upload.
     */
    object Enqueued : Result()
}
