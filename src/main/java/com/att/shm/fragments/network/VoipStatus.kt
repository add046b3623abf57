/*
 * Status strings matched, ignoring case, against a line's lineStatus and callState.
 */
package com.att.shm.fragments.network

enum class VoipStatus(var status: String) {
    UP("UP"),
    DISCONNECTING("DISCONNECTING")
}
