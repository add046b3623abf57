package com.att.halox.common.beans;

public class IdTokenBean {
}
