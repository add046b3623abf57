/*
 * Lazily builds one TcpDetector for the whole process and returns it on every later call.
 */
package com.peltara.rootdetectioncore.internal.tcpdetection

import android.content.Context
import com.peltara.rootdetectioncore.internal.RuleFactory

class TcpDetectionProvider private constructor(
    private val context: Context,
    private val ruleFactory: RuleFactory,
) {
    companion object {
        private var detector: TcpDetector? = null
    }

    constructor(context: Context) : this(
        context = context,
        ruleFactory = RuleFactory(),
    )

    fun getOrCreateDetector(): TcpDetector {
        // Locking the companion makes creation happen once; contexts from later providers are
        // ignored.
        return synchronized(TcpDetectionProvider) {
            detector ?: TcpDetector(context, ruleFactory).also { detector = it }
        }
    }
}
