package com.norlalia.bonding

/**
 * A data class representing a user's credentials.
 * @property primaryIPAddress primary api server IP.
 * @property secondaryIPAddress secondary api server IP.
 * @property username account username.
 * @property password account password.
 * @property port api server port.
 */
data class APICredentials(
    val primaryIPAddress: String,
    val secondaryIPAddress: String,
    val username: String,
    val password: String,
    val port: Int
)
