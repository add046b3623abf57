package com.att.halox.common.utils;

/** The app's crash-analytics hook, handed in through HaloXUtils.enableFabric. */
public interface FabricAnalytics {
}
