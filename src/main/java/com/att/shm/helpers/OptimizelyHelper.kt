package com.att.shm.helpers

import android.content.Context

/**
 * The feature-flag (experiment) service of the app, set up with the BAN once the gateway status
 * has loaded. The remote flag service is not part of this build: the helper keeps the user it
 * was set up for.
 */
class OptimizelyHelper private constructor() {

    /** The BAN the flags are evaluated for, once initialized. */
    var userId: String? = null
        private set

    fun initialize(context: Context, ban: String) {
        userId = ban
    }

    companion object {
        private var instance: OptimizelyHelper? = null

        fun getInstance(): OptimizelyHelper {
            if (instance == null) {
                instance = OptimizelyHelper()
            }
            return instance!!
        }
    }
}
