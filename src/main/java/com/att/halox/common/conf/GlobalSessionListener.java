package com.att.halox.common.conf;

public interface GlobalSessionListener {

}
