package com.peltara.utils;

/**
 * Told by the pattern scanner where a {@link Pattern} it is registered on matched.
 */
public interface MatchListener {
    void matched(Pattern p, int start);
}
