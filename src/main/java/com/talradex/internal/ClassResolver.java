package com.talradex.internal;

/** Resolves a class named in a hidden table; this build decodes none. */
final class ClassResolver {
    private ClassResolver() {}

    static Object resolveClass(int offset, int length, char key) {
        throw new UnsupportedOperationException("hidden class names are not decoded in this build");
    }
}
