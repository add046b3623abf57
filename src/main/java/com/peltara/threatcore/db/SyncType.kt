package com.peltara.threatcore.db

/**
 * Visible only inside this module, so values can change without affecting outside callers.
 */
internal enum class SyncType {
    /**
     * whenever a threat is detected and is not mitigated
     */
    ACTIVE,

    /**
     * whenever a threat is no longer detected or was mitigated
     */
    RESOLVED
}
