/*
 * A single-method contract that the more-info sheet calls when its link button is tapped.
 */
package com.att.shm.bottomsheets

interface IDismissCallback {
    fun dismiss()
}
