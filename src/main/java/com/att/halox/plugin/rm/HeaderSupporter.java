package com.att.halox.plugin.rm;

public interface HeaderSupporter {
}
