package com.peltara.android.dex.scan;

/**
 * What an assertion was made in (a signature, a string, nothing); compared by value.
 */
public interface IAssertionContext {
}
