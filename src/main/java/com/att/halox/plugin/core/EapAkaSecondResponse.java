package com.att.halox.plugin.core;

public class EapAkaSecondResponse {
    // TODO ctor(EapAkaParameter, TheResponse)


}
