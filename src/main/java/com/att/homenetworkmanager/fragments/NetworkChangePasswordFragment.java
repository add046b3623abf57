/*
 * Lets the user set a new Wi-Fi password for either the guest or the main network, chosen by the
 * isGuest argument. onActivityCreated binds the views and adds text watchers that show each
 * field's clear control only while that field has text. On Save, onClick hides the keyboard,
 * checks the trimmed inputs in a fixed order, sends an audit tag and starts
 * PostChangePasswordAsyncTask on the thread pool. The task calls the network service off the main
 * thread and stores an accepted password in AppSingleton even if the screen has gone. Only while
 * the fragment is still visible does it hide the spinner and then either go back or show an error
 * under the confirm field.
 */
package com.att.homenetworkmanager.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.att.homenetworkmanager.AsyncTasks.AuditTagsAsyncTask;
import com.att.homenetworkmanager.UserInterfaceElements.CustomProgressBar;
import com.att.homenetworkmanager.helpers.AppSingleton;
import com.att.homenetworkmanager.helpers.Utility;
import com.att.homenetworkmanager.interfaces.OnFragmentInteractionListener;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.R;

import java.io.IOException;

/**
 * Fragment to change the main or guest network password
 */

public class NetworkChangePasswordFragment extends BaseFragment implements View.OnClickListener {

    //the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Key for the old password string. The other key, ARG_PARAM1, carries the isGuest flag as a
     * boolean rather than a string.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach and cleared in onDetach. Within this class it is used only by
     * onBackStackResume.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Chooses guest or main in three places: the audit tag source, the service call and the stored
     * passphrase that a success updates.
     */
    private boolean isGuest;
    private String oldPassword;

    private Button btnSave;
    private Button btnCancel;
    private TextInputEditText etNewPwd;
    private TextInputLayout textInputLayoutChangePwd;
    private TextView ftvNewPwdClear;
    private TextInputEditText etConfirmNewPwd;
    private TextInputLayout textInputLayoutChangeConfirmPwd;
    private TextView ftvConfirmNewPwdClear;

    private CustomProgressBar progressBar;

    private View rootView;

    /**
     * Empty public constructor for framework re-creation. Values arrive through newInstance and
     * the arguments bundle instead.
     */
    public NetworkChangePasswordFragment() {
    }

    /**
     * This fragment uses this to properly handle changes the top left icon and top right icon.
     */
    @Override
    public boolean onBackStackResume() {
        // The host receives a path naming this screen together with the showGlobe top-left icon
        // choice.
        Uri path = new Uri.Builder().path("CHANGE_PASSWORD_FRAGMENT").build();

        mListener.onFragmentInteraction(path, OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);

        return true;
    }



