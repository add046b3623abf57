package com.peltara.acquisition.utils;

/**
 * Declares no members and is final, so it cannot be extended.
 */
public final class AcquisitionUtils {
}
