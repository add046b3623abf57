package com.att.halox.plugin.core;

public interface HttpGzipWriter {
}
