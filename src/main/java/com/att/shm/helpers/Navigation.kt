package com.att.shm.helpers

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.att.shm.interfaces.IRefreshScreen

/**
 * Navigation steps shared by dialogs: going back to the screen under all opened ones.
 */
class Navigation private constructor() {

    /**
     * Pops every fragment the activity stacked, then asks the activity to refresh the screen that
     * is left when it can.
     */
    fun clearBackStackAndReloadE8(activity: Activity) {
        if (activity is FragmentActivity && !activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        if (activity is IRefreshScreen) {
            activity.refreshUserInterface(null)
        }
    }

    companion object {
        private var instance: Navigation? = null

        fun getInstance(): Navigation {
            if (instance == null) {
                instance = Navigation()
            }
            return instance!!
        }
    }
}
