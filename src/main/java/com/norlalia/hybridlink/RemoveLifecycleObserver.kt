/*
 * Detaches the service's observer from the process-wide app lifecycle.
 */
package com.norlalia.hybridlink

import androidx.lifecycle.ProcessLifecycleOwner

private suspend fun Service.removeLifecycleObserver() {
    ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
}
