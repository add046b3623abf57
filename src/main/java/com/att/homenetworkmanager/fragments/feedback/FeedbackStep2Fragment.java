/*
 * Shows the second feedback screen, where the user picks one future feature from six radio buttons
 * or types their own suggestion under the other option. Each radio click writes the matching
 * string resource into submitFeedbackPojo as the future suggestion, and either disables the text
 * field and hides the keyboard or enables the field and shows the keyboard. populateFeedbackData
 * re-checks the button that matches the stored suggestion, both when the view is built and when
 * the user comes back from step three. Continue stores the typed details or a default value, then
 * adds step three on top and disables these views until onBackStackResume runs.
 */
package com.att.homenetworkmanager.fragments.feedback;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.shm.R;

/**
 * Second step of the feedback flow: suggestion for a future feature.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class FeedbackStep2Fragment extends SubmitFeedbackBaseFragment implements View.OnClickListener{

    private Button btnContinueFeedbackStep2;
    private EditText feedbackStep2EditText;
    /**
     * The six choices; their clicks store option1 to option6, in this order, as the suggestion.
     */
    private RadioButton radio_parental_controls,radio_device_categories,radio_advanced_network,radio_notifications, radio_other, radio_none;
    /**
     * Fetched in onCreateView only after populateFeedbackData has run, so it is still null during
     * that first populate call.
     */
    private InputMethodManager inputMethodManager;

    public FeedbackStep2Fragment() {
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

        View rootView = inflater.inflate(R.layout.fragment_feedback_step2,container,false);

        btnContinueFeedbackStep2 = (Button)rootView.findViewById(R.id.btnContinueFeedbackStep2);
        btnContinueFeedbackStep2.setOnClickListener(this);
        feedbackStep2EditText = (EditText) rootView.findViewById(R.id.feedbackStep2EditText);
        // The free-text field starts disabled and is only enabled by the other button or when an
        // other suggestion is restored.
        feedbackStep2EditText.setEnabled(false);
        radio_parental_controls = (RadioButton) rootView.findViewById(R.id.radio_parental_controls);
        radio_parental_controls.setOnClickListener(this);
        radio_device_categories = (RadioButton) rootView.findViewById(R.id.radio_device_categories);
        radio_device_categories.setOnClickListener(this);
        radio_advanced_network = (RadioButton) rootView.findViewById(R.id.radio_advanced_network);
        radio_advanced_network.setOnClickListener(this);
        radio_notifications = (RadioButton) rootView.findViewById(R.id.radio_notifications);
        radio_notifications.setOnClickListener(this);
        radio_other = (RadioButton) rootView.findViewById(R.id.radio_other);
        radio_other.setOnClickListener(this);
        radio_none = (RadioButton) rootView.findViewById(R.id.radio_none);
        radio_none.setOnClickListener(this);

        // Set current page index
        currentPageIndex = CurrentPage.FeedBackPageTwo.getValue();
        // Must run after all radio buttons and the text field are bound, because it may check one
        // of the buttons and fill the field.
        populateFeedbackData();

        inputMethodManager =  (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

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
        // Re-reads the stored suggestion on return from step three, restoring the checked button
        // and, for other, the typed text.
        populateFeedbackData();
        enableDescendantViewsForCato();
        // Set current page index
        currentPageIndex = CurrentPage.FeedBackPageTwo.getValue();
        return true;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.btnContinueFeedbackStep2:
                 Utility.getInstance().sendAuditTags(getContext(),AuditTagsAsyncTask.TAG_NAME_FEEDBACK_STEP2_CONTINUE,"","","");
                 // For other, the typed text is read now and trimmed; a checked preset keeps the
                 // suggestion its click already stored.
                 if(radio_other.isChecked())
                 {
                     submitFeedbackPojo.setFutureSuggestionDetails(feedbackStep2EditText.getText().toString().trim());
                 }
                 else if(radio_advanced_network.isChecked() || radio_device_categories.isChecked() || radio_none.isChecked() || radio_other.isChecked() || radio_notifications.isChecked() || radio_parental_controls.isChecked()){

                 }
                 // User has not selected any option
                 else{
                     // With nothing checked, the suggestion falls back to the option6 string, the
                     // same one the none button stores, and the details are cleared.
                     submitFeedbackPojo.setFutureSuggestion(getResources().getString(R.string.feedback_step2_question1_option6));
                     submitFeedbackPojo.setFutureSuggestionDetails("");
                 }
                // Move to next step
                FeedbackStep3Fragment feedbackStep3Fragment = new FeedbackStep3Fragment();
                FragmentTransaction fragmentTransaction =
                        getFragmentManager().beginTransaction();
                // Added on top with a back stack entry, as in step one, so Back removes step three
                // and shows this screen again.
                fragmentTransaction.add(R.id.containerLeftFrameLayout,feedbackStep3Fragment, "FRAGMENT_TAG_FEEDBACK_STEP3");
                fragmentTransaction.addToBackStack("FRAGMENT_TAG_FEEDBACK_STEP3");
                fragmentTransaction.commit();
                disableDescendantViewsForCato();
                break;
            case R.id.radio_parental_controls:
                // Choosing a preset disables the text field and hides the keyboard; any text left
                // in the field is not written to details, because Continue and onPause only do
                // that while other is checked.
                closeKeyboard(inputMethodManager, false);
                submitFeedbackPojo.setFutureSuggestion(getResources().getString(R.string.feedback_step2_question1_option1));
                break;
            case R.id.radio_device_categories:
                closeKeyboard(inputMethodManager, false);
                submitFeedbackPojo.setFutureSuggestion(getResources().getString(R.string.feedback_step2_question1_option2));
                break;
            case R.id.radio_advanced_network:
                closeKeyboard(inputMethodManager, false);
                submitFeedbackPojo.setFutureSuggestion(getResources().getString(R.string.feedback_step2_question1_option3));
                break;
            case R.id.radio_notifications:
                closeKeyboard(inputMethodManager, false);
                submitFeedbackPojo.setFutureSuggestion(getResources().getString(R.string.feedback_step2_question1_option4));
                // Notifications also hides the soft keyboard explicitly.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.radio_other:
                // Enables the field for typing; setSelection below places the cursor after any
                // existing text.
                feedbackStep2EditText.setEnabled(true);
                feedbackStep2EditText.setCursorVisible(true);
                // Focus is requested before the listener below is set, so this focus gain does not
                // disable the field. Any later loss of focus disables it.
                feedbackStep2EditText.requestFocus();
                feedbackStep2EditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    public void onFocusChange(View editText, boolean hasFocus) {
                        if (!hasFocus) {
                            feedbackStep2EditText.setEnabled(false);
                        }
                    }
                });
                feedbackStep2EditText.setSelection(feedbackStep2EditText.length());
                submitFeedbackPojo.setFutureSuggestion(getResources().getString(R.string.feedback_step2_question1_option5));
                // Forces the soft keyboard up for the field that was just focused.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
                break;
            case R.id.radio_none:
                closeKeyboard(inputMethodManager, false);
                submitFeedbackPojo.setFutureSuggestion(getResources().getString(R.string.feedback_step2_question1_option6));
                break;
        }
    }

    // Toggles whether the free-text field is editable, and hides the keyboard when disabling it
    private void closeKeyboard(InputMethodManager inputMethodManager, boolean enabled) {
        // Passing true only enables the field; the keyboard is hidden only when false is passed
        // and the manager has already been fetched.
        feedbackStep2EditText.setEnabled(enabled);
        if (!enabled && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(feedbackStep2EditText.getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the typed details on every pause, not only on Continue, so populateFeedbackData
        // can put the text back later.
        if(radio_other.isChecked())
        {
            submitFeedbackPojo.setFutureSuggestionDetails(feedbackStep2EditText.getText().toString().trim());
        }
    }

    /**
     * This method populates previously entered values and selection on screen
     */
    private void populateFeedbackData()
    {
        // Compares the stored suggestion with each option string in turn, so getFutureSuggestion
        // must not return null here; if it matches none of them, no button is checked.
        if(submitFeedbackPojo.getFutureSuggestion().equals(getResources().getString(R.string.feedback_step2_question1_option1)))
        {
            radio_parental_controls.setOnClickListener(null);
            radio_parental_controls.setChecked(true);
            radio_parental_controls.setOnClickListener(this);
        }
        else if(submitFeedbackPojo.getFutureSuggestion().equals(getResources().getString(R.string.feedback_step2_question1_option2)))
        {
            radio_device_categories.setOnClickListener(null);
            radio_device_categories.setChecked(true);
            radio_device_categories.setOnClickListener(this);
        }
        else if(submitFeedbackPojo.getFutureSuggestion().equals(getResources().getString(R.string.feedback_step2_question1_option3)))
        {
            radio_advanced_network.setOnClickListener(null);
            radio_advanced_network.setChecked(true);
            radio_advanced_network.setOnClickListener(this);
        }
        else if(submitFeedbackPojo.getFutureSuggestion().equals(getResources().getString(R.string.feedback_step2_question1_option4)))
        {
            radio_notifications.setOnClickListener(null);
            radio_notifications.setChecked(true);
            radio_notifications.setOnClickListener(this);
        }
        else if(submitFeedbackPojo.getFutureSuggestion().equals(getResources().getString(R.string.feedback_step2_question1_option5)))
        {
            radio_other.setOnClickListener(null);
            radio_other.setChecked(true);
            radio_other.setOnClickListener(this);
            feedbackStep2EditText.setText(submitFeedbackPojo.getFutureSuggestionDetails());
            // Enables the field for the restored text; when this runs from onCreateView,
            // inputMethodManager is still null, which closeKeyboard tolerates and does not need
            // when enabling.
            closeKeyboard(inputMethodManager, true);
        }
        else if(submitFeedbackPojo.getFutureSuggestion().equals(getResources().getString(R.string.feedback_step2_question1_option6)))
        {
            radio_none.setOnClickListener(null);
            radio_none.setChecked(true);
            radio_none.setOnClickListener(this);
        }
    }
}
