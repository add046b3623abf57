/*
 * Wraps one URL pattern string in a serializable holder whose generic getValue returns that same
 * string unchanged, null included.
 */
package com.talradex.cvm.safe.config;

import com.talradex.internal.ValueHolder;

import java.io.Serializable;

public class AnalysesEntry implements ValueHolder, Serializable {
    /**
     * A fixed version ID keeps serialized entries readable across builds of this class.
     */
    private static final long serialVersionUID = -1592337098982454365L;
    private String urlPattern;

    public AnalysesEntry(String str) {
        this.urlPattern = str;
    }

    private String readUrlPattern() {
        return this.urlPattern;
    }

    @Override // com.talradex.internal.ValueHolder
    public final Object getValue() {
        return readUrlPattern();
    }
}
