package com.norlalia.hybridlink.config

import com.norlalia.hybridlink.helpers.AppVersion

/*
 * RuntimeException thrown when the version string is invalid
 */
class VersionStringInvalidException(version: String) : RuntimeException(
    "'$version' invalid. Version cannot exceed ${AppVersion.ruleSet.maxCharLimit} " +
            "characters and must not be blank. This is a combination of the 'app_prefix' " +
            "and the app version. Valid characters: ${AppVersion.ruleSet.validChars}"
)
