/*
 * Collects a free-text comment as step four, then sends the whole shared feedback object to the
 * server. The comment box is filled from the shared object and every edit is copied back into it,
 * so leaving and returning keeps the draft. Continue records an audit tag, stores the trimmed
 * comment and starts a background post. A progress bar shows until the result comes back, and
 * onPostExecute either stacks step five or shows an error toast.
 */
package com.att.homenetworkmanager.fragments.feedback;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.application.App;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.newco.core.pojo.SubmitFeedbackPojo;
import com.att.shm.R;

import java.io.IOException;

/**
 * Final input page. Takes a free-text comment, posts the shared feedback object, and once the post
 * succeeds moves to step five.
 */
public class FeedbackStep4Fragment extends SubmitFeedbackBaseFragment implements View.OnClickListener {

    private Button btnContinueFeedbackStep4;
    private EditText editText_Feedback_Step4;
    private CustomProgressBar progressBar_Feedback;

    public FeedbackStep4Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_feedback_step4, container, false);
        btnContinueFeedbackStep4 = (Button)view.findViewById(R.id.btnContinueFeedbackStep4);
        btnContinueFeedbackStep4.setOnClickListener(this);
        editText_Feedback_Step4 = (EditText) view.findViewById(R.id.editText_Feedback_Step4);
        // Page number 4, read through getCurrentPageIndex.
        currentPageIndex = CurrentPage.FeedBackPageFour.getValue();
        progressBar_Feedback = (CustomProgressBar) view.findViewById(R.id.progressBar_Feedback);

        // Runs before the watcher is attached, so filling the box from the stored comment does not
        // pass through afterTextChanged.
        populateFeedbackData();

        editText_Feedback_Step4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the text untrimmed on every edit. The trimmed copy is only written when
                // Continue is tapped.
                submitFeedbackPojo.setComments(s.toString());
            }
        });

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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnContinueFeedbackStep4:

                Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_FEEDBACK_STEP4_CONTINUE, "", "", "");
                // Overwrites the live copy with a trimmed one, so leading and trailing spaces are
                // not sent.
                submitFeedbackPojo.setComments(editText_Feedback_Step4.getText().toString().trim());
                // Uses the thread pool executor, so the post does not wait behind other AsyncTasks
                // on the default serial executor. The shared object itself is passed in.
                new PostSubmitFeedbackAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, submitFeedbackPojo);
                break;
        }
    }

    /**
     * Inner rather than static, so its callbacks can reach this fragment's progress bar, fragment
     * manager and isVisible.
     */
    private class PostSubmitFeedbackAsyncTask extends AsyncTask<SubmitFeedbackPojo, Void, Integer> {

        SubmitFeedbackPojo mSubmitFeedbackPojo = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the spinner shows for the whole
            // request.
            progressBar_Feedback.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(SubmitFeedbackPojo... params) {

            Log.d(TAG, "Inside doInBackground");
            mSubmitFeedbackPojo = params[0];

            // Stays null when the call throws. Every exception is caught below, so a failure
            // reaches onPostExecute as null instead of ending the worker with an error.
            Integer response = null;
            try {
                response = AppSingleton.getInstance().getNetworkService().postSubmitFeedback(mSubmitFeedbackPojo);
                Log.d(TAG, "response " + response);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NewCoBadResponseException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(Integer response) {

            Log.d(TAG, "Inside onPostExecute");
            // Moves on only when the post answered 200 and this fragment is still visible. A failed
            // post (0 or null) or a hidden page shows the generic error toast and stays here. The
            // toast uses the application context, as the page may be detached by then.
            if (isVisible() && response != null && response == 200) {
                // Hidden on both branches, so the spinner never stays up after the result arrives.
                progressBar_Feedback.setVisibility(View.GONE);
                FeedbackStep5Fragment feedbackStep5Fragment = new FeedbackStep5Fragment();
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(R.id.containerLeftFrameLayout, feedbackStep5Fragment, "FRAGMENT_TAG_FEEDBACK_STEP5");
                ft.addToBackStack("FRAGMENT_TAG_FEEDBACK_STEP5");
                ft.commit();

                // The same accessibility hiding as step three, now applied to this page under step
                // five.
                disableDescendantViewsForCato();
            } else {
                progressBar_Feedback.setVisibility(View.GONE);
                Toast.makeText(App.getAppContext(), App.getAppContext().getString(R.string.generic_network_500_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns false and, unlike step three, leaves the accessibility setting and page index as
     * they are when this page comes back on top.
     */
    @Override
    public boolean onBackStackResume() {
        return false;
    }

    /**
     * Pre-fills the box with the comment kept in the shared object from an earlier visit.
     */
    private void populateFeedbackData() {
        editText_Feedback_Step4.setText(submitFeedbackPojo.getComments());
    }
}
