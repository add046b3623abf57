package com.att.astb.lib.comm.util.handler;

public class ShapeSecurityHandler {
}
