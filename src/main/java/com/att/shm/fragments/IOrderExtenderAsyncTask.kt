/*
 * Callbacks for going back two screens and toggling back navigation.
 */
package com.att.shm.fragments

interface IOrderExtenderAsyncTask {
    fun popTwoScreensBack()
    /**
     * True disables back navigation and false enables it.
     */
    fun disableBackNavigation(isDisabled: Boolean)

}
