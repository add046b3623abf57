package com.att.halox.common.utils;

public class HeavyTaskRunner {

    // TODO runTask ['<anonymous Tasker>']
}
