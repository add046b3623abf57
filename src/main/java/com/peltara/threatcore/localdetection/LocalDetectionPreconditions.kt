package com.peltara.threatcore.localdetection

/**
 * Whether threats may be detected on the device itself.
 */
interface LocalDetectionPreconditions {
    fun arePreconditionsMet(): Boolean
}
