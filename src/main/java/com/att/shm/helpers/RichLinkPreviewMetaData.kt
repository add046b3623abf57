/*
 * Fetches a web page and builds an HtmlMetaData for a link preview: title, description, media
 * type, image, favicon, canonical url and site name. The fetch starts as soon as the object is
 * constructed. The parse is done in ExtractHtmlMetaData.doInBackground, which records any
 * IOException in error. onPostExecute then reports the error and the result to responseListener.
 * Each lookup tries a fixed order of Open Graph and link tags and uses the first non-empty value.
 */
package com.att.shm.helpers

import android.webkit.URLUtil
import com.att.newco.core.pojo.HtmlMetaData
import com.att.shm.interfaces.IMetaDataResponseListener
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import org.jsoup.Jsoup

class RichLinkPreviewMetaData(var url: String?,
                              var responseListener: IMetaDataResponseListener) {

    init {
        // Work starts in the constructor, so url and responseListener must be final at
        // construction time.
        ExecutorTask().executeOnExecutor(ExtractHtmlMetaData(), Unit)
    }

    private fun resolveURL(absolute: String?, relative: String): String {
        if (URLUtil.isValidUrl(relative)) {
            return relative
        }
        var base: URI? = null
        try {
            base = URI(absolute)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
        return base?.resolve(relative)?.toString() ?: relative
    }

    private inner class ExtractHtmlMetaData : AsynCallable<Unit?, HtmlMetaData?>() {
        /**
         * Set only when the fetch or parse throws an IOException, and read later in onPostExecute.
         */
        private var error: Exception? = null
        /**
         * Always returns a metaData object; after an IOException it holds only the fields filled
         * before the failure.
         */
        protected override fun doInBackground(vararg t: Unit?): HtmlMetaData? {
            val metaData = HtmlMetaData()
            try {
                // Blocking fetch with a 30-second timeout.
                val document = Jsoup.connect(url).timeout(30 * 1000).get()
                val meta = document.getElementsByTag("meta")

                //get the title
                var title = document.select("meta[property=og:title]").attr("content")
                // A missing tag makes attr return an empty string, so this falls back to the
                // page's title element.
                if (title == null || title.length == 0) {
                    title = document.title()
                }
                metaData.title = title

                //get the description
                var description = document.select("meta[name=description]").attr("content")
                // The description is tried as name=description, then name=Description, then
                // og:description, and is an empty string if none is found.
                if (description == null || description.length == 0) {
                    description = document.select("meta[name=Description]").attr("content")
                }
                if (description == null || description.length == 0) {
                    description = document.select("meta[property=og:description]").attr("content")
                }

                if (description == null || description.length == 0) {
                    description = ""
                }
                metaData.description = description

                //get the media type  eg:"image","video","article"
                var mediatype: String? = ""
                val mediumElements = document.select("meta[name=medium]")
                // A medium meta tag takes precedence over og:type, and its value "image" is
                // reported as "photo".
                if (mediumElements.size > 0) {
                    val mediumValue = mediumElements.attr("content")
                    mediatype = if ("image" == mediumValue) "photo" else mediumValue
                } else {
                    mediatype = document.select("meta[property=og:type]").attr("content")
                }
                metaData.mediatype = mediatype!!

                //get the image url
                var imageurl: String? = ""
                // The image is taken from og:image, then link image_src, then apple-touch-icon,
                // then icon. The last two also set favicon. Each found value is resolved against
                // url.
                val imageElements = document.select("meta[property=og:image]")
                if (imageElements.size > 0) {
                    imageurl = imageElements.attr("content")
                    if (imageurl!!.length > 0) {
                        imageurl = resolveURL(url, imageurl)
                        metaData.imageurl = imageurl
                    }
                }
                if (metaData.imageurl!!.length == 0) {
                    imageurl = document.select("link[rel=image_src]").attr("href")
                    if (imageurl!!.length > 0) {
                        imageurl = resolveURL(url, imageurl)
                        metaData.imageurl = imageurl
                    } else {
                        imageurl = document.select("link[rel=apple-touch-icon]").attr("href")
                        if (imageurl!!.length > 0) {
                            imageurl = resolveURL(url, imageurl)
                            metaData.imageurl = imageurl
                            metaData.favicon = imageurl
                        } else {
                            imageurl = document.select("link[rel=icon]").attr("href")
                            if (imageurl!!.length > 0) {
                                imageurl = resolveURL(url, imageurl)
                                metaData.imageurl = imageurl
                                metaData.favicon = imageurl
                            }
                        }
                    }
                }

                //get the fav icon
                var faviconHref = document.select("link[rel=apple-touch-icon]").attr("href")
                if (faviconHref!!.length > 0) {
                    faviconHref = resolveURL(url, faviconHref)
                    metaData.favicon = faviconHref
                } else {
                    faviconHref = document.select("link[rel=icon]").attr("href")
                    if (faviconHref!!.length > 0) {
                        faviconHref = resolveURL(url, faviconHref)
                        metaData.favicon = faviconHref
                    }
                }
                // Every meta tag is scanned, so when og:url or og:site_name appears more than
                // once, the last one wins. The property name is trimmed of surrounding whitespace
                // and control characters first.
                for (metaTag in meta) {
                    if (metaTag.hasAttr("property")) {
                        val property = metaTag.attr("property").toString()
                        val metaProperty = property.trim { it <= ' ' }
                        if (metaProperty == "og:url") {
                            metaData.url = metaTag.attr("content").toString()
                        }
                        if (metaProperty == "og:site_name") {
                            metaData.sitename = metaTag.attr("content").toString()
                        }
                    }
                }

                //search the core url null if ogurl ==""
                if (metaData.url == "" || metaData.url.length == 0) {
                    var uri: URI? = null
                    try {
                        uri = URI(url)
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                    }
                    if (uri == null) {
                        metaData.url = url!!
                    } else {
                        metaData.url = uri.host
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                error = Exception("No Html Received from $url" + e.localizedMessage)
            }
            return metaData
        }

        override fun onPostExecute(htmlMetaData: HtmlMetaData?) {
            super.onPostExecute(htmlMetaData)
            // onError runs before onData, so a failed fetch can deliver both an error and a partly
            // filled result.
            error?.let { responseListener.onError(it) }
            htmlMetaData?.let { responseListener.onData(it) }
        }
    }
}
