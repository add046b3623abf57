package com.att.halox.HaloCHotUpdate.utils;

public interface ConfigLoader {
}
