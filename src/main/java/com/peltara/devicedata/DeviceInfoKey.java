/*
 * Names device attributes, from build and hardware details to carrier, SIM and package
 * identifiers; declaration order fixes each constant's ordinal and compareTo order.
 */
package com.peltara.devicedata;

public enum DeviceInfoKey {
    BINARY_VERSION,
    CAPABILITIES,
    CARRIER,
    CARRIER_NUM,
    CHANNEL,
    COUNTRY,
    DOWNLOADED_FROM_MARKET,
    EQUIPMENT_ID,
    FIRMWARE_VERSION,
    MANUFACTURER,
    MODEL,
    NAME,
    NETWORK_TYPE,
    OS_TYPE,
    OS_VERSION,
    PHONE_NUMBER,
    PRELOAD_VERSION,
    SUBSCRIBER_ID,
    BOARD,
    BOOTLOADER,
    BUILD,
    BUILD_INCREMENTAL,
    CPUS,
    FINGERPRINT,
    LOCALE,
    PACKAGE_NAME,
    PACKAGE_VERSION,
    PHONE_TYPE,
    RAM,
    SDK_VERSION,
    SIM_STATE,
    VENDOR_IDENTIFIER
}
