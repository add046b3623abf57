/*
 * Unchecked exception with a fixed message on how to supply the app prefix.
 */
package com.norlalia.hybridlink.service

class AppPrefixNotFoundException : RuntimeException("App prefix not set. Set a prefix using the 'app_prefix' key in your 'strings.xml' or create a 'config.json'")