    /**
     * Both values go into the arguments bundle, so they are restored after re-creation and read
     * back in onCreate.
     */
    public static NetworkChangePasswordFragment newInstance(boolean isGuest, String oldPassword) {
        NetworkChangePasswordFragment fragment = new NetworkChangePasswordFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, isGuest);
        args.putString(ARG_PARAM2, oldPassword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isGuest = getArguments().getBoolean(ARG_PARAM1);
            oldPassword = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_network_change_password, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views are looked up here rather than in onCreateView, so onClick, the watchers and
        // the async task can rely on them only once the activity has been created.
        btnSave = (Button) rootView.findViewById(R.id.btnSave);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
        etNewPwd = (TextInputEditText) rootView.findViewById(R.id.etNewPwd);
        textInputLayoutChangePwd = (TextInputLayout) rootView.findViewById(R.id.textInputLayoutChangePwd);
        ftvNewPwdClear = (TextView) rootView.findViewById(R.id.ftvNewPwdClear);
        etConfirmNewPwd = (TextInputEditText) rootView.findViewById(R.id.etConfirmNewPwd);
        textInputLayoutChangeConfirmPwd = (TextInputLayout) rootView.findViewById(R.id.textInputLayoutChangeConfirmPwd);
        ftvConfirmNewPwdClear = (TextView) rootView.findViewById(R.id.ftvConfirmNewPwdClear);
        progressBar = (CustomProgressBar) rootView.findViewById(R.id.customProgressBar);

        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        ftvNewPwdClear.setOnClickListener(this);
        ftvConfirmNewPwdClear.setOnClickListener(this);

        etNewPwd.addTextChangedListener(textWatcherNewPwd);
        etConfirmNewPwd.addTextChangedListener(textWatcherConfirmNewPwd);

        // Pan mode shifts the window so the focused password field stays above the keyboard,
        // instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //Consume all touches on the root view
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true marks each touch as handled, so taps on empty areas do not pass
                // through to views behind this fragment.
                return true;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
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
            case R.id.btnSave:

                //Hide the keyboard
                hideSoftKeyboard(etNewPwd);
                // Both fields are passed because either one may hold focus. hideSoftKeyboard skips
                // a null view.
                hideSoftKeyboard(etConfirmNewPwd);

                // Both values are trimmed, so leading or trailing spaces are never part of what is
                // checked or submitted. The checks below re-read and re-trim the same text.
                String newPwd = etNewPwd.getText().toString().trim();
                String confirmPwd = etConfirmNewPwd.getText().toString().trim();

                if(newPwd.contains("/[\u2190-\u21ff]|[\u2600-\u26ff]|[\u2700-\u27bf]|[\u3000-\u303f]|[\u1f300-\u1f64F]|[\u1f680-\u1f6fF]/g"))
                {
                    textInputLayoutChangePwd.setError(getString(R.string.change_password_do_not_match));
                    textInputLayoutChangePwd.setFocusable(true);
                    textInputLayoutChangePwd.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                else
                if(confirmPwd.contains("/[\u2190-\u21ff]|[\u2600-\u26ff]|[\u2700-\u27bf]|[\u3000-\u303f]|[\u1f300-\u1f64F]|[\u1f680-\u1f6fF]/g"))
                {
                    textInputLayoutChangeConfirmPwd.setError(getString(R.string.change_password_do_not_match));
                    textInputLayoutChangeConfirmPwd.setFocusable(true);
                    textInputLayoutChangeConfirmPwd.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                else
                if (etNewPwd.getText().toString().trim().length() < 8) {
                    textInputLayoutChangePwd.setError(getString(R.string.change_password_validation_error));
                    textInputLayoutChangePwd.setFocusable(true);
                    textInputLayoutChangePwd.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                } else if (!etNewPwd.getText().toString().trim().equals(etConfirmNewPwd.getText().toString().trim())) {
                    textInputLayoutChangeConfirmPwd.setError(getString(R.string.change_password_do_not_match));
                    textInputLayoutChangeConfirmPwd.setFocusable(true);
                    textInputLayoutChangeConfirmPwd.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                } else {

                    // Only the new-password error is cleared here. An earlier error on the confirm
                    // field stays visible until the task result or that field's clear control
                    // replaces it.
                    textInputLayoutChangePwd.setError("");

                    if (isGuest) {
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_CHANGE_PASSWORD, AuditTagsAsyncTask.TAG_SOURCE_GUEST_NETWORK,"","");
                    }
                    else {
                        Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_CHANGE_PASSWORD, AuditTagsAsyncTask.TAG_SOURCE_MAIN_NETWORK,"","");
                    }
                    // The trimmed new password is the task's only parameter, and doInBackground
                    // reads it as params[0].
                    new PostChangePasswordAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, etNewPwd.getText().toString().trim());
                }
                break;
            case R.id.btnCancel:
                hideSoftKeyboard(etNewPwd);
                hideSoftKeyboard(etConfirmNewPwd);

