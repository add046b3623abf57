package com.att.halox.plugin.core;

public interface EapProcessor {

    void process(EapAkaParameter p0);
}
