/*
 * Host operations for a chat fragment: remove, minimize or maximize it, and show or hide a
 * new-message notice.
 */
package com.att.homenetworkmanager.interfaces;

public interface OnChatFragmentInteractions {
    void removeChatFragment();

    void minimizeChat();

    void maximizeChat();

    void showResumeChatNewMessageReceived(int resourceID);

    void hideResumeChatNewMessageReceived();
}
