package com.norlalia.hybridlink.config

// language=TEXT
private const val NAME_ERROR =
    "Ensure \"service_class\" is set correctly in your 'config.json' or " +
        "alternatively, your app level 'strings.xml'."

/**
 * Thrown when neither 'config.json' nor the resources name a service class.
 */
class ServiceClassNotFoundException(serviceName: String?) :
    RuntimeException("Service class '$serviceName' not found. $NAME_ERROR")

/**
 * Thrown when the named service class cannot be loaded.
 */
class ServiceClassInJsonNotFoundException(serviceName: String?) :
    RuntimeException("Service class '$serviceName' could not be loaded. $NAME_ERROR")

/**
 * Thrown when the named service class does not extend HybridLinkService.
 */
class ServiceClassInvalidException(serviceName: String?) :
    RuntimeException("Service class '$serviceName' does not extend HybridLinkService. $NAME_ERROR")
