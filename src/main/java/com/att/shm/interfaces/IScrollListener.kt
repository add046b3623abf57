/*
 * Callback receiving a view's new and previous scroll offsets.
 */
package com.att.shm.interfaces

import android.view.View

interface IScrollListener {
    fun onScroll(vw: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
}
