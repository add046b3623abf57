package com.dalvarel.itool;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/** Small text, URL and file helpers. */
public final class SystemUtil {

    private SystemUtil() {
    }

    /** True for null, "" and text of blanks only. */
    public static boolean isTxtEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** True when the text is an optional minus sign followed by digits only. */
    public static boolean isNumberString(String text) {
        return text != null && text.matches("-?\\d+");
    }

    /**
     * The parameters of a URL or of a bare "a=1&b=2" string: the part after '?' (or after '#'
     * when there is no '?'), each value URL-decoded. Null when there are none.
     */
    public static Map<String, String> urlStringToMap(String url) {
        if (isTxtEmpty(url)) {
            return null;
        }
        String query = url;
        int q = url.indexOf('?');
        int h = url.indexOf('#');
        if (q >= 0) {
            query = url.substring(q + 1);
            int hash = query.indexOf('#');
            if (hash >= 0) {
                query = query.substring(0, hash);
            }
        } else if (h >= 0) {
            query = url.substring(h + 1);
        } else if (url.contains("://")) {
            return null;
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return map.isEmpty() ? null : map;
    }

    /** Decodes base64 or base64url text, padded or not, into UTF-8 text. */
    public static String decodeFromBase64(String encoded) throws UnsupportedEncodingException {
        String s = encoded.trim().replace('-', '+').replace('_', '/');
        while (s.length() % 4 != 0) {
            s += "=";
        }
        return new String(Base64.getDecoder().decode(s), "UTF-8");
    }

    /** Writes the text into the file, replacing what it held; false when it can't be written. */
    public static boolean WriteIntoFile(String path, String content) {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(path), "UTF-8")) {
            out.write(content == null ? "" : content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
