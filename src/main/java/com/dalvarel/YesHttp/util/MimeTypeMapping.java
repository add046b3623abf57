package com.dalvarel.YesHttp.util;

import java.net.URLConnection;

/** The MIME type of a file name, from its extension. */
public final class MimeTypeMapping {

    private MimeTypeMapping() {
    }

    /** Null when the extension is unknown. */
    public static String getMimeType(String fileName) {
        return fileName == null ? null : URLConnection.guessContentTypeFromName(fileName);
    }
}
