package com.peltara.newsroom;

/**
 * Tells which profile class the papers of a URI scheme carry.
 */
public interface SchemeChecker {
    boolean allowsProfileClassForScheme(String scheme, Class<?> profileClass);
}
