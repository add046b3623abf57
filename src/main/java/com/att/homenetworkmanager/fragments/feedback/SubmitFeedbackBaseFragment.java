/*
 * Holds what every feedback page shares: the listener that subclasses set in onAttach, the number
 * of the page shown, and one feedback object that all pages fill in.
 */
package com.att.homenetworkmanager.fragments.feedback;

import android.net.Uri;
import android.view.View;

import com.att.homenetworkmanager.fragments.BaseFragment;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.SubmitFeedbackPojo;

public class SubmitFeedbackBaseFragment extends BaseFragment {

    OnFragmentInteractionListener mListener;
    protected int currentPageIndex = 0;

    /**
     * Static, so every page instance reads and writes the same object for as long as the class
     * stays loaded.
     */
    protected static SubmitFeedbackPojo submitFeedbackPojo = new SubmitFeedbackPojo();

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    /**
     * Needs a created view and an attached listener, and throws if either is null. It then tells
     * the listener, through a path of FRAGMENT_TAG_FEEDBACK_STEP1, to show the cross icon.
     */
    void disableDescendantViewsForCato() {
        getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

        mListener.onFragmentInteraction(new Uri.Builder().path("FRAGMENT_TAG_FEEDBACK_STEP1").build(), OnFragmentInteractionListener.TopLeftIcon.showCross, false);
    }

    void enableDescendantViewsForCato() {
        // NO marks only the root as unimportant, so its children are reachable again after the
        // hide above.
        getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public enum CurrentPage {

        FeedBackPageOne(1),
        FeedBackPageTwo(2),
        FeedBackPageThree(3),
        FeedBackPageFour(4),
        FeedBackPageFive(5);

        private int value;

        CurrentPage(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    public boolean onBackStackResume() {

        return false;
    }
}
