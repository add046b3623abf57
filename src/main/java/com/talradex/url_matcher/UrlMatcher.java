/*
 * Holds a URL pattern of five string fields (scheme, domain, path, port, query string), each
 * filled from a JSONObject with the JSON text of an array stored under a key that decode builds.
 * The equals and hashCode methods compare and combine all five fields, so instances can serve as
 * set members or map keys. The static counters flagA and flagB are shared by every instance, and
 * equals, hashCode, the getters and decode all advance them. Their values at call time therefore
 * decide which branches run, and the order of calls across all instances affects what each getter
 * and decode call does.
 */
package com.talradex.url_matcher;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Represents a URL pattern. It contains the URL scheme, domain name, port, path and query string.
 */
public class UrlMatcher implements Serializable {
    /**
     * Pins the Java serialization stream identifier; changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -8578215390633979422L;
    /**
     * Accepted URL scheme
     */
    private String scheme;
    /**
     * Accepted domain name
     */
    private String domain;
    /**
     * Accepted path
     */
    private String path;
    /**
     * Accepted port
     */
    private String port;
    /**
     * Accepted query string
     */
    private String queryString;

    /**
     * Each field is set only when its key is present; otherwise it stays null, which equals treats
     * as matching another null and hashCode counts as 0. The stored value is the array's JSON
     * text, not its elements.
     */
    public UrlMatcher(JSONObject jo) {

        if (jo.has(decode(new int[]{}, !URLUtil.isDataUrl(""), "").intern())) {
            path = jo.optJSONArray(decode(new int[]{}, !URLUtil.isAboutUrl(""), "").intern()).toString();
        }
        if (jo.has(decode(new int[]{}, PhoneNumberUtils.isWellFormedSmsAddress(""), "").intern())) {
            port = jo.optJSONArray(decode(new int[]{}, !URLUtil.isHttpUrl(""), "").intern()).toString();
        }
        if (jo.has(decode(new int[]{}, !PhoneNumberUtils.isWellFormedSmsAddress(""), "").intern())) {
            scheme = jo.optJSONArray(decode(new int[]{}, !URLUtil.isCookielessProxyUrl(null), "").intern()).toString();
        }
        if (jo.has(decode(new int[]{}, PhoneNumberUtils.isWellFormedSmsAddress(""), "").intern())) {
            queryString = jo.optJSONArray(decode(new int[]{}, !PhoneNumberUtils.isReallyDialable('0'), "").intern()).toString();
        }
        if (jo.has(decode(new int[]{}, TextUtils.equals("", ""), "").intern())) {
            domain = jo.optJSONArray(decode(new int[]{}, PhoneNumberUtils.isISODigit('0'), "").intern()).toString();
        }
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true at once; otherwise the classes must match exactly, so a subclass
        // instance never equals this class, and all five fields must match through
        // TextUtils.equals, which counts two nulls as equal.
        if (this != o) {
            if (o != null && getClass() == o.getClass()) {
                UrlMatcher that = (UrlMatcher) o;
                if (TextUtils.equals(path, that.path) && TextUtils.equals(port, that.port)) {
                    flagB = (flagA + 49) % 128;
                    if (TextUtils.equals(scheme, that.scheme)) {
                        flagA = (flagB + 115) % 128;
                        if (TextUtils.equals(queryString, that.queryString) && TextUtils.equals(domain, that.domain)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        flagB = (flagA + 47) % 128;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order path, port, scheme, query string, domain; sums wrap on int
        // overflow. With all fields null: (0+527)*31 = 16337, then 506447, 15699857, and finally
        // 486695567 is returned.
        int result = path != null ? path.hashCode() : 0;
        result = (result + 527) * 31;
        result = (result + (port != null ? port.hashCode() : 0)) * 31;
        int schemeHash;
        if (scheme == null) {
            flagB = (flagA + 89) % 128;
            schemeHash = 0;
        } else {
            schemeHash = scheme.hashCode();
        }
        result = (result + schemeHash) * 31;
        int queryHash;
        if (queryString != null) {
            queryHash = queryString.hashCode();
        } else {
            int counter = (flagA + 15) % 128;
            flagB = counter;
            queryHash = 0;
            counter += 35;
            flagA = counter % 128;
        }
        result = (result + queryHash) * 31;
        int domainHash = 0;
        if (domain == null) {
            flagB = (flagA + 113) % 128;
        } else {
            domainHash = domain.hashCode();
        }
        return result + domainHash;
    }

    public String getScheme() {
        // With flagB = 0, next is 93 and flagA becomes 93, then counter becomes 73 and flagA is
        // left at 73; the field is read before either update.
        int counter = flagB;
        int next = counter + 93;
        flagA = next % 128;
        String scheme = this.scheme;
        if (next % 2 == 0) {
            // throws NullPointerException
            int length = ((Object[]) null).length;
        }
        counter += 73;
        flagA = counter % 128;
        return scheme;
    }

    public String getPath() {
        int counter = flagA + 67;
        int next = counter % 128;
        flagB = next;
        String path = this.path;
        if (counter % 2 != 0) {
            // throws ArithmeticException
            int quotient = 80 / 0;
        }
        next += 119;
        flagA = next % 128;
        if (next % 2 == 0) {
            // throws NullPointerException
            int length = ((Object[]) null).length;
        }
        return path;
    }

    public String getPort() {
        int counter = flagA + 19;
        flagB = counter % 128;
        String port = this.port;
        if (counter % 2 != 0) {
            // throws NullPointerException
            ((Object) null).hashCode();
        }
        return port;
    }

    public String getQueryString() {
        int counter = flagA + 77;
        int next = flagB = counter % 128;
        String queryString = this.queryString;
        next += 113;
        flagA = next % 128;
        if (next % 2 == 0) {
            // throws NullPointerException
            ((Object) null).hashCode();
        }
        return queryString;
    }

    public String getDomain() {
        int counter = flagB + 31;
        flagA = counter % 128;
        String domain = this.domain;
        if (counter % 2 == 0) {
            // throws ArithmeticException
            int quotient = 23 / 0;
        }
        return domain;
    }

    /**
     * Character pool that decode slices, starting at parameters[0] and taking parameters[1]
     * characters.
     */
    private static char[] keys = {};

    // Counters stepped on each call; their parity picks the branches above
    private static int flagA = 1;

    /**
     * Starts at 0 and is paired with flagA; methods usually set one from the other plus a
     * constant, modulo 128.
     */
    private static int flagB;

    /**
     * Builds a string from a slice of {@link #keys}, transformed by the seed bytes,
     * a rotation, an optional reversal and a subtraction.
     */
    private static String decode(int[] parameters, boolean condition, String seed) {
        // Reads parameters as [start offset, length, value to subtract, rotation amount], so the
        // array needs at least four entries.
        try {
            byte[] transformedSeed = seed != null ? seed.getBytes("") : null;
            int size = parameters[0];
            int subscript = parameters[1];
            int mod = parameters[2];
            int shift = parameters[3];
            char[] key = new char[subscript];
            System.arraycopy(keys, size, key, 0, subscript);
            // Each output char is twice the key char minus the previous output char, plus 1 where
            // the seed byte is 1. Key 97, 98 with seed bytes 0, 1 gives 194, then 196 + 1 - 194 =
            // 3.
            if (transformedSeed != null) {
                char[] node = new char[subscript];
                char previous = '\0';
                for (int i = 0; i < subscript; i++) {
                    flagB = (flagA + 65) % 128;
                    if (transformedSeed[i] != 1) {
                        node[i] = (char) ((key[i] << 1) - previous);
                    } else {
                        flagB = (flagA + 91) % 128;
                        node[i] = (char) ((key[i] << 1) + 1 - previous);
                    }
                    previous = node[i];
                }
                key = node;
            }
            if (shift > 0) {
                int counter = flagA + 61;
                flagB = counter % 128;
                // With an even counter, the chars are rotated left by shift: length 4 and shift 1
                // turn w, x, y, z into x, y, z, w.
                if (counter % 2 == 0) {
                    char[] node = new char[subscript];
                    System.arraycopy(key, 0, node, 0, subscript);
                    System.arraycopy(node, 0, key, subscript - shift, shift);
                    System.arraycopy(node, shift, key, 0, subscript - shift);
                } else {
                    char[] node = new char[subscript];
                    System.arraycopy(key, 0, node, 1, subscript);
                    System.arraycopy(node, 1, key, subscript >>> shift, shift);
                    System.arraycopy(node, shift, key, 1, subscript + shift);
                }
            }
            // Reverses the chars, so the last char comes first.
            if (condition) {
                char[] node = new char[subscript];
                flagA = (flagB + 63) % 128;
                for (int i = 0; i < subscript; i++) {
                    node[i] = key[subscript - i - 1];
                }
                key = node;
            }
            // Subtracts parameters[2] from every char; the chars are unsigned, so results below
            // zero wrap around to high values.
            if (mod > 0) {
                for (int i = 0; i < subscript; i++) {
                    key[i] -= parameters[2];
                }
            }
            return new String(key);
        } catch (Throwable e) {
            // Passes any failure on unchanged, including checked exceptions such as an unsupported
            // charset name.
            throw rethrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared RuntimeException return type lets callers write throw rethrow(e), so the
        // compiler treats that call as ending the method.
        throw (T) thrown;
    }
}
