package com.att.shm.bottomsheets

/**
 * Private to this file, so only code here can use it.
 */
private const val WARNING = "WARNING:"
