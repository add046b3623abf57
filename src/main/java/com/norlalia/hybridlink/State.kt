/*
 * Four named states; declaration order sets each ordinal, so reordering changes comparisons.
 */
package com.norlalia.hybridlink

enum class State {
    STOPPED,

    INITIALISING,

    DISCONNECTED,

    CONNECTED
}
