package com.peltara.riskyconfig;

/**
 * Tells how the device is configured in the ways that put it at risk.
 */
public interface RiskyConfigProvider {
  RiskyConfigStatus getRiskyConfigStatus();
}
