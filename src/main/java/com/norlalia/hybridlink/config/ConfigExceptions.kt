package com.norlalia.hybridlink.config

// language=TEXT
private const val NAME_ERROR =
    "Ensure \"service_class\" is set correctly in your 'config.json' or " +
        "alternatively, your app level 'strings.xml'."
