package com.peltara.scan;

import com.peltara.android.dex.scan.IAssertionContext;

/**
 * A finding a scan makes about a resource.
 */
public interface IAssertion {

    /**
     * Whether the assertion takes a context of the given type.
     */
    boolean wants(Class<? extends IAssertionContext> assertionContext);
}
