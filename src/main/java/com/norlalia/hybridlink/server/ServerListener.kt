package com.norlalia.hybridlink.server

/**
 * Callers implement this to be told each time the ServerManager state changes.
 */
interface ServerListener {

    /**
     * This is called when the server state is changed.
     */
    fun onServerStateChange(state: ServerManager.State)
}
