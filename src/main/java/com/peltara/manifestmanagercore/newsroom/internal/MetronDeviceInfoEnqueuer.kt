/*
 * Adapts MetronEventSender to BinaryManifestDeviceInfoEnqueuer. Each manifest is sent as soon as
 * it is enqueued, so processQueue has nothing to drain.
 */
package com.peltara.manifestmanagercore.newsroom.internal

import com.peltara.bluffdale.messages.types.BinaryManifest
import com.peltara.commonplatform.Components
import com.peltara.metronclient.MetronEventSender
import com.peltara.metronclient.MetronSenderComponent
import com.peltara.newsroom.deviceinfo.BinaryManifestDeviceInfoEnqueuer

class MetronDeviceInfoEnqueuer(
    private val metronEventSender: MetronEventSender
) : BinaryManifestDeviceInfoEnqueuer {

    /**
     * Looks up the shared sender from the MetronSenderComponent registered in Components.
     */
    constructor() : this(Components.from(MetronSenderComponent::class.java).metronEventSender())

    override fun enqueueDeviceInfo(binaryManifest: BinaryManifest): Boolean {
        // The result is whatever send reports for this manifest.
        return metronEventSender.send(binaryManifest)
    }

    override fun processQueue() {
        // Do nothing.
    }
}
