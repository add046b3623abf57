/*
 * Holds one row of the restore-settings list: its row type, the list header and message, and one
 * entry's header and subheader.
 */
package com.att.shm.fragments.foryou

data class RestoreSettingData(
    val type: Int,
    val header: String?,
    val message: String?,
    val itemHeader: String?,
    val itemSubHeader: String?
)
