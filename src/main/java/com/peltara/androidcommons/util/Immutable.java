package com.peltara.androidcommons.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Immutable {

    private Immutable() {
    }

    public static <T> List<T> newList(T[] items) {
        return Collections.unmodifiableList(Arrays.asList(items.clone()));
    }
}
