package com.dalvarel.IProtocol.bridge;

import com.dalvarel.IProtocol.log.UniversalLogSupporter;

/** What the host hands a plugin: where to answer, its log, and up to four text parameters. */
public interface PluginCallBack {
    ResponseListener loadListener();

    UniversalLogSupporter logProvider();

    String parameter1();

    String parameter2();

    String parameter3();

    String parameter4();
}
