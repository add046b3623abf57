/*
 * Marker interface with no members, implemented by CaptivePortalCheck.
 */
package com.peltara.networksecurity.network.captiveportal;

public interface CaptivePortalCheckable {

}
