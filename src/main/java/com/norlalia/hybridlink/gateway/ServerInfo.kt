/*
 * Holds a host and port, prints them as "ip:port" and parses that text back, giving null when the
 * text fails the format check.
 */
package com.norlalia.hybridlink.gateway

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerInfo(
    val ip: String,
    val port: Int
) {

    override fun toString() = "$ip:$port"

    companion object {

        fun fromString(info: String) = if (isValidIpAndPort(info)) {
            val split = info.split(":")
            ServerInfo(split[0], split[1].toInt())
        } else null

        private fun isValidIpAndPort(input: String) = input.split(":").let { split ->
            // Is first part of IP structure
            return@let if (split.count() == 2 && split[0].split(".").count() == 4) {
                (0..65535).contains(split[1].toIntOrNull())
            } else false
        }
    }
}
