/*
 * Serializable holder for one URL pattern, which getValue hands back as an Object exactly as the
 * constructor received it, null included.
 */
package com.talradex.cvm.safe.config;

import com.talradex.internal.ValueHolder;

import java.io.Serializable;

public class ScoredEntry implements ValueHolder, Serializable {
    private static final long serialVersionUID = 1452964406245549076L;
    /**
     * Set only by the constructor; nothing in this class changes it afterwards.
     */
    private String urlPattern;

    public ScoredEntry(String str) {
        this.urlPattern = str;
    }

    private String readUrlPattern() {
        String str = this.urlPattern;
        return str;
    }

    @Override // com.talradex.internal.ValueHolder
    public final Object getValue() {
        return readUrlPattern();
    }
}
