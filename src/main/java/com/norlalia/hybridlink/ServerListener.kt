/*
 * A single no-argument notification; the new ping state is not passed.
 */
package com.norlalia.hybridlink

interface ServerListener {
  fun onPingStateChange()
}
