package com.att.homenetworkmanager.fragments.healthcheck.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.att.shm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Naming a room on the floor plan grid. */
@RunWith(RobolectricTestRunner.class)
public class FloorPlanTest {

    /** A tap in naming mode asks for a room, and OK puts the chosen room at the tapped cell. */
    @Test
    public void tapInNamingModeNamesTheCell() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloorPlan plan = new FloorPlan(activity);
        plan.layout(0, 0, 150, 220); // cells of 10 by 10
        plan.setNaming(true);
        plan.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 35, 47, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(ok, activity.getString(R.string.reboot_btn_ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertEquals(new Point(3, 4), plan.getNames().get("Den"));
    }
}
