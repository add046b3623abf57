/*
 * Immutable record of six string fields, of which only pathName is nullable.
 */
package com.peltara.os.scanner

data class MemoryMapItem(
    val address: String,
    val perms: String,
    val offset: String,
    val dev: String,
    val iNode: String,
    val pathName: String?
)
