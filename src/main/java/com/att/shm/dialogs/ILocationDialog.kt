/*
 * A parent fragment implements this, and the location dialog calls it with true when destroyed.
 */
package com.att.shm.dialogs

interface ILocationDialog {
    fun enableDisableDialog(isEnabled: Boolean)
}
