/*
 * Hub LED matrix settings, each paired with its string key.
 */
package com.att.shm.fragments

enum class AllFiHub(val key: String) {
    LED_MATRIX_SUSPEND("ledMatrixSuspend"),
    LED_MATRIX_AUTO_DIM("ledMatrixAutoDim")
}
