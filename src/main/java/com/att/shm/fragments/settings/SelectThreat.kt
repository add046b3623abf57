/*
 * Five threat slots, each carrying its zero-based position as index.
 */
package com.att.shm.fragments.settings

enum class SelectThreat(val index:Int) {
    THREAT1(0),
    THREAT2(1),
    THREAT3(2),
    THREAT4(3),
    THREAT5(4),
}
