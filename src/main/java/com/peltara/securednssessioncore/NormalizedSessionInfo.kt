/*
 * Holds a session's secure DNS URL, which is empty by default.
 */
package com.peltara.securednssessioncore

data class NormalizedSessionInfo(val secureDnsUrl: String = "")
