package com.norlalia.hybridlink.gateway.auth

enum class AuthorisationType(val id: Int) {

    /** Automatic connection without user interaction */
    AUTO_AGREE(1),

    /** User must approve connection */
    ASK(2);

    companion object {
        /**
         * Returns null when no entry has the id, e.g. fromId(3).
         */
        fun fromId(searchId: Int): AuthorisationType? = entries.firstOrNull { it.id == searchId }
    }
}
