/*
 * Dagger module that provides a singleton HybridLink and a singleton DebugHybridLink, both built
 * from the injected Context.
 */
package com.att.shm.dli

import android.content.Context
import com.att.shm.services.NotificationService
import com.google.android.datatransport.runtime.dagger.Module
import com.google.android.datatransport.runtime.dagger.Provides
import com.norlalia.hybridlink.HybridLink
import com.norlalia.hybridlink.debug.DebugHybridLink
import javax.inject.Singleton

@Module
object HybridLinkModule {
    @Provides
    @Singleton
    fun providesHybridLink(context : Context) : HybridLink {
        // Sets NotificationService as the HybridLink's serviceName before the instance is handed
        // out.
        return HybridLink(context).apply { serviceName = NotificationService::class.java }
    }

    @Provides
    @Singleton
    fun providesDebugHybridLink(context: Context) : DebugHybridLink {
        return DebugHybridLink(context)
    }
}
