/*
 * Lets the user choose a new password for the network SSID passed in as an argument, as one step
 * of the gateway self-install flow. A text watcher checks the length as the user types and keeps
 * isNetworkPasswordValidationFailed up to date. Pressing Done starts a server-side word check. A
 * "false" reply starts the save, while "dirty" or "char" marks an error bullet. After the save,
 * code "200" leads to a status refresh, the saved panel and an exit animation; any other outcome
 * reloads the default networks and navigates to the network-complete screen. The task fields act
 * as guards so that only one check or save runs at a time.
 */
package com.att.shm.fragments.rgselfinstall;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.newco.core.pojo.AppRefreshStatusInfo;
import com.att.newco.core.pojo.AsyncTaskResult;
import com.att.newco.core.pojo.AuthErrorsBodyInfo;
import com.google.gson.internal.LinkedTreeMap;
import com.att.newco.core.pojo.NetworkSSIDandPasswordPojo;
import com.att.newco.core.pojo.NewCoBadResponseException;
import com.att.shm.R;
import com.att.shm.application.App;
import com.att.shm.asynctasks.AuthAsync;
import com.att.shm.helpers.ExecutorTask;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.BarSettings;
import com.att.shm.helpers.Utility;
import com.att.shm.interfaces.OnFragmentInteractionListener;
import com.google.android.material.textfield.TextInputEditText;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RGSelfInstallCreateNetworkPasswordFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RGSelfInstallCreateNetworkPasswordFragment extends RGSelfInstallBaseFragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the SSID and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "networkSSID";

    /**
     * Resolved from the runtime class; the inner tasks use it as their Timber tag.
     */
    private String TAG = getClass().getSimpleName();
    private TextInputEditText etNewPassword;

    /**
     * Three panels shown one at a time: the password entry form, the saving progress view and the
     * saved confirmation. The tasks switch between them.
     */
    private LinearLayout llPasswordContainer;
    private LinearLayout llSavingNetworkDetails;
    private LinearLayout llSavedNetworkDetails;
    private TextView tvNetworkName;

    private ImageView ivEditTextClear;
    private TextView tvInputError;
    private ImageView ivCardClose;
    /**
     * Bullets under the field. Condition 1 is recolored by the length check in the watcher,
     * condition 2 on a "dirty" reply and condition 3 on a "char" reply.
     */
    private TextView tvErrorCondition1;
    private TextView tvErrorCondition2;
    private TextView tvErrorCondition3;
    /**
     * Starts true, so Done does nothing until the watcher has seen a length that passes. A
     * rejected word-check reply sets it back to true.
     */
    private boolean isNetworkPasswordValidationFailed = true;
    private String networkSSID;
    /**
     * Set on the background thread by the save task to the trimmed password it sends.
     * GetRgStatusAsyncTask later copies it into the cached network list.
     */
    private String newPassword = "";
    /**
     * Non-null while a save is in flight. It is checked before a new save starts, so repeated
     * triggers do not post twice, and it is cleared in onPostExecute and onCancelled.
     */
    private PostSSIDandPasswordAsyncTask postSSIDandPasswordAsyncTask;
    private OnFragmentInteractionListener mListener;
    /**
     * Same single-flight guard, for the word check started by the Done key.
     */
    private PostCheckIfDirtyWordAsyncTask postCheckIfDirtyWordAsyncTask;
    /**
     * The SSID travels in the arguments bundle, so it is restored when the framework re-creates
     * the fragment.
     */
    public static RGSelfInstallCreateNetworkPasswordFragment newInstance(String networkSSID) {
        RGSelfInstallCreateNetworkPasswordFragment fragment = new RGSelfInstallCreateNetworkPasswordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, networkSSID);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, networkSSID stays null and the save task sends it as null.
        if (getArguments() != null) {
            networkSSID = getArguments().getString(ARG_PARAM1);
        }
    }
    /**
     * Live length check on every edit. Example: "abc" (3 chars) fails and turns bullet 1 red;
     * "abcdefgh" (8) passes; 33 characters after trimming fails again. A failure sets the flag and
     * the error border, and a pass restores the grey bullet and the normal border.
     */
    TextWatcher textWatcherNewSSID = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The empty and over-7 checks use the raw text s, while the 32-character upper bound
            // uses the trimmed field text.
            if (s.toString().length() > 0) {
                ivEditTextClear.setVisibility(View.VISIBLE);
                if (s.toString().length() > 7) {
                    String newPassword = etNewPassword.getText().toString().trim();
                    if( newPassword.length() > 32){
                        isNetworkPasswordValidationFailed = true;
                        tvErrorCondition1.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_259), R.color.colorValidationErrorSaveNetworkInfo, R.color.colorValidationErrorSaveNetworkInfo));
                        etNewPassword.setBackground(getContext().getDrawable(R.drawable.shape_edit_text_border_background_error));
                    }else {
                        isNetworkPasswordValidationFailed = false;
                        tvErrorCondition1.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_259), R.color.color222222_30PCOpacity, R.color.color222222_80PCOpacity));
                        etNewPassword.setBackground(getContext().getDrawable(R.drawable.shape_edit_text_border_background));
                    }
                }else {
                    isNetworkPasswordValidationFailed = true;
                    tvErrorCondition1.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_259), R.color.colorValidationErrorSaveNetworkInfo, R.color.colorValidationErrorSaveNetworkInfo));
                    etNewPassword.setBackground(getContext().getDrawable(R.drawable.shape_edit_text_border_background_error));
                }
            } else {
                // An empty field also hides the clear icon, which is otherwise shown whenever
                // there is text.
                isNetworkPasswordValidationFailed = true;
                ivEditTextClear.setVisibility(View.INVISIBLE);
                tvErrorCondition1.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_259), R.color.colorValidationErrorSaveNetworkInfo, R.color.colorValidationErrorSaveNetworkInfo));
                etNewPassword.setBackground(getContext().getDrawable(R.drawable.shape_edit_text_border_background_error));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rg_self_install_create_network_password, container, false);
        etNewPassword = view.findViewById(R.id.etNewPassword);
        etNewPassword.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // The Done label and action make the editor listener below receive IME_ACTION_DONE.
        etNewPassword.setImeActionLabel(getString(R.string.generic_done_caps), EditorInfo.IME_ACTION_DONE);
        etNewPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etNewPassword.addTextChangedListener(textWatcherNewSSID);
        // Done is consumed (returns true) only when validation passes; otherwise false lets the
        // system handle the key. If a check is already running, no new one starts, but the key is
        // still consumed.
        etNewPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!isNetworkPasswordValidationFailed) {
                    hideSoftKeyboard(etNewPassword);
                    if (postCheckIfDirtyWordAsyncTask == null) {
                        postCheckIfDirtyWordAsyncTask = new PostCheckIfDirtyWordAsyncTask();
                        new ExecutorTask().executeOnExecutor(postCheckIfDirtyWordAsyncTask,
                                etNewPassword.getText().toString().trim());
                    }
                    return true;
                }
            }
            return false;
        });

        tvInputError = view.findViewById(R.id.tvInputError);
        ivCardClose = view.findViewById(R.id.ivCardClose);
        ivCardClose.setOnClickListener(this::onClick);
        tvErrorCondition1 = view.findViewById(R.id.tvErrorCondition1);
        tvErrorCondition2 = view.findViewById(R.id.tvErrorCondition2);
        tvErrorCondition3 = view.findViewById(R.id.tvErrorCondition3);
        // All three bullets start in the neutral grey style and turn red only on the failures
        // described on their fields.
        tvErrorCondition1.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_259), R.color.color222222_30PCOpacity, R.color.color222222_80PCOpacity));
        tvErrorCondition2.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_229), R.color.color222222_30PCOpacity, R.color.color222222_80PCOpacity));
        tvErrorCondition3.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_287), R.color.color222222_30PCOpacity, R.color.color222222_80PCOpacity));
        llPasswordContainer = view.findViewById(R.id.llPasswordContainer);
        llSavingNetworkDetails = view.findViewById(R.id.llSavingNetworkDetails);
        llSavedNetworkDetails = view.findViewById(R.id.llSavedNetworkDetails);
        // Initial state: only the entry form and the close icon are visible.
        llPasswordContainer.setVisibility(View.VISIBLE);
        llSavingNetworkDetails.setVisibility(View.GONE);
        llSavedNetworkDetails.setVisibility(View.GONE);
        ivCardClose.setVisibility(View.VISIBLE);
        tvNetworkName = view.findViewById(R.id.tvNetworkName);
        ivEditTextClear = view.findViewById(R.id.ivEditTextClear);
        ivEditTextClear.setOnClickListener(this::onClick);
        etNewPassword.setFocusable(true);

        // The audit tag embeds the install card id and tag type provided by the base class.
        Utility.Companion.getInstance().sendAuditTags(App.getAppContext(), "foryou_" + getRGInstallCardId()+"_LetsCreateAPassword_View", "", "", getAuditTagType());

        return view;
    }

    /**
     * A null view is ignored. getActivity() is used unchecked, so this must run while the fragment
     * is attached.
     */
    private void hideSoftKeyboard(View currentFocus) {
        if(currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement the listener; otherwise attaching fails at once with
        // a RuntimeException.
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
        // Drops the activity reference after detach, so onBackStackResume must only run while the
        // fragment is attached.
        mListener = null;
    }

    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        // Hides the back and help buttons and requests a dark status bar. The tag passed is the
        // create-network-name one.
        BarSettings barSettings = new BarSettings.Builder().setHasBack(false).setHasHelp(false).setStatusBarDark(true).
                setTag("FRAGMENT_TAG_RG_SELF_INSTALL_CREATE_NETWORK_NAME").build();
        mListener.onFragmentInteraction(barSettings);
    }
    /**
     * Fallback after a save that did not return code "200". It loads the default SSID and password
     * data for the gateway serial number, honoring guest mode, then moves to the network-complete
     * screen.
     */
    private class GetDefaultNetworkSSIDandPassword extends AuthAsync<Void, Void, AppRefreshStatusInfo> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected AppRefreshStatusInfo doInBackground(Void... voids) {
            Timber.tag(TAG).d("Inside doInBackground");
            AppRefreshStatusInfo networkSSIDandPasswordList = null;
            try {
                // Any exception leaves the result null, and onPostExecute still navigates.
                networkSSIDandPasswordList = AppSingleton.getInstance().getNetworkService().getDefaultSSIDandPassword(getRGSrno(), AppSingleton.getInstance().isGuestModeOn);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return networkSSIDandPasswordList;
        }

        @Override
        protected void onPostExecute(AppRefreshStatusInfo networkSSIDandPasswordList) {
            Timber.tag(TAG).d("Inside onPostExecute");
            if (isVisible()) {
                // The save guard was already cleared by the save task; clearing it again leaves it
                // null before leaving the screen.
                postSSIDandPasswordAsyncTask = null;
                if (networkSSIDandPasswordList != null) {
                    // This static field on the base class is shared across the flow. It is
                    // overwritten only when the fetch returned data, so a failed fetch keeps the
                    // earlier map.
                    RGSelfInstallBaseFragment.networkSSIDandPasswordList = (LinkedTreeMap) networkSSIDandPasswordList.getNetworks();
                }
                navigateTo("FRAGMENT_TAG_RG_SELF_INSTALL_NETWORK_COMPLETE", null);

            }
            super.onPostExecute(networkSSIDandPasswordList);
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Success path after code "200": refreshes the status, patches the cached main networks with
     * the new SSID and password, and shows the saved panel. It extends the platform AsyncTask
     * rather than AuthAsync.
     */
    private class GetRgStatusAsyncTask extends AsyncTask<Void, Void, AppRefreshStatusInfo> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected AppRefreshStatusInfo doInBackground(Void... voids) {
            Timber.tag(getClass().getSimpleName()).d("GetRgStatusAsyncTask() on doInBackground.");
            // Skips the network call if the task was cancelled before it began.
            if (isCancelled()) return null;
            AppRefreshStatusInfo appRefreshStatusInfo = null;

            try {
                appRefreshStatusInfo = AppSingleton.getInstance().getNetworkService().getAppRefreshStatusCall();
            } catch (NewCoBadResponseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return appRefreshStatusInfo;
        }

        @Override
        protected void onPostExecute(AppRefreshStatusInfo appRefreshStatusInfo) {
            super.onPostExecute(appRefreshStatusInfo);
            Timber.tag(getClass().getSimpleName()).d("GetRgStatusAsyncTask() on onPostExecute.");
            // Stored even when null, which replaces any earlier cached status.
            AppSingleton.getInstance().setLastAppRefreshStatusCall(appRefreshStatusInfo);
            if(AppSingleton.getInstance().getLastAppRefreshStatusCall() != null  && AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList() != null) {
                // Every entry in the main network list receives the same networkSSID and
                // newPassword, so the cache shows the saved values without another fetch. For
                // example, two main networks both end up with this SSID and password.
                for (int i = 0; i < AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().size(); i ++) {
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(i).setSsid(networkSSID);
                    AppSingleton.getInstance().getLastAppRefreshStatusCall().getMainNetworkList().get(i).setPassphrase(newPassword);
                }
            }
            if (isVisible()) {
                llPasswordContainer.setVisibility(View.GONE);
                llSavingNetworkDetails.setVisibility(View.GONE);
                llSavedNetworkDetails.setVisibility(View.VISIBLE);
                // The saved panel shows the SSID through the header_231 format string before the
                // exit animation starts.
                tvNetworkName.setText(String.format(getString(R.string.header_231), networkSSID));
                animateExit(RGSelfInstallCreateNetworkPasswordFragment.this);

            }

        }
    }
    /**
     * Server-side word check of the password before anything is saved. The reply strings "false",
     * "dirty" and "char" decide the next step.
     */
    private class PostCheckIfDirtyWordAsyncTask extends AuthAsync<String, Void, String> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // The saving panel appears for the check. On a "false" reply it stays up through the
            // save and the follow-up task.
            llPasswordContainer.setVisibility(View.GONE);
            llSavingNetworkDetails.setVisibility(View.VISIBLE);
            llSavedNetworkDetails.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... args ) {
            String response = null;
            try {
                String networkPassword = args[0];
                // Any exception leaves response null, which reaches the generic error branch.
                response = AppSingleton.getInstance().getNetworkService().postAppRefreshCheckDirtyWord(networkPassword);
                Timber.tag(TAG).d(" - response - "+response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return  response;
        }

        @Override
        protected void onPostExecute(String response) {

            // The task field is cleared for every result, so a later Done starts a new check. The
            // result touches views, so it is applied only while the fragment is visible.
            postCheckIfDirtyWordAsyncTask = null;
            if (isVisible()) {
                // A null reply fails all three comparisons and falls through to the generic error
                // branch.
                if ("false".equalsIgnoreCase(response) || "dirty".equalsIgnoreCase(response) || "char".equalsIgnoreCase(response)) {
                    // The save starts only when the reply is "false" (case ignored) and
                    // the field still passes validation. The password is read again from the field
                    // and trimmed.
                    if ("false".equalsIgnoreCase(response) && !isNetworkPasswordValidationFailed) {
                        if (postSSIDandPasswordAsyncTask == null) {
                            postSSIDandPasswordAsyncTask = new PostSSIDandPasswordAsyncTask();
                            new ExecutorTask().executeOnExecutor(postSSIDandPasswordAsyncTask,
                                    etNewPassword.getText().toString().trim());
                        }

                    } else if ("dirty".equalsIgnoreCase(response)) {
                        // On "dirty", the form returns with bullet 2 in red. The flag is set, so
                        // Done stays blocked until the watcher sees an edit that passes.
                        llPasswordContainer.setVisibility(View.VISIBLE);
                        llSavingNetworkDetails.setVisibility(View.GONE);
                        llSavedNetworkDetails.setVisibility(View.GONE);
                        isNetworkPasswordValidationFailed = true;
                        ivEditTextClear.setVisibility(View.VISIBLE);
                        tvErrorCondition2.setTextColor(Utility.Companion.getInstance().getColorWrapper(getContext(), R.color.colorValidationErrorSaveNetworkInfo));
                        tvErrorCondition2.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_229), R.color.colorValidationErrorSaveNetworkInfo, R.color.colorValidationErrorSaveNetworkInfo));
                        etNewPassword.setBackground(getContext().getDrawable(R.drawable.shape_edit_text_border_background_error));
                        etNewPassword.setFocusable(true);
                    } else if ("char".equalsIgnoreCase(response)) {
                        // On "char", the form returns the same way, but with bullet 3 in red.
                        llPasswordContainer.setVisibility(View.VISIBLE);
                        llSavingNetworkDetails.setVisibility(View.GONE);
                        llSavedNetworkDetails.setVisibility(View.GONE);
                        isNetworkPasswordValidationFailed = true;
                        ivEditTextClear.setVisibility(View.VISIBLE);
                        tvErrorCondition3.setTextColor(Utility.Companion.getInstance().getColorWrapper(getContext(), R.color.colorValidationErrorSaveNetworkInfo));
                        tvErrorCondition3.setText(Utility.Companion.getInstance().showRoundBullet(getString(R.string.message_287), R.color.colorValidationErrorSaveNetworkInfo, R.color.colorValidationErrorSaveNetworkInfo));
                        etNewPassword.setBackground(getContext().getDrawable(R.drawable.shape_edit_text_border_background_error));
                        etNewPassword.setFocusable(true);
                    }

                } else {
                    //API failed or unknown reply error condition
                    llPasswordContainer.setVisibility(View.VISIBLE);
                    llSavingNetworkDetails.setVisibility(View.GONE);
                    llSavedNetworkDetails.setVisibility(View.GONE);
                    // The flag is left unchanged here, so Done can retry the check right away if
                    // the text still passes.
                    tvInputError.setText(getString(R.string.message_230));
                    tvInputError.setVisibility(View.VISIBLE);
                }
            }

            super.onPostExecute(response);
        }

        @Override
        protected void onCancelled() {
            // Cancelling the check also clears the save guard, so a later Done can start both
            // tasks again.
            postCheckIfDirtyWordAsyncTask = null;
            postSSIDandPasswordAsyncTask = null;
        }
    }

    /**
     * Posts networkSSID with the trimmed password. The result code picks which follow-up task
     * runs.
     */
    private class PostSSIDandPasswordAsyncTask extends AuthAsync<String,Void,AsyncTaskResult<AuthErrorsBodyInfo>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected AsyncTaskResult<AuthErrorsBodyInfo> doInBackground(String... params) {
            Timber.tag(TAG).d("Inside doInBackground");
            // Assigned before the request, so the shared field holds the new password even when
            // the save fails.
            newPassword = params[0];
            AsyncTaskResult<AuthErrorsBodyInfo> taskResult = null;
            NetworkSSIDandPasswordPojo networkSSIDandPasswordPojo;
            try {
                networkSSIDandPasswordPojo = new NetworkSSIDandPasswordPojo(networkSSID,newPassword, false);
                taskResult = AppSingleton.getInstance().getNetworkService().postChangeSSIDandPassword("1,5", networkSSIDandPasswordPojo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return taskResult;
        }
        @Override
        protected void onPostExecute(AsyncTaskResult<AuthErrorsBodyInfo> authErrorsBodyInfoAsyncTaskResult) {
            Timber.tag(TAG).d("Inside onPostExecute");
            postSSIDandPasswordAsyncTask = null;
            if(isVisible()) {
                if (authErrorsBodyInfoAsyncTaskResult != null) {
                    // Only code "200" leads to the status refresh. A "-1" code, any other code
                    // such as "500", and a null result all run the default fetch.
                    if("-1".equals(authErrorsBodyInfoAsyncTaskResult.getResult().getCode())) {
                        GetDefaultNetworkSSIDandPassword getDefaultNetworkSSIDandPassword = new GetDefaultNetworkSSIDandPassword();
                        new ExecutorTask().executeOnExecutor(getDefaultNetworkSSIDandPassword);
                    } else if("200".equals(authErrorsBodyInfoAsyncTaskResult.getResult().getCode())) {

                        GetRgStatusAsyncTask getRgStatusAsyncTask = new GetRgStatusAsyncTask();
                        // Runs directly on the platform thread pool instead of through
                        // ExecutorTask.
                        getRgStatusAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }else {
                        GetDefaultNetworkSSIDandPassword getDefaultNetworkSSIDandPassword = new GetDefaultNetworkSSIDandPassword();
                        new ExecutorTask().executeOnExecutor(getDefaultNetworkSSIDandPassword);
                    }
                }else {
                    GetDefaultNetworkSSIDandPassword getDefaultNetworkSSIDandPassword = new GetDefaultNetworkSSIDandPassword();
                    new ExecutorTask().executeOnExecutor(getDefaultNetworkSSIDandPassword);
                    //API failed
                }
            }
            super.onPostExecute(authErrorsBodyInfoAsyncTaskResult);
        }
        @Override
        protected void onCancelled() {
            postSSIDandPasswordAsyncTask = null;
        }
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.ivEditTextClear) {
            // Clearing the text fires the watcher with empty input, which sets the flag, hides
            // this icon and turns bullet 1 red.
            etNewPassword.setText("");
            etNewPassword.setFocusable(true);
        } else if(v.getId() == R.id.ivCardClose) {
            hideSoftKeyboard(etNewPassword);
            // The keyboard is hidden first, then the base class exit handler runs with true.
            handleInstallFlowExit(true);
        }
    }
}
