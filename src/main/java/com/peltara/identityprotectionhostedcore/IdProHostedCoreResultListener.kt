package com.peltara.identityprotectionhostedcore

/**
 * Receives the outcome of one ID Pro hosted core call.
 */
interface IdProHostedCoreResultListener<T> {
    fun onSuccess(result: T)

    fun onFailure(error: IdProHostedCoreError)
}
