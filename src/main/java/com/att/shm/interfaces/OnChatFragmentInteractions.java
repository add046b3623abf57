/*
 * Declares the controls a host gives chat screens: it can show, hide, maximize, minimize or remove
 * live chat, and it can drive the help VA. It also handles the new-message indicator and the chat
 * icon.
 */
package com.att.shm.interfaces;

public interface OnChatFragmentInteractions {
    void maximizeLiveChat();
    void minimizeLiveChat();
    void removeLiveChat();
    void showLiveChat();
    void hideResumeChatNewMessageReceived();
    void showResumeChatNewMessageReceived();
    void maximizeHelpVA(String botName);
    void minimizeHelpVA();
    void setChatIconEnable(boolean isEnabled);
    void postResultsToVA(String varBotData);
}
