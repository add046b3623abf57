/*
 * Hosts the app settings screen under a toolbar whose title is fixed, whose close icon is hidden,
 * and whose up arrow finishes the activity. The fragment-listener callbacks are left empty.
 */
package com.att.homenetworkmanager.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.att.shm.activities.BaseActivity;
import com.att.shm.helpers.AppSingleton;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.shm.R;

/**
 * This hoster activity for all the setting views
 */
public class SettingsHolderActivity extends BaseActivity implements OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_holder);
        // The toolbar has to be set as the action bar here, before getSupportActionBar is called
        // below; otherwise that call would have no action bar to return.
        setSupportActionBar((Toolbar) findViewById(R.id.activity_toolbar));

        //Update Header
        final TextView titleView = (TextView) findViewById(R.id.activity_toolbar_title);
        titleView.setText(R.string.fragment_app_settings_header);
        final View closeToolbarIcon = findViewById(R.id.activity_toolbar_icon);
        // GONE removes the close icon from the toolbar layout as well as hiding it.
        closeToolbarIcon.setVisibility(View.GONE);

        //Send focus to TextView, So, screen reader can read the heading
        if (AppSingleton.getInstance().isAccessibilityEnabled(this.getApplicationContext())) {
            Handler handler = new Handler();
            // The 300 ms delay lets the layout finish before the title takes accessibility focus;
            // any exception from the focus calls is swallowed.
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (titleView != null) {
                            titleView.setFocusable(true);
                            titleView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_FOCUS, null);
                        }
                    } catch (Exception e) {
                    }
                }
            }, 300);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        //close the Activity and return to the calling activity
        finish();
        // Returning true reports that up-navigation was handled here.
        return true;
    }


    //region NOT BEING USED

    @Override
    public void navigateTo(int position, String tag, String title) {

    }

    @Override
    public void onFragmentInteraction(Uri uri, TopLeftIcon icon, boolean showIconOnRight) {

    }

    @Override
    public void showHideToolBarCloseIcon(boolean isShowIcon) {

    }

    //endregion
}
