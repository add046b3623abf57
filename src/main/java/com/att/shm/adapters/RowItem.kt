/*
 * One device row; its name, usage unit and byte count can be changed.
 */
package com.att.shm.adapters

data class RowItem(
    var deviceName: String,
    val deviceMacId: String,
    var usageUnit: String,
    var usageInBytes: Long,
    val deviceType: String
)
