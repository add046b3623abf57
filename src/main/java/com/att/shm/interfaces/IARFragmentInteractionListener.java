/*
 * Declares one callback through which a screen asks its host to keep the display on or let it turn
 * off.
 */
package com.att.shm.interfaces;

public interface IARFragmentInteractionListener {

    void toggleKeepScreenOnOff(boolean keepScreenOn);
}
