package com.dalvarel.IProtocol.log;

/** A log with a tag, shared between the host and its plugins. */
public interface UniversalLogSupporter {
    void w(String tag, String loginfo);

    void e(String tag, String loginfo);

    void d(String tag, String loginfo);

    void i(String tag, String loginfo);

    void v(String tag, String loginfo);
}
