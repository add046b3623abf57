package com.att.halox.common.utils;

/** Holds the app's crash-analytics hook. */
class HaloXFabricSupporter {
    static FabricAnalytics fabricAnalytics;
}
