/*
 * Keeps short histories of the last router messages sent and received and renders them as
 * diagnostic text, optionally with MAC addresses masked. The record methods and toDiagnostic share
 * one fair ReentrantLock on top of the synchronized lists. Reentrancy matters because toDiagnostic
 * still holds the lock when it calls toPrettyString, which locks again. A response from a gateway
 * with a different MAC first wipes both histories, so earlier traffic does not mix with the new
 * gateway's.
 */
package com.norlalia.hybridlink

import com.norlalia.hybridlink.diagnostics.Diagnostic
import com.norlalia.hybridlink.gateway.Gateway

import java.util.Collections
import java.util.Date
import java.util.concurrent.locks.ReentrantLock

class GatewayHistoryManager {

    companion object {

        private const val MAX_SENT = 4
        private const val MAX_RESPONSES = 4
        private const val DIAG_NOT_SENT = "No message sent"
        private const val DIAG_NOT_RECEIVED = "Not received"

        /**
         * Masks the leading part of every MAC address (colon or dash separated) found in the string.
         */
        fun maskMacAddress(text: String): String {
            // Five hex pairs, each followed by : or -, then a final pair; every match is 17
            // characters and the separators may be mixed. The first 10 characters are replaced:
            // AA:BB:CC:DD:EE:FF becomes xx:xx:xx:xD:EE:FF, and AA-BB-CC-DD-EE-FF becomes
            // xx:xx:xx:xD-EE-FF.
            val regex = "([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})".toRegex()

            return regex.replace(text) { matchResult ->
                if (matchResult.value.length > 10) {
                    val tail = matchResult.value.substring(10) // Keep everything after the first 10 characters
                    "xx:xx:xx:x$tail"
                } else {
                    // If the MAC is unexpectedly short, keep the original matched value
                    matchResult.value
                }
            }
        }
    }

    // This is used to keep track if the MAC addresses have changed down below.
    private var lastGateway: Gateway? = null

    private var lastSentMessages = Collections.synchronizedList(mutableListOf<RouterJSONMessage>()) // at most MAX_SENT entries
    private var lastResponses = Collections.synchronizedList(mutableListOf<RouterJSONMessage>()) // at most MAX_RESPONSES entries
    private val lock = ReentrantLock(true)

    fun getLastResponseDate(): Date? {
        // Copies the list without taking the lock; returns null when no response has been
        // recorded.
        return lastResponses.toList().lastOrNull()?.date
    }

    fun recordResponse(routerResponse: RouterJSONMessage, gateway: Gateway) {
        lock.lock()
        // Compared by mac only: on the first call lastGateway is null, so a non-null mac counts as
        // a change, while a new Gateway object with the same mac keeps the history.
        if (lastGateway?.mac != gateway.mac) {
            // If the MAC addresses changed, we want to pretend that the previous responses
            // and previous sent messages never happened. Clear the lists out.
            lastResponses.clear()
            lastSentMessages.clear()
            lastGateway = gateway
        }
        // Dropping the oldest entry before adding keeps at most four; a fifth response pushes out
        // the first.
        if (lastResponses.size == MAX_RESPONSES) {
            lastResponses.removeAt(0)
        }
        lastResponses.add(routerResponse)
        lock.unlock()
    }

    fun recordSentMessage(routerMessage: RouterJSONMessage) {
        lock.lock()
        if (lastSentMessages.size == MAX_SENT) {
            // drop(1) builds a new list without the oldest entry, and the field now points to it.
            lastSentMessages = lastSentMessages.drop(1).toMutableList()
        }
        lastSentMessages.add(routerMessage)
        lock.unlock()
    }

    fun toDiagnostic(privacy: Boolean, isFull: Boolean): String {
        lock.lock()
        // Empty histories become null so the ?: fallbacks supply placeholders; for example, with
        // nothing sent the output reads "Last sent date: No message sent".
        val lastSentList = getOrNull(lastSentMessages.toList())
        val lastResponsesList = getOrNull(lastResponses.toList())
        val diagnosticString: String

        if (isFull) {
            val sentDate = lastSentList?.lastOrNull()?.date?.let {
                Diagnostic.formatDiag(it)
            } ?: DIAG_NOT_SENT

            val sentMessages = lastSentList?.let {
                toPrettyString(it, privacy)
            } ?: DIAG_NOT_SENT

            val lastResponseDate = lastResponsesList?.lastOrNull()?.date?.let {
                Diagnostic.formatDiag(it)
            } ?: DIAG_NOT_RECEIVED

            val responseMessages = lastResponsesList?.let {
                toPrettyString(it, privacy)
            } ?: DIAG_NOT_RECEIVED

            diagnosticString = "Last sent date: $sentDate\n\n" +
                    "Last sent messages:\n\n$sentMessages\n\n" +
                    "Last received date: $lastResponseDate\n\n" +
                    "Last received messages:\n\n$responseMessages\n"
        } else {
            val sentMessage = lastSentList?.lastOrNull()?.let {
                toString(it, privacy)
            } ?: DIAG_NOT_SENT

            val responseMessage = lastResponsesList?.lastOrNull()?.let {
                toString(it, privacy)
            } ?: DIAG_NOT_RECEIVED

            diagnosticString = "Sent:\n$sentMessage\nReceived:\n$responseMessage\n"
        }

        lock.unlock()
        return diagnosticString
    }

    private fun getOrNull(messages: List<RouterJSONMessage>): List<RouterJSONMessage>? {
        return if (messages.isEmpty()) {
            null
        } else {
            messages
        }
    }

    private fun toPrettyString(messages: List<RouterJSONMessage>, privacy: Boolean): String {
        lock.lock()
        // Each message is rendered by its toString, and messages are separated by a blank line;
        // masking runs once over the joined text.
        val mapped = messages.toList().joinToString(separator = "\n\n")
        val result = if (privacy) {
            maskMacAddress(mapped)
        } else {
            mapped
        }
        lock.unlock()
        return result
    }

    private fun toString(message: RouterJSONMessage, privacy: Boolean): String {
        return if (privacy) {
            maskMacAddress(message.toString())
        } else {
            message.toString()
        }
    }
}
