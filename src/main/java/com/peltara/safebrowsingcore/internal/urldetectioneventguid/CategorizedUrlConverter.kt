/*
 * Turns JSON text stored for a categorized URL back into a CategorizedUrl. It also exposes the
 * Gson instance, built with the safe-browsing type adapter factory, that the DAO uses to write
 * that JSON, so writing and reading share one configuration.
 */
package com.peltara.safebrowsingcore.internal.urldetectioneventguid

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.peltara.safebrowsingcore.CategorizedUrl
import com.peltara.safebrowsingcore.SafeBrowsingTypeAdapterFactory
import com.peltara.shaded.slf4j.Logger
import com.peltara.shaded.slf4j.LoggerFactory

internal class CategorizedUrlConverter {
    val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(SafeBrowsingTypeAdapterFactory.defaultFactory())
        .create()

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(CategorizedUrlConverter::class.java)
    }

    /**
     * Null input gives null without calling Gson. Malformed JSON is logged and also gives null
     * instead of throwing.
     */
    fun parseCategorizedUrl(categorizedUrlStr: String?): CategorizedUrl? {
        return categorizedUrlStr?.let {
            try {
                gson.fromJson(it, CategorizedUrl::class.java)
            } catch (e: JsonSyntaxException) {
                logger.warn("[UrlDetectionCategorizedUrlConverter] Gson cannot parse persisted categorized url : $it")
                null
            }
        }
    }
}
