package com.peltara.persistentqueue.internal.db.model

/**
 * Holds a few details of the `PersistentRestRequest` eg: name and request size
 */
internal data class PersistentRequestInfo(val restRequestEventName: String, val requestSize: Int)
