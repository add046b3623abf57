package com.att.halox.common.core;

public interface XLogger {

    void w(String text, String text2);

    void e(String text, String text2);

    void d(String text, String text2);

    void i(String text, String text2);

    void v(String text, String text2);
}
