package com.att.astb.lib.jwt;

public class JwksListener {
    // TODO ctor(Context)


}