                // Leaves the screen through the activity's back handling, so no request is sent.
                getActivity().onBackPressed();
                break;
            case R.id.ftvNewPwdClear:
                // Resets the error and announces focus for accessibility before emptying the
                // field. Emptying the field fires the watcher, which hides this clear control
                // again.
                textInputLayoutChangePwd.setError("");
                textInputLayoutChangePwd.setFocusable(true);
                textInputLayoutChangePwd.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                etNewPwd.getText().clear();
                break;
            case R.id.ftvConfirmNewPwdClear:
                textInputLayoutChangeConfirmPwd.setError("");
                textInputLayoutChangeConfirmPwd.setFocusable(true);
                textInputLayoutChangeConfirmPwd.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                etConfirmNewPwd.getText().clear();
                break;
        }
    }

    /*
        Implement text watchers for each password field.
     */

    TextWatcher textWatcherNewPwd = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The control shows for any non-empty text and becomes INVISIBLE when the field is
            // empty, which keeps its layout space so the row does not shift.
            if (charSequence.toString().length() > 0) {
                ftvNewPwdClear.setVisibility(View.VISIBLE);
            }
            else {
                ftvNewPwdClear.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    TextWatcher textWatcherConfirmNewPwd = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Same rule as the new-password watcher, applied to the confirm field's clear control.
            if (charSequence.toString().length() > 0) {
                ftvConfirmNewPwdClear.setVisibility(View.VISIBLE);
            }
            else {
                ftvConfirmNewPwdClear.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Hides the keyboard for the window that holds the given view. The fragment must be attached,
     * since getActivity supplies the input method service.
     */
    public void hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Async task to post a change to the guest or main network password
     *      -Parameter: String newPassword: The new password the network will be set to
     *
     */
    private class PostChangePasswordAsyncTask extends AsyncTask<String, Void, AsyncTaskResult<AuthErrorsBodyInfo>> {

        /**
         * Kept on the task so that onPostExecute stores exactly the value that was sent to the
         * service.
         */
        String newPassword = "";

        //Show the progress bar
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background call, so the spinner is visible while
            // the request is in flight.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected AsyncTaskResult<AuthErrorsBodyInfo> doInBackground(String... params) {

            Log.d(TAG, "Inside doInBackground");

            // Only the first parameter is used, and onClick always passes exactly one.
            newPassword = params[0];

            // Every exception is caught, printed and turned into a null result, which
            // onPostExecute shows as the generic server error.
            try {
                if(isGuest)
                    return AppSingleton.getInstance().getNetworkService().postChangeGuestWifiPassword(null, newPassword);
                else
                    return AppSingleton.getInstance().getNetworkService().postChangeMainWifiPassword(null, newPassword);
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (NewCoBadResponseException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(AsyncTaskResult<AuthErrorsBodyInfo> result) {

            Log.d(TAG, "Inside onPostExecute");


            // A successful change is stored locally even if the fragment is no longer visible.
            if (result != null && "200".equals(result.getResult().getCode())) {
                // On a "200" code the matching guest or main passphrase in AppSingleton is set to
                // the new value. When result is non-null, its getResult() must be non-null too,
                // since its code is read without a check.
                if(isGuest) {
                    AppSingleton.getInstance().getNetworkInfo().setGuestKeyPassPhrase(newPassword);
                } else {
                    AppSingleton.getInstance().getNetworkInfo().setKeyPassPhrase(newPassword);
                }
            }

            // If the fragment is no longer visible, nothing below runs: the progress bar is left
            // as is.
            if (!isVisible())
                return;

            // The spinner is hidden only on this visible path.
            progressBar.setVisibility(View.GONE);

            if (result != null) {

                // Codes are checked in order. "-1" only hides the spinner, "200" goes back, and
                // any code containing "500" shows the generic error. "400.502" is tested before
                // the broader "400" check because it also contains "400" and would otherwise get
                // the bad-word message. A code matching none of these shows no error.
                if ("-1".equals(result.getResult().getCode())) {

                } else if ("200".equals(result.getResult().getCode())) {
                    // On success the fragment leaves through the activity's back handling,
                    // returning to the previous screen.
                    getActivity().onBackPressed();
                } else if (result.getResult().getCode().contains("500")) {
                    textInputLayoutChangeConfirmPwd.setError(getString(R.string.generic_network_500_error));
                    textInputLayoutChangeConfirmPwd.setFocusable(true);
                    textInputLayoutChangeConfirmPwd.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                else if("400.502".equals(result.getResult().getCode())) {
                    // Special case that is not part of the 400 network failure, so it is a little easier to display what went wrong
                    textInputLayoutChangeConfirmPwd.setError(getString(R.string.change_password_invalid_char));
                    textInputLayoutChangeConfirmPwd.setFocusable(true);
                    textInputLayoutChangeConfirmPwd.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                else if (result.getResult().getCode().contains("400"))
                {
                    textInputLayoutChangeConfirmPwd.setError(getString(R.string.change_ssid_password_bad_list_word));
                    textInputLayoutChangeConfirmPwd.setFocusable(true);
                    textInputLayoutChangeConfirmPwd.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            } else { //Null result

                // A null result comes from a caught exception in doInBackground and reuses the
                // generic server error text.
                textInputLayoutChangeConfirmPwd.setError(getString(R.string.generic_network_500_error));
                textInputLayoutChangeConfirmPwd.setFocusable(true);
                textInputLayoutChangeConfirmPwd.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }

        }

        @Override
        protected void onCancelled() {
        }
    }
}
