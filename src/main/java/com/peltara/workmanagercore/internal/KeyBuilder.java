/*
 * Builds lowercase dotted keys: prefix "A", suffix "B" and part "c" give "a.b.c", lowercased with
 * the root locale.
 */
package com.peltara.workmanagercore.internal;

import java.util.Locale;

public final class KeyBuilder {

    private final String prefix;
    private final String suffix;

    public KeyBuilder(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public final String buildKey(String part) {
        return (prefix + "." + suffix + "." + part).toLowerCase(Locale.ROOT);
    }
}
