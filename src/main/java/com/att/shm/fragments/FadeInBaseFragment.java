/*
 * Fades the host toolbar's button group back in when a subclass builds its view, and on resume
 * moves accessibility focus to the toolbar header. onCreateView finds the toolbar, button
 * container and header only when App.activity is a MainActivity. It keeps them in fields that
 * onResume reads later. The view itself comes from the superclass.
 */
package com.att.shm.fragments;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.att.shm.R;
import com.att.shm.activities.MainActivity;
import com.att.shm.application.App;
import com.att.shm.helpers.InterpolatorProvider;

import org.apache.commons.lang.StringUtils;

public abstract class FadeInBaseFragment extends BaseFragment {


    /**
     * The animated value runs from 1 down to 0; the update listener maps it to both horizontal
     * offset and opacity.
     */
    final ValueAnimator fadeAnimation = ValueAnimator.ofFloat(1f, 0f);
    View toolDetails;
    Toolbar toolBar;
    View toolHeader;

    public FadeInBaseFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if(App.activity instanceof MainActivity) {
            toolBar = App.activity.findViewById(R.id.activity_toolbar);
            if (toolBar != null) {
                toolDetails = toolBar.findViewById(R.id.toolBarButtons);
                toolHeader = toolBar.findViewById(R.id.tvToolHeader);


            }
        }
        // Only fully transparent buttons are animated; partly or fully visible ones are left as
        // they are and no animation starts.
        if (toolDetails != null && toolDetails.getAlpha() == 0) {

            fadeAnimation.setDuration(600);
            fadeAnimation.setInterpolator(InterpolatorProvider.easeOutQuart());
            fadeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // At value v the buttons sit v*100 pixels to the right with alpha 1-v. For
                    // example, v=0.25 gives a 25 px offset and alpha 0.75, ending at no offset and
                    // full opacity.
                    toolDetails.setTranslationX((float) animation.getAnimatedValue() * 100);

                    toolDetails.setAlpha(1 - ((float) animation.getAnimatedValue()));


                }
            });

            fadeAnimation.start();
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Focus is requested only when the header is shown and has non-empty text, so a blank
        // header is never announced. The cast treats the header view as a TextView.
        if(toolHeader != null && toolHeader.getVisibility()==View.VISIBLE && ((TextView)toolHeader).getText() != null && !StringUtils.isEmpty(((TextView)toolHeader).getText().toString())){
            toolHeader.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS,null);
        }
    }
}
