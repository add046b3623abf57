package com.peltara.safebrowsingcore.internal

import android.util.LruCache
import com.peltara.androidcommons.LookoutException
import com.peltara.androidcommons.factory.SingletonHolderWithoutArgs
import com.peltara.androidcrypt.utils.ObfuscationUtils
import com.peltara.safebrowsingcore.UrlObfuscator

class CachedUrlObfuscator private constructor(private val obfuscationUtils: ObfuscationUtils) :
        UrlObfuscator {

    private val cache: LruCache<String, String>

    init {
        // Default LruCache sizing counts entries, so at most 2500 mappings from both directions
        // are kept before the least recently used are dropped.
        cache = LruCache(2500)
    }

    private constructor(): this(ObfuscationUtils.getInstance())

    companion object : SingletonHolderWithoutArgs<CachedUrlObfuscator>(::CachedUrlObfuscator)

    @Throws(LookoutException::class)
    override fun encrypt(url: String): String {

        var encryptedUrl = cache.get(url)
        if (encryptedUrl == null) {
            encryptedUrl = obfuscationUtils.encryptDeterministically(url)
            cache.put(url, encryptedUrl)
        }

        return encryptedUrl
    }

    override fun decrypt(encryptedUrl: String): String {

        var url = cache.get(encryptedUrl)
        if (url == null) {
            url = obfuscationUtils.decryptDeterministically(encryptedUrl)
            cache.put(encryptedUrl, url)
        }

        return url
    }
}
