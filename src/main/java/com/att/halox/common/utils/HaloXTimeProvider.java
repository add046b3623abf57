package com.att.halox.common.utils;

import com.att.halox.common.conf.RemoteTimeProvider;

/** The device clock. */
class HaloXTimeProvider implements RemoteTimeProvider {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
