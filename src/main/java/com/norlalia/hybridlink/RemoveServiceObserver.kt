/*
 * Detaches the service's observer from the process-wide lifecycle.
 */
package com.norlalia.hybridlink

import androidx.lifecycle.ProcessLifecycleOwner

fun Service.removeServiceObserver() = ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
