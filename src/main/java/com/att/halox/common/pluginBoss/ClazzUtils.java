package com.att.halox.common.pluginBoss;

import java.util.Arrays;
import java.util.List;

/** The plugin classes that the library ships, which the plugin discovery loads by name. */
public class ClazzUtils {

    private static final List<String> PROCESSORS = Arrays.asList(
            "com.att.halox.plugin.utils.EapAkaHotPlugin",
            "com.att.halox.HaloCHotUpdate.iPlugin.ConfigHotUpdatePlugin");

    public static List<String> getClzzProcessors() {
        return PROCESSORS;
    }
}
