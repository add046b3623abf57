package com.att.halox.common.core;

public interface XLogger {

    void w(String p0, String p1);

    void e(String p0, String p1);

    void d(String p0, String p1);

    void i(String p0, String p1);

    void v(String p0, String p1);
}
