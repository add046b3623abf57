package com.norlalia.hybridlink.wifi

internal object FrequencyHelper {
    /**
     * Translates a wifi frequency in MHz to the wifi channel used
     */
    fun getChannelForFrequency(frequency: Int): Int {
        // 5180 MHz gives (5180 - 5000) / 5 = 36; 2412 MHz gives 1.
        // 6 GHz channels count from a 5950 MHz base; 5935 MHz is channel 2.
        if(frequency == 5935)
            return 2
        if(frequency in 5955..7115)
            return (frequency - 5950) / 5
        if(frequency > 4999)
        // Anything from 5GHz on uses a different channel scheme
            return (frequency - 5000) / 5
        // 2484 MHz is off the 5 MHz grid, where the formula would give 15.
        return if(frequency == 2484)
            14
        else
            (frequency - 2407) / 5
    }
}
