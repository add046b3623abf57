package com.norlalia.hybridlink.config

/*
 * Thrown when the service name from 'AndroidManifest.xml' doesn't match the service defined locally
 */
class ServiceClassCheckFailedException(manifestName: String?, configName: String) : RuntimeException(
    "Service could not be started. \nVerify your 'AndroidManifest.xml' contains correct service details. " +
            "\nFrom your 'AndroidManifest.xml': $manifestName' \nExpected: '$configName'."
)
