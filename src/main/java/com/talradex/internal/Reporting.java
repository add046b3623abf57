package com.talradex.internal;

/** Where a reported error comes from. */
final class Reporting {
    private Reporting() {}

    enum Origin {
        REQUEST_TASK
    }
}
