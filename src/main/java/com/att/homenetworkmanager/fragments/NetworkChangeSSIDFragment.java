/*
 * Lets the user rename a Wi-Fi network, whose id, current name and guest flag arrive as fragment
 * arguments. onCreate reads the arguments, and onActivityCreated binds the views and listeners. A
 * Save tap sends an audit tag, checks the typed name locally, and then posts it through
 * PostChangeSSIDAsyncTask. The task's result is written to the shared network info and, while the
 * fragment is visible, either closes the screen or shows an error under the text field. A text
 * watcher shows the clear icon only while the field holds text.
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
 * Network Change SSID screen.
 */

public class NetworkChangeSSIDFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate; the two methods must keep
     * using the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Filled only from the arguments in onCreate; ssidValue is also the text the field starts
     * with.
     */
    private String wifiId;
    private String ssidValue;
    private boolean isGuest;

    private Button btnCancel, btnSave;
    private TextInputEditText etNewSSID;
    private TextInputLayout textInputLayoutSSID;
    private TextView ftvEditTextClear;
    private CustomProgressBar progressBar;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;
    private View rootView;

    public NetworkChangeSSIDFragment() {
        // Required empty public constructor
    }

    @Override
    public boolean onBackStackResume() {

        // Reports this screen to the host activity under the path "CHANGE_SSID_FRAGMENT" with the
        // globe icon; returning true reports the resume as handled.
        mListener.onFragmentInteraction(new Uri.Builder().path("CHANGE_SSID_FRAGMENT").build(),
                OnFragmentInteractionListener.TopLeftIcon.showGlobe, true);
        return true;
    }

    /**
     * @param wifiId Parameter 1.
     * @param ssid   Parameter 2.
     * @return A new instance of fragment NetworkChangeSSIDFragment.
     */
    public static NetworkChangeSSIDFragment newInstance(String wifiId, String ssid, boolean isGuest) {
        // Arguments go through a Bundle rather than fields so the values survive the fragment
        // being recreated by the system.
        NetworkChangeSSIDFragment fragment = new NetworkChangeSSIDFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, wifiId);
        args.putString(ARG_PARAM2, ssid);
        args.putBoolean(ARG_PARAM3, isGuest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields keep their defaults: null ids and a false guest flag.
        if (getArguments() != null) {
            wifiId = getArguments().getString(ARG_PARAM1);
            ssidValue = getArguments().getString(ARG_PARAM2);
            isGuest = getArguments().getBoolean(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_network_change_ssid, container, false);


        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnSave = (Button) rootView.findViewById(R.id.btnSave);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
        etNewSSID = (TextInputEditText) rootView.findViewById(R.id.etNewSSID);
        textInputLayoutSSID = (TextInputLayout) rootView.findViewById(R.id.textInputLayoutSSID);

        ftvEditTextClear = (TextView) rootView.findViewById(R.id.ftvEditTextClear);
        progressBar = (CustomProgressBar) rootView.findViewById(R.id.customProgressBar);
        // The text is set before the watcher is attached, so this initial value does not toggle
        // the clear icon, and its first state comes from the layout.
        etNewSSID.setText(ssidValue);
        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        ftvEditTextClear.setOnClickListener(this);
        etNewSSID.addTextChangedListener(textWatcherNewSSID);
        // Panning instead of resizing keeps the window size fixed while the keyboard is open.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //consumes touches so the fragments under will not receive any touch
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true marks every touch on the root view as consumed.
                return true;
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails here at attach time
        // with a RuntimeException.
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

    TextWatcher textWatcherNewSSID = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            // Any non-empty text shows the clear icon, including text that is only spaces; empty
            // text hides it but keeps its layout space.
            if (s.toString().length() > 0) {
                ftvEditTextClear.setVisibility(View.VISIBLE);
            } else {
                ftvEditTextClear.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                hideSoftKeyboard(etNewSSID);
                getActivity().onBackPressed();
                break;
            case R.id.btnSave:
                hideSoftKeyboard(etNewSSID);
                // The audit tag is sent on every Save tap, before validation, so rejected and
                // unchanged names are counted too; only the source tag differs between guest and
                // main networks.
                if (isGuest) {
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_CHANGE_NETWORK_NAME, AuditTagsAsyncTask.TAG_SOURCE_GUEST_NETWORK, "", "");
                } else {
                    Utility.getInstance().sendAuditTags(getContext(), AuditTagsAsyncTask.TAG_NAME_CHANGE_NETWORK_NAME, AuditTagsAsyncTask.TAG_SOURCE_MAIN_NETWORK, "", "");
                }

                // Length is measured after trimming, so "  abc12  " trims to "abc12" (5
                // characters) and is rejected, while "abcd1234" (8) passes.
                if (etNewSSID.getText().toString().trim().length() < 8) {
                    textInputLayoutSSID.setError(getString(R.string.change_ssid_empty_validation));
                    textInputLayoutSSID.setFocusable(true);
                    textInputLayoutSSID.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                } else if (etNewSSID.getText().toString().equals(ssidValue)) {
                    getActivity().onBackPressed();
                } else {
                    // The thread pool executor lets this post run alongside other AsyncTasks
                    // instead of waiting on the serial default executor.
                    new PostChangeSSIDAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, etNewSSID.getText().toString().trim());
                }

                break;
            case R.id.ftvEditTextClear:
                // Emptying the text fires the watcher, which hides the clear icon; the error is
                // cleared and focus is announced for accessibility.
                etNewSSID.setText("");
                textInputLayoutSSID.setError("");
                textInputLayoutSSID.setFocusable(true);
                textInputLayoutSSID.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                break;


        }
    }


    /**
     * Posts the new name off the main thread and reports the result back on it; a null result
     * stands for any exception thrown by the call.
     */
    public class PostChangeSSIDAsyncTask extends AsyncTask<String, Void, AsyncTaskResult<AuthErrorsBodyInfo>> {

        /**
         * Written in doInBackground and read in onPostExecute, so the local update uses the
         * trimmed name that was actually sent.
         */
        String newSSID;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request starts; it is hidden again only in onPostExecute, and only
            // while the fragment is visible.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected AsyncTaskResult<AuthErrorsBodyInfo> doInBackground(String... params) {
            AsyncTaskResult<AuthErrorsBodyInfo> response = null;

            try {
                newSSID = (String) params[0];
                // wifiId comes from the enclosing fragment, read when the task runs.
                response = AppSingleton.getInstance().getNetworkService().postChangeSSID(wifiId, newSSID);
                Log.d(TAG, "- response - " + response);
            } catch (IOException e) {
                // Each exception type is logged and turned into a null result, so the caller sees
                // every failure the same way.
                e.printStackTrace();
                return null;
            } catch (NewCoBadResponseException e) {

                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            return response;
        }


        @Override
        protected void onPostExecute(AsyncTaskResult<AuthErrorsBodyInfo> response) {
            // A successful change is stored locally even if the fragment is no longer visible.
            if (response != null && "200".equals(response.getResult().getCode())) {
                // The cached network entry for wifiId takes the new name.
                AppSingleton.getInstance().getNetworkInfo().updateNetworkAttribute(wifiId, newSSID);
            }
            // isVisible is false once the fragment is hidden, detached or gone, so later results
            // do not touch its views or activity.
            if (isVisible()) {
                // Update UI with now data fetched.
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    // Only reached while the fragment is still visible, so a result arriving after
                    // the user left shows nothing. A code of "-1" hides the progress bar and shows
                    // nothing.
                    if ("-1".equals(response.getResult().getCode())) {
                        //Ignore dialog here
                    } else if ("200".equals(response.getResult().getCode())) {

                        // Leaving the screen on success relies on the cached name already being
                        // updated above.
                        getActivity().onBackPressed();
                    } else if (response.getResult().getCode().contains("500")) {
                        textInputLayoutSSID.setError(getString(R.string.generic_network_500_error));
                        textInputLayoutSSID.setFocusable(true);
                        textInputLayoutSSID.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    } else if ("400.502".equals(response.getResult().getCode())) {
                        //This handles the case when entered ssid has invalid characters

                        textInputLayoutSSID.setError(getString(R.string.change_ssid_char_validation));
                        textInputLayoutSSID.setFocusable(true);
                        textInputLayoutSSID.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    } else if (response.getResult().getCode().contains("400")) {

                        //Any other 400 error: the entered ssid was rejected

                        textInputLayoutSSID.setError(getString(R.string.change_ssid_password_bad_list_word));
                        textInputLayoutSSID.setFocusable(true);
                        textInputLayoutSSID.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                } else {
                    // A null result means the request threw, and it is shown with the same generic
                    // message as a server 500.
                    textInputLayoutSSID.setError(getString(R.string.generic_network_500_error));
                    textInputLayoutSSID.setFocusable(true);
                    textInputLayoutSSID.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        }

        @Override
        protected void onCancelled() {

        }
    }


    /**
     * A null view is ignored; otherwise the keyboard is closed using the window token of the given
     * view, which must be attached for the call to have effect.
     */
    public void hideSoftKeyboard(View v) {
        if (v != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


}
