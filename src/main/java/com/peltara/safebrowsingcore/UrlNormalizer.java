package com.peltara.safebrowsingcore;

import com.peltara.androidcommons.util.URLUtils;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.net.URI;

import org.apache.commons.lang.StringUtils;

public class UrlNormalizer {

    public static final Logger LOGGER = LoggerFactory.getLogger(UrlNormalizer.class);
    /**
     * Reset by each parseUri call and set only by the encoding fallback; getBaseUrl reads it right
     * after parsing.
     */
    private boolean usedEncodingFallback = false;

    /**
     * Check if the URL represents a special case of 'about:blank'.
     */
    public static boolean isAboutBlank(String urlString) {
        // Null, empty and whitespace-only input give false. Otherwise the match ignores case after
        // trimming.
        if (StringUtils.isBlank(urlString)) {
            return false;
        }
        return "about:blank".equalsIgnoreCase(urlString.trim());
    }

    /**
     * Take a string and return a URI. If the string cannot be parsed as a URI, we will try to UTF-8 encode the
     * string and then build the URI.
     *
     * @param urlString string to be parsed into the URI.
     * @return the URI of parsed string
     */
    private URI parseUrlWithEncoding(String urlString) {
        URI uri = null;
        try {
            // urlString is reassigned before URI.create can throw, so the catch block encodes the
            // prefixed string.
            if (!urlString.startsWith("http")) {
                urlString = "http://" + urlString;
            }
            uri = URI.create(urlString);
        } catch (IllegalArgumentException e) {
            usedEncodingFallback = true;
            String encoded = URLUtils.encodeURLWithUTF8(urlString);
            if (encoded != null) {
                uri = URI.create(encoded);
            }
        }
        return uri;
    }

    public final String getBaseUrl(String urlString) {
        URI uri = parseUri(urlString);
        if (uri == null) {
            return null;
        }

        String baseUrl = "";
        // After the encoding fallback the result holds only the path, with no scheme, host or
        // port.
        if (!usedEncodingFallback) {
            baseUrl = uri.getScheme() + "://" + uri.getHost();
            // getPort() is -1 when the url names no port.
            if (uri.getPort() > 0) {
                baseUrl = baseUrl + ":" + uri.getPort();
            }
        }

        baseUrl = baseUrl + uri.getPath();
        if (baseUrl.indexOf(";") > 0) {
            baseUrl = baseUrl.substring(0, baseUrl.indexOf(";"));
        }

        StringBuilder sb = new StringBuilder(baseUrl);

        if (sb.indexOf("?") >= 0) {
            sb.setLength(sb.indexOf("?"));
        }
        if (sb.indexOf("#") >= 0) {
            sb.setLength(sb.indexOf("#"));
        }
        //trim out any trailing /'s if they exist.
        while (sb.length() > 0 && sb.lastIndexOf("/") == sb.length() -1) {
            sb.setLength(sb.length() - 1);
        }

        return sb.toString();

    }

    /**
     * Return out the host of the fully qualified URL
     */
    public final String getHost(String urlString) {
        URI uri;
        try {
            uri = parseUri(urlString);
        } catch (IllegalArgumentException e) {
            e.getMessage();
            return null;
        }
        if (uri == null) {
            return null;
        }
        return uri.getHost();
    }

    /**
     * Create a new parsing URL for different manipulation, falling back to a looser parse
     * when the string has no scheme or is not a valid URI
     *
     * @return the parsed URL
     */
    public final URI parseUri(String urlString) {
        try {
            usedEncodingFallback = false;
            URI uri = URI.create(urlString);
            // A scheme spelled "null" is treated as missing, so the string goes on to the
            // http-prefixing parse.
            if (uri.getScheme() == null || uri.getScheme().equals("null")) {
                throw new IllegalArgumentException("Scheme is null");
            }
            return uri;
        } catch (IllegalArgumentException e) {
            return parseUrlWithEncoding(urlString);
        }
    }

}
