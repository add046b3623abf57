/*
 * Two-way URL transform where only encrypt declares the checked exception.
 */
package com.peltara.safebrowsingcore

import com.peltara.androidcommons.LookoutException

interface UrlObfuscator {
    @Throws(LookoutException::class)
    fun encrypt(url: String): String
    fun decrypt(url: String): String
}
