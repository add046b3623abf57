/*
 * Declares one callback asking the implementer to refresh its user interface, given an Integer
 * flag.
 */
package com.att.shm.interfaces;

public interface IRefreshScreen {
    void refreshUserInterface(Integer flag);
}
