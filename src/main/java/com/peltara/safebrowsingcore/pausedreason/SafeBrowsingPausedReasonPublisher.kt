package com.peltara.safebrowsingcore.pausedreason

import com.peltara.safebrowsingcore.SafeBrowsingPausedReason

/**
 * Publishes and retracts the reasons for which SafeBrowsing is paused.
 */
internal interface SafeBrowsingPausedReasonPublisher {
    fun publish(reason: SafeBrowsingPausedReason)

    fun retract(reason: SafeBrowsingPausedReason)
}
