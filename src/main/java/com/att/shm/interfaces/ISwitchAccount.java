/*
 * Declares one callback, with no arguments, that asks the implementer to switch to an account for
 * a different ban.
 */
package com.att.shm.interfaces;

public interface ISwitchAccount {
    void switchAccountForDifferentBan();
}
