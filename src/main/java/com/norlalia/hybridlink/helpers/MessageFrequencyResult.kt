package com.norlalia.hybridlink.helpers

/**
 * Represents the frequency of broadcasting or a command to stop broadcasting.
 */
internal sealed class MessageFrequencyResult {
    class NewFrequency(val frequencyMillis: Long) : MessageFrequencyResult()
    /**
     * Stop is a singleton, so both `is Stop` and `== Stop` match it.
     */
    object Stop : MessageFrequencyResult()
}
