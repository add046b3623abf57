package com.att.halox.common.pluginBoss.RemoteConfigurations;

public interface HaloXRemoteConfig {
}
