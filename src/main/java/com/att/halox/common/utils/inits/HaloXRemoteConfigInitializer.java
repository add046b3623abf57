package com.att.halox.common.utils.inits;

public class HaloXRemoteConfigInitializer {
}
