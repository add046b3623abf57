package com.norlalia.hybridlink.sockets

/**
 *
  STARTING = 0
  AVAILABLE = 1
  BOUND = 2
  UNAVAILABLE = 3
  LOST = 4
  RESTARTING = 5
 */
enum class SocketState {
    /**
     * The ordinals match the numbers in the comment above, so keep this order.
     */
    STARTING,
    AVAILABLE,
    BOUND,
    UNAVAILABLE,
    LOST,
    RESTARTING
}
