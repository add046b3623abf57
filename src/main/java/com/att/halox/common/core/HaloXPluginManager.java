package com.att.halox.common.core;

import android.content.Context;

public interface HaloXPluginManager {

    void isPluginAvaiable(String p0);

    void invokePlugin(Context p0, String p1, String p2, Object p3);

    void destroyPlugin(Context p0);
}
