package com.peltara.identityprotectionhostedcore;

/**
 * Why a call failed when the service gave no usable HTTP answer.
 */
public enum IdProHostedCoreFailureReason {
    NO_NETWORK,
    SERVER_ERROR,
    RATE_LIMITED,
    FORMAT_ERROR,
    INVALID_DATA_VALUES
}
