package com.att.halox.common.utils;

public class FabricAnalytics {
}
