/*
 * Holds one configuration record (a type, a name, a label and a timestamp) and renders it as text.
 * The name comes either straight from the caller or from a key object's getName. toString builds
 * its text by alternating decoded literal pieces with the field values. decode turns each piece
 * back into text by XOR-ing every character with a position-dependent value, using shared state
 * guarded by one lock.
 */
package com.talradex.internal;

import android.text.TextUtils;
import android.view.ViewConfiguration;

public class ConfigInstance {
    public static final class Defaults {
        public static final ErrorCodes.Code GENERIC_ERROR = ErrorCodes.Code.GENERIC_ERROR;
    }

    private static int formatCount;
    private static int formatCountMod = 1;
    /**
     * Although 64 bits wide, only the low 16 bits of this key affect decoding, because decode
     * casts each XOR result back to char.
     */
    private static long xorKey = -3080455611964624070L;
    String name;
    String label;
    long timestamp;
    ConfigInstance$ConfigSerializationProxy.ConfigType type;

    /**
     * Keeps only the key's name, not the key itself, so both constructors fill exactly the same
     * fields.
     */
    ConfigInstance(ConfigInstance$ConfigSerializationProxy.ConfigType type, ConfigInstance$ConfigSerializationProxy.ConfigKey state, String label, long timestamp) {
        this.type = type;
        name = state.getName();
        this.label = label;
        this.timestamp = timestamp;
    }

    ConfigInstance(ConfigInstance$ConfigSerializationProxy.ConfigType type, String name,  String label, long timestamp) {
        this.type = type;
        this.name = name;
        this.label = label;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Each decoded piece is interned and placed before one field; the label is followed by a
        // quote and the text ends with a closing brace.
        StringBuilder builder = new StringBuilder();
        Object[] first = new Object[1];
        // The second argument becomes decode's per-position multiplier; it is computed here from
        // platform values rather than written as a literal.
        decode("", 50261 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), first);
        builder.append(((String) first[0]).intern()).append(type);
        Object[] second = new Object[1];
        decode("", 31847 - TextUtils.indexOf("", "", 0, 0), second);
        builder.append(((String) second[0]).intern()).append(name);
        Object[] third = new Object[1];
        decode("", 29917 - (ViewConfiguration.getScrollBarSize() >> 8), third);
        builder.append(((String) third[0]).intern()).append(label).append('\'');
        Object[] fourth = new Object[1];
        decode("", TextUtils.getOffsetAfter("", 0) + 63059, fourth);
        String result = builder.append(((String) fourth[0]).intern()).append(timestamp).append('}').toString();
        int count = formatCount + 13;
        formatCountMod = count % 128;
        return result;
    }

    // XOR-decodes an obfuscated string and stores it in out[0]
    private static void decode(String encoded, int multiplier, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (StringDecoderState.lock) {
            StringDecoderState.multiplier = multiplier;
            char[] result = new char[chars.length];
            StringDecoderState.index = 0;
            while (StringDecoderState.index < chars.length) {
                // Since * binds tighter than ^, each output character is input[i] ^ (i *
                // multiplier) ^ xorKey; at i = 0 the middle term is zero, so the first character
                // is XOR-ed with the key alone.
                result[StringDecoderState.index] = (char) (chars[StringDecoderState.index]
                        ^ StringDecoderState.index * StringDecoderState.multiplier ^ xorKey);
                StringDecoderState.index++;
            }
            decoded = new String(result);
        }
        // The result is returned through the caller's one-element array, which the caller casts to
        // String.
        out[0] = decoded;
    }
}
