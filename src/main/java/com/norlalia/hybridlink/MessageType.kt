/*
 * Kinds of messages, including server ping, registration and activation.
 */
package com.norlalia.hybridlink

enum class MessageType {
    SERVER_PING,
    REGISTRATION_UNENCRYPTED,
    REGISTRATION_ENCRYPTED,
    ACTIVATION_ENCRYPTED
}
