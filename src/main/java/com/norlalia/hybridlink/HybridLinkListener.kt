package com.norlalia.hybridlink

/**
 * This is an empty interface which can be used as a listener of events to the HybridLink service.
 * Currently it has no methods or callbacks associated with it.
 */
interface HybridLinkListener {
}
