/*
 * Hands out sequence numbers that start at -1, so the first next() returns 0, then count up to
 * sequenceMax and wrap to 0 because the getter resets any larger stored value; last keeps the
 * value before each step.
 */
package com.norlalia.hybridlink.util

class SequenceNumber(private val sequenceMax: Int = SEQUENCE_MAX) {

    private val sequenceNumber: Int
        get() {
            if (_sequenceNumber > sequenceMax) {
                _sequenceNumber = 0
            }
            return _sequenceNumber
        }

    val value: Int
        get() = sequenceNumber

    // initialised before _sequenceNumber is set to -1
    var last: Int = value

    private var _sequenceNumber = 0
    init {
        _sequenceNumber=-1
    }

    operator fun next(): Int {
        last = value
        _sequenceNumber = sequenceNumber + 1
        return sequenceNumber
    }

}

private  const val SEQUENCE_MAX = 4
