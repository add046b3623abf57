/*
 * Shows the first feedback screen, where the user gives a one-to-five star rating for internet
 * service and for the app, then moves on to step two. Every star and the Continue button route
 * taps to onClick, which dispatches on the view's tag. Star taps go to
 * updateInternetServiceOrAppRating, which redraws that row, sets accessibility labels and stores
 * the count in submitFeedbackPojo. After each click, stored ratings above zero set the
 * star1Selected and star2Selected flags, which isInputValidated checks on Continue. On success,
 * step two is added on top of this fragment and these views are disabled until onBackStackResume
 * re-enables them.
 */
package com.att.homenetworkmanager.fragments.feedback;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.SubmitFeedbackPojo;
import com.att.shm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * First step of the feedback flow: internet service and app star ratings.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class FeedbackStep1Fragment extends SubmitFeedbackBaseFragment implements View.OnClickListener{

    private Button btnContinueFeedbackStep1;
    /**
     * Stars for the service question; onClick only treats a tap as a service rating if the view's
     * layout tag equals FeedBackSteps1.InternetServiceRating, and their ids must rise from star 1
     * to star 5 because updateInternetServiceOrAppRating selects stars by comparing ids.
     */
    private TextView feedbackQuestion1RatingStar1, feedbackQuestion1RatingStar2, feedbackQuestion1RatingStar3, feedbackQuestion1RatingStar4, feedbackQuestion1RatingStar5;
    /**
     * Stars for the app question, following the same tag and ascending-id rules, with the tag
     * FeedBackSteps1.AppRating.
     */
    private TextView feedbackQuestion2RatingStar1, feedbackQuestion2RatingStar2, feedbackQuestion2RatingStar3, feedbackQuestion2RatingStar4, feedbackQuestion2RatingStar5;
    private TextView feedbackRating1ValidationError, feedbackRating2ValidationError;
    /**
     * Filled in onCreateView with the five star views in order, so index i holds star i+1;
     * updateInternetServiceOrAppRating relies on this order when it announces the last filled
     * star.
     */
    private List appRatingList = new ArrayList<>();
    private List internetServiceRatingList = new ArrayList<>();

    /**
     * Set once the matching stored rating is above zero and never reset in this class, so a rating
     * picked earlier keeps Continue passable.
     */
    private boolean star1Selected=false;
    private boolean star2Selected=false;

    /**
     * Tag strings that the stars and the Continue button carry, matched in onClick; Selected is
     * appended to a filled star's content description.
     */
    private interface FeedBackSteps1 {
        String InternetServiceRating = "1";
        String AppRating = "2";
        String Continue = "3";
        String Selected = "Selected";
    }


    public FeedbackStep1Fragment() {
        // Required empty public constructor
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_feedback_step1,container,false);
        // Note : Step1 of feedback is the first landing screen, hence no screen data was passed and screen data pojo needs to be initiated
        submitFeedbackPojo = new SubmitFeedbackPojo();
        btnContinueFeedbackStep1 = (Button)rootView.findViewById(R.id.btnContinueFeedbackStep1);
        btnContinueFeedbackStep1.setOnClickListener(this);

        feedbackQuestion1RatingStar1 = (TextView)rootView.findViewById(R.id.feedbackQuestion1RatingStar1);
        feedbackQuestion1RatingStar1.setOnClickListener(this);
        feedbackQuestion1RatingStar2 = (TextView)rootView.findViewById(R.id.feedbackQuestion1RatingStar2);
        feedbackQuestion1RatingStar2.setOnClickListener(this);
        feedbackQuestion1RatingStar3 = (TextView)rootView.findViewById(R.id.feedbackQuestion1RatingStar3);
        feedbackQuestion1RatingStar3.setOnClickListener(this);
        feedbackQuestion1RatingStar4 = (TextView)rootView.findViewById(R.id.feedbackQuestion1RatingStar4);
        feedbackQuestion1RatingStar4.setOnClickListener(this);
        feedbackQuestion1RatingStar5 = (TextView)rootView.findViewById(R.id.feedbackQuestion1RatingStar5);
        feedbackQuestion1RatingStar5.setOnClickListener(this);
        // Arrays.asList gives a fixed-size list in star order that replaces the empty list from
        // the field initializer.
        internetServiceRatingList = Arrays.asList(feedbackQuestion1RatingStar1,feedbackQuestion1RatingStar2,
                feedbackQuestion1RatingStar3,feedbackQuestion1RatingStar4,feedbackQuestion1RatingStar5);

        feedbackQuestion2RatingStar1 = (TextView)rootView.findViewById(R.id.feedbackQuestion2RatingStar1);
        feedbackQuestion2RatingStar1.setOnClickListener(this);
        feedbackQuestion2RatingStar2 = (TextView)rootView.findViewById(R.id.feedbackQuestion2RatingStar2);
        feedbackQuestion2RatingStar2.setOnClickListener(this);
        feedbackQuestion2RatingStar3 = (TextView)rootView.findViewById(R.id.feedbackQuestion2RatingStar3);
        feedbackQuestion2RatingStar3.setOnClickListener(this);
        feedbackQuestion2RatingStar4 = (TextView)rootView.findViewById(R.id.feedbackQuestion2RatingStar4);
        feedbackQuestion2RatingStar4.setOnClickListener(this);
        feedbackQuestion2RatingStar5 = (TextView)rootView.findViewById(R.id.feedbackQuestion2RatingStar5);
        feedbackQuestion2RatingStar5.setOnClickListener(this);
        appRatingList =  Arrays.asList(feedbackQuestion2RatingStar1,feedbackQuestion2RatingStar2,
                feedbackQuestion2RatingStar3,feedbackQuestion2RatingStar4,feedbackQuestion2RatingStar5);
        feedbackRating1ValidationError = (TextView)rootView.findViewById(R.id.feedbackRating1ValidationError);
        feedbackRating2ValidationError =(TextView)rootView.findViewById(R.id.feedbackRating2ValidationError);

        // Set current page index
        currentPageIndex = CurrentPage.FeedBackPageOne.getValue();
        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public boolean onBackStackResume() {
        // Runs when the user returns from step two: it re-enables the views that were disabled
        // when step two was added and points the page index at page one again.
        enableDescendantViewsForCato();
        // Set current page index
        currentPageIndex = CurrentPage.FeedBackPageOne.getValue();
        return true;
    }

    @Override
    public void onClick(View view) {
        // Dispatching on the tag string rather than the id lets all five stars of a row share one
        // case, so every clickable view in this layout needs a tag.
        switch (view.getTag().toString())
        {
            case FeedBackSteps1.Continue:
                // The audit tag is sent before validation, so it is recorded even when a rating is
                // missing.
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_FEEDBACK_STEP1_CONTINUE, "", "", "");
                if(isInputValidated())
                {
                    // Move to next step
                    FeedbackStep2Fragment feedbackStep2Fragment = new FeedbackStep2Fragment();
                    FragmentTransaction fragmentTransaction =
                            getFragmentManager().beginTransaction();
                    // Adding step two instead of replacing this fragment keeps this fragment and
                    // its ratings alive underneath, and the back stack entry lets Back remove step
                    // two and return here.
                    fragmentTransaction.add(R.id.containerLeftFrameLayout,feedbackStep2Fragment, "FRAGMENT_TAG_FEEDBACK_STEP2");
                    fragmentTransaction.addToBackStack("FRAGMENT_TAG_FEEDBACK_STEP2");
                    fragmentTransaction.commit();
                    // Paired with enableDescendantViewsForCato in onBackStackResume.
                    disableDescendantViewsForCato();
                }
                break;
            case FeedBackSteps1.InternetServiceRating:
                updateInternetServiceOrAppRating(internetServiceRatingList, view,false);
                break;
            case FeedBackSteps1.AppRating:
                updateInternetServiceOrAppRating(appRatingList, view, true);
                break;
        }

        // Runs after every click, including Continue, so a stored rating both hides its error and
        // sets the flag that isInputValidated reads.
        if(submitFeedbackPojo.getServiceRating() > 0){
            feedbackRating1ValidationError.setVisibility(View.GONE);
            star1Selected = true;
        }
        if(submitFeedbackPojo.getAppRating() > 0){
            feedbackRating2ValidationError.setVisibility(View.GONE);
            star2Selected = true;
        }

    }

    /**
     * Marks every star whose id is at most the tapped view's id as filled and counts them in rat.
     * For example, tapping the third star fills stars 1 to 3 with the one- to three-star labels
     * plus Selected, leaves stars 4 and 5 empty with their plain labels, announces star 3 and
     * stores 3. If selectionIndicator is true the count is stored as the app rating, otherwise as
     * the service rating.
     */
    private void updateInternetServiceOrAppRating(List<TextView> lst, View v, Boolean selectionIndicator)
    {
        // Maps star positions 1 to 5 to their accessibility labels; the map is rebuilt from string
        // resources on each call.
        final Map ratingContentDescription = new HashMap() {
            {
                put(1,getResources().getString(R.string.onestarbutton));
                put(2,getResources().getString(R.string.twostarbutton));
                put(3,getResources().getString(R.string.threestarbutton));
                put(4,getResources().getString(R.string.fourstarbutton));
                put(5,getResources().getString(R.string.fivestarbutton));
            }
        };
        int count = 0;
        int rat=0;
        for (TextView feedbackRatingStar1 : lst) {
            if(feedbackRatingStar1.getId() <= v.getId()) {
                feedbackRatingStar1.setText(getResources().getString(R.string.font_feedback_star_selected));
                rat++;
                feedbackRatingStar1.setContentDescription(ratingContentDescription.get(rat).toString() + FeedBackSteps1.Selected);
            }
            else {
                feedbackRatingStar1.setText(getResources().getString(R.string.font_feedback_star_unselected));
                // count is the star's zero-based position, so count + 1 looks up that unfilled
                // star's own label.
                feedbackRatingStar1.setContentDescription(ratingContentDescription.get(count + 1).toString());
            }
            count++;
        }
        // rat - 1 is the index of the last filled star, and its description is read out through
        // accessibility.
        if (lst.size() > (rat-1)) {
            TextView feedbackRatingStar = lst.get((rat - 1));
            feedbackRatingStar.announceForAccessibility(feedbackRatingStar.getContentDescription());
        }
        if (selectionIndicator) {
            submitFeedbackPojo.setAppRating(rat);
        } else {
            submitFeedbackPojo.setServiceRating(rat);
        }
    }

    /**
     * This method verifies all entered values
     * @return true if both ratings have been selected
     */
    private boolean isInputValidated() {
        // Checks both rows instead of stopping at the first failure, so both error messages show
        // at once when neither rating is set.
        boolean valid = true;

        if(star1Selected || false) {
            feedbackRating1ValidationError.setVisibility(View.GONE);

        } else {

            feedbackRating1ValidationError.setVisibility(View.VISIBLE);
            valid = false;
        }

        if(star2Selected || false) {
            feedbackRating2ValidationError.setVisibility(View.GONE);

        } else {

            feedbackRating2ValidationError.setVisibility(View.VISIBLE);
            valid = false;
        }

        return valid;
    }

}
