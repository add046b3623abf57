/*
 * Host callbacks for fragments: onFragmentInteraction reports an interaction along with the
 * TopLeftIcon the toolbar should show, navigateTo switches to one of the MENU_ITEM index constants
 * by tag and family name, and showHideToolBarCloseIcon toggles the close icon.
 */
package com.att.homenetworkmanager.interfaces;

import android.net.Uri;

public interface OnFragmentInteractionListener {
    int  MENU_ITEM_HOME = 0x0;
    int  MENU_ITEM_DEVICES = 0x1;
    int  MENU_ITEM_ASSISTANT = 0x2;
    int  MENU_ITEM_HELP = 0x2;
    int  MENU_ITEM_TOOLS = 0x3;
    int  MENU_ITEM_MORE = 0x4;
    enum TopLeftIcon {
        showBackArrow,
        showCross,
        showGlobe,
        showNothing
    }

    void onFragmentInteraction(Uri uri, TopLeftIcon showNavigation, boolean reset);

    void navigateTo(int menuItem, String tag, String familyName);

    void showHideToolBarCloseIcon(boolean show);
}
