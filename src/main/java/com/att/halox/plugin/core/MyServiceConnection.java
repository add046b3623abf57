package com.att.halox.plugin.core;

public class MyServiceConnection {
}
