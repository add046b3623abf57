/*
 * Groups two IP address strings, login credentials and one port.
 */
package com.norlalia.jni

data class APICredentials(
    val primaryIPAddress: String,
    val secondaryIPAddress: String,
    val username: String,
    val password: String,
    val port: Int
)
