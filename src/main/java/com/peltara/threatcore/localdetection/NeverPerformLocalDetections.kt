/*
 * Supplies local detection preconditions that are unconditionally reported as not met.
 */
package com.peltara.threatcore.localdetection

class NeverPerformLocalDetections : LocalDetectionPreconditions {
    override fun arePreconditionsMet(): Boolean {
        return false
    }
}
