/*
 * Holds the five texts that a more-info sheet shows, and newInstance copies each one into
 * arguments.
 */
package com.att.shm.bottomsheets

data class OutageOrAppointmentData(

    val header: String,
    val subHeader: String,
    val text1: String,
    val text2: String,
    val link: String
)
