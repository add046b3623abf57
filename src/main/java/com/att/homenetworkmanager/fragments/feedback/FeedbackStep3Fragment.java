/*
 * Collects which of five problems the user had, as the third page of the feedback flow. When the
 * view is built, every checkbox and the button report clicks to this fragment, the button label is
 * set, and checks are restored from the issue list kept in the shared feedback object. A checkbox
 * click only refreshes the label. A button click rebuilds the issue list from the checked boxes,
 * stores it in the shared object and stacks step four on top of this page.
 */
package com.att.homenetworkmanager.fragments.feedback;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.shm.R;

import java.util.ArrayList;

public class FeedbackStep3Fragment extends SubmitFeedbackBaseFragment implements View.OnClickListener {

    private Button btnContinueFeedbackStep3;
    private CheckBox checkbox_device_connectivity;
    private CheckBox checkbox_slow_response;
    private CheckBox checkbox_all_services_down;
    private CheckBox checkbox_intermittent_issues;
    private CheckBox checkbox_forgot_credentials;

    public FeedbackStep3Fragment() {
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
        View view = inflater.inflate(R.layout.fragment_feedback_step3, container, false);

        // The button and all five checkboxes use this fragment as their click listener, so onClick
        // tells them apart by view id.
        btnContinueFeedbackStep3 = (Button) view.findViewById(R.id.btnContinueFeedbackStep3);
        btnContinueFeedbackStep3.setOnClickListener(this);

        checkbox_device_connectivity = (CheckBox) view.findViewById(R.id.checkbox_device_connectivity);
        checkbox_device_connectivity.setOnClickListener(this);
        checkbox_slow_response = (CheckBox) view.findViewById(R.id.checkbox_slow_response);
        checkbox_slow_response.setOnClickListener(this);
        checkbox_all_services_down = (CheckBox) view.findViewById(R.id.checkbox_all_services_down);
        checkbox_all_services_down.setOnClickListener(this);
        checkbox_intermittent_issues = (CheckBox) view.findViewById(R.id.checkbox_intermittent_issues);
        checkbox_intermittent_issues.setOnClickListener(this);
        checkbox_forgot_credentials = (CheckBox) view.findViewById(R.id.checkbox_forgot_credentials);
        checkbox_forgot_credentials.setOnClickListener(this);
        changeButtonText();

        // Restores checks from the shared object, so returning to a rebuilt page shows the answers
        // given earlier.
        populateFeedbackData();

        // Marks this page as 3, so getCurrentPageIndex reports the step now shown.
        currentPageIndex = CurrentPage.FeedBackPageThree.getValue();

        return view;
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
        // Runs when step four is popped and this page is on top again. Step four was added over
        // this page rather than replacing it, so this undoes the accessibility hiding done on
        // Continue and sets the page index back to 3. Returns true, where the base class returns
        // false.
        enableDescendantViewsForCato();

        currentPageIndex = CurrentPage.FeedBackPageThree.getValue();

        return true;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.btnContinueFeedbackStep3:
                // Logs the Continue tap as an audit tag before the answers are read, with the
                // three extra fields left empty.
                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_FEEDBACK_STEP3_CONTINUE, "", "", "");

                // A fresh list on each tap, so a box unchecked since an earlier pass is dropped
                // rather than kept. Order follows the boxes; for example, connectivity and
                // intermittent checked give [option1 text, option4 text].
                ArrayList<String> issues = new ArrayList<>();

                if (checkbox_device_connectivity.isChecked()) {
                    issues.add(getResources().getString(R.string.feedback_step3_question1_option1));
                }
                if (checkbox_slow_response.isChecked()) {
                    issues.add(getResources().getString(R.string.feedback_step3_question1_option2));
                }
                if (checkbox_all_services_down.isChecked()) {
                    issues.add(getResources().getString(R.string.feedback_step3_question1_option3));
                }
                if (checkbox_intermittent_issues.isChecked()) {
                    issues.add(getResources().getString(R.string.feedback_step3_question1_option4));
                }
                if (checkbox_forgot_credentials.isChecked()) {
                    issues.add(getResources().getString(R.string.feedback_step3_question1_option5));
                }

                // Replaces the stored list. With nothing checked it stores an empty list rather
                // than null, and populateFeedbackData then checks no boxes.
                submitFeedbackPojo.setIssues(issues);

                FeedbackStep4Fragment feedbackStep4Fragment = new FeedbackStep4Fragment();
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // Added rather than replaced, so this page stays underneath. The back stack entry
                // lets Back pop step four and bring this page back.
                ft.add(R.id.containerLeftFrameLayout, feedbackStep4Fragment, "FRAGMENT_TAG_FEEDBACK_STEP4");
                ft.addToBackStack("FRAGMENT_TAG_FEEDBACK_STEP4");
                ft.commit();
                // Hides this page from accessibility services now that step four covers it, and
                // tells the listener to show the cross icon.
                disableDescendantViewsForCato();
                break;
            // A checkbox has already toggled by the time its click listener runs, so the label
            // follows the new state.
            case R.id.checkbox_device_connectivity:
            case R.id.checkbox_slow_response:
            case R.id.checkbox_all_services_down:
            case R.id.checkbox_intermittent_issues:
            case R.id.checkbox_forgot_credentials:
                changeButtonText();
                break;
            default:
                break;
        }
    }

    /**
     * Any one checked box gives the generic Continue label. None checked gives the no-issues
     * label, and the same button then submits an empty list.
     */
    private void changeButtonText() {
        if (checkbox_device_connectivity.isChecked() || checkbox_slow_response.isChecked()
                || checkbox_all_services_down.isChecked() || checkbox_intermittent_issues.isChecked()
                || checkbox_forgot_credentials.isChecked()) {
            btnContinueFeedbackStep3.setText(getResources().getString(R.string.generic_continue_caps));
        } else {
            btnContinueFeedbackStep3.setText(getResources().getString(R.string.feedback_step3_button_text_no_issues));
        }
    }

    private void populateFeedbackData() {
        // Skipped while no list is stored. Matching uses the same string resources that onClick
        // stores, so a box is checked only when its exact text is in the list.
        if (submitFeedbackPojo.getIssues() != null) {
            if (submitFeedbackPojo.getIssues().contains(getResources().getString(R.string.feedback_step3_question1_option1))) {
                checkbox_device_connectivity.setChecked(true);
            }
            if (submitFeedbackPojo.getIssues().contains(getResources().getString(R.string.feedback_step3_question1_option2))) {
                checkbox_slow_response.setChecked(true);
            }
            if (submitFeedbackPojo.getIssues().contains(getResources().getString(R.string.feedback_step3_question1_option3))) {
                checkbox_all_services_down.setChecked(true);
            }
            if (submitFeedbackPojo.getIssues().contains(getResources().getString(R.string.feedback_step3_question1_option4))) {
                checkbox_intermittent_issues.setChecked(true);
            }
            if (submitFeedbackPojo.getIssues().contains(getResources().getString(R.string.feedback_step3_question1_option5))) {
                checkbox_forgot_credentials.setChecked(true);
            }
        }
    }
}
