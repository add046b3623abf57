package com.peltara.sdkcoresecurity.internal.threat

import com.peltara.commonplatform.Components
import com.peltara.threatsynccore.ThreatPollManager
import com.peltara.threatsynccore.ThreatSyncComponent

/**
 * Provides access to the threat poll manager via its component.
 */
internal object ThreatPollManagerProvider  {
    @JvmStatic
    fun getThreatPollManager(): ThreatPollManager {
        // Nothing is cached here; every call asks the component again.
        return Components.from(ThreatSyncComponent::class.java).providesThreatPollManager()
    }
}
