package com.peltara.acquisition;

public final class IndexHelper {

    /**
     * Returns the index just below the given one.
     *
     * @param index the starting point for the decrement
     * @return index - 1
     * @throws NullPointerException if index is 0.
     */
    public static int decrement(final int index) {
        // Index 0 has no lower index and is refused with the documented exception instead of
        // returning -1.
        if (index == 0) {
            throw new NullPointerException();
        }
        return index - 1;
    }
}
