package com.att.shm.interfaces;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import com.att.shm.helpers.BarSettings;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(BarSettings barSettings);

    /**
     * The form some screens call with a menu item beside the bar settings (null for none); the
     * bar settings are applied the same way.
     */
    default void onFragmentInteraction(BarSettings barSettings, Integer selectedItem) {
        onFragmentInteraction(barSettings);
    }

    void initExtensionBarHeader(String headerText);

    RelativeLayout getBarExtension();

    /**
     * selectedItem is a boxed Integer. The ban, deviceId and view arguments describe the
     * navigation target.
     */
    void navigateTo(Integer selectedItem, String ban, String deviceId, View view);

    ValueAnimator getPageAnimation();

    void showPushNotificationsOptInDialog();
    void showStatusBar();
    void hideStatusBar();

    /**
     * Menu item constants. MENU_ITEM_INVALID is -1, which falls outside the 0..4 range the other
     * items use.
     */
    int MENU_ITEM_INVALID = -1;
    int MENU_ITEM_FOR_YOU = 0;
    int MENU_ITEM_NETWORK = 1;
    int MENU_ITEM_PROFILES = 2;
    int MENU_ITEM_VIDEO_CONTENT = 3;
    int MENU_ITEM_ASSISTANT = 4;
    int MENU_ITEM_SETTING = 4;
}
