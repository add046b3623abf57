/*
 * Defines the unchecked error for an over-long version, quoting the limit and allowed characters
 * from AppVersion.ruleSet.
 */
package com.norlalia.hybridlink.config

import com.norlalia.hybridlink.helpers.AppVersion

/**
 * The limit and characters are read when the exception is constructed.
 */
internal class VersionStringTooLongException(version: String) : RuntimeException(
    "'$version' invalid. Version cannot exceed ${AppVersion.ruleSet.maxCharLimit}" +
            " characters. This is a combination of the 'app_prefix' and the app version." +
            " Valid characters: ${AppVersion.ruleSet.validChars}"
)
