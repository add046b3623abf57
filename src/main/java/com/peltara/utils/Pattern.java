package com.peltara.utils;

import java.util.ArrayList;

public abstract class Pattern {

    /**
     * A public, mutable list that starts empty. Callers add and remove listeners on it directly.
     */
    public ArrayList<MatchListener> listeners = new ArrayList<MatchListener>();

    /**
     * Represent the pattern as a simple byte sequence
     *
     * @return the bytes of the pattern
     */
    public abstract byte[] toBytes();

}
