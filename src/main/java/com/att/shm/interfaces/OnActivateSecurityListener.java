/*
 * Declares two callbacks: one says whether to navigate to the IOT activation card, and one shows
 * its sheet with security state, subscription presence and level.
 */
package com.att.shm.interfaces;

public interface OnActivateSecurityListener {
    void navigateToIOTActivationCard(boolean isToNavigate);
    void showIOTActivateSecuritySheet(boolean isSecurityActive, boolean isSubscriptionPresent, String securityLevel);
}
