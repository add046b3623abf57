package com.peltara.shaded.slf4j;

/**
 * The SDK's logger type: SLF4J's Logger under the SDK's own package name. Instances come from
 * {@link LoggerFactory}, which hands every call on to org.slf4j.
 */
public interface Logger extends org.slf4j.Logger {
}
