package com.norlalia.hybridlink.util

import com.norlalia.hybridlink.extensions.toTrimmedArray

/* ASCII codes */
private const val OPENING_PARENTHESES: Byte = 123
private const val CLOSING_PARENTHESES: Byte = 125
private const val UPPERCASE_H: Byte = 72
private const val LOWERCASE_H: Byte = 104

/**
 * Ping packets are exactly two bytes: a single marker byte followed by one more.
 */
private const val PING_SIZE = 2

object PacketHelper {

  /**
   * Confirms that the passed data is a JSON packet to be parsed.
   */
  fun isJsonResponse(data: ByteArray): Boolean {
    val trimmedArray = data.toTrimmedArray()
    // The isNotEmpty check keeps the index reads from failing on empty input. Only data that
    // begins with '{' and ends with '}' counts.
    return trimmedArray.isNotEmpty() && (trimmedArray[0] == OPENING_PARENTHESES &&
        trimmedArray[trimmedArray.lastIndex] == CLOSING_PARENTHESES)
  }

  /**
   * Confirms that the passed data is a ping response packet.
   */
  fun isPingResponse(data: ByteArray): Boolean {
    val trimmedArray = data.toTrimmedArray(PING_SIZE)
    // The size check rejects longer data that merely starts with 'H'.
    return trimmedArray.isNotEmpty() && trimmedArray[0] == UPPERCASE_H &&
        trimmedArray.size == PING_SIZE
  }

  /**
   * Confirms that the passed data is a ping packet sent by the server.
   */
  fun isServerPing(data: ByteArray): Boolean {
    val trimmedArray = data.toTrimmedArray(PING_SIZE)
    return trimmedArray.isNotEmpty() && trimmedArray[0] == LOWERCASE_H &&
        trimmedArray.size == PING_SIZE
  }

  /**
   * Traffic that is neither a ping nor a JSON packet.
   */
  fun isTrafficPacket(byteArray: ByteArray) =
    !isServerPing(byteArray) && !isPingResponse(byteArray) && !isJsonResponse(byteArray)
}
