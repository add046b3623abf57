package com.peltara.networksecurity.probing;

import android.util.Base64;

import com.peltara.androidcommons.util.LookoutCharsets;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import net.jcip.annotations.Immutable;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.BoundedInputStream;
import org.apache.commons.lang3.StringUtils;

/**
 * Turns an HttpURLConnection response into an immutable snapshot.
 */
public final class ResponseReader {
    public static final Logger LOG = LoggerFactory.getLogger(ResponseReader.class);

    public final SystemTrustManagerLoader hasher;

    /** A bound on the maximum number of response bytes that we'll read. */
    public final int maxBodyBytes;

    /**
     * Constructs a new response reader with default configuration.
     */
    public ResponseReader() {
        this(new SystemTrustManagerLoader());
    }

    public ResponseReader(final SystemTrustManagerLoader h) {
        this.hasher = h;
        // Fixed at 4096 bytes: hash, body text, link count and Base64 all describe at most the
        // first 4096 bytes of the response.
        this.maxBodyBytes = 4096;
    }

    /**
     * @return An immutable container of data read from the provided connection.
     * @throws IOException should the response body fail to be read.
     */
    public final ResponseSnapshot readResponse(final HttpURLConnection cxn) throws IOException {
        InputStream responseBodyStream = cxn.getInputStream();
        if (responseBodyStream == null) {
            // A null stream yields an empty hash, empty body and zero links, without calling the
            // hasher.
            return new ResponseSnapshot("", "", 0, "");
        }
        // BoundedInputStream stops after maxBodyBytes, so a longer response is cut without error;
        // a multi-byte UTF-8 character split at the limit decodes to a replacement character.
        byte[] responseBodyBytes = IOUtils.toByteArray(new BoundedInputStream(responseBodyStream,
                        maxBodyBytes));
        // NO_WRAP protects against newline characters inserted in 76-byte intervals.
        String responseBody64 = Base64.encodeToString(responseBodyBytes, Base64.NO_WRAP);
        String contentHash = SystemTrustManagerLoader.hash(responseBodyBytes);
        String rawBytesAsString = new String(responseBodyBytes, LookoutCharsets.UTF_8);
        int occurrencesOfHttpsResources = StringUtils.countMatches(rawBytesAsString, "https://");
        String contentAsString = new String(responseBodyBytes, LookoutCharsets.UTF_8);
        // Argument order is hash, text, count, Base64; at the 4096-byte limit the Base64 string is
        // 5464 characters.
        return new ResponseSnapshot(
                contentHash,
                contentAsString,
                occurrencesOfHttpsResources,
                responseBody64);
    }

    /**
     * Encapsulates read data from a connection.
     */
    @Immutable
    public final static class ResponseSnapshot {

        /** Hash of the contents */
        public final String contentHash;

        /** HTML body of the response */
        public final String body;

        /** Number of occurrences of "https://" in the text */
        public final int httpsLinkCount;

        /** Base64 encoding of the HTML body. */
        public final String base64Body;

        public ResponseSnapshot(
                final String contentHash,
                final String body,
                final int httpsLinkCount,
                final String base64Body) {
            this.contentHash = contentHash;
            this.httpsLinkCount = httpsLinkCount;
            this.body = body;
            this.base64Body = base64Body;
        }
    }
}
